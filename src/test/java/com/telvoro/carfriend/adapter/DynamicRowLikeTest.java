/*
 * Checks a like given from a dynamic's row in the feed. A dynamic by another member with like_num
 * 41 is inserted before the viewer signs in. MainActivity is then opened on the 动态 tab, and the
 * first page of DynamicFragment's pager is instantiated and marked visible so its list appears.
 * Tapping the count 41 must change the row's count to 42 and leave a dynamic_like row with the
 * viewer's uid for that dynamic.
 */
package com.telvoro.carfriend.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.telvoro.carfriend.MainActivity;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.ui.home.DynamicFragment;
import com.telvoro.carfriend.ui.home.SocialTestBase;
import com.telvoro.carfriend.ui.home.dynamic.DynamicListFragment;

import org.junit.Test;

import java.time.Duration;

import stubserver.StubServer;

/** A dynamic is liked from its row in the feed: the server keeps the like and the row counts it at once. */
public class DynamicRowLikeTest extends SocialTestBase {

    @Test
    public void aLikeFromTheFeedRowIsKeptAndCounted() {
        JsonObject d = new JsonObject();
        d.addProperty("member_id", member("Dora", "2").get("uid").getAsString());
        d.addProperty("dynamic_type", 1);
        d.addProperty("dynamic_content", "山路骑行");
        d.addProperty("create_time", "2024-05-02 09:00:00");
        d.addProperty("like_num", 41);
        d.addProperty("comment_num", 0);
        d.addProperty("forwarding_num", 0);
        // insert returns the row with its generated id, which is used below to find the like.
        String id = server().insert("dynamic", d).get("id").getAsString();
        JsonObject me = signIn(member("Eddy", "1"));
        MainActivity main = main();
        tapText("动态");
        DynamicFragment square = page(main.getSupportFragmentManager(), DynamicFragment.class);
        // instantiateItem with index 0 asks the pager's adapter for the fragment of the first
        // page.
        DynamicListFragment recommended = (DynamicListFragment) ((ViewPager) square.getView().findViewById(R.id.viewPager))
                .getAdapter().instantiateItem(square.getView().findViewById(R.id.viewPager), 0);
        recommended.setUserVisibleHint(true);
        RecyclerView feed = list(recommended.getView());

        View row = row(feed, "山路骑行");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The tap targets the text 41, the seeded like count, so the row must show exactly that
        // number.
        tapText("41");
        // 41 + 1 = 42, read from this row's own tv_like_num.
        waitFor(() -> "42".contentEquals(((TextView) row.findViewById(R.id.tv_like_num)).getText()));
        assertEquals(me.get("uid").getAsString(), StubServer.str(server().first("dynamic_like",
                l -> id.equals(StubServer.str(l, "dynamic_id"))), "member_id"));
    }
}
