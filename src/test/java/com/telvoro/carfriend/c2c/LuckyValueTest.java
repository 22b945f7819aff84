/*
 * Reaches the lucky-value ledger from the card centre with 30 lucky value in the wallet and
 * exchanges it for points through a popup. exchange() opens the popup, input() finds its field,
 * and the test checks a refused exchange and then an accepted one.
 */
package com.telvoro.carfriend.c2c;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.c2c.lucky_group.CardTicketCenterActivity;
import com.telvoro.carfriend.c2c.lucky_group.lucky_value.LuckyValueActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The lucky-value ledger from the card centre: lucky value is exchanged for points, never more than there is. */
public class LuckyValueTest extends MallTestBase {

    /**
     * later() precedes each tap so the click guard passes it. After 换积分 the helper waits for the
     * screen's load dialog to close, so the wallet is read only once the request is answered.
     */
    private static void exchange(LuckyValueActivity a, String number) {
        later();
        tapText("兑换");
        waitFor(() -> input() != null);
        input().setText(number);
        later();
        tapText("换积分");
        settled(a);
    }

    /**
     * Walks the shown windows from the last one back and returns the first visible EditText with
     * id mobile, or null when no popup holds one.
     */
    private static EditText input() {
        // the popup shown last: one left open by a refused exchange lies beneath
        java.util.List<View> windows = shownWindows();
        for (int i = windows.size() - 1; i >= 0; i--) {
            View w = windows.get(i);
            if (w.findViewById(R.id.mobile) instanceof EditText && w.findViewById(R.id.mobile).isShown()) return w.findViewById(R.id.mobile);
        }
        return null;
    }

    @Test
    public void luckyValueIsExchangedForPointsUpToTheBalance() {
        JsonObject m = signedIn();
        wallet(m).addProperty("lucky_value", "30");
        CardTicketCenterActivity centre = Robolectric.buildActivity(CardTicketCenterActivity.class).setup().visible().get();
        settled(centre);
        later();
        tapText("我的幸运值");
        LuckyValueActivity a = follow();
        TextView value = a.findViewById(R.id.lucky_value);
        waitFor(() -> "30".contentEquals(value.getText()));

        // 40 exceeds the balance of 30, so nothing changes. The later exchange of 10 leaves 30 -
        // 10 = 20 lucky value and 10 integral on the member.
        exchange(a, "40");
        assertEquals("30", wallet(m).get("lucky_value").getAsString());
        exchange(a, "10");
        waitFor(() -> "20".contentEquals(value.getText()));
        assertEquals("10", m.get("integral").getAsString());
    }
}
