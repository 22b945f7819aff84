/*
 * Checks the direct-agent list of a member. Two members are invited, and only the one created as
 * an agent may appear; the week count must read 1. Tapping that agent starts FriendInfoActivity
 * for its uid. The screen is opened with the extra "AllDirect" set to "1".
 */
package com.telvoro.carfriend.ui.mine.spread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.ui.mine.wallet.MineTestBase;

import org.calravio.ycrefreshviewlib.YCRefreshView;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The agents among the members that one invited, each opening the member's page. */
public class DirectAgentTest extends MineTestBase {

    @Test
    public void listsTheInvitedAgentsOnly() {
        JsonObject me = payer("13900000391");
        JsonObject agent = invitee(me, "13900000392", true);
        JsonObject member = invitee(me, "13900000393", false);
        DirectAgentActivity a = Robolectric.buildActivity(DirectAgentActivity.class,
                new Intent(app(), DirectAgentActivity.class).putExtra("AllDirect", "1")).setup().get();
        // The agent's nickname is waited for before the other invitee's absence is asserted, so an
        // empty list that simply has not loaded yet cannot pass the check.
        waitFor(() -> shows(a, agent.get("nickname").getAsString()));
        assertFalse(shows(a, member.get("nickname").getAsString()));
        assertEquals("1", ((TextView) a.findViewById(R.id.tv_week)).getText().toString());
        RecyclerView list = ((YCRefreshView) a.findViewById(com.telvoro.maplib.R.id.mRecyclerView)).getRecyclerView();
        pause();
        tapText(agent.get("nickname").getAsString());
        // The intent started by the tap must carry the agent's uid as its "uid" extra.
        Intent page = nextStarted();
        assertEquals("com.telvoro.carfriend.ui.friend.FriendInfoActivity", page.getComponent().getClassName());
        assertEquals(agent.get("uid").getAsString(), page.getStringExtra("uid"));
    }
}
