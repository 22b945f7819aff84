/*
 * Seeds four group_money_log rows for four new members and opens the subsidy leaderboard. It
 * expects the largest amount in the first header slot.
 */
package com.telvoro.carfriend.c2c;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.c2c.lucky_group.packet.LuckyWithdrawActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The subsidy leaderboard: the top three in the header, the others in the list. */
public class LuckyWithdrawTest extends MallTestBase {

    @Test
    public void subsidiesAreRanked() {
        signedIn();
        JsonObject first = null;
        // change_price runs 1000, 1001, 1002 and 1003. `first` is overwritten on each pass, so it
        // ends as the member with 1003, the largest amount.
        for (int i = 0; i < 4; i++) {
            JsonObject m = member();
            JsonObject log = new JsonObject();
            log.addProperty("uid", m.get("uid").getAsString());
            log.addProperty("change_price", String.valueOf(1000 + i));
            server().insert("group_money_log", log);
            first = m;
        }
        LuckyWithdrawActivity a = Robolectric.buildActivity(LuckyWithdrawActivity.class).setup().visible().get();
        String name = first.get("nickname").getAsString();
        waitFor(() -> name.contentEquals(((TextView) a.findViewById(R.id.tv_name1)).getText()));
        // 1003 is shown with two decimals inside the label, as "补贴1003.00元".
        assertEquals("补贴1003.00元", ((TextView) a.findViewById(R.id.tv_get_price1)).getText().toString());
    }
}
