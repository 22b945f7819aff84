/*
 * Runs the chat screen for one member talking to another, then signs in as the peer to read the
 * peer's side from the chat SDK. messages() and rowText() are also used by ChatMediaTest.
 * messages() returns the list inside message_list, and rowText() builds one row through the
 * adapter and reads its text.
 */
package com.telvoro.carfriend.im;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.im.ui.ChatActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** One-to-one chat: what is sent shows in the list and reaches the other member; a recalled message leaves both. */
public class ChatActivityTest extends ChatTestBase {

    /**
     * The ListView is the first child of the message_list container.
     */
    static ListView messages(ChatActivity chat) {
        return (ListView) ((ViewGroup) chat.findViewById(R.id.message_list)).getChildAt(0);
    }

    static String rowText(ListView list, int position) {
        // Builds a fresh row through the adapter instead of reading a shown child, so this works
        // whether or not the row is on screen.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.tv_chatcontent)).getText().toString();
    }

    @Test
    public void sentTextShowsInTheListAndReachesThePeer() throws Exception {
        JsonObject alice = signInChat(member("Alice", "0.00", "123456")), bob = member("Bob", "0.00", "123456");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class,
                new Intent(app(), ChatActivity.class).putExtra("userId", bob.get("uid").getAsString())).setup().get();
        ((EditText) chat.findViewById(R.id.et_sendmessage)).setText("周末去自驾吗");
        tapText("发送");
        waitFor(() -> messages(chat).getAdapter().getCount() == 1);
        assertEquals("周末去自驾吗", rowText(messages(chat), 0));

        // Signing in as Bob switches the chat manager to Bob's conversations.
        signInChat(bob);
        EMConversation fromAlice = EMClient.getInstance().chatManager().getConversation(alice.get("uid").getAsString());
        // The sent text arrives unread, with Alice's name in its name attribute.
        assertEquals(1, fromAlice.getUnreadMsgCount());
        assertEquals("周末去自驾吗", ((EMTextMessageBody) fromAlice.getLastMessage().getBody()).getMessage());
        assertEquals("Alice", fromAlice.getLastMessage().getStringAttribute("name", null));
    }

    @Test
    public void ownMessageIsRecalledFromThePeerToo() throws Exception {
        JsonObject alice = signInChat(member("Alice", "0.00", "123456")), bob = member("Bob", "0.00", "123456");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class,
                new Intent(app(), ChatActivity.class).putExtra("userId", uid(bob))).setup().visible().get();
        ((EditText) chat.findViewById(R.id.et_sendmessage)).setText("发错了");
        tapText("发送");
        // Waits until the SDK reports the last message as sent before the row is held down.
        waitFor(() -> EMClient.getInstance().chatManager().getConversation(uid(bob)).getLastMessage().status() == EMMessage.Status.SUCCESS);
        holdText("发错了");
        tapText("撤回");
        waitFor(() -> EMClient.getInstance().chatManager().getConversation(uid(bob)).getLastMessage().getBooleanAttribute("message_recall", false));
        // The sender's conversation still holds one message, which now carries the message_recall
        // attribute.
        assertEquals(1, EMClient.getInstance().chatManager().getConversation(uid(bob)).getAllMessages().size());

        signInChat(bob);
        // Bob's conversation with Alice is left with no messages.
        assertEquals(0, EMClient.getInstance().chatManager().getConversation(uid(alice)).getAllMessages().size());
    }
}
