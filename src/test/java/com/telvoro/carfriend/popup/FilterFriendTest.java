package com.telvoro.carfriend.popup;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import com.telvoro.carfriend.R;
import com.telvoro.carfriend.ui.home.MakeFriendFragment;
import com.telvoro.carfriend.ui.home.MakeFriendTest;
import com.telvoro.carfriend.ui.home.SocialTestBase;

import org.calravio.ycrefreshviewlib.YCRefreshView;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/** The 交友 page's filter: choosing women with a car lists them in place of the default other sex. */
public class FilterFriendTest extends SocialTestBase {

    private static void tapLater(View v) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        v.performClick();
    }

    @Test
    public void theChosenSexIsListed() {
        member("Fred", "1");
        JsonObject car = new JsonObject();
        car.addProperty("member_id", member("Gina", "2").get("uid").getAsString());
        server().insert("car", car);
        member("Ivy", "2");
        signIn(member("Hana", "2"));
        MakeFriendTest.Host host = Robolectric.buildActivity(MakeFriendTest.Host.class).setup().visible().get();
        MakeFriendFragment page = new MakeFriendFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        page.setUserVisibleHint(true);
        RecyclerView list = ((YCRefreshView) page.getView().findViewById(R.id.mRecyclerView)).getRecyclerView();
        row(list, "Fred");

        tapLater(page.getView().findViewById(R.id.ll_filter));
        waitFor(() -> shownWindows().stream().anyMatch(w -> w.findViewById(R.id.ll_women) != null));
        View popup = shownWindows().stream().filter(w -> w.findViewById(R.id.ll_women) != null).findFirst().get();
        tapLater(popup.findViewById(R.id.ll_women));
        tapLater(popup.findViewById(R.id.tv_has_car));
        tapLater(popup.findViewById(R.id.tv_confirm));

        row(list, "Gina");
        for (int i = 0; i < list.getChildCount(); i++) assertNull(find(list.getChildAt(i), "Fred"));
        for (int i = 0; i < list.getChildCount(); i++) assertNull(find(list.getChildAt(i), "Ivy"));
    }
}
