package com.telvoro.carfriend.c2c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.telvoro.carfriend.R;
import com.telvoro.carfriend.c2c.bean.StoreBean;

import org.calravio.ycrefreshviewlib.YCRefreshView;
import org.calravio.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/** Nearby stores: the stores are listed and open their shop page; 人气 lists the most viewed first. */
public class StoreTest extends MallTestBase {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void storesAreListedAndSortedByViews() {
        signedIn();
        StoreActivity stores = Robolectric.buildActivity(StoreActivity.class).setup().visible().get();
        tapText("洗车美容坊");
        Intent shop = nextStarted();
        assertEquals(ShoppingActivity.class.getName(), shop.getComponent().getClassName());
        assertTrue(shop.getStringExtra("URL").contains("/ShopPage/"));

        later();
        tapText("人气");
        RecyclerArrayAdapter<?> list = (RecyclerArrayAdapter<?>) ((YCRefreshView) stores.findViewById(R.id.mRecyclerView)).getRecyclerView().getAdapter();
        waitFor(() -> list.getCount() == 3 && "轮胎服务中心".equals(((StoreBean) list.getItem(1)).getStore_name()));
    }
}
