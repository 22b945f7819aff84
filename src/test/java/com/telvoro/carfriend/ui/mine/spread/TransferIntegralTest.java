/*
 * Drives the point-gift screen end to end. The give helper opens the screen for a recipient, types
 * an amount and taps the first confirm. Each test then takes a different path: agreement and right
 * pay password, an amount over the balance, or a wrong pay password. Balances are read back from
 * the giver's and recipient's server rows after the screen acts.
 */
package com.telvoro.carfriend.ui.mine.spread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.ui.mine.wallet.MineTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Giving some of one's original points to another member. */
public class TransferIntegralTest extends MineTestBase {

    /**
     * The id extra is the recipient's uid. The screen is only used once the recipient's nickname
     * shows, which means their profile has loaded.
     */
    private TransferIntegralActivity give(JsonObject to, String amount) {
        Intent i = new Intent(app(), TransferIntegralActivity.class).putExtra("id", to.get("uid").getAsString()).putExtra("number", "20");
        TransferIntegralActivity a = Robolectric.buildActivity(TransferIntegralActivity.class, i).setup().get();
        waitFor(() -> to.get("nickname").getAsString().equals(((TextView) a.findViewById(R.id.nickName)).getText().toString()));
        ((EditText) a.findViewById(R.id.inputIntegral)).setText(amount);
        tapText("确认赠送");
        return a;
    }

    @Test
    public void givesPointsAfterTheAgreementAndThePayPassword() {
        JsonObject me = payer("13900000321", "original_integral", "20");
        JsonObject friend = member("13900000322", "pw123456", true);
        TransferIntegralActivity a = give(friend, "5");
        pause();
        tapText("同意并赠送");
        payPassword(PAY_PASSWORD);
        waitFor(a::isFinishing);
        // 20 − 5 = 15 for the giver and 5 for the recipient. They are compared as numbers, so 15
        // and 15.0 both pass.
        assertEquals(15.0, me.get("original_integral").getAsDouble(), 0);
        assertEquals(5.0, friend.get("original_integral").getAsDouble(), 0);
        RecordActivity record = Robolectric.buildActivity(RecordActivity.class).setup().get();
        // The gift must also appear as a minus entry in the record list.
        waitFor(() -> shows(record, "-5.0"));
    }

    @Test
    public void refusesMoreThanOneHas() {
        JsonObject me = payer("13900000323", "original_integral", "20");
        // 21 is one more than the 20 the payer holds.
        TransferIntegralActivity a = give(member("13900000324", "pw123456", true), "21");
        waitFor(() -> "数量大于您当前拥有的数量".equals(toast(a)));
        // Compared as the exact string the payer was created with, so the row must not have been
        // rewritten at all.
        assertEquals("20", me.get("original_integral").getAsString());
    }

    @Test
    public void aWrongPayPasswordGivesNothing() {
        JsonObject me = payer("13900000325", "original_integral", "20");
        TransferIntegralActivity a = give(member("13900000326", "pw123456", true), "5");
        pause();
        tapText("同意并赠送");
        // Any password other than PAY_PASSWORD.
        payPassword("654321");
        waitFor(() -> "支付密码错误".equals(toast(a)));
        // After the refusal the screen must stay open and the points must stay at 20.
        assertFalse(a.isFinishing());
        assertEquals("20", me.get("original_integral").getAsString());
    }
}
