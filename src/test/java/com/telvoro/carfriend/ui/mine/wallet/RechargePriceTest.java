/*
 * One test walks RechargePriceActivity from its list of preset amounts to RechargeActivity. The
 * cashier is rebuilt from the intent the price screen started for a result, so the amount reaches
 * it only through that intent's extras.
 */
package com.telvoro.carfriend.ui.mine.wallet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvoro.carfriend.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** Choosing the amount of a recharge: a preset amount goes to the cashier. */
public class RechargePriceTest extends MineTestBase {

    @Test
    public void aPresetAmountGoesToTheCashier() {
        payer("13900000393");
        RechargePriceActivity a = Robolectric.buildActivity(RechargePriceActivity.class).setup().visible().get();
        RecyclerView amounts = a.findViewById(R.id.mRecyclerView);
        // The list must hold six rows before a preset can be tapped.
        waitFor(() -> amounts.getChildCount() == 6);
        pause();
        tapText("20元");
        pause();
        tapText("去支付");
        ShadowActivity.IntentForResult cashier = shadowOf(a).getNextStartedActivityForResult();
        RechargeActivity pay = Robolectric.buildActivity(RechargeActivity.class, cashier.intent).setup().get();
        // Choosing 20元 must reach the cashier as the bare price 20.
        assertEquals("20", ((TextView) pay.findViewById(R.id.tv_price)).getText().toString());
    }
}
