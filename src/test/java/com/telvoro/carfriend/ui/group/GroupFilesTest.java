/*
 * Sends one file from each of two members to the club's IM group, then opens the club's files
 * screen as one of them. The screen lists both files by name, and typing a keyword narrows the
 * list. Each send logs in to the IM as its sender first.
 */
package com.telvoro.carfriend.ui.group;

import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.telvoro.carfriend.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.IOException;

/** Club files: the files sent in a club's chat, listed by the club's files screen and found by name. */
public class GroupFilesTest extends GroupTestBase {

    /**
     * Logs in as the sender, sends an empty file to the group and waits until the IM reports the
     * send succeeded.
     */
    private void sendFile(String from, String name, String group) throws IOException {
        imLogin(from);
        File file = new File(app().getCacheDir(), name);
        // An empty file under the cache directory is enough, since only its name is listed.
        file.createNewFile();
        EMMessage message = EMMessage.createFileSendMessage(file.getPath(), group);
        message.setChatType(EMMessage.ChatType.GroupChat);
        // The sender's id goes in the name attribute of the message.
        message.setAttribute("name", from);
        EMClient.getInstance().chatManager().sendMessage(message);
        waitFor(() -> message.status() == EMMessage.Status.SUCCESS);
    }

    @Test
    public void filesOfTheClubChatAreListedAndFoundByName() throws IOException {
        JsonObject alice = member("Alice", "2"), bob = member("Bob", "1");
        String group = club(alice, bob).get("groupid").getAsString();
        sendFile(uid(alice), "报名表.xlsx", group);
        sendFile(uid(bob), "路书.pdf", group);
        // Alice logs in again after Bob's send so that the files are read from her session.
        imLogin(uid(alice));
        GroupFilesActivity screen = Robolectric.buildActivity(GroupFilesActivity.class,
                GroupFilesActivity.createIntent(app(), group)).setup().get();
        RecyclerView list = screen.findViewById(com.hyphenate.easeui.R.id.recyclerView);
        waitFor(() -> shows(screen, "路书.pdf") && shows(screen, "报名表.xlsx"));
        ((EditText) screen.findViewById(R.id.et_keyword)).setText("路书");
        // Typing 路书 leaves one listed file, the matching one.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(shows(screen, "路书.pdf"));
    }
}
