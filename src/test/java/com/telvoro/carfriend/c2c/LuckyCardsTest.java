/*
 * Tests the card and ticket centre, with balances set directly in the member's stub wallet. centre
 * builds CardTicketCenterActivity and waits on settled; the buying test reaches the centre from
 * LuckyGroupActivity instead. A card priced at 15 coupons must fail to buy with 10 and succeed
 * with 20, leaving 5. The wheel must log no prize with a lucky_value of 5 but must log one with
 * 10, and with its type 1 prizes removed it must still open and close. The wallet and coupon bag
 * screens must show the balances that were set.
 */
package com.telvoro.carfriend.c2c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.peltalio.titlebar.widget.CommonTitleBar;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.c2c.lucky_group.BuyCardActivity;
import com.telvoro.carfriend.c2c.lucky_group.CardTicketCenterActivity;
import com.telvoro.carfriend.c2c.lucky_group.CouponActivity;
import com.telvoro.carfriend.c2c.lucky_group.LuckyGroupActivity;
import com.telvoro.carfriend.c2c.lucky_group.SubsidyWalletActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/** The card and ticket centre, opened from the lucky-group home: lucky cards bought with coupons, the subsidy wallet and the coupon bag. */
public class LuckyCardsTest extends MallTestBase {

    private CardTicketCenterActivity centre() {
        CardTicketCenterActivity a = Robolectric.buildActivity(CardTicketCenterActivity.class).setup().visible().get();
        settled(a);
        return a;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void cardsAreBoughtWithCouponsOnlyWhenTheyCoverThePrice() {
        JsonObject m = signedIn();
        // The wallet starts with 10.00 coupons, less than the card's price.
        wallet(m).addProperty("lucky_coupon", "10.00");
        Robolectric.buildActivity(LuckyGroupActivity.class).setup().visible();
        later();
        tapText("卡券中心");
        settled(follow());
        later();
        tapText("购买");
        BuyCardActivity buy = follow();
        TextView pay = buy.findViewById(R.id.pay);
        waitFor(() -> pay.getText().toString().startsWith("支付"));
        tapText("幸运券支付");
        // The button text carries the price: 15 coupons for the card.
        assertEquals("支付15券", pay.getText().toString());

        pay(pay);
        // With 10.00 coupons against a price of 15, the purchase must not go through: no card is
        // added and the balance is unchanged.
        assertEquals("0", wallet(m).get("cards").getAsString());
        assertEquals("10.00", wallet(m).get("lucky_coupon").getAsString());

        // At 20.00 the coupons cover the price, so one card is added and 20.00 - 15 = 5.00
        // remains.
        wallet(m).addProperty("lucky_coupon", "20.00");
        pay(pay);
        waitFor(() -> "1".equals(wallet(m).get("cards").getAsString()));
        assertEquals("5.00", wallet(m).get("lucky_coupon").getAsString());
    }

    /**
     * Taps through the purchase, then waits until the pay button is enabled again before
     * returning.
     */
    private static void pay(TextView pay) {
        later();
        tapText("支付15券");
        tapText("确认购买");
        waitFor(pay::isEnabled);
    }

    /** Taps the word in the row of this label, as a person does where the centre shows 明细 in two rows. */
    private static void tapInRow(CardTicketCenterActivity a, String label, String word) {
        // The label's parent is searched, so the word found belongs to that label's row; find must
        // return a TextView here.
        TextView v = find((View) find(a.getWindow().getDecorView(), label).getParent(), word);
        Rect seen = new Rect();
        // The touch goes to the centre of the view's visible area, in window coordinates, and is
        // sent to the root view so that it reaches the view through normal hit testing.
        v.getGlobalVisibleRect(seen);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            v.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, seen.centerX(), seen.centerY(), 0));
        }
        // View posts its click on ACTION_UP, so the looper is idled to run it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void wheelTurnsOnlyWithEnoughLuckyValue() {
        JsonObject m = signedIn();
        // With lucky_value 5 a draw must leave no prize_log row for the member; after raising the
        // value to 10, one must appear.
        wallet(m).addProperty("lucky_value", "5");
        centre();
        later();
        tapText("普通抽奖");
        tapText("抽奖");
        tapText("关闭");
        assertEquals(null, server().first("prize_log", p -> m.get("uid").getAsString().equals(p.get("uid").getAsString())));

        wallet(m).addProperty("lucky_value", "10");
        later();
        tapText("普通抽奖");
        tapText("抽奖");
        waitFor(() -> server().first("prize_log", p -> m.get("uid").getAsString().equals(p.get("uid").getAsString())) != null);
    }

    @Test
    public void wheelWithNoPrizesOpensAndCloses() {
        signedIn();
        List<JsonObject> prizes = server().all("prize", p -> "1".equals(p.get("type").getAsString()));
        // The type 1 prizes are removed for this test and restored in finally, even if an
        // assertion fails.
        server().table("prize").removeAll(prizes);
        try {
            centre();
            later();
            tapText("普通抽奖");
            tapText("抽奖");
            tapText("关闭");
            // A null shownText means no shown view still reads 关闭, so the wheel has closed.
            assertEquals(null, shownText("关闭"));
        } finally {
            server().table("prize").addAll(prizes);
        }
    }

    @Test
    public void walletAndCouponBagShowTheBalances() {
        JsonObject m = signedIn();
        wallet(m).addProperty("group_money", "12.50");
        wallet(m).addProperty("lucky_coupon", "30.00");
        CardTicketCenterActivity a = centre();
        later();
        // 提现 on the centre opens the subsidy wallet, which must show group_money.
        tapText("提现");
        SubsidyWalletActivity wallet = follow();
        waitFor(() -> "12.50".contentEquals(((TextView) wallet.findViewById(R.id.money)).getText()));

        later();
        // a is the centre, still open under the wallet, and this tap is made on it.
        tapInRow(a, "幸运券", "明细");
        CouponActivity bag = follow();
        waitFor(() -> "30.00".contentEquals(((TextView) bag.findViewById(R.id.balance)).getText()));
        later();
        ((CommonTitleBar) wallet.findViewById(R.id.titleBar)).getLeftImageButton().performClick();
        assertTrue(wallet.isFinishing());
    }
}
