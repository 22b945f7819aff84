package com.telvoro.carfriend.ui.mine.spread;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.ui.mine.wallet.MineTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Promotion income: the total of the member's income rows and the rows themselves. */
public class ShareSpreadTest extends MineTestBase {

    @Test
    public void showsTheIncomeAndItsTotal() {
        JsonObject me = payer("13300009797", "agent_id", "1");
        for (String price : new String[]{"10.00", "20.50"}) {
            JsonObject i = new JsonObject();
            i.addProperty("member_id", me.get("uid").getAsString());
            i.addProperty("title", "推广收益");
            i.addProperty("sub_title", "直推奖励");
            i.addProperty("price", price);
            i.addProperty("dateline", "2026-12-01 10:00");
            server().insert("spread_income", i);
        }
        ShareSpreadActivity screen = Robolectric.buildActivity(ShareSpreadActivity.class).setup().get();
        waitFor(() -> "30.50".equals(((TextView) screen.findViewById(R.id.tv_profit_all)).getText().toString()));
        waitFor(() -> shows(screen, "推广收益"));
    }
}
