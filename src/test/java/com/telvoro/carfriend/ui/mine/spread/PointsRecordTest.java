/*
 * Seeds two integral_log rows for the member and opens RecordActivity through the 积分 entry of
 * OperatingCenterActivity. The rows must be listed with type 0 shown as a gain with "+", type 1
 * shown as a use with "-", and each with its surplus after 剩余.
 */
package com.telvoro.carfriend.ui.mine.spread;

import com.google.gson.JsonObject;
import com.telvoro.carfriend.ui.mine.wallet.MineTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The points record (from the operating centre): each change of the member's points, gains with "+", uses with "-". */
public class PointsRecordTest extends MineTestBase {

    /**
     * Each row belongs to the member through member_id and is dated now in whole seconds, the unit
     * dateline holds here.
     */
    private static JsonObject entry(JsonObject me, String title, String stock, String surplus, String type) {
        JsonObject row = new JsonObject();
        row.addProperty("member_id", me.get("uid").getAsString());
        row.addProperty("title", title);
        row.addProperty("stock", stock);
        row.addProperty("surplus_stock", surplus);
        row.addProperty("type", type);
        row.addProperty("dateline", String.valueOf(System.currentTimeMillis() / 1000));
        return server().insert("integral_log", row);
    }

    @Test
    public void showsTheChangesOfThePoints() {
        JsonObject me = payer("13300008990", "agent_id", "1");
        entry(me, "原石兑换积分", "20", "20", "0");
        entry(me, "兑换期权", "5", "15", "1");
        OperatingCenterActivity centre = Robolectric.buildActivity(OperatingCenterActivity.class).setup().get();
        pause();
        tapText("积分");
        RecordActivity record = follow();
        // The use of 5 with 15 left must read "-5" and "剩余：15"; the gain of 20 must read "+20".
        waitFor(() -> shows(record, "兑换期权") && shows(record, "-5") && shows(record, "剩余：15"));
        waitFor(() -> shows(record, "原石兑换积分") && shows(record, "+20"));
    }
}
