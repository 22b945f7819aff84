/*
 * Robolectric tests of the follow, fan and visitor lists opened from the 我的 tab. Each test writes
 * follow or member_view rows on the server, opens the mine tab, and then opens one list screen
 * through open(). open() keeps the last list screen in shown and backs out of it before the next
 * entry is tapped. The first test also unfollows from a row and checks that the server row is
 * gone. The second rebinds that row to check that the undone state survives the rebind.
 */
package com.telvoro.carfriend.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.google.gson.JsonObject;
import com.telvoro.carfriend.MainActivity;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.ui.home.SocialTestBase;
import com.telvoro.carfriend.ui.mine.NewMineFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubserver.StubServer;

/** 我的 tab → 关注 / 粉丝 / 访客: each list shows the members the server keeps for that relation. */
public class UserRelationTest extends SocialTestBase {

    /**
     * Stores a row saying that who follows whom: member_id is the follower and follow_member_id
     * the followed member, both taken from uid, with create_time in Unix seconds.
     */
    private void follow(JsonObject who, JsonObject whom) {
        JsonObject f = new JsonObject();
        f.addProperty("member_id", who.get("uid").getAsString());
        f.addProperty("follow_member_id", whom.get("uid").getAsString());
        f.addProperty("create_time", String.valueOf(System.currentTimeMillis() / 1000));
        server().insert("follow", f);
    }

    /**
     * Polls the fragment manager until the mine fragment appears, then returns its root view for
     * the taps.
     */
    private View mineTab() {
        MainActivity main = main();
        tapText("我的");
        waitFor(() -> page(main.getSupportFragmentManager(), NewMineFragment.class) != null);
        return page(main.getSupportFragmentManager(), NewMineFragment.class).getView();
    }

    /**
     * The list screen opened last, or null before the first open(). JUnit makes a new test
     * instance for each test, so this value only carries over between calls within one test.
     */
    private UserRelationActivity shown;

    /**
     * Taps the entry by its text and builds UserRelationActivity from the intent that the tap
     * started; the decor view is returned so rows and the count title can be searched.
     */
    private View open(View mine, String entry) {
        if (shown != null) shown.onBackPressed(); // back to the mine tab
        pause();
        tapText(entry);
        shown = Robolectric.buildActivity(UserRelationActivity.class, nextStarted()).setup().visible().get();
        return shown.getWindow().getDecorView();
    }

    @Test
    public void followingAndFansAreListedAndAFollowIsUndone() {
        JsonObject alice = signIn(member("Alice", "2"));
        JsonObject bob = member("Bob", "1");
        follow(alice, bob);
        follow(member("Carl", "1"), alice);
        View mine = mineTab();

        View following = open(mine, "关注");
        View row = row(list(following), "Bob");
        // The count in the title reads 关注(1) because only Alice's follow of Bob counts here; Carl
        // follows Alice, so he must not appear in this list.
        waitFor(() -> find(following, "关注(1)") != null);
        assertNull(find(following, "Carl"));
        pause();
        tapText("取消关注");
        // After the unfollow, the same row view kept from before the tap must offer 关注 again.
        waitFor(() -> find(row, "关注") != null);
        // The follow row pointing at Bob must also be gone from the server, not only from the
        // screen.
        assertNull(server().first("follow", f -> bob.get("uid").getAsString().equals(StubServer.str(f, "follow_member_id"))));

        // Backing out and opening 粉丝 must list Carl, who follows Alice, with a count of 1, and
        // must not list Bob.
        View fans = open(mine, "粉丝");
        assertNotNull(row(list(fans), "Carl"));
        assertNotNull(find(fans, "粉丝(1)"));
        assertNull(find(fans, "Bob"));
    }

    @Test
    public void anUndoneFollowStaysUndoneWhenItsRowIsBoundAgain() {
        JsonObject alice = signIn(member("Alice", "2"));
        follow(alice, member("Bob", "1"));
        View following = open(mineTab(), "关注");
        View row = row(list(following), "Bob");
        pause();
        tapText("取消关注");
        waitFor(() -> find(row, "关注") != null);
        list(following).getAdapter().notifyDataSetChanged(); // the row is bound again, as after scrolling back
        pause();
        // Once the row is rebound, no row may show 取消关注, so the undone state has to come from what
        // the adapter binds and not only from the view that the tap changed.
        assertNull(find(following, "取消关注"));
    }

    @Test
    public void visitorsAreListed() {
        JsonObject alice = signIn(member("Alice", "2"));
        JsonObject visit = new JsonObject();
        visit.addProperty("member_id", member("Dave", "1").get("uid").getAsString());
        visit.addProperty("be_view_member_id", alice.get("uid").getAsString());
        visit.addProperty("create_time", String.valueOf(System.currentTimeMillis() / 1000));
        server().insert("member_view", visit);

        View visitors = open(mineTab(), "访客");
        assertNotNull(row(list(visitors), "Dave"));
        // The visitor screen's header names a one-week window; the visit was written with the
        // current time, so Dave falls inside it.
        assertEquals("- 最近1周访客 -", ((android.widget.TextView) visitors.findViewById(R.id.tv_friend_num)).getText().toString());
    }
}
