/*
 * Makes Alice and Bob friends both ways, opens Bob's page as Alice, and taps 发消息 once its button
 * has a click listener. The chat that opens must be for Bob's uid and show his name in the title
 * bar. Sending typed text must leave one message in the conversation with him.
 */
package com.telvoro.carfriend.im;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.im.ui.ChatActivity;
import com.telvoro.carfriend.ui.friend.FriendInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** A friend's page opens the chat with that friend, titled with the friend's name. */
public class FriendChatTest extends ChatTestBase {

    @Test
    public void friendPageOpensTheChat() throws Exception {
        JsonObject alice = signInChat(member("Alice", "0.00", "1")), bob = member("Bob", "0.00", "1");
        // The friendship is inserted in both directions, Alice to Bob and Bob to Alice.
        befriend(uid(alice), uid(bob));
        befriend(uid(bob), uid(alice));
        FriendInfoActivity page = Robolectric.buildActivity(FriendInfoActivity.class,
                new Intent(app(), FriendInfoActivity.class).putExtra("uid", uid(bob))).setup().visible().get();
        // Each check lays the list out again and passes only once the toChat button has a
        // listener.
        waitFor(() -> {
            layOut(page.findViewById(com.telvoro.maplib.R.id.mRecyclerView));
            return page.findViewById(R.id.toChat).hasOnClickListeners();
        });
        afterTapGuard();
        tapText("发消息");
        ChatActivity chat = follow();
        assertEquals(uid(bob), chat.getIntent().getStringExtra("userId"));
        waitFor(() -> shows(chat.findViewById(R.id.title_bar), "Bob"));

        ((EditText) chat.findViewById(R.id.et_sendmessage)).setText("到了吗");
        tapText("发送");
        waitFor(() -> EMClient.getInstance().chatManager().getConversation(uid(bob)).getAllMessages().size() == 1);
    }
}
