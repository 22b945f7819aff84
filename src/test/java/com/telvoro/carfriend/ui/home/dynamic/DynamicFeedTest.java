/*
 * Opens the main screen, switches to the 动态 tab and takes the ViewPager's first page, the
 * recommended list, from the pager's adapter, then marks it visible. Once the list holds at least
 * three items, it scrolls until both seeded dynamics are found. It taps the more liked one and
 * checks that the detail intent carries that row as a DynamicInfoBean.
 */
package com.telvoro.carfriend.ui.home.dynamic;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.telvoro.carfriend.MainActivity;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.entity.home.DynamicInfoBean;
import com.telvoro.carfriend.ui.home.DynamicFragment;
import com.telvoro.carfriend.ui.home.SocialTestBase;

import org.junit.Test;

/** The 动态 tab: the recommended feed lists the square's dynamics, most liked first; a row opens its page. */
public class DynamicFeedTest extends SocialTestBase {

    private JsonObject dynamic(JsonObject author, String content, int likes) {
        JsonObject d = new JsonObject();
        d.addProperty("member_id", author.get("uid").getAsString());
        d.addProperty("dynamic_type", 1);
        d.addProperty("dynamic_content", content);
        d.addProperty("create_time", "2024-05-01 10:00:00");
        d.addProperty("like_num", likes);
        d.addProperty("comment_num", 0);
        d.addProperty("forwarding_num", 0);
        return server().insert("dynamic", d);
    }

    @Test
    public void theFeedListsDynamicsAndOpensOne() {
        JsonObject bob = member("Bob", "1");
        dynamic(bob, "洗车去", 1);
        // The second dynamic has 5 likes against the first one's 1, so it is the one the tap must
        // open.
        JsonObject top = dynamic(bob, "周末自驾", 5);
        signIn(member("Alice", "2"));
        MainActivity main = main();
        tapText("动态");
        DynamicFragment square = page(main.getSupportFragmentManager(), DynamicFragment.class);
        // instantiateItem for position 0 returns the fragment the adapter keeps for the first tab,
        // which is the recommended feed.
        DynamicListFragment recommended = (DynamicListFragment) ((ViewPager) square.getView().findViewById(R.id.viewPager))
                .getAdapter().instantiateItem(square.getView().findViewById(R.id.viewPager), 0);
        recommended.setUserVisibleHint(true);
        androidx.recyclerview.widget.RecyclerView feed = list(recommended.getView());
        waitFor(() -> feed.getAdapter() != null && feed.getAdapter().getItemCount() >= 3);
        // row scrolls as needed, so each call waits until that dynamic is laid out.
        row(feed, "洗车去");
        row(feed, "周末自驾");
        pause();
        tapText("周末自驾");

        Intent next = nextStarted();
        assertEquals(DynamicDetailActivity.class.getName(), next.getComponent().getClassName());
        // The detail page gets the whole item under dynamicInfo, and its id must be the five-like
        // dynamic's row id.
        assertEquals(top.get("id").getAsString(), ((DynamicInfoBean) next.getSerializableExtra("dynamicInfo")).getId());
    }
}
