/*
 * Exchanges stones for points from the operating centre. It opens the exchange list and picks the
 * stone route, then enters an amount and checks that the server's member row and the centre's
 * stone count both change. `me` is the server's own JSON row, so the test waits on it directly.
 */
package com.telvoro.carfriend.view.popup;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.ui.mine.spread.OperatingCenterActivity;
import com.telvoro.carfriend.ui.mine.wallet.MineTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Operating centre → 兑换积分: the list of ways to get points; stones are exchanged for points. */
public class ExchangeListTest extends MineTestBase {

    @Test
    public void stonesBecomePointsFromTheExchangeList() {
        // The member is an agent with 12 stones and no points.
        JsonObject me = payer("13300001288", "agent_id", "1", "credit_num", "0", "stone_num", "12");
        OperatingCenterActivity centre = Robolectric.buildActivity(OperatingCenterActivity.class).setup().visible().get();
        waitFor(() -> "12".equals(((TextView) centre.findViewById(R.id.ysNum)).getText().toString()));
        later();
        tapText("积分兑换");
        // The list view lives in the map library's resources, so its id comes from that library's
        // R class.
        RecyclerView ways = popup().findViewById(com.telvoro.maplib.R.id.mRecyclerView);
        // Waits for at least two exchange routes before checking that the first is the stone one.
        waitFor(() -> ways.getChildCount() >= 2);
        assertEquals("用原石兑换", ((TextView) ways.getChildAt(0).findViewById(R.id.table)).getText().toString());
        later();
        tapText("用原石兑换");
        waitFor(() -> popup().findViewById(R.id.option) != null);
        View p = popup();
        // With 12 stones the popup offers 12 points, an exchange of one for one.
        assertEquals("当前原石12，可兑换12积分", ((TextView) p.findViewById(R.id.option)).getText().toString());
        ((EditText) p.findViewById(R.id.mobile)).setText("5");
        later();
        tapText("确定");
        // Exchanging 5 stones gives 5 points and leaves 12 − 5 = 7 stones.
        waitFor(() -> "5".equals(me.get("credit_num").getAsString()));
        assertEquals("7", me.get("stone_num").getAsString());
        // The centre's stone count refreshes to 7 as well.
        waitFor(() -> "7".equals(((TextView) centre.findViewById(R.id.ysNum)).getText().toString()));
    }
}
