package com.telvoro.carfriend.ui.discover.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.ui.home.SocialTestBase;
import com.telvoro.carfriend.ui.mine.userinfo.MineDynamicActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import unnamed.ClickGuard;

/** My moments (我的 → 我的动态 → 朋友圈): only my own moments, by day; a moment opens its page. */
public class CircleDynamicListTest extends SocialTestBase {

    @Test
    public void myMomentsAreListedAndOpened() {
        JsonObject alice = signIn(member("Alice", "2")), bob = member("Bob", "1");
        friends(alice, bob);
        String id = moment(alice, "今天自驾");
        moment(bob, "好友的");
        MineDynamicActivity menu = Robolectric.buildActivity(MineDynamicActivity.class).setup().get();
        ClickGuard.canClick(0);
        menu.findViewById(R.id.chwl_friendpicture).performClick();
        CircleDynamicListActivity mine = Robolectric.buildActivity(CircleDynamicListActivity.class, nextStarted()).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // autoRefresh starts after its animation
        RecyclerView days = mine.findViewById(com.hyphenate.easeui.R.id.recyclerView);
        View day = row(days, "今天自驾");
        assertNull(find(days, "好友的"));
        ((View) find(day, "今天自驾").getParent()).performClick();
        Intent detail = nextStarted();
        assertEquals(CircleDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(id, detail.getStringExtra("id"));
    }
}
