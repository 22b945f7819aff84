/*
 * Checks HoneyAwardActivity against how many direct agents the member has. The open helper creates
 * the payer and that many agent invitees, building the mobiles from the count so each test gets
 * separate members. With one agent the screen shows 2 still missing. With three it shows the
 * complete label, with beef1 visible and beef2 gone.
 */
package com.telvoro.carfriend.ui.mine.spread;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.ui.mine.wallet.MineTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The platform award: its level grows with the member's direct agents. */
public class HoneyAwardTest extends MineTestBase {

    private HoneyAwardActivity open(int agents) {
        // The count is appended to the mobile: 1 gives 13900000341 and 3 gives 13900000343.
        JsonObject me = payer("1390000034" + agents);
        // Invitee mobiles join the index and the count; for 3 agents the first is 1390000035 + "0"
        // + "3", that is 139000003503.
        for (int i = 0; i < agents; i++) invitee(me, "1390000035" + i + agents, true);
        return Robolectric.buildActivity(HoneyAwardActivity.class).setup().get();
    }

    @Test
    public void showsHowManyDirectAgentsAreStillMissing() {
        HoneyAwardActivity a = open(1);
        TextView number = a.findViewById(R.id.number);
        waitFor(() -> number.getVisibility() == View.VISIBLE);
        // One agent with 2 still missing puts the first level at 3 agents, the number the second
        // test uses.
        assertEquals("2", number.getText().toString());
    }

    @Test
    public void showsTheLevelOnceReached() {
        HoneyAwardActivity a = open(3);
        TextView label = a.findViewById(R.id.label);
        waitFor(() -> a.getString(R.string.complete_award).equals(label.getText().toString()));
        assertEquals(View.VISIBLE, a.findViewById(R.id.beef1).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.beef2).getVisibility());
    }
}
