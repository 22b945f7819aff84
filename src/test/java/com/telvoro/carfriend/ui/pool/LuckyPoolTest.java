/*
 * Tests three pool screens, LuckyBonusActivity, MyLuckyBonusActivity and LuckyPoolActivity, on
 * rows that saver and dividend write into server(). The deposit helper reaches the pool through
 * the bonus page's button instead of building it, then fills and confirms the deposit popup. Both
 * deposit tests therefore share one path and differ only in the amount compared with the wallet.
 */
package com.telvoro.carfriend.ui.pool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.ui.group.GroupTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

/** The lucky pool: what a member keeps in it, the dividends it paid, and moving coupons in. */
public class LuckyPoolTest extends GroupTestBase {

    /**
     * A member with lucky_coupon as the wallet amount and pool_coupon as the amount in the pool;
     * the member is not signed in here.
     */
    private JsonObject saver(String name, String wallet, String pool) {
        JsonObject m = member(name, "2");
        m.addProperty("lucky_coupon", wallet);
        m.addProperty("pool_coupon", pool);
        return m;
    }

    /**
     * Writes one pool_profit row for the member; the dividend screens' figures are checked against
     * these rows.
     */
    private void dividend(JsonObject m, String amount, String time) {
        JsonObject p = new JsonObject();
        p.addProperty("member_id", m.get("uid").getAsString());
        p.addProperty("change_money", amount);
        p.addProperty("change_desc", "每日分红");
        p.addProperty("add_time", time);
        server().insert("pool_profit", p);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void bonusPageShowsMyDepositAndTheDepositRanking() {
        JsonObject alice = signIn(saver("Alice", "10", "30"));
        // Bob is never signed in; he only has to appear in the ranking list.
        saver("Bob", "0", "9000");
        dividend(alice, "1.20", "2026-05-01 08:00:00");
        LuckyBonusActivity screen = Robolectric.buildActivity(LuckyBonusActivity.class).setup().get();
        waitFor(() -> text(screen, R.id.slef_pool_coupon).length() > 0);
        // The pool_coupon of 30 is shown with two decimals as 30.00, and the single dividend of
        // 1.20 appears in coupon_num_four.
        assertEquals("已存入：30.00券", text(screen, R.id.slef_pool_coupon));
        assertEquals("30.00", text(screen, R.id.coupon_num_third));
        assertEquals("1.20", text(screen, R.id.coupon_num_four));
        waitFor(() -> shows(screen, "Bob"));
    }

    @Test
    public void myBonusPageListsMyDividends() {
        JsonObject carol = signIn(saver("Carol", "0", "5"));
        dividend(carol, "0.50", "2026-04-03 08:00:00");
        dividend(carol, "0.25", "2026-04-04 08:00:00");
        MyLuckyBonusActivity screen = Robolectric.buildActivity(MyLuckyBonusActivity.class).setup().get();
        // The total sums both rows: 0.50 + 0.25 = 0.75.
        waitFor(() -> "0.75".equals(text(screen, R.id.cumulative_dividends_num)));
        waitFor(() -> shows(screen, "0.50"));
    }

    @Test
    public void thePoolOpensWithItsThreeLines() {
        signIn(saver("Fay", "7", "2"));
        LuckyPoolActivity screen = Robolectric.buildActivity(LuckyPoolActivity.class).setup().get();
        // Once msg2 fills in, the screen has loaded; msg then shows the wallet amount 7, and no
        // toast has appeared.
        waitFor(() -> text(screen, R.id.msg2).length() > 0);
        assertEquals("钱包幸运券：7", text(screen, R.id.msg));
        assertNull(toast(screen));
    }

    /** Opens the pool from the bonus page's 存取奖池 and deposits the amount through 存入. */
    private LuckyPoolActivity deposit(String amount) {
        Robolectric.buildActivity(LuckyBonusActivity.class).setup().visible();
        tapText("存取奖池");
        LuckyPoolActivity screen = follow();
        waitFor(() -> text(screen, R.id.pool_coupon).length() > 0);
        afterTapGuard();
        tapText("存入");
        // The popup is read from the app's shadow; the amount field inside it is found by the text
        // 请输入幸运券数量.
        waitFor(() -> shadowOf(app()).getLatestPopupWindow() != null && shadowOf(app()).getLatestPopupWindow().isShowing());
        ((EditText) shownText("请输入幸运券数量")).setText(amount);
        afterTapGuard();
        tapText("确认存入");
        // The popup is captured right after confirming, so the wait that follows tracks this
        // window until it closes.
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        waitFor(() -> !popup.isShowing());
        return screen;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void depositMovesCouponsIntoThePool() {
        JsonObject dave = signIn(saver("Dave", "20", "0"));
        LuckyPoolActivity pool = deposit("15");
        // From a wallet of 20, depositing 15 leaves 5 in lucky_coupon and puts 15 in pool_coupon.
        assertEquals("5", StubServer.str(dave, "lucky_coupon"));
        assertEquals("15", StubServer.str(dave, "pool_coupon"));
        waitFor(() -> "15".equals(text(pool, R.id.pool_coupon)));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void depositAboveTheWalletIsCappedAtTheBalance() {
        JsonObject erin = signIn(saver("Erin", "3", "0"));
        // Asking for 8 from a wallet of 3 moves only 3: the wallet drops to 0 and the pool rises
        // to 3.
        LuckyPoolActivity pool = deposit("8");
        assertEquals("0", StubServer.str(erin, "lucky_coupon"));
        assertEquals("3", StubServer.str(erin, "pool_coupon"));
        waitFor(() -> "3".equals(text(pool, R.id.pool_coupon)));
    }
}
