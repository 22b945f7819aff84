package com.telvoro.carfriend.im;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.telvoro.carfriend.im.ui.ChatActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashMap;
import java.util.Map;


/** Forwarding a chat message to a friend picked on the friends screen: it is sent in the chat with that friend. */
public class ForwardTest extends ChatTestBase {

    @Test
    public void forwardedMessageReachesThePickedFriend() throws Exception {
        JsonObject alice = signInChat(member("Alice", "0.00", "1"));
        String bob = uid(member("Bob", "0.00", "1")), carol = uid(member("Carol", "0.00", "1"));
        JsonObject friend = new JsonObject();
        friend.addProperty("member_id", uid(alice));
        friend.addProperty("friend_member_id", carol);
        JsonObject hobby = new JsonObject();
        hobby.addProperty("hobby_name", "自驾");
        friend.add("member_hobby", hobby);
        server().insert("friend", friend);
        EMMessage sent = EMMessage.createTxtSendMessage("集合地点：东门", bob);
        EMClient.getInstance().chatManager().sendMessage(sent);
        waitFor(() -> sent.status() == EMMessage.Status.SUCCESS);

        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class,
                new Intent(app(), ChatActivity.class).putExtra("userId", bob)).setup().visible().get();
        ListView list = ChatActivityTest.messages(chat);
        waitFor(() -> list.getAdapter().getCount() == 1);
        holdText("集合地点：东门");
        tapText("转发");
        shareToFriend(chat, "Carol");

        waitFor(() -> EMClient.getInstance().chatManager().getConversation(carol) != null
                && EMClient.getInstance().chatManager().getConversation(carol).getAllMessages().size() == 1);
        EMConversation withCarol = EMClient.getInstance().chatManager().getConversation(carol);
        assertEquals("集合地点：东门", ((EMTextMessageBody) withCarol.getLastMessage().getBody()).getMessage());
    }

    @Test
    public void aRedPacketAmongThePickedMessagesIsSkippedAndTheRestReachTheFriend() throws Exception {
        JsonObject alice = signInChat(member("Alice", "0.00", "1"));
        String bob = uid(member("Bob", "0.00", "1")), carol = uid(member("Carol", "0.00", "1"));
        JsonObject friend = new JsonObject();
        friend.addProperty("member_id", uid(alice));
        friend.addProperty("friend_member_id", carol);
        JsonObject hobby = new JsonObject();
        hobby.addProperty("hobby_name", "自驾");
        friend.add("member_hobby", hobby);
        server().insert("friend", friend);
        EMMessage packet = EMMessage.createSendMessage(EMMessage.Type.CUSTOM);
        EMCustomMessageBody packetBody = new EMCustomMessageBody("RedPacketMsg");
        Map<String, String> params = new HashMap<>();
        params.put("id", "1");
        params.put("title", "恭喜发财，大吉大利");
        packetBody.setParams(params);
        packet.addBody(packetBody);
        packet.setTo(bob);
        EMClient.getInstance().chatManager().sendMessage(packet);
        waitFor(() -> packet.status() == EMMessage.Status.SUCCESS);
        EMMessage sent = EMMessage.createTxtSendMessage("集合地点：东门", bob);
        EMClient.getInstance().chatManager().sendMessage(sent);
        waitFor(() -> sent.status() == EMMessage.Status.SUCCESS);

        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class,
                new Intent(app(), ChatActivity.class).putExtra("userId", bob)).setup().visible().get();
        ListView list = ChatActivityTest.messages(chat);
        waitFor(() -> list.getAdapter().getCount() == 2);
        holdText("集合地点：东门");
        tapText("多选");
        tapText("恭喜发财，大吉大利");
        tapText("转发");
        shareToFriend(chat, "Carol");

        waitFor(() -> EMClient.getInstance().chatManager().getConversation(carol) != null
                && EMClient.getInstance().chatManager().getConversation(carol).getAllMessages().size() == 1);
        EMConversation withCarol = EMClient.getInstance().chatManager().getConversation(carol);
        assertEquals("集合地点：东门", ((EMTextMessageBody) withCarol.getLastMessage().getBody()).getMessage());
    }
}
