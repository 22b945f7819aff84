/*
 * Creates two invitees of the payer, one an agent and one not, and checks that
 * PromotionRegisterActivity counts both. tv_all and tv_week_new must each read 2, and an invitee's
 * mobile must be shown. Unlike the direct-agent list, the non-agent counts here too.
 */
package com.telvoro.carfriend.ui.mine.spread;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.ui.mine.wallet.MineTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Everyone that signed up with the member's invitation, with the totals. */
public class PromotionRegisterTest extends MineTestBase {

    @Test
    public void listsEveryInvitedMemberWithTheTotals() {
        JsonObject me = payer("13900000394");
        invitee(me, "13900000395", true);
        invitee(me, "13900000396", false);
        PromotionRegisterActivity a = Robolectric.buildActivity(PromotionRegisterActivity.class).setup().visible().get();
        TextView total = a.findViewById(R.id.tv_all);
        waitFor(() -> "2".equals(total.getText().toString()) && shows(a, "13900000395"));
        assertEquals("2", ((TextView) a.findViewById(R.id.tv_week_new)).getText().toString());
    }
}
