package com.telvoro.carfriend.im;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.EaseConversationList;
import com.telvoro.carfriend.MainActivity;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.SplashActivity;
import com.telvoro.carfriend.im.ui.ChatActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import unnamed.ChatHelper;

/** From the app's start: a message that came in shows as a badge on the message tab; its chat opens from the list. */
public class MessageTabTest extends ChatTestBase {

    @Test
    public void receivedMessageShowsOnTheTabAndOpensFromTheList() throws Exception {
        JsonObject alice = member("Alice", "0.00", "1"), bob = signInChat(member("Bob", "0.00", "1"));
        EMMessage hello = EMMessage.createTxtSendMessage("在吗", uid(alice));
        EMClient.getInstance().chatManager().sendMessage(hello);
        waitFor(() -> hello.status() == EMMessage.Status.SUCCESS);
        ChatHelper.getInstance().logout2(true, null);
        waitFor(() -> !EMClient.getInstance().isLoggedInBefore());

        signIn(alice);
        Robolectric.buildActivity(SplashActivity.class).setup();
        MainActivity main = follow();
        TextView badge = main.findViewById(R.id.tv_chat_unread);
        waitFor(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("1", badge.getText().toString());

        main.findViewById(R.id.ll_chat).performClick();
        EaseConversationList list = main.findViewById(R.id.list);
        waitFor(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() == 1);
        assertEquals(uid(bob), list.getItem(0).conversationId());
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        ChatActivity chat = follow();
        waitFor(() -> ChatActivityTest.messages(chat).getAdapter().getCount() == 1);
        assertEquals("在吗", ChatActivityTest.rowText(ChatActivityTest.messages(chat), 0));
        waitFor(() -> badge.getVisibility() == View.GONE);

        ((EditText) chat.findViewById(R.id.et_sendmessage)).setText("在的");
        chat.findViewById(R.id.btn_send).performClick();
        waitFor(() -> ChatActivityTest.messages(chat).getAdapter().getCount() == 2);
        assertEquals("在的", ChatActivityTest.rowText(ChatActivityTest.messages(chat), 1));
    }
}
