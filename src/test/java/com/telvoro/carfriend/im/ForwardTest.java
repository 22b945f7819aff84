/*
 * Forwards messages from Alice's chat with Bob to her friend Carol.
 * aliceChatsWithBobAndHasFriendCarol signs Alice in and adds a friend row for Carol in the test
 * server, setting the fields bob and carol. sayToBobAndOpenTheChat sends a text and opens the
 * chat, and after the share sheet and friends screen, onlyTextCarolGot reads what arrived. In the
 * second test a red packet is also selected, and Carol must still get exactly the text.
 */
package com.telvoro.carfriend.im;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.telvoro.carfriend.im.ui.ChatActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashMap;
import java.util.Map;

import unnamed.ChatHelper;


/** Forwarding a chat message to a friend picked on the friends screen: it is sent in the chat with that friend. */
public class ForwardTest extends ChatTestBase {

    /**
     * Set by aliceChatsWithBobAndHasFriendCarol and read by the helpers and tests that follow.
     */
    private String bob, carol;

    /** Alice is signed in to chat with Bob; Carol is her friend, so the friends screen lists her. */
    private void aliceChatsWithBobAndHasFriendCarol() throws Exception {
        // Alice is the only IM user, while Bob and Carol are members only.
        JsonObject alice = signInChat(member("Alice", "0.00", "1"));
        bob = uid(member("Bob", "0.00", "1"));
        carol = uid(member("Carol", "0.00", "1"));
        JsonObject friend = new JsonObject();
        friend.addProperty("member_id", uid(alice));
        friend.addProperty("friend_member_id", carol);
        JsonObject hobby = new JsonObject();
        hobby.addProperty("hobby_name", "自驾");
        friend.add("member_hobby", hobby);
        // The row links Alice, as member_id, to Carol, as friend_member_id, with a hobby object,
        // and it is the only friendship made.
        server().insert("friend", friend);
    }

    /** Alice sends Bob the text and opens their chat, which then lists this many messages. */
    private ChatActivity sayToBobAndOpenTheChat(String text, int messages) {
        EMMessage sent = EMMessage.createTxtSendMessage(text, bob);
        EMClient.getInstance().chatManager().sendMessage(sent);
        waitFor(() -> sent.status() == EMMessage.Status.SUCCESS);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class,
                new Intent(app(), ChatActivity.class).putExtra("userId", bob)).setup().visible().get();
        ListView list = ChatActivityTest.messages(chat);
        // The count includes any message sent earlier, so the red packet test passes 2.
        waitFor(() -> list.getAdapter().getCount() == messages);
        return chat;
    }

    /** Waits until Carol's chat holds one message and returns its text. */
    private String onlyTextCarolGot() {
        // The conversation with Carol stays null until a message exists, so null is checked before
        // its size.
        waitFor(() -> EMClient.getInstance().chatManager().getConversation(carol) != null
                && EMClient.getInstance().chatManager().getConversation(carol).getAllMessages().size() == 1);
        EMConversation withCarol = EMClient.getInstance().chatManager().getConversation(carol);
        // There is exactly one message at this point, so this cast needs it to be the forwarded
        // text.
        return ((EMTextMessageBody) withCarol.getLastMessage().getBody()).getMessage();
    }

    @Test
    public void forwardedMessageReachesThePickedFriend() throws Exception {
        aliceChatsWithBobAndHasFriendCarol();
        ChatActivity chat = sayToBobAndOpenTheChat("集合地点：东门", 1);
        holdText("集合地点：东门");
        tapText("转发");
        shareToFriend(chat, "Carol");

        assertEquals("集合地点：东门", onlyTextCarolGot());
    }

    @Test
    public void aRedPacketAmongThePickedMessagesIsSkippedAndTheRestReachTheFriend() throws Exception {
        aliceChatsWithBobAndHasFriendCarol();
        Map<String, String> params = new HashMap<>();
        params.put("id", "1");
        params.put("title", "恭喜发财，大吉大利");
        // A custom "RedPacketMsg" message whose title is the text the test later taps to select
        // it.
        EMMessage packet = ChatHelper.getInstance().sendCustomMessage("RedPacketMsg", params, bob, EMMessage.ChatType.Chat);
        waitFor(() -> packet.status() == EMMessage.Status.SUCCESS);
        ChatActivity chat = sayToBobAndOpenTheChat("集合地点：东门", 2);
        holdText("集合地点：东门");
        // Multiple selection starts from the message that was long-pressed, and the next tap adds
        // the red packet.
        tapText("多选");
        tapText("恭喜发财，大吉大利");
        tapText("转发");
        shareToFriend(chat, "Carol");

        // Both messages were picked, yet onlyTextCarolGot waits for a single message, and that
        // message must be the text.
        assertEquals("集合地点：东门", onlyTextCarolGot());
    }
}
