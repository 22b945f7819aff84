/*
 * Alice and Bob are friends, and each posts a moment. From Alice's 我的动态 screen, the 朋友圈 entry
 * starts the moment list, which must show Alice's moment but not Bob's. Tapping her moment must
 * start CircleDetailActivity with the moment's id as "id".
 */
package com.telvoro.carfriend.ui.discover.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.telvoro.carfriend.ui.home.SocialTestBase;
import com.telvoro.carfriend.ui.mine.userinfo.MineDynamicActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import unnamed.ClickGuard;

/** My moments (我的 → 我的动态 → 朋友圈): only my own moments, by day; a moment opens its page. */
public class CircleDynamicListTest extends SocialTestBase {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void myMomentsAreListedAndOpened() {
        JsonObject alice = signIn(member("Alice", "2")), bob = member("Bob", "1");
        friends(alice, bob);
        String id = moment(alice, "今天自驾");
        moment(bob, "好友的");
        Robolectric.buildActivity(MineDynamicActivity.class).setup().visible();
        ClickGuard.canClick(0);
        tapText("朋友圈");
        // Robolectric records started activities without launching them, so the list screen is
        // built from the intent recorded by the tap.
        CircleDynamicListActivity mine = Robolectric.buildActivity(CircleDynamicListActivity.class, nextStarted()).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // autoRefresh starts after its animation
        RecyclerView days = mine.findViewById(com.hyphenate.easeui.R.id.recyclerView);
        row(days, "今天自驾");
        // Bob is a friend, so the absence of his moment shows the list holds only Alice's own
        // moments.
        assertNull(find(days, "好友的"));
        tapText("今天自驾");
        Intent detail = nextStarted();
        assertEquals(CircleDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(id, detail.getStringExtra("id"));
    }
}
