/*
 * Runs two checks on OperatingCenterActivity for a member with agent_id 1. In the first, the
 * nickname and stone_num appear in their fields and 推广码 starts PromoCodeActivity. In the second,
 * options are bought through the 期权兑换 popup: chat_stock_num rises on screen and points are taken
 * from original_integral, while the shown credit_num stays as it was.
 */
package com.telvoro.carfriend.ui.mine.spread;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import com.telvoro.carfriend.R;
import com.telvoro.carfriend.ui.mine.wallet.MineTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The operating centre of an agent: its holdings from the server, the way to its promo code, options bought with points. */
public class OperatingCenterTest extends MineTestBase {

    @Test
    public void showsTheAgentsHoldings() {
        // The extra arguments to payer come as key and value pairs set on the member row.
        payer("13300008989", "agent_id", "1", "stone_num", "7", "nickname", "车队长");
        OperatingCenterActivity centre = Robolectric.buildActivity(OperatingCenterActivity.class).setup().get();
        waitFor(() -> "车队长".equals(((TextView) centre.findViewById(R.id.nick_name)).getText().toString()));
        waitFor(() -> "7".equals(((TextView) centre.findViewById(R.id.ysNum)).getText().toString()));
        pause();
        tapText("推广码");
        assertEquals(PromoCodeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void optionsBoughtWithPointsLeaveThePointsFigureOnTheCredits() {
        JsonObject me = payer("13300008990", "agent_id", "1", "credit_num", "30", "original_integral", "100", "chat_stock_num", "5");
        OperatingCenterActivity centre = Robolectric.buildActivity(OperatingCenterActivity.class).setup().get();
        // jfNum shows credit_num, 30, and not original_integral.
        waitFor(() -> "30".equals(((TextView) centre.findViewById(R.id.jfNum)).getText().toString()));
        later();
        tapText("期权兑换");
        View p = popup();
        ((EditText) p.findViewById(R.id.mobile)).setText("3");
        later();
        tapText("换期权");
        waitFor(() -> "8".equals(((TextView) centre.findViewById(R.id.qqNum)).getText().toString()));
        // Buying 3 options raises qqNum from 5 to 8 and lowers original_integral from 100 to 97,
        // one point per option, while jfNum stays at 30.
        assertEquals("97", me.get("original_integral").getAsString());
        assertEquals("30", ((TextView) centre.findViewById(R.id.jfNum)).getText().toString());
    }
}
