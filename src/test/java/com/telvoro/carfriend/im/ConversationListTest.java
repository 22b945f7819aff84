/*
 * Checks how the conversation list orders chats and what a tap or long press does. Messages are
 * sent from the signed-in Alice, which creates one conversation per recipient, and
 * PreferenceManager's top-chat JSON array marks pinned ids. The first test hosts
 * ConversationListFragment on its own. The other tests open MainActivity's 消息 tab, long-press
 * Bob's row by its text "早" and pick either delete or pin.
 */
package com.telvoro.carfriend.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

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

    /** Alice, signed in, has sent Bob "早"; returns Bob's id. */
    private String aliceHasGreetedBob() throws Exception {
        // Alice is the IM user, and Bob is only a member who is never signed in.
        signInChat(member("Alice", "0.00", "1"));
        String bob = uid(member("Bob", "0.00", "1"));
        EMMessage sent = EMMessage.createTxtSendMessage("早", bob);
        EMClient.getInstance().chatManager().sendMessage(sent);
        waitFor(() -> sent.status() == EMMessage.Status.SUCCESS);
        return bob;
    }

    @Test
    public void pinnedChatComesFirstAndOpensOnTap() throws Exception {
        JsonObject alice = signInChat(member("Alice", "0.00", "123456"));
        String bob = member("Bob", "0.00", "1").get("uid").getAsString(), carol = member("Carol", "0.00", "1").get("uid").getAsString();
        // Neither send is awaited here, and the list waits below until both conversations show.
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage("早", bob));
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage("晚", carol));
        // Only Bob's id is pinned, so his chat comes first even though Carol's message was sent
        // after his.
        PreferenceManager.getInstance().setTopChatListJson("[\"" + bob + "\"]");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its list can be found on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ConversationListFragment()).commitNow();
        EaseConversationList list = host.findViewById(R.id.list);
        // The adapter count includes header views, so the headers are subtracted and 2 means both
        // chats are listed.
        waitFor(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() == 2);
        assertEquals(bob, list.getItem(0).conversationId());
        assertEquals(carol, list.getItem(1).conversationId());
        tapText("早");
        Intent opened = nextStarted();
        assertEquals(ChatActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(bob, opened.getStringExtra("userId"));
    }

    @Test
    public void longPressThenDeleteRemovesTheChat() throws Exception {
        String bob = aliceHasGreetedBob();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        tapText("消息");
        EaseConversationList list = main.findViewById(R.id.list);
        holdText("早");
        tapText("删除聊天");
        // The chat is gone once the adapter holds only the header rows.
        waitFor(() -> list.getAdapter().getCount() == list.getHeaderViewsCount());
        assertNull(EMClient.getInstance().chatManager().getConversation(bob));
    }

    @Test
    public void chatWhoseIdIsPartOfAPinnedIdCanBePinned() throws Exception {
        String bob = aliceHasGreetedBob();
        // The pinned id is Bob's with 9 appended. If Bob's id were 12, the stored array would hold
        // "129", which contains 12 but not the quoted "12" that the assertion looks for, so only a
        // real pin of Bob passes.
        PreferenceManager.getInstance().setTopChatListJson("[\"" + bob + "9\"]");
        Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        tapText("消息");
        holdText("早");
        tapText("置顶聊天");
        assertTrue(PreferenceManager.getInstance().getTopChatListJson().contains("\"" + bob + "\""));
    }
}
