package com.telvoro.carfriend.c2c;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.c2c.lucky_group.BuyCardActivity;
import com.telvoro.carfriend.c2c.lucky_group.CardTicketCenterActivity;
import com.telvoro.carfriend.c2c.lucky_group.CouponActivity;
import com.telvoro.carfriend.c2c.lucky_group.LuckyGroupActivity;
import com.telvoro.carfriend.c2c.lucky_group.SubsidyWalletActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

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
        buy.findViewById(R.id.luck_ticket).performClick();
        assertEquals("支付15券", pay.getText().toString());

        pay(pay);
        assertEquals("0", wallet(m).get("cards").getAsString());
        assertEquals("10.00", wallet(m).get("lucky_coupon").getAsString());

        wallet(m).addProperty("lucky_coupon", "20.00");
        pay(pay);
        waitFor(() -> "1".equals(wallet(m).get("cards").getAsString()));
        assertEquals("5.00", wallet(m).get("lucky_coupon").getAsString());
    }

    private static void pay(TextView pay) {
        later();
        pay.performClick();
        clickInDialog(R.id.tv_sure);
        waitFor(pay::isEnabled);
    }

    @Test
    public void wheelTurnsOnlyWithEnoughLuckyValue() {
        JsonObject m = signedIn();
        wallet(m).addProperty("lucky_value", "5");
        CardTicketCenterActivity a = centre();
        later();
        a.findViewById(R.id.image1).performClick();
        clickInWindow(R.id.image);
        clickInWindow(R.id.close);
        assertEquals(null, server().first("prize_log", p -> m.get("uid").getAsString().equals(p.get("uid").getAsString())));

        wallet(m).addProperty("lucky_value", "10");
        later();
        a.findViewById(R.id.image1).performClick();
        clickInWindow(R.id.image);
        waitFor(() -> server().first("prize_log", p -> m.get("uid").getAsString().equals(p.get("uid").getAsString())) != null);
    }

    @Test
    public void walletAndCouponBagShowTheBalances() {
        JsonObject m = signedIn();
        wallet(m).addProperty("group_money", "12.50");
        wallet(m).addProperty("lucky_coupon", "30.00");
        CardTicketCenterActivity a = centre();
        later();
        a.findViewById(R.id.go_withdraw).performClick();
        SubsidyWalletActivity wallet = follow();
        waitFor(() -> "12.50".contentEquals(((TextView) wallet.findViewById(R.id.money)).getText()));

        later();
        a.findViewById(R.id.coupon_detail).performClick();
        CouponActivity bag = follow();
        waitFor(() -> "30.00".contentEquals(((TextView) bag.findViewById(R.id.balance)).getText()));
    }
}
