/*
 * Checks the games earnings screen. Stored amounts are in hundredths: game_money 1234 shows as
 * 12.34 and total_revenue 5000 as 50.0. The open helper seeds these values and one 团队分红 bonus row,
 * then waits for that row to show. The tests cover withdrawing with and without a bound account,
 * and exchanging the balance for lucky coupons. The exchange helper waits out the dialog's
 * countdown before confirming.
 */
package com.telvoro.carfriend.ui.mine.spread;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.ui.mine.setting.AccountActivity;
import com.telvoro.carfriend.ui.mine.wallet.MineTestBase;
import com.telvoro.carfriend.ui.mine.wallet.WithdrawalsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stubserver.StubServer;

/** Games earnings: amounts in hundredths, the bonus list, and withdrawing them (only with a bound account). */
public class GamesEarningsTest extends MineTestBase {

    private GamesEarningsActivity open(JsonObject me) {
        me.addProperty("game_money", "1234");
        me.addProperty("total_revenue", "5000");
        JsonObject bonus = new JsonObject();
        // The bonus row's member_id ties it to this member, so it shows in their bonus list.
        bonus.addProperty("member_id", me.get("uid").getAsString());
        bonus.addProperty("table", "团队分红");
        bonus.addProperty("datetime", "1700000000");
        bonus.addProperty("price", "250");
        server().insert("game_bonus", bonus);
        GamesEarningsActivity screen = Robolectric.buildActivity(GamesEarningsActivity.class).setup().get();
        waitFor(() -> shows(screen, "团队分红"));
        // The two fields are formatted differently: 1234 hundredths shows with two decimals as
        // 12.34, while 5000 shows as 50.0.
        assertEquals("12.34", ((TextView) screen.findViewById(R.id.id_money_tv)).getText().toString());
        assertEquals("50.0", ((TextView) screen.findViewById(R.id.tv_profit_day)).getText().toString());
        return screen;
    }

    @Test
    public void theBalanceGoesToTheWithdrawScreen() {
        GamesEarningsActivity screen = open(payer("13300007401", "alipay", "me@pay.example"));
        later();
        tapText("提现");
        android.content.Intent next = nextStarted();
        assertEquals(WithdrawalsActivity.class.getName(), next.getComponent().getClassName());
        // The whole balance, 12.34, is handed on as allMoney together with spreadSource 3.
        assertEquals(3, next.getIntExtra("spreadSource", 0));
        assertEquals("12.34", next.getStringExtra("allMoney"));
    }

    @Test
    public void withoutAnAccountItAsksToBindOne() {
        GamesEarningsActivity screen = open(payer("13300007402"));
        later();
        tapText("提现");
        // Without a bound account, tapping 提现 shows a dialog, and confirming it starts
        // AccountActivity instead of the withdraw screen.
        confirmDialog();
        assertEquals(AccountActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** Confirms the exchange once the dialog's 10 s countdown has run out. */
    private static void exchange(GamesEarningsActivity screen) {
        later();
        tapText("兑换幸运券");
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Idling for 11 seconds runs past the 10 s countdown, so the confirm that follows is
        // accepted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        confirmDialog();
    }

    @Test
    public void theBalanceBuysLuckyCoupons() {
        JsonObject me = payer("13300007403");
        GamesEarningsActivity screen = open(me);
        exchange(screen);
        // From 12.34, twelve coupons are bought and 0.34 is left, so each coupon takes 1.00, that
        // is 100 hundredths.
        waitFor(() -> "0.34".equals(((TextView) screen.findViewById(R.id.id_money_tv)).getText().toString()));
        assertEquals("12", StubServer.str(me, "lucky_coupon_num"));
        // The new coupon count is also shown in a popup, in its num field.
        assertEquals("12", ((TextView) popup().findViewById(R.id.num)).getText().toString());
    }

    @Test
    public void lessThanOneCouponIsRefused() {
        JsonObject me = payer("13300007404");
        me.addProperty("game_money", "50");
        // This test skips open, so there is no bonus row to wait for; it waits for the balance of
        // 50 hundredths, shown as 0.5, instead.
        GamesEarningsActivity screen = Robolectric.buildActivity(GamesEarningsActivity.class).setup().get();
        waitFor(() -> "0.5".equals(((TextView) screen.findViewById(R.id.id_money_tv)).getText().toString()));
        exchange(screen);
        // After the refusal the exchange button is enabled again, and the server balance stays at
        // 50.
        waitFor(() -> screen.findViewById(R.id.luckyCoupon).isEnabled());
        assertEquals("余额不足，无法兑换", toast(screen));
        assertEquals("50", StubServer.str(me, "game_money"));
    }

    @Test
    public void closingTheExchangeDialogLeavesExchangeOpen() {
        GamesEarningsActivity screen = open(payer("13300007405"));
        later();
        tapText("兑换幸运券");
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Backing out of the first dialog must not block a second exchange, which then ends as in
        // the plain case with 0.34 left.
        ShadowDialog.getLatestDialog().onBackPressed();
        exchange(screen);
        waitFor(() -> "0.34".equals(((TextView) screen.findViewById(R.id.id_money_tv)).getText().toString()));
    }
}
