/*
 * Opens the subsidy home through the bridge, collects the clickable banner images from its list
 * and taps the second one. It then checks the speed-up goods list and the search started from it.
 * The query 套餐 is handed back with receiveResult as the answer of the activity that the search tap
 * started.
 */
package com.telvoro.carfriend.c2c;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.telvoro.carfriend.R;
import com.telvoro.carfriend.c2c.subsidy.SubsidyMainActivity;
import com.telvoro.carfriend.c2c.subsidy.SubsidySearchActivity;
import com.telvoro.carfriend.c2c.subsidy.SubsidySpeedGoodsActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The subsidy home's second banner opens the speed-up goods, which list only those goods and search among them. */
public class SpeedGoodsTest extends MallTestBase {

    /**
     * Depth-first walk in child order that collects clickable imageView views, so index 1 is the
     * second banner met in the tree.
     */
    private static void banners(View v, List<View> out) {
        if (v.getId() == R.id.imageView && v.hasOnClickListeners()) out.add(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) banners(((ViewGroup) v).getChildAt(i), out);
    }

    @Test
    public void speedGoodsAreListedAndSearched() {
        shop(signedIn()).new JsBridge().toXingyunShop("{}");
        SubsidyMainActivity home = follow();
        List<View> found = new ArrayList<>();
        waitFor(() -> {
            // Cleared on every retry so that banners found in an earlier pass are not counted
            // twice.
            found.clear();
            banners(rows(home.getWindow().getDecorView(), 1), found);
            return found.size() >= 2;
        });
        later();
        found.get(1).performClick();
        SubsidySpeedGoodsActivity speed = follow();
        waitFor(() -> shows(speed, "机油保养套餐") && shows(speed, "轮胎换季套餐"));
        // A good from elsewhere in the subsidy mall must stay out of this list.
        assertFalse(shows(speed, "座椅靠垫"));

        later();
        tapText("搜索");
        shadowOf(speed).receiveResult(nextStarted(), Activity.RESULT_OK, new Intent().putExtra("search", "套餐"));
        SubsidySearchActivity search = follow();
        waitFor(() -> text(rows(search.getSupportFragmentManager().getFragments().get(0).getView(), 1)).contains("轮胎换季套餐"));
        // 精洗套餐 contains the query but must not appear, because the search stays among the speed-up
        // goods.
        assertFalse(text(search.getWindow().getDecorView()).contains("精洗套餐"));
    }
}
