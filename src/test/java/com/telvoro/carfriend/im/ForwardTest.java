package com.telvoro.carfriend.im;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.entity.friend.FriendBean;
import com.telvoro.carfriend.im.ui.ChatActivity;
import com.telvoro.carfriend.ui.friend.select.SelectFriendsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;

/** Forwarding a chat message to a friend picked on the friends screen (its reply given here): it is sent in the chat with that friend. */
public class ForwardTest extends ChatTestBase {

    /** Taps the shown text (in any window), or the list row that holds it. */
    private static void tapShown(String text) {
        waitFor(() -> shownWindows().stream().anyMatch(w -> find(w, text) != null));
        View v = shownWindows().stream().map(w -> (View) find(w, text)).filter(x -> x != null).reduce((a, b) -> b).get();
        while (!v.hasOnClickListeners() && !(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        v.performClick();
    }

    @Test
    public void forwardedMessageReachesThePickedFriend() throws Exception {
        JsonObject alice = signInChat(member("Alice", "0.00", "1"));
        String bob = uid(member("Bob", "0.00", "1")), carol = uid(member("Carol", "0.00", "1"));
        JsonObject friend = new JsonObject();
        friend.addProperty("member_id", uid(alice));
        friend.addProperty("friend_member_id", carol);
        EMMessage sent = EMMessage.createTxtSendMessage("集合地点：东门", bob);
        EMClient.getInstance().chatManager().sendMessage(sent);
        waitFor(() -> sent.status() == EMMessage.Status.SUCCESS);

        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class,
                new Intent(app(), ChatActivity.class).putExtra("userId", bob)).setup().visible().get();
        ListView list = ChatActivityTest.messages(chat);
        waitFor(() -> list.getAdapter().getCount() == 1);
        list.getAdapter().getView(0, null, list).findViewById(R.id.bubble).performLongClick();
        tapShown("转发");
        tapShown("我的好友");
        Intent pick = nextStarted();
        assertEquals(SelectFriendsActivity.class.getName(), pick.getComponent().getClassName());
        ArrayList<FriendBean> picked = new ArrayList<>();
        picked.add(new Gson().fromJson(friend, FriendBean.class));
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("selectedFriends", picked));

        waitFor(() -> EMClient.getInstance().chatManager().getConversation(carol) != null
                && EMClient.getInstance().chatManager().getConversation(carol).getAllMessages().size() == 1);
        EMConversation withCarol = EMClient.getInstance().chatManager().getConversation(carol);
        assertEquals("集合地点：东门", ((EMTextMessageBody) withCarol.getLastMessage().getBody()).getMessage());
    }
}
