package com.telvoro.carfriend.im;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.PreferenceManager;
import com.hyphenate.easeui.widget.EaseConversationList;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.im.ui.ChatActivity;
import com.telvoro.carfriend.im.ui.ConversationListFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The conversation list: pinned chats first, newest next; a tap opens the chat. */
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
}
