package com.telvoro.carfriend.ui.mine.wallet;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.telvoro.carfriend.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The wallet: the balance and its history from the server; recharging starts from here; the voucher tab shows the voucher bags and their log. */
public class MyWalletTest extends MineTestBase {

    @Test
    public void showsTheBalanceAndItsHistory() {
        JsonObject me = payer("13300005656", "money", "12.5");
        JsonObject log = new JsonObject();
        log.addProperty("member_id", me.get("uid").getAsString());
        log.addProperty("title", "充值");
        log.addProperty("price", "12.50");
        log.addProperty("type", "0");
        log.addProperty("dateline", "2026-12-01 10:00");
        server().insert("money_log", log);
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        waitFor(() -> "¥12.50".equals(((TextView) wallet.findViewById(R.id.tv_my_wallet_all_money)).getText().toString()));
        waitFor(() -> shows(wallet, "充值"));
        tap(wallet.findViewById(R.id.tv_recharge));
        assertEquals(RechargePriceActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void theVoucherTabShowsTheVoucherBagAndItsLog() {
        JsonObject me = payer("13300005757", "coupon_bag", "6");
        JsonObject log = new JsonObject();
        log.addProperty("member_id", me.get("uid").getAsString());
        log.addProperty("coupon_bag_num", "6");
        log.addProperty("change_desc", "签到奖励");
        log.addProperty("create_time", "2026-12-01 10:00");
        server().insert("mbcb_log", log);
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        tap(wallet.findViewById(R.id.rl_my_voucher));
        assertEquals(1, ((ViewPager) wallet.findViewById(R.id.viewPager)).getCurrentItem());
        waitFor(() -> "6".equals(((TextView) wallet.findViewById(R.id.tv_total_voucher)).getText().toString()));
        waitFor(() -> shows(wallet, "签到奖励") && shows(wallet, "+6"));
    }
}
