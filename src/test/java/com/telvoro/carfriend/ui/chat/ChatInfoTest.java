/*
 * Alice sends Bob one message, opens their chat and goes through the title bar's 详情 button to the
 * settings screen, which is also screenshotted. Pinning writes Bob's id into the pinned-chat JSON,
 * and clearing empties the local conversation. Fetching then restores the same message from the
 * server, matched by message id.
 */
package com.telvoro.carfriend.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.PreferenceManager;
import com.telvoro.carfriend.im.ChatTestBase;
import com.telvoro.carfriend.im.ui.ChatActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** A chat's settings, opened from the chat's title bar: pin it; clear its history and fetch it back from the server. */
public class ChatInfoTest extends ChatTestBase {

    private static void tapInSheet(String item) {
        // Clearing and fetching each ask for confirmation in a dialog that may not be showing yet
        // when its row is tapped. The tap therefore waits until the newest dialog is up.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        tapText(item);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pinAndClearThenFetchHistoryBack() throws Exception {
        signInChat(member("Alice", "0.00", "1"));
        String bob = uid(member("Bob", "0.00", "1"));
        EMMessage sent = EMMessage.createTxtSendMessage("明早八点出发", bob);
        EMClient.getInstance().chatManager().sendMessage(sent);
        // Waiting for SUCCESS makes sure the message reached the server, since the later fetch has
        // to bring it back after the local copy is cleared.
        waitFor(() -> sent.status() == EMMessage.Status.SUCCESS);
        Robolectric.buildActivity(ChatActivity.class, new Intent(app(), ChatActivity.class).putExtra("userId", bob)).setup();
        afterTapGuard();
        tapText("详情");
        screenshot(follow(), "chat_info");

        tapText("置顶聊天");
        // The pinned list is a JSON array of chat ids, and here it holds only Bob's.
        assertEquals("[\"" + bob + "\"]", PreferenceManager.getInstance().getTopChatListJson());

        pause();
        tapText("清空聊天记录");
        tapInSheet("清空");
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(bob);
        assertTrue(conversation.getAllMessages().isEmpty());

        pause();
        tapText("重新获取聊天记录");
        tapInSheet("获取");
        waitFor(() -> conversation.getAllMessages().size() == 1);
        assertEquals(sent.getMsgId(), conversation.getLastMessage().getMsgId());
    }
}
