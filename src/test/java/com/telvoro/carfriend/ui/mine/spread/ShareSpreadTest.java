/*
 * Checks the promotion-income screen against rows seeded on the server. The income helper inserts
 * one spread_income row per price for the payer, the screen is built, and the test waits for its
 * views to show the sum and the rows. The second test then goes to the withdrawal screen from the
 * income screen. It expects the income figure there to fall by the amount taken out, so the income
 * screen has to reload after the withdrawal screen closes.
 */
package com.telvoro.carfriend.ui.mine.spread;

import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.ui.mine.wallet.MineTestBase;
import com.telvoro.carfriend.ui.mine.wallet.WithdrawalsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Promotion income: the total of the member's income rows and the rows themselves. */
public class ShareSpreadTest extends MineTestBase {

    @Test
    public void showsTheIncomeAndItsTotal() {
        JsonObject me = payer("13300009797", "agent_id", "1");
        // Two rows, 10.00 + 20.50, so the total label must read 30.50.
        income(me, "10.00", "20.50");
        ShareSpreadActivity screen = Robolectric.buildActivity(ShareSpreadActivity.class).setup().get();
        waitFor(() -> "30.50".equals(((TextView) screen.findViewById(R.id.tv_profit_all)).getText().toString()));
        waitFor(() -> shows(screen, "推广收益"));
    }

    @Test
    public void aWithdrawLowersTheIncome() {
        JsonObject me = payer("13300009798", "agent_id", "1", "alipay", "me@pay.example");
        income(me, "30.00");
        ShareSpreadActivity screen = Robolectric.buildActivity(ShareSpreadActivity.class).setup().get();
        // The balance label has to show the seeded 30.00 before the withdrawal button is used.
        waitFor(() -> "30.00".equals(((TextView) screen.findViewById(R.id.id_money_tv)).getText().toString()));
        later();
        tapText("提现");
        WithdrawalsActivity w = follow();
        waitFor(() -> ((TextView) w.findViewById(R.id.cashWithdrawalTip)).getText().toString().startsWith("每日可提现"));
        pause();
        tapText("me@pay.example"); // the Alipay row shows the account
        ((EditText) w.findViewById(R.id.et_withdrawals_count)).setText("10");
        pause();
        tapText("确认提现");
        payPassword(PAY_PASSWORD);
        waitFor(w::isFinishing);
        // 30.00 − 10 = 20.00, read on the income screen, which is still alive after the withdrawal
        // screen finishes.
        waitFor(() -> "20.00".equals(((TextView) screen.findViewById(R.id.id_money_tv)).getText().toString()));
    }

    /**
     * Every row belongs to the given member through its uid and has the same title, which the
     * first test looks for on screen.
     */
    private void income(JsonObject me, String... prices) {
        for (String price : prices) {
            JsonObject i = new JsonObject();
            i.addProperty("member_id", me.get("uid").getAsString());
            i.addProperty("title", "推广收益");
            i.addProperty("sub_title", "直推奖励");
            i.addProperty("price", price);
            i.addProperty("dateline", "2026-12-01 10:00");
            server().insert("spread_income", i);
        }
    }
}
