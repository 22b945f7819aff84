/*
 * The first test shows Alice her friend Bob's moment but not a stranger's. It then likes Bob's
 * moment through the row's 更多 menu, expecting a moment_like record on the server and Alice's name
 * in the list. The second test checks that 发表 stays disabled until text is entered. It then posts
 * a text moment that must be stored with Alice's uid as member_id.
 */
package com.telvoro.carfriend.ui.discover.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telvoro.carfriend.ui.home.SocialTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/** 朋友圈: friends' moments are listed and liked; a text moment is posted; nothing is posted without text. */
public class CircleListTest extends SocialTestBase {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void friendsMomentsAreListedAndLiked() {
        JsonObject bob = member("Bob", "1");
        JsonObject alice = signIn(member("Alice", "2"));
        friends(alice, bob);
        String id = moment(bob, "今天自驾");
        // Carl is not Alice's friend, so his moment must not appear.
        moment(member("Carl", "1"), "陌生人的");
        CircleListActivity circle = Robolectric.buildActivity(CircleListActivity.class).setup().visible().get();
        row(circle.recyclerView, "今天自驾");
        assertEquals(null, find(circle.recyclerView, "陌生人的"));

        pause();
        tapText("更多");
        tapText("赞");
        waitFor(() -> server().first("moment_like", l -> id.equals(StubServer.str(l, "moments_id"))) != null);
        // Alice's name shows up in the list once the like has reached the row.
        waitFor(() -> find(circle.recyclerView, "Alice") != null);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aTextMomentIsPosted() {
        JsonObject alice = signIn(member("Alice", "2"));
        AddCircleActivity add = Robolectric.buildActivity(AddCircleActivity.class, new Intent(app(), AddCircleActivity.class)).setup().visible().get();
        TextView publish = find(add.getWindow().getDecorView(), "发表");
        // With the text box empty the button starts disabled, so a moment without text cannot be
        // posted.
        assertFalse(publish.isEnabled());
        add.etContent.setText("新年快乐");
        tapText("发表");
        waitFor(add::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        // The stored record is found by its text, and its member_id must be the signed-in member's
        // uid.
        JsonObject m = server().first("moment", x -> "新年快乐".equals(StubServer.str(x, "text")));
        assertNotNull(m);
        assertEquals(alice.get("uid").getAsString(), StubServer.str(m, "member_id"));
    }
}
