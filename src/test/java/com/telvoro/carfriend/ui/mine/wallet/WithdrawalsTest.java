/*
 * Drives WithdrawalsActivity through a shared helper that enters an amount and the pay password.
 * Each test then checks the member's money and, on success, the record screen that the activity
 * opens.
 */
package com.telvoro.carfriend.ui.mine.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.ui.mine.spread.WithdrawRecordActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Withdrawing wallet money to the member's Alipay account. */
public class WithdrawalsTest extends MineTestBase {

    private WithdrawalsActivity withdraw(String shownBalance, String amount) {
        // allMoney sets the balance the screen is told about, which need not equal the member's
        // real money.
        Intent i = new Intent(app(), WithdrawalsActivity.class).putExtra("allMoney", shownBalance).putExtra("tipType", 1);
        WithdrawalsActivity a = Robolectric.buildActivity(WithdrawalsActivity.class, i).setup().get();
        TextView tip = a.findViewById(R.id.cashWithdrawalTip);
        // The tip starting with 钱包余额 marks the screen as loaded before anything is tapped.
        waitFor(() -> tip.getText().toString().startsWith("钱包余额"));
        pause();
        tapText("me@pay.example"); // the Alipay row shows the account
        ((EditText) a.findViewById(R.id.et_withdrawals_count)).setText(amount);
        pause();
        tapText("确认提现");
        payPassword(PAY_PASSWORD);
        return a;
    }

    @Test
    public void withdrawsAndListsTheRecord() {
        JsonObject me = payer("13900000361", "money", "100.00", "alipay", "me@pay.example");
        // Withdrawing 30 from 100.00 leaves 70.00.
        WithdrawalsActivity a = withdraw("100.00", "30");
        waitFor(a::isFinishing);
        assertEquals("70.00", me.get("money").getAsString());
        // After success, the next started activity is WithdrawRecordActivity, and its new row
        // reads 支付宝提现 and 待审核.
        WithdrawRecordActivity records = follow();
        waitFor(() -> shows(records, "支付宝提现"));
        assertEquals(true, shows(records, "待审核"));
    }

    @Test
    public void theServerRefusesMoreThanTheBalance() {
        JsonObject me = payer("13900000362", "money", "20.00", "alipay", "me@pay.example");
        // The screen is told 100.00 while the member holds 20.00, so 50 passes the screen's figure
        // and the server refuses it with 余额不足. The money stays at 20.00.
        WithdrawalsActivity a = withdraw("100.00", "50");
        waitFor(() -> "余额不足".equals(toast(a)));
        assertFalse(a.isFinishing());
        assertEquals("20.00", me.get("money").getAsString());
    }
}
