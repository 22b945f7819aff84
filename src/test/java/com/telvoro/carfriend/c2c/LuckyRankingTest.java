/*
 * Seeds today's lucky-group joins for two members on the stub server: 9 for one member and 8 for
 * the signed-in one. It then opens the active-value log, taps 排行榜 and builds the ranking screen
 * from the intent that tap started. The test expects the member with more joins in the first
 * header slot and the signed-in member in the second.
 */
package com.telvoro.carfriend.c2c;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.c2c.lucky_group.ActiveValueActivity;
import com.telvoro.carfriend.c2c.lucky_group.LuckyRankingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Rankings: today's joins ranked with the top three in the header, reached from the active-value log. */
public class LuckyRankingTest extends MallTestBase {

    /**
     * Inserts `times` lg_join rows with status 2, each stamped today at 09:00, so they count as
     * today's joins on whatever day the test runs. The date comes from the default time zone.
     */
    private void joinedToday(JsonObject m, int times) {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        for (int i = 0; i < times; i++) {
            JsonObject j = new JsonObject();
            j.addProperty("gb_id", "2");
            j.addProperty("round", "past");
            j.addProperty("uid", m.get("uid").getAsString());
            j.addProperty("status", "2");
            j.addProperty("create_time", today + " 09:00:00");
            server().insert("lg_join", j);
        }
    }

    @Test
    public void activeValueLogOpensTodaysRanking() {
        JsonObject me = signedIn();
        JsonObject top = member();
        joinedToday(top, 9);
        joinedToday(me, 8);
        ActiveValueActivity log = Robolectric.buildActivity(ActiveValueActivity.class).setup().visible().get();
        waitFor(() -> "我的活跃值".contentEquals(((TextView) log.findViewById(R.id.active_value_title)).getText()));
        later();
        tapText("排行榜");
        Intent next = nextStarted();
        assertEquals(LuckyRankingActivity.class.getName(), next.getComponent().getClassName());

        LuckyRankingActivity ranking = Robolectric.buildActivity(LuckyRankingActivity.class, next).setup().visible().get();
        TextView first = ranking.findViewById(R.id.tv_name1);
        // The ranking arrives asynchronously, so the test polls for the first name. 9 joins
        // against 8 puts top in slot 1, and the second slot is read only once the first is filled.
        waitFor(() -> top.get("nickname").getAsString().contentEquals(first.getText()));
        assertEquals(me.get("nickname").getAsString(), ((TextView) ranking.findViewById(R.id.tv_name2)).getText().toString());
    }
}
