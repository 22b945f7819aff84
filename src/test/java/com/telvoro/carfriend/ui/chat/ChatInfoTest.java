package com.telvoro.carfriend.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Switch;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.PreferenceManager;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.im.ChatTestBase;
import com.telvoro.carfriend.im.ui.ChatActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** A chat's settings, opened from the chat's title bar: pin it; clear its history and fetch it back from the server. */
public class ChatInfoTest extends ChatTestBase {

    private static void tapInSheet(String item) {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog sheet = ShadowDialog.getLatestDialog();
        find(sheet.getWindow().getDecorView(), item).performClick();
    }

    @Test
    public void pinAndClearThenFetchHistoryBack() throws Exception {
        signInChat(member("Alice", "0.00", "1"));
        String bob = uid(member("Bob", "0.00", "1"));
        EMMessage sent = EMMessage.createTxtSendMessage("明早八点出发", bob);
        EMClient.getInstance().chatManager().sendMessage(sent);
        waitFor(() -> sent.status() == EMMessage.Status.SUCCESS);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class,
                new Intent(app(), ChatActivity.class).putExtra("userId", bob)).setup().get();
        afterTapGuard();
        find(chat.findViewById(R.id.title_bar), "详情").performClick();
        ChatInfoActivity info = follow();

        ((Switch) info.findViewById(R.id.message_top)).setChecked(true);
        assertEquals("[\"" + bob + "\"]", PreferenceManager.getInstance().getTopChatListJson());

        afterTapGuard();
        info.findViewById(R.id.clear_chat_record_ll).performClick();
        tapInSheet("清空");
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(bob);
        assertTrue(conversation.getAllMessages().isEmpty());

        afterTapGuard();
        info.findViewById(R.id.get_chat_record_ll).performClick();
        tapInSheet("获取");
        waitFor(() -> conversation.getAllMessages().size() == 1);
        assertEquals(sent.getMsgId(), conversation.getLastMessage().getMsgId());
    }
}
