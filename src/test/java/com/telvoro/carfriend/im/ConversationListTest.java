package com.telvoro.carfriend.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.PreferenceManager;
import com.hyphenate.easeui.widget.EaseConversationList;
import com.telvoro.carfriend.MainActivity;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.im.ui.ChatActivity;
import com.telvoro.carfriend.im.ui.ConversationListFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The conversation list: pinned chats first, newest next; a tap opens the chat; a long press can delete it. */
public class ConversationListTest extends ChatTestBase {

    @Test
    public void pinnedChatComesFirstAndOpensOnTap() throws Exception {
        JsonObject alice = signInChat(member("Alice", "0.00", "123456"));
        String bob = member("Bob", "0.00", "1").get("uid").getAsString(), carol = member("Carol", "0.00", "1").get("uid").getAsString();
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage("早", bob));
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage("晚", carol));
        PreferenceManager.getInstance().setTopChatListJson("[\"" + bob + "\"]");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ConversationListFragment()).commitNow();
        EaseConversationList list = host.findViewById(R.id.list);
        waitFor(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() == 2);
        int header = list.getHeaderViewsCount();
        assertEquals(bob, list.getItem(0).conversationId());
        assertEquals(carol, list.getItem(1).conversationId());
        list.performItemClick(null, header, 0);
        Intent opened = nextStarted();
        assertEquals(ChatActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(bob, opened.getStringExtra("userId"));
    }

    @Test
    public void longPressThenDeleteRemovesTheChat() throws Exception {
        signInChat(member("Alice", "0.00", "1"));
        String bob = uid(member("Bob", "0.00", "1"));
        EMMessage sent = EMMessage.createTxtSendMessage("早", bob);
        EMClient.getInstance().chatManager().sendMessage(sent);
        waitFor(() -> sent.status() == EMMessage.Status.SUCCESS);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        main.findViewById(R.id.ll_chat).performClick();
        EaseConversationList list = main.findViewById(R.id.list);
        waitFor(() -> laidOutRow(list, "早") != null);
        View chatRow = laidOutRow(list, "早");
        list.getOnItemLongClickListener().onItemLongClick(list, chatRow, list.getPositionForView(chatRow), 0);
        ListView menu = (ListView) shadowOf(app()).getLatestPopupWindow().getContentView();
        assertEquals("删除聊天", menu.getAdapter().getItem(2));
        menu.performItemClick(null, 2, 2);
        waitFor(() -> list.getAdapter().getCount() == list.getHeaderViewsCount());
        assertNull(EMClient.getInstance().chatManager().getConversation(bob));
    }
}
