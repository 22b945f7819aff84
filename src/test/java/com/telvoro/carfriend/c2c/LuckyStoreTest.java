/*
 * Opens the lucky-store list from the lucky-group home and checks which stores it shows. It then
 * checks that tapping a store starts ShoppingActivity with a shop-page URL, and that the title
 * bar's back button finishes the list.
 */
package com.telvoro.carfriend.c2c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.peltalio.titlebar.widget.CommonTitleBar;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.c2c.lucky_group.LuckyGroupActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The lucky-group home opens the lucky stores: only lucky stores are listed, and a store opens its shop page. */
public class LuckyStoreTest extends MallTestBase {

    @Test
    public void luckyStoresAreListedAndOpenTheirShop() {
        signedIn();
        Robolectric.buildActivity(LuckyGroupActivity.class).setup().visible();
        later();
        tapText("幸运店铺");
        LuckyStoreActivity stores = follow();
        // 洗车美容坊 is checked as absent only after the two lucky stores are shown, so the absence
        // means a loaded list that leaves it out.
        waitFor(() -> shows(stores, "车友精品店") && shows(stores, "轮胎服务中心"));
        assertFalse(shows(stores, "洗车美容坊"));

        later();
        tapText("轮胎服务中心");
        Intent shop = nextStarted();
        assertEquals(ShoppingActivity.class.getName(), shop.getComponent().getClassName());
        assertTrue(shop.getStringExtra("URL").contains("/ShopPage/"));
        ((CommonTitleBar) stores.findViewById(R.id.titleBar)).getLeftImageButton().performClick();
        assertTrue(stores.isFinishing());
    }
}
