/*
 * Two tests that start from the splash screen. In the first, Bob sends Alice a text while she is
 * away. After she signs in, the message tab badge reads 1 and the list holds Bob's conversation.
 * Opening it shows the text and clears the badge, and a reply lands as a second row. In the
 * second, Bob is Alice's friend and Carol is not; the list must still show Carol's name, and Bob's
 * row opens a chat titled Bob.
 */
package com.telvoro.carfriend.im;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.widget.EaseConversationList;
import com.telvoro.carfriend.MainActivity;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.SplashActivity;
import com.telvoro.carfriend.im.ui.ChatActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import unnamed.ChatHelper;

/**
 * From the app's start: a message that came in shows as a badge on the message tab; its chat opens from the list.
 * Rows and the chat's title name a friend by the friend list and a stranger by what their message carries.
 */
public class MessageTabTest extends ChatTestBase {

    @Test
    public void receivedMessageShowsOnTheTabAndOpensFromTheList() throws Exception {
        JsonObject alice = member("Alice", "0.00", "1"), bob = signInChat(member("Bob", "0.00", "1"));
        EMMessage hello = EMMessage.createTxtSendMessage("在吗", uid(alice));
        EMClient.getInstance().chatManager().sendMessage(hello);
        waitFor(() -> hello.status() == EMMessage.Status.SUCCESS);
        // Bob is logged out of the IM and the test waits until that has happened, so Alice's
        // sign-in starts without Bob's session.
        ChatHelper.getInstance().logout(true, null);
        waitFor(() -> !EMClient.getInstance().isLoggedInBefore());

        signIn(alice);
        // The splash screen leads on to MainActivity, which follow() then picks up.
        Robolectric.buildActivity(SplashActivity.class).setup();
        MainActivity main = follow();
        TextView badge = main.findViewById(R.id.tv_chat_unread);
        waitFor(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("1", badge.getText().toString());

        tapText("消息");
        EaseConversationList list = main.findViewById(R.id.list);
        // Header rows are subtracted so that only conversations are counted.
        waitFor(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() == 1);
        assertEquals(uid(bob), list.getItem(0).conversationId());
        tapText("在吗");
        ChatActivity chat = follow();
        waitFor(() -> ChatActivityTest.messages(chat).getAdapter().getCount() == 1);
        assertEquals("在吗", ChatActivityTest.rowText(ChatActivityTest.messages(chat), 0));
        // Opening the chat reads the message, so the unread badge goes away.
        waitFor(() -> badge.getVisibility() == View.GONE);

        ((EditText) chat.findViewById(R.id.et_sendmessage)).setText("在的");
        tapText("发送");
        // The reply makes a second row below Bob's text.
        waitFor(() -> ChatActivityTest.messages(chat).getAdapter().getCount() == 2);
        assertEquals("在的", ChatActivityTest.rowText(ChatActivityTest.messages(chat), 1));
    }

    @Test
    public void rowsAndTitleShowNicknames() throws Exception {
        JsonObject alice = signInChat(member("Alice", "0.00", "1")), bob = member("Bob", "0.00", "1"), carol = member("Carol", "0.00", "1");
        friends(alice, bob);
        // Alice messages Bob first so that a conversation with her friend exists in her list.
        EMMessage toBob = EMMessage.createTxtSendMessage("在吗", uid(bob));
        EMClient.getInstance().chatManager().sendMessage(toBob);
        waitFor(() -> toBob.status() == EMMessage.Status.SUCCESS);
        signInChat(carol);
        EMMessage hello = EMMessage.createTxtSendMessage("你好", uid(alice));
        // setDefAttribute puts Carol's details on the message; as a stranger to Alice, that is
        // where her name in the list comes from.
        EaseUI.setDefAttribute(hello);
        EMClient.getInstance().chatManager().sendMessage(hello);
        waitFor(() -> hello.status() == EMMessage.Status.SUCCESS);
        ChatHelper.getInstance().logout(true, null);
        waitFor(() -> !EMClient.getInstance().isLoggedInBefore());

        signIn(alice);
        Robolectric.buildActivity(SplashActivity.class).setup();
        MainActivity main = follow();
        tapText("消息");
        waitFor(() -> shownText("Carol") != null);
        tapText("Bob");
        ChatActivity chat = follow();
        // The title comes from the friend list, since Bob's row was created by Alice's own
        // message.
        waitFor(() -> shows(chat.findViewById(R.id.title_bar), "Bob"));
    }
}
