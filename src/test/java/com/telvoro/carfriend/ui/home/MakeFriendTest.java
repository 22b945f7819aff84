/*
 * Hosts the friend-making fragment in a bare activity and checks its list against member rows on
 * the stub server. Each test seeds members, signs one in, adds the fragment to the host's content
 * view with commitNow and marks it user-visible. It then reads names from the RecyclerView's
 * laid-out rows. One test compares the default order with the nearby order by latitude. The other
 * checks that only the other sex is listed, newest first, and that a tap starts a member-page
 * intent.
 */
package com.telvoro.carfriend.ui.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.BaseActivity;
import com.base.Presenter;
import com.google.gson.JsonObject;
import com.telvoro.carfriend.R;

import org.calravio.ycrefreshviewlib.YCRefreshView;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The home tab's 交友 page lists members of the other sex, newest first or nearest first; a row opens that member's page. */
public class MakeFriendTest extends SocialTestBase {

    /** The main screen's place for its tab pages. */
    public static class Host extends BaseActivity<Presenter> {
        /**
         * Nothing to load: the host only gives the fragment a window.
         */
        @Override
        protected void initData() {
        }

        @Override
        public Presenter initPresenter() {
            // No presenter is used, so the host returns null.
            return null;
        }
    }

    /**
     * Reads tv_name from the child at this index; child indexes count laid-out views, not adapter
     * positions.
     */
    private static String name(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.tv_name)).getText().toString();
    }

    /**
     * True once the first laid-out child has a tv_name with this name. The child count and null
     * checks keep polling from throwing while the list is still empty or its first child is not a
     * member row.
     */
    private static boolean first(RecyclerView list, String name) {
        return list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.tv_name) != null && name.equals(name(list, 0));
    }

    @Test
    public void theNearbyTabListsTheNearestFirst() {
        // All three share longitude 120.0, so their distance from Alice at latitude 30.0 depends
        // on latitude alone: Nick at 30.01 is 0.01 degrees away and Fabian at 31.0 a whole degree
        // away.
        JsonObject near = member("Nick", "1"), far = member("Fabian", "1"), me = member("Alice", "2");
        for (JsonObject m : new JsonObject[]{near, far, me}) m.addProperty("longitude", "120.0");
        near.addProperty("latitude", "30.01");
        far.addProperty("latitude", "31.0");
        me.addProperty("latitude", "30.0");
        signIn(me);
        Host host = Robolectric.buildActivity(Host.class).setup().visible().get();
        MakeFriendFragment page = new MakeFriendFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        page.setUserVisibleHint(true);
        RecyclerView list = ((YCRefreshView) page.getView().findViewById(R.id.mRecyclerView)).getRecyclerView();
        // Fabian, created after Nick, comes first before 附近 is tapped, so the default order does
        // not go by distance.
        waitFor(() -> first(list, "Fabian"));
        pause();
        tapText("附近");
        waitFor(() -> first(list, "Nick"));
    }

    @Test
    public void membersOfTheOtherSexAreListed() {
        // Bob and Carl are men and Dora is a woman like the signed-in Alice. Carl is created after
        // Bob, so with newest first Carl is expected in row 0 and Bob in row 1.
        JsonObject bob = member("Bob", "1");
        member("Dora", "2");
        JsonObject carl = member("Carl", "1");
        signIn(member("Alice", "2"));

        Host host = Robolectric.buildActivity(Host.class).setup().visible().get();
        MakeFriendFragment page = new MakeFriendFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        page.setUserVisibleHint(true);
        RecyclerView list = ((YCRefreshView) page.getView().findViewById(R.id.mRecyclerView)).getRecyclerView();
        waitFor(() -> list.getChildCount() >= 2 && list.getChildAt(0).findViewById(R.id.tv_name) != null);

        assertEquals("Carl", name(list, 0));
        assertEquals("Bob", name(list, 1));
        // The row joins sex and age: sex 1 shows as 男, followed by the age 28 that member gives
        // every seeded member.
        assertEquals("男·28", ((TextView) list.getChildAt(1).findViewById(R.id.tv_sex_age)).getText().toString());
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView row = list.getChildAt(i).findViewById(R.id.tv_name);
            // Dora has the signed-in member's sex, so no laid-out row may show her name.
            if (row != null) assertEquals(false, "Dora".contentEquals(row.getText()));
        }

        tapText("Bob");
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(bob.get("uid").getAsString(), next.getStringExtra("uid"));
        // The member page is opened with this member's uid and a from value of 7.
        assertEquals("7", next.getStringExtra("from"));
    }
}
