/*
 * Checks that an announcement Alice publishes for a club shows over Bob's club chat. It stays
 * hidden after Bob closes it, even when he opens the chat again, and the shortcut bar brings it
 * back. Alice publishes through the notice screen; Bob, signed in afterwards, opens the chat
 * through clubChat, which first waits for the announcement text to load.
 */
package com.telvoro.carfriend.im;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.im.ui.ChatActivity;
import com.telvoro.carfriend.ui.group.GroupNoticeCreateActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The owner's club announcement shows over the members' club chat until a member closes it; the club shortcut bar shows it again. */
public class GroupAnnouncementTest extends ChatTestBase {

    private ChatActivity clubChat(JsonObject club) {
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class,
                ChatActivity.newIntent(app(), club.get("groupid").getAsString(), 2)).setup().visible().get();
        // Waiting for the text makes each visibility check run after the announcement has been
        // fetched, so a hidden panel cannot pass just because nothing has loaded yet.
        waitFor(() -> "周六早8点服务区集合".contentEquals(((TextView) chat.findViewById(R.id.tv_announce)).getText()));
        return chat;
    }

    @Test
    public void announcementShowsUntilClosedAndFromTheShortcutBar() throws Exception {
        JsonObject alice = member("Alice", "0.00", "1"), bob = member("Bob", "0.00", "1");
        JsonObject club = club(alice, bob);
        signInChat(alice);
        GroupNoticeCreateActivity notice = Robolectric.buildActivity(GroupNoticeCreateActivity.class,
                new Intent(app(), GroupNoticeCreateActivity.class).putExtra("groupInfo", bean(club))).setup().visible().get();
        afterTapGuard();
        ((EditText) notice.findViewById(R.id.input)).setText("周六早8点服务区集合");
        tapText("发布");
        waitFor(notice::isFinishing);

        signInChat(bob);
        ChatActivity chat = clubChat(club);
        assertEquals(View.VISIBLE, chat.findViewById(R.id.ll_group_announce).getVisibility());
        tapText("关闭");
        assertEquals(View.GONE, chat.findViewById(R.id.ll_group_announce).getVisibility());
        // A second ChatActivity for the same club also starts with the panel hidden, so the close
        // outlives the first screen and is not only a change to one view.
        ChatActivity again = clubChat(club);
        assertEquals(View.GONE, again.findViewById(R.id.ll_group_announce).getVisibility());

        // The shortcut bar entry reopens the panel on the screen that started hidden.
        tapText("公告");
        assertEquals(View.VISIBLE, again.findViewById(R.id.ll_group_announce).getVisibility());
    }
}
