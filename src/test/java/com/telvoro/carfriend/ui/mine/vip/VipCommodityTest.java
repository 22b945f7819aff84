/*
 * Checks the shareholder-package purchase from the VIP goods list and the rounded thumbnail
 * transform. The openGoods helper taps the price in the list and follows to the goods screen. The
 * purchase test goes through the steps in order: location request, address popup, agreement,
 * cashier. It feeds the cashier's result back to the goods screen, then checks the member's level
 * and balance on the server and on the device. The last two tests run CornerTransform on real
 * bitmaps with native graphics.
 */
package com.telvoro.carfriend.ui.mine.vip;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.google.gson.JsonObject;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.common.RentApp;
import com.telvoro.carfriend.ui.mine.spread.ReceivedAddressActivity;
import com.telvoro.carfriend.ui.mine.wallet.MineTestBase;
import com.telvoro.carfriend.ui.mine.wallet.RechargeActivity;
import com.telvoro.carfriend.user.bean.UserInfoBean;
import com.util.CornerTransform;

import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/** Buying the shareholder package from the VIP goods (its sales and comment counts shown): address, location, agreement, then the cashier. */
public class VipCommodityTest extends MineTestBase {

    private VipCommodityActivity openGoods() {
        Robolectric.buildActivity(VipCommodityListActivity.class).setup();
        // The list entry is found by its price text.
        tapText("298.00");
        return follow();
    }

    @Test
    public void buysThePackageFromTheBalance() {
        JsonObject me = payer("13900000391", "money", "500.00");
        JsonObject address = new JsonObject();
        address.addProperty("name", "张三");
        address.addProperty("mobile", "13900000391");
        address.addProperty("address", "人民大道1号");
        me.add("address_info", address);
        // RentApp keeps the location in static state. Clearing it here means the first tap finds
        // no location, whatever earlier tests left behind.
        RentApp.setCurrentLocation(null);
        // Granted up front so the location request does not stop at a permission prompt.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);

        VipCommodityActivity vip = openGoods();
        TextView open = vip.findViewById(R.id.open);
        // Both the price and the address must be loaded before the open button is used.
        waitFor(() -> "¥298.00".equals(((TextView) vip.findViewById(R.id.goods_price)).getText().toString()) && vip.address != null);
        assertEquals("立即开通", open.getText().toString());

        pause();
        tapText("立即开通"); // no location yet: the screen asks for one
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.23);
        fix.setLongitude(121.47);
        // A GPS fix pushed through the shadow location manager; the test then waits until RentApp
        // has stored it.
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        waitFor(() -> RentApp.getLocation() != null);

        pause();
        tapText("立即开通");
        // The popup shows the address seeded on the row.
        assertEquals("张三", ((TextView) popup().findViewById(R.id.tv_received_name)).getText().toString());
        pause();
        tapText("确认");
        pause();
        tapText("确认开通"); // the agreement
        ShadowActivity.IntentForResult cashier = shadowOf(vip).getNextStartedActivityForResult();
        // The cashier is built from the captured intent and made visible so its channel list lays
        // out and can be scrolled.
        RechargeActivity pay = Robolectric.buildActivity(RechargeActivity.class, cashier.intent).setup().visible().get();
        RecyclerView channels = pay.findViewById(R.id.mRecyclerView);
        // Three payment channels.
        waitFor(() -> channels.getAdapter().getItemCount() == 3);
        channels.scrollToPosition(2); // the balance, last of the channels
        waitFor(() -> channels.findViewHolderForAdapterPosition(2) != null);
        pause();
        tapText("余额支付");
        pause();
        tapText("确认支付");
        payPassword(PAY_PASSWORD);
        // The cashier reports success through its result code.
        waitFor(() -> shadowOf(pay).getResultCode() == Activity.RESULT_OK);

        // The two screens are not linked, so the OK result is handed to the goods screen by hand
        // with the cashier's intent.
        shadowOf(vip).receiveResult(cashier.intent, Activity.RESULT_OK, null);
        assertEquals("您已开通", open.getText().toString());
        assertEquals("2", me.get("level_id").getAsString());
        // 500.00 − 298.00 = 202.00.
        assertEquals("202.00", me.get("money").getAsString());
        // The user row stored locally with id 1 must carry the new level as well.
        assertEquals("2", LitePal.find(UserInfoBean.class, 1L).getLevel_id());
    }

    @Test
    public void withoutAnAddressSendsTheBuyerToSetOne() {
        // No address_info on this row.
        JsonObject me = payer("13900000392", "money", "500.00");
        VipCommodityActivity vip = openGoods();
        waitFor(() -> "请先填写收货地址".equals(toast(vip)) && shownText("0•0") != null); // sales and comments
        pause();
        tapText("立即开通");
        confirmDialog();
        assertEquals(ReceivedAddressActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The level stays 0 because nothing was bought.
        assertEquals("0", me.get("level_id").getAsString());
    }

    /** A goods holder keeps one rounding transform for every thumbnail it binds: each gets the same corners. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void everyThumbnailGetsTheSameCorners() {
        // A radius of 10 for a 100-pixel target, with all four corners rounded.
        CornerTransform corners = new CornerTransform(app(), 10);
        corners.setCorners(true, true, true, true);
        // Two runs through the same transform; the second must round exactly like the first.
        for (int i = 0; i < 2; i++) {
            Bitmap source = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
            source.eraseColor(Color.RED);
            // A fresh 200x200 red bitmap each round. The radius scales with the source: 10 ×
            // 200/100 = 20. Pixel (8, 8) lies about 17 from the corner arc's centre at (20, 20),
            // so it stays red.
            Bitmap out = corners.transform(app(), BitmapResource.obtain(source, Glide.get(app()).getBitmapPool()), 100, 100).get();
            assertEquals(Color.RED, out.getPixel(8, 8)); // inside the arc of radius 10 * 200/100
        }
    }

    /** A portrait picture in a square thumbnail is cropped to a square of its width, not widened past its sides. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPortraitThumbnailIsCroppedToItsWidth() {
        // 100 wide and 200 tall, asked for a 50x50 target.
        Bitmap source = Bitmap.createBitmap(100, 200, Bitmap.Config.ARGB_8888);
        Bitmap out = new CornerTransform(app(), 10).transform(app(), BitmapResource.obtain(source, Glide.get(app()).getBitmapPool()), 50, 50).get();
        // The square target and width 100, the shorter side, give 100x100: the height is cropped
        // from 200, and the output keeps the source scale rather than shrinking to 50.
        assertEquals("100x100", out.getWidth() + "x" + out.getHeight());
    }
}
