package com.telvoro.carfriend.c2c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.telvoro.carfriend.R;
import com.telvoro.carfriend.c2c.lucky_group.LuckyGroupActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The lucky-group home opens the lucky stores: only lucky stores are listed, and a store opens its shop page. */
public class LuckyStoreTest extends MallTestBase {

    @Test
    public void luckyStoresAreListedAndOpenTheirShop() {
        signedIn();
        LuckyGroupActivity home = Robolectric.buildActivity(LuckyGroupActivity.class).setup().visible().get();
        later();
        home.findViewById(R.id.image2).performClick();
        LuckyStoreActivity stores = follow();
        waitFor(() -> shows(stores, "车友精品店") && shows(stores, "轮胎服务中心"));
        assertFalse(shows(stores, "洗车美容坊"));

        later();
        RecyclerView list = rows(stores.getWindow().getDecorView(), 2);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i)).contains("轮胎服务中心")) list.getChildAt(i).findViewById(R.id.storeLl).performClick();
        }
        Intent shop = nextStarted();
        assertEquals(ShoppingActivity.class.getName(), shop.getComponent().getClassName());
        assertTrue(shop.getStringExtra("URL").contains("/ShopPage/"));
    }
}
