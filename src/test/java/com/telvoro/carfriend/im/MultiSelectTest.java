/*
 * Checks the two actions on messages picked in multi-select. twoPicked sends two texts from Alice
 * to Bob and picks both. One test copies them as plain content and expects the texts joined by a
 * newline in send order. The other exports them and expects both in the archive list of the intent
 * that starts RecordActivity.
 */
package com.telvoro.carfriend.im;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;


import com.google.gson.JsonObject;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.entity.group.ArchiveBean;
import com.telvoro.carfriend.im.ui.ChatActivity;
import com.telvoro.carfriend.ui.group.archive.RecordActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

/** Multi-select in a chat: the picked messages are copied as plain content, or handed to the archive export. */
public class MultiSelectTest extends ChatTestBase {

    /** Alice's chat with Bob holding two sent texts, the first long-pressed into multi-select and the second tapped too. */
    private ChatActivity twoPicked() throws Exception {
        signInChat(member("Alice", "0.00", "1"));
        JsonObject bob = member("Bob", "0.00", "1");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class,
                new Intent(app(), ChatActivity.class).putExtra("userId", uid(bob))).setup().visible().get();
        for (String text : new String[]{"早上好", "八点出发"}) {
            ((EditText) chat.findViewById(R.id.et_sendmessage)).setText(text);
            tapText("发送");
        }
        ListView list = ChatActivityTest.messages(chat);
        // Both texts must be shown before the long press, or the later tap would find no row.
        waitFor(() -> list.getAdapter().getCount() == 2);
        holdText("早上好");
        tapText("多选");
        // Tapping the second text while multi-select is on adds it to the pick.
        tapText("八点出发");
        return chat;
    }

    @Test
    public void pickedTextsAreCopiedAsPlainContent() throws Exception {
        ChatActivity chat = twoPicked();
        tapText("复制");
        tapText("纯内容");
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        // Plain content is just the two texts with one newline between them, with no sender names
        // or times.
        assertEquals("早上好\n八点出发", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void pickedTextsGoToTheArchiveExport() throws Exception {
        ChatActivity chat = twoPicked();
        tapText("导出");
        Intent export = nextStarted();
        assertEquals(RecordActivity.class.getName(), export.getComponent().getClassName());
        List<ArchiveBean> picked = (List<ArchiveBean>) export.getSerializableExtra("archive");
        // Both picks reach the export, not only the long-pressed one.
        assertEquals(2, picked.size());
        // Index 1 holding the later text shows that the list keeps send order.
        assertEquals("八点出发", picked.get(1).getText());
    }
}
