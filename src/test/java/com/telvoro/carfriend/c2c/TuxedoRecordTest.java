/*
 * Inserts two lg_join rows for the signed-in member that differ only in status, 0 and 1. It then
 * opens the records screen and checks that the 全部 tab title counts both and that its list holds
 * both rows.
 */
package com.telvoro.carfriend.c2c;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.c2c.lucky_group.TuxedoDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Participation records: the member's joins, counted in the tab titles. */
public class TuxedoRecordTest extends MallTestBase {

    /**
     * Every call uses the same group, round, code and time, so only status varies between rows.
     */
    private void joined(JsonObject m, String status) {
        JsonObject j = new JsonObject();
        j.addProperty("gb_id", "1");
        j.addProperty("round", "0");
        j.addProperty("uid", m.get("uid").getAsString());
        j.addProperty("group_name", "幸运团·10元券");
        j.addProperty("group_code", "1-0");
        j.addProperty("status", status);
        j.addProperty("create_time", "2024-01-01 10:00:00");
        server().insert("lg_join", j);
    }

    @Test
    public void recordsAreCountedInTheTabs() {
        JsonObject m = signedIn();
        joined(m, "0");
        joined(m, "1");
        TuxedoDetailsActivity a = Robolectric.buildActivity(TuxedoDetailsActivity.class).setup().visible().get();
        TextView all = a.findViewById(R.id.title1);
        waitFor(() -> "全部(2)".contentEquals(all.getText()));
        // Both statuses belong under 全部, so its list holds 2 rows.
        assertEquals(2, rows(a.getWindow().getDecorView(), 2).getAdapter().getItemCount());
    }
}
