/*
 * Builds the nearby-stores activity against the stub server and checks its list. A store tap
 * starts the shop web page, and 人气 reorders the stores by views. A refreshed flash-sale header
 * follows the server's new jump link. A store with no goods hides its goods strip even in a row
 * that showed goods before. The last test inserts its own store and removes it in finally, so the
 * table keeps its usual stores.
 */
package com.telvoro.carfriend.c2c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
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
        // The shop page's URL extra must carry the /ShopPage/ route.
        assertTrue(shop.getStringExtra("URL").contains("/ShopPage/"));

        later();
        tapText("人气");
        RecyclerArrayAdapter<?> list = (RecyclerArrayAdapter<?>) ((YCRefreshView) stores.findViewById(R.id.mRecyclerView)).getRecyclerView().getAdapter();
        // With three stores sorted by views, 轮胎服务中心 must sit at index 1, the second place.
        waitFor(() -> list.getCount() == 3 && "轮胎服务中心".equals(((StoreBean) list.getItem(1)).getStore_name()));
    }

    @Test
    public void aRefreshedFlashSaleHeaderOpensTheNewEntry() {
        signedIn();
        // A one-element array, so the route reads the current entry on each request. Changing
        // entry[0] changes the next reply's image and jump link.
        String[] entry = {"Seckill"};
        server().route("c2c/seckill/getTodaySeckill", r -> {
            JsonObject out = new JsonObject();
            out.addProperty("img", server().baseUrl() + "/static/mall/" + entry[0] + ".png");
            out.addProperty("img_w", "720");
            out.addProperty("img_h", "240");
            out.addProperty("jump_url", server().baseUrl() + "/c2c/index/forward/#/" + entry[0]);
            return out;
        });
        StoreActivity stores = Robolectric.buildActivity(StoreActivity.class).setup().visible().get();
        View root = stores.getWindow().getDecorView();
        rows(root, 4); // the flash-sale header and the three stores
        entry[0] = "FlashSale"; // the server's entry changes, then the list is pulled to refresh
        ((YCRefreshView) stores.findViewById(R.id.mRecyclerView)).getSwipeToRefresh().autoRefresh();
        waitFor(() -> {
            // The header is clicked again on every poll, because the refresh may land after
            // several tries. A click on the old header starts an intent without #/FlashSale, and
            // the loop goes on.
            rows(root, 4).getChildAt(0).performClick();
            Intent next = nextStarted();
            return next != null && next.getStringExtra("URL").contains("#/FlashSale");
        });
    }

    @Test
    public void aStoreWithoutGoodsShowsNoGoodsOfAnother() {
        signedIn();
        JsonObject empty = new JsonObject();
        // A store with 999 views and no goods, which the 人气 tap is expected to move to the top.
        for (String[] f : new String[][]{{"store_name", "空货架小店"}, {"lat", "50.0"}, {"lon", "121.0"}, {"store_views", "999"}, {"store_sales_volume", "0"}, {"credit", "100"}})
            empty.addProperty(f[0], f[1]);
        server().insert("mall_store", empty);
        try {
            StoreActivity stores = Robolectric.buildActivity(StoreActivity.class).setup().visible().get();
            View root = stores.getWindow().getDecorView();
            // One more row than the header and three stores of the other test, for the inserted
            // store.
            RecyclerArrayAdapter<?> list = (RecyclerArrayAdapter<?>) rows(root, 5).getAdapter();
            later();
            tapText("人气"); // the store without goods moves to the top, into a row that showed a store's goods
            waitFor(() -> "空货架小店".equals(((StoreBean) list.getItem(0)).getStore_name()) && find(rows(root, 5), "空货架小店") != null);
            View row = find(rows(root, 5), "空货架小店");
            while (row.findViewById(R.id.goodsLl) == null) row = (View) row.getParent();
            // The strip must be GONE instead of showing the goods of the store that used this row
            // before.
            assertEquals(View.GONE, row.findViewById(R.id.goodsLl).getVisibility());
        } finally {
            // The row is removed even when an assertion fails, so later tests see the table
            // without it.
            server().table("mall_store").remove(empty);
        }
    }
}
