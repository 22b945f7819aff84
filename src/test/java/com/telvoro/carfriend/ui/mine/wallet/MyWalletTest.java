/*
 * Two Robolectric tests of MyWalletActivity seed server() tables through payer and insert, build
 * the activity, then wait for the screen to reflect those rows. Seeded strings come back formatted
 * on screen, so each assertion pairs an input value with the form it is shown in.
 */
package com.telvoro.carfriend.ui.mine.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.telvoro.carfriend.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The wallet: the balance and its history from the server; recharging starts from here; the voucher tab shows the voucher bags and their logs, a store's bag only to a member that has one. */
public class MyWalletTest extends MineTestBase {

    @Test
    public void showsTheBalanceAndItsHistory() {
        // The balance is seeded as 12.5; the wallet must show it as ¥12.50, with the sign and two
        // decimals.
        JsonObject me = payer("13300005656", "money", "12.5");
        JsonObject log = new JsonObject();
        log.addProperty("member_id", me.get("uid").getAsString());
        log.addProperty("title", "充值");
        log.addProperty("price", "12.50");
        log.addProperty("type", "0");
        log.addProperty("dateline", "2026-12-01 10:00");
        // A money_log row tied to this member by member_id; its title 充值 is the text the history
        // list must show.
        server().insert("money_log", log);
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        waitFor(() -> "¥12.50".equals(((TextView) wallet.findViewById(R.id.tv_my_wallet_all_money)).getText().toString()));
        waitFor(() -> shows(wallet, "充值"));
        pause();
        // Whichever view carries 充值 here, the tap must start RechargePriceActivity.
        tapText("充值");
        assertEquals(RechargePriceActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void theVoucherTabShowsTheVoucherBagsAndTheirLogs() {
        // Two bags are seeded, 6 in coupon_bag and 3 in c2c_store_coupon_bag; the tab's total
        // below is their sum, 6 + 3 = 9.
        JsonObject me = payer("13300005757", "coupon_bag", "6", "c2c_store_coupon_bag", "3");
        // Each entry is table, amount and description, giving one log for each bag, written to
        // mbcb_log and cscb_log.
        for (String[] l : new String[][]{{"mbcb_log", "6", "签到奖励"}, {"cscb_log", "3", "店铺赠送"}}) {
            JsonObject log = new JsonObject();
            log.addProperty("member_id", me.get("uid").getAsString());
            log.addProperty("coupon_bag_num", l[1]);
            log.addProperty("change_desc", l[2]);
            log.addProperty("create_time", "2026-12-01 10:00");
            server().insert(l[0], log);
        }
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        tapText("我的券包");
        // Tapping 我的券包 moves the pager to its second page, index 1.
        assertEquals(1, ((ViewPager) wallet.findViewById(R.id.viewPager)).getCurrentItem());
        waitFor(() -> "9".equals(((TextView) wallet.findViewById(R.id.tv_total_voucher)).getText().toString()));
        waitFor(() -> shows(wallet, "签到奖励") && shows(wallet, "+6"));
        assertEquals(View.VISIBLE, wallet.findViewById(R.id.rl_online_voucher).getVisibility());
        assertNull(shownText("线下券")); // no offline store bag: no row, no tab
        // The store bag's log, 店铺赠送 with +3, is reached under the 线上券 tab.
        tapText("线上券");
        waitFor(() -> shownText("店铺赠送") != null && shownText("+3") != null);
    }
}
