/*
 * Exchanges points for stones through the operating centre's popup, using the ratio the server
 * returns. stonePopup creates an agent with a given number of points, opens the centre and then
 * the popup, and waits for the ratio. Each test then enters an amount and checks the server's
 * member row, which it keeps in the `me` field.
 */
package com.telvoro.carfriend.view.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.ui.mine.spread.OperatingCenterActivity;
import com.telvoro.carfriend.ui.mine.wallet.MineTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Exchanging points for stones in the operating centre, at the ratio the server gives. */
public class OptionPopupTest extends MineTestBase {

    /**
     * Holds the member row that stonePopup created, so each test can read the server's balances
     * after the tap.
     */
    private JsonObject me;

    private View stonePopup(String credits) {
        // Builds a distinct eleven-digit number for each test, such as 1330000 + 20 + 88 =
        // 13300002088.
        me = payer("1330000" + credits + "88", "agent_id", "1", "credit_num", credits, "stone_num", "0");
        OperatingCenterActivity centre = Robolectric.buildActivity(OperatingCenterActivity.class).setup().get();
        waitFor(() -> credits.equals(((TextView) centre.findViewById(R.id.jfNum)).getText().toString()));
        later();
        tapText("原石兑换");
        View p = popup();
        // The popup is usable only once the server's ratio has loaded: 1 point for 5 stones.
        waitFor(() -> "1积分=5原石".equals(((TextView) p.findViewById(R.id.ratio)).getText().toString()));
        return p;
    }

    @Test
    public void pointsBecomeStones() {
        View p = stonePopup("20");
        ((EditText) p.findViewById(R.id.mobile)).setText("4");
        later();
        tapText("确定");
        // Four points at 1:5 give 4 × 5 = 20 stones and leave 20 − 4 = 16 points.
        waitFor(() -> "20".equals(me.get("stone_num").getAsString()));
        assertEquals("16", me.get("credit_num").getAsString());
    }

    @Test
    public void moreThanMyPointsIsRefused() {
        View p = stonePopup("30");
        ((EditText) p.findViewById(R.id.mobile)).setText("31");
        later();
        tapText("确定");
        // A refused amount keeps the popup open and leaves the stones at 0.
        assertTrue(popup().isShown());
        assertEquals("0", me.get("stone_num").getAsString());
    }

    @Test
    public void aNumberTooLongIsRefused() {
        View p = stonePopup("40");
        ((EditText) p.findViewById(R.id.mobile)).setText("99999999999");
        later();
        tapText("确定");
        assertTrue(popup().isShown());
        assertEquals("0", me.get("stone_num").getAsString());
    }
}
