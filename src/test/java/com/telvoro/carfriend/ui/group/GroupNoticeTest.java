/*
 * The owner publishes a notice from the notice screen; the publish helper types the text, passes
 * the tap guard and taps 发布. A published notice comes back as the screen's result and is set as
 * the IM group's announcement, which a member reads from the IM server. A blank notice is refused
 * with a toast and leaves the announcement empty.
 */
package com.telvoro.carfriend.ui.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.google.gson.JsonObject;
import com.telvoro.carfriend.R;
import com.view.LimitCountEditTextView;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The club notice: its owner publishes it to the club's chat group, where every member reads it. */
public class GroupNoticeTest extends GroupTestBase {

    /**
     * Builds the screen for the club, types the notice, and taps 发布 after the tap guard.
     */
    private GroupNoticeCreateActivity publish(JsonObject club, String notice) {
        GroupNoticeCreateActivity screen = Robolectric.buildActivity(GroupNoticeCreateActivity.class,
                GroupNoticeCreateActivity.createIntent(app(), bean(club))).setup().get();
        ((LimitCountEditTextView) screen.findViewById(R.id.input)).setText(notice);
        afterTapGuard();
        tapText("发布");
        return screen;
    }

    @Test
    public void publishedNoticeIsReadByTheMembers() throws HyphenateException {
        JsonObject owner = signIn(member("Quinn", "2"));
        JsonObject club = club(owner, member("Rita", "2"));
        imLogin(uid(owner));
        GroupNoticeCreateActivity screen = publish(club, "本周六早八点天河路集合");
        waitFor(screen::isFinishing);
        // The published text is returned to the caller as content.
        assertEquals("本周六早八点天河路集合", shadowOf(screen).getResultIntent().getStringExtra("content"));
        // Rita reads the announcement through her own IM login, from the IM server.
        imLogin("rita");
        assertEquals("本周六早八点天河路集合", EMClient.getInstance().groupManager().fetchGroupAnnouncement(club.get("groupid").getAsString()));
    }

    @Test
    public void anEmptyNoticeIsNotPublished() throws HyphenateException {
        JsonObject owner = signIn(member("Sam", "1"));
        JsonObject club = club(owner);
        imLogin(uid(owner));
        // Two spaces count as an empty notice.
        GroupNoticeCreateActivity screen = publish(club, "  ");
        waitFor(() -> "请输入群公告".equals(toast(screen)));
        assertFalse(screen.isFinishing());
        // The refused notice leaves the IM group's announcement as an empty string.
        assertEquals("", EMClient.getInstance().groupManager().fetchGroupAnnouncement(club.get("groupid").getAsString()));
    }
}
