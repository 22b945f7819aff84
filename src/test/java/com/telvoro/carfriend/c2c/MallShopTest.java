/*
 * Checks the subsidy mall's goods list and store search. It then calls ShoppingActivity's JsBridge
 * methods directly, as the H5 page would, to pay orders and deposits and to contact a seller.
 * order() inserts an unpaid c2c_order for the member, and each payment test reads the order's
 * status and the member's money from the rows the server holds. Paying with payIndex 2 takes the
 * balance. payIndex 0 opens H5AlipaysActivity, whose WebView client must handle an alipays: link
 * even when no app takes it.
 */
package com.telvoro.carfriend.c2c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.hyphenate.easeui.EaseConstant;
import com.telvoro.carfriend.common.H5AlipaysActivity;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.c2c.subsidy.SubsidySearch2Activity;
import com.telvoro.carfriend.c2c.subsidy.SuperiorProductsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Proxy;

/** The subsidy mall's goods and store lists, and what the H5 mall asks of the app: pay an order (only with its number) or a store deposit, talk to the seller. */
public class MallShopTest extends MallTestBase {

    @Test
    public void superiorGoodsAreListed() {
        signedIn();
        SuperiorProductsActivity a = Robolectric.buildActivity(SuperiorProductsActivity.class).setup().visible().get();
        View list = rows(a.getWindow().getDecorView(), 1);
        // The list must include 精洗套餐 and must not include 车载充电器.
        assertTrue(text(list).contains("精洗套餐"));
        assertFalse(text(list).contains("车载充电器"));
    }

    @Test
    public void storesTabFindsStoresByKeyword() {
        signedIn();
        Intent i = new Intent(app(), SubsidySearch2Activity.class).putExtra("search", "轮胎");
        SubsidySearch2Activity a = Robolectric.buildActivity(SubsidySearch2Activity.class, i).setup().visible().get();
        ((ViewPager) a.findViewById(R.id.mViewPager)).setCurrentItem(1);
        View stores = rows(a.getSupportFragmentManager().getFragments().get(1).getView(), 1);
        assertTrue(text(stores).contains("轮胎服务中心"));
        assertFalse(text(stores).contains("洗车美容坊"));
    }

    @Test
    public void walletPaysTheMallOrder() {
        JsonObject m = signedIn();
        m.addProperty("money", "100.00");
        JsonObject order = order(m, "60.00");
        ShoppingActivity a = shop(m);
        later();
        // payIndex 2 pays from the balance: 100.00 - 60.00 leaves the 40.00 asserted below.
        a.new JsBridge().topay("{\"order_sn\":\"" + order.get("order_sn").getAsString() + "\",\"payIndex\":\"2\"}");
        waitFor(() -> "1".equals(order.get("status").getAsString()));
        assertEquals("40.00", m.get("money").getAsString());
        // a second call without an order number is refused, not a second payment of that order
        later();
        a.new JsBridge().topay("{\"payIndex\":\"2\"}");
        waitFor(() -> shownWindows().stream().anyMatch(w -> find(w, "订单编号不能为空") != null));
    }

    @Test
    public void storeDepositIsPaidFromTheBalance() {
        JsonObject m = signedIn();
        m.addProperty("money", "100.00");
        ShoppingActivity a = shop(m);
        later();
        // A 50.00 deposit from a 100.00 balance leaves 50.00, which the test polls for.
        a.new JsBridge().toPayDeposit("{\"price\":\"50.00\",\"payIndex\":\"2\"}");
        waitFor(() -> "50.00".equals(m.get("money").getAsString()));
    }

    @Test
    public void luckyStoreOrderIsPaidByThePagesDefaultPayment() {
        JsonObject m = signedIn();
        m.addProperty("money", "100.00");
        JsonObject order = order(m, "30.00");
        ShoppingActivity a = shop(m);
        later();
        // No order_sn is passed here, yet the member's 30.00 order must be paid: 100.00 - 30.00 =
        // 70.00.
        a.new JsBridge().toDefPay("{\"payIndex\":\"2\",\"backUrl\":\"/c2c/index/forward/#/OrderPage\"}");
        waitFor(() -> "1".equals(order.get("status").getAsString()));
        assertEquals("70.00", m.get("money").getAsString());
    }

