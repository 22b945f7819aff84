/*
 * Seeds one refused bank withdrawal for a new payer, opens the wallet and follows its
 * withdrawal-history entry. The row must show the bank-card label, the failed state and the reason
 * after its prefix.
 */
package com.telvoro.carfriend.ui.mine.spread;

import com.google.gson.JsonObject;
import com.telvoro.carfriend.ui.mine.wallet.MineTestBase;
import com.telvoro.carfriend.ui.mine.wallet.MyWalletActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The withdrawal history from the wallet: a refused withdrawal shows as failed, with its reason. */
public class WithdrawRecordTest extends MineTestBase {

    @Test
    public void aRefusedWithdrawalShowsItsReason() {
        JsonObject me = payer("13300007501");
        JsonObject w = new JsonObject();
        w.addProperty("member_id", me.get("uid").getAsString());
        w.addProperty("price", "30.00");
        w.addProperty("type", "bank");
        // Status 2 is the state the history screen must show as failed, and type bank must show as
        // a bank-card withdrawal.
        w.addProperty("status", "2");
        w.addProperty("reason", "银行卡号有误");
        w.addProperty("dateline", "1700000000");
        server().insert("withdraw", w);
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        pause();
        tapText("提现记录");
        WithdrawRecordActivity records = follow();
        waitFor(() -> shows(records, "银行卡提现"));
        waitFor(() -> shows(records, "失败") && shows(records, "失败原因：银行卡号有误"));
    }
}
