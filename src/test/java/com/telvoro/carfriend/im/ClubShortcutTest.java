/*
 * Opens Alice's club chat and checks where its title and shortcut bar lead. clubChat makes a club
 * owned by Alice with Bob in it and signs Alice in. It then opens the chat once, waits until
 * ChatHelper finds the group, and opens a second chat, which is the one the tests use. The field
 * id keeps the club's group id so the tests can compare it with the extras of the screens that
 * open.
 */
package com.telvoro.carfriend.im;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.im.ui.ChatActivity;
import com.telvoro.carfriend.ui.chat.SearchChatRecordActivity;
import com.telvoro.carfriend.ui.group.GroupFilesActivity;
import com.telvoro.carfriend.ui.group.GroupInfoActivity;
import com.telvoro.carfriend.ui.group.GroupPhotoAlbumActivity;
import com.telvoro.carfriend.ui.group.archive.DerivedRecordActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import unnamed.ChatHelper;

/** The club chat's title opens the club page; its shortcut bar opens the club's exported records, album and files. */
public class ClubShortcutTest extends ChatTestBase {

    /**
     * The club's "groupid", set by clubChat and compared with the hxGroupId extra of the club
     * page.
     */
    private String id;

    /** The owner's club chat, opened again once the first opening has cached the club. */
    private ChatActivity clubChat() throws Exception {
        JsonObject alice = member("Alice", "0.00", "1");
        id = club(alice, member("Bob", "1")).get("groupid").getAsString();
        signInChat(alice);
        // This first chat is built only so that the club gets looked up, and it is not returned.
        Robolectric.buildActivity(ChatActivity.class, ChatActivity.newIntent(app(), id, 2)).setup().visible();
        // The chat returned on the next line is opened only after the club is found, so it has the
        // club at hand.
        waitFor(() -> ChatHelper.getInstance().findGroup(id) != null);
        return Robolectric.buildActivity(ChatActivity.class, ChatActivity.newIntent(app(), id, 2)).setup().visible().get();
    }

    /** The club page shows its members with the invite and remove tiles, and scrolls down to its last rows. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void titleDetailsOpenTheClubPage() throws Exception {
        clubChat();
        afterTapGuard();
        tapText("详情");
        GroupInfoActivity info = follow();
        assertEquals(id, info.getIntent().getStringExtra("hxGroupId"));
        RecyclerView grid = info.findViewById(com.telvoro.maplib.R.id.mRecyclerView);
        // The grid is expected to hold four children, with Bob's name shown, before the screenshot
        // is taken.
        waitFor(() -> grid.getChildCount() == 4 && shows(info, "Bob"));
        screenshot(info, "club_info");
        pause();
        tapText("查找聊天记录");
        assertEquals(SearchChatRecordActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void shortcutsOpenRecordsAlbumAndFiles() throws Exception {
        clubChat();
        // The two arrays line up, so step i taps items[i] and expects opens[i] to start.
        Class<?>[] opens = {DerivedRecordActivity.class, GroupPhotoAlbumActivity.class, GroupFilesActivity.class};
        String[] items = {"精华", "相册", "文件"};
        Intent[] opened = new Intent[items.length];
        for (int i = 0; i < items.length; i++) {
            // This result is dropped, so opened[i] comes only from the call made after the tap.
            nextStarted();
            pause();
            tapText(items[i]);
            opened[i] = nextStarted();
            assertEquals(opens[i].getName(), opened[i].getComponent().getClassName());
        }
        // The album is built from the intent that the 相册 tap started, index 1, and the club that
        // was just made should show its no-data view.
        GroupPhotoAlbumActivity album = Robolectric.buildActivity(GroupPhotoAlbumActivity.class, opened[1]).setup().get();
        waitFor(() -> album.findViewById(R.id.rl_no_data).getVisibility() == View.VISIBLE);
    }
}