    @Test
    public void orderIsNotPaidBeyondTheBalance() {
        // The member keeps the 0.00 money that member() gives, so a 60.00 order must stay at
        // status 0 and the balance must stay 0.00.
        JsonObject m = signedIn();
        JsonObject order = order(m, "60.00");
        ShoppingActivity a = shop(m);
        later();
        a.new JsBridge().topay("{\"order_sn\":\"" + order.get("order_sn").getAsString() + "\",\"payIndex\":\"2\"}");
        settled(a);
        assertEquals("0", order.get("status").getAsString());
        assertEquals("0.00", m.get("money").getAsString());
    }

    @Test
    public void alipayOrderStaysUnpaidAfterItsPage() {
        JsonObject m = signedIn();
        JsonObject order = order(m, "60.00");
        Intent i = new Intent(app(), ShoppingActivity.class).putExtra("uid", m.get("uid").getAsString())
                .putExtra("URL", server().baseUrl() + "/c2c/index/forward/#/OrderPage");
        // The controller is kept, unlike with shop(), so the test can take the screen through stop
        // and restart after the pay page.
        ActivityController<ShoppingActivity> c = Robolectric.buildActivity(ShoppingActivity.class, i).setup();
        later();
        c.get().new JsBridge().topay("{\"order_sn\":\"" + order.get("order_sn").getAsString() + "\",\"payIndex\":\"0\"}");
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        assertEquals(H5AlipaysActivity.class.getName(), nextStarted().getComponent().getClassName());
        JsonObject pay = server().first("pay_order", o -> m.get("uid").getAsString().equals(o.get("member_id").getAsString()));
        // Returning to the mall without paying must leave both the pay_order row and the order at
        // status 0.
        c.pause().stop().restart().start().resume();
        settled(c.get());
        assertEquals("0", pay.get("status").getAsString());
        assertEquals("0", order.get("status").getAsString());
    }

    @Test
    public void alipayPageStaysWhenNoAppTakesTheAlipayLink() {
        JsonObject m = signedIn();
        JsonObject order = order(m, "60.00");
        ShoppingActivity a = shop(m);
        later();
        a.new JsBridge().topay("{\"order_sn\":\"" + order.get("order_sn").getAsString() + "\",\"payIndex\":\"0\"}");
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        H5AlipaysActivity page = follow();
        // the Alipay app is not installed: nothing takes alipays: links
        shadowOf(app()).checkActivities(true);
        WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        // the pay page's link to the Alipay app (only its url is read)
        WebResourceRequest link = (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (p, method, args) -> Uri.parse("alipays://platformapi/startapp?appId=20000067"));
        // A true return means the client handled the alipays: link itself. The page must stay
        // open, although nothing can open the link.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
        assertFalse(page.isFinishing());
    }

    @Test
    public void sellerChatOpensWithTheSellersNumber() {
        JsonObject m = signedIn();
        ShoppingActivity a = shop(m);
        // The seller's number given to the bridge must become the chat's EXTRA_USER_ID.
        a.new JsBridge().toContactSeller("13900001111", "车友精品店");
        assertEquals("13900001111", nextStarted().getStringExtra(EaseConstant.EXTRA_USER_ID));
    }

    private JsonObject order(JsonObject m, String amount) {
        JsonObject o = new JsonObject();
        // The nanoTime suffix gives each call its own order number; status 0 marks the order
        // unpaid.
        o.addProperty("order_sn", "C" + System.nanoTime());
        o.addProperty("uid", m.get("uid").getAsString());
        o.addProperty("amount", amount);
        o.addProperty("status", "0");
        return server().insert("c2c_order", o);
    }
}
