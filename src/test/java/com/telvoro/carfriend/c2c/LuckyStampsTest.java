/*
 * Covers lucky stamps against the stub server. round() points stamp 1 at a named round and fills
 * it with other members' joins, and myJoin() finds the signed-in member's join row. Together they
 * drive the detail screen through joining and claiming, and through a refused join without
 * coupons. Two further tests walk from the card centre to a stamp round, after a drag that moves
 * the 拼手气 box, and check the history totals.
 */
package com.telvoro.carfriend.c2c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.c2c.lucky_group.CardTicketCenterActivity;
import com.telvoro.carfriend.c2c.lucky_group.lucky_value.LuckyStampsDetailActivity;
import com.telvoro.carfriend.c2c.lucky_group.lucky_value.LuckyStampsHistoryActivity;
import com.telvoro.carfriend.c2c.lucky_group.lucky_value.LuckyStampsListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/** Lucky stamps: joining with lucky coupons fills the round, the award is claimed; no coupons, no join. */
public class LuckyStampsTest extends MallTestBase {

    /** A fresh round of stamp 1 (5 coupons to join, 3 places) that others already joined. */
    private void round(String name, int othersJoined) {
        // Renaming stamp 1's round ties the joins inserted below, and the one the member makes on
        // screen, to this round.
        server().first("lucky_stamps", st -> "1".equals(st.get("id").getAsString())).addProperty("round", name);
        for (int i = 0; i < othersJoined; i++) {
            JsonObject j = new JsonObject();
            // Each other join belongs to a freshly created member, so one call adds othersJoined
            // rows to both member and stamp_join.
            for (String[] kv : new String[][]{{"stamp_id", "1"}, {"round", name}, {"uid", member().get("uid").getAsString()}, {"type", "1"},
                    {"award", "0"}, {"status", "0"}, {"is_received", "0"}, {"is_max", "0"}, {"create_time", "2024-01-01 10:00:00"}}) {
                j.addProperty(kv[0], kv[1]);
            }
            server().insert("stamp_join", j);
        }
    }

    /**
     * Returns the first stamp_join row with m's uid, or null when the member has not joined, which
     * is what the no-coupon test asserts.
     */
    private JsonObject myJoin(JsonObject m) {
        return server().first("stamp_join", j -> m.get("uid").getAsString().equals(j.get("uid").getAsString()));
    }

    @Test
    public void joiningFillsTheRoundAndTheAwardIsClaimed() {
        JsonObject m = signedIn();
        // 5.00 is exactly one join's cost, which is why the balance reads 0.00 once the member has
        // joined.
        wallet(m).addProperty("lucky_coupon", "5.00");
        // With 2 places taken out of 3, the member's join fills the round, which is what turns the
        // button into 领取奖励.
        round("claim", 2);
        LuckyStampsDetailActivity a = Robolectric.buildActivity(LuckyStampsDetailActivity.class,
                LuckyStampsDetailActivity.getStartIntent(app(), "1")).setup().visible().get();
        TextView join = a.findViewById(R.id.tv_join);
        waitFor(() -> "立即参与".contentEquals(join.getText()));

        later();
        tapText("立即参与");
        waitFor(() -> "领取奖励".contentEquals(join.getText()));
        assertEquals("0.00", wallet(m).get("lucky_coupon").getAsString());

        later();
        tapText("领取奖励");
        waitFor(() -> "1".equals(myJoin(m).get("is_received").getAsString()));
        int award = Integer.parseInt(myJoin(m).get("award").getAsString());
        assertTrue(award > 0);
        // The balance was 0.00 before the claim, so it must equal the award alone. For example, an
        // award of 8 is expected to read "8.00". String.format uses the default locale.
        assertEquals(String.format("%.2f", (double) award), wallet(m).get("lucky_coupon").getAsString());
    }

    @Test
    public void withoutCouponsNothingIsJoined() {
        JsonObject m = signedIn();
        // lucky_coupon is never set in this test, unlike the join test, and no one else has joined
        // the round.
        round("empty", 0);
        LuckyStampsDetailActivity a = Robolectric.buildActivity(LuckyStampsDetailActivity.class,
                LuckyStampsDetailActivity.getStartIntent(app(), "1")).setup().visible().get();
        TextView join = a.findViewById(R.id.tv_join);
        waitFor(() -> "立即参与".contentEquals(join.getText()));
        // Settling before the tap makes the tap land on a loaded screen; settling after it waits
        // for the refused request to be answered.
        settled(a);

        later();
        tapText("立即参与");
        settled(a);
        assertEquals(null, myJoin(m));
        assertEquals("立即参与", join.getText().toString());
    }
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theCardCentreOpensTheListWhoseTabsOpenARound() {
        signedIn();
        CardTicketCenterActivity centre = Robolectric.buildActivity(CardTicketCenterActivity.class).setup().visible().get();
        settled(centre);
        // a person drags the 拼手气 box up out of the corner first; its word goes with it
        View box = centre.findViewById(R.id.psq);
        int[] at = new int[2];
        box.getLocationOnScreen(at);
        long now = SystemClock.uptimeMillis();
        // Each step is {action, upward offset}: down 10 px inside the box's top-left corner, then
        // move and up 200 px higher. All three share one event time and are dispatched through the
        // root view.
        for (int[] step : new int[][]{{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, 200}, {MotionEvent.ACTION_UP, 200}}) {
            box.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, step[0], at[0] + 10, at[1] + 10 - step[1], 0));
        }
        later();
        tapText("拼手气");
        LuckyStampsListActivity a = follow();
        later();
        tapText("幸运值");
        tapText("3人拼幸运值");
        Intent next = nextStarted();
        assertEquals(LuckyStampsDetailActivity.class.getName(), next.getComponent().getClassName());
        // The started intent must carry, as luckyStampsId, the id of the first lucky_stamps row
        // whose type is 2.
        assertEquals(server().first("lucky_stamps", st -> "2".equals(st.get("type").getAsString())).get("id").getAsString(),
                next.getStringExtra("luckyStampsId"));
    }

    @Test
    public void historyTotalsWhatWasWonAndSpent() {
        JsonObject m = signedIn();
        // This call only renames stamp 1's round. The row inserted next belongs to round "done",
        // already received, with an award of 8.
        round("history", 0);
        JsonObject j = new JsonObject();
        for (String[] kv : new String[][]{{"stamp_id", "1"}, {"round", "done"}, {"uid", m.get("uid").getAsString()}, {"type", "1"}, {"name", "3人拼幸运券"},
                {"award", "8"}, {"status", "1"}, {"is_received", "1"}, {"is_max", "1"}, {"create_time", "2024-01-01 10:00:00"}}) {
            j.addProperty(kv[0], kv[1]);
        }
        server().insert("stamp_join", j);
        LuckyStampsHistoryActivity a = Robolectric.buildActivity(LuckyStampsHistoryActivity.class,
                LuckyStampsHistoryActivity.newIntent(app(), 1)).setup().visible().get();
        // The test polls until the total reads 3, then checks the first list row, whose award of 8
        // is shown as "+8".
        waitFor(() -> "3".contentEquals(((TextView) a.findViewById(R.id.tv_total_voucher)).getText()));
        assertEquals("+8", ((TextView) rows(a.getWindow().getDecorView(), 1).findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tv_voucher_num)).getText().toString());
    }
}
