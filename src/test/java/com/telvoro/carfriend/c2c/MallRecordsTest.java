/*
 * Opens each record screen on rows seeded for the signed-in member. rowOf() inserts a row with the
 * member's uid, open() builds and shows a screen, and text() reads a view from the first list row.
 * Each test checks one shown value, or a value and a row count.
 */
package com.telvoro.carfriend.c2c;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.c2c.cps.TbkSettleAccountsActivity;
import com.telvoro.carfriend.c2c.lucky_group.LuckyCardOrderActivity;
import com.telvoro.carfriend.c2c.lucky_group.lucky_value.AwardsRecordActivity;
import com.telvoro.carfriend.c2c.lucky_group.lucky_value.LuckyValueBonusActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The record screens: prizes won, the lucky-card ledger, CPS settlements and lucky-value dividends. */
public class MallRecordsTest extends MallTestBase {

    /**
     * kv is read as key, value pairs. It returns what server().insert gives back for the new row.
     */
    private JsonObject rowOf(JsonObject m, String table, String... kv) {
        JsonObject o = new JsonObject();
        o.addProperty("uid", m.get("uid").getAsString());
        for (int i = 0; i < kv.length; i += 2) o.addProperty(kv[i], kv[i + 1]);
        return server().insert(table, o);
    }

    /**
     * Reads only adapter position 0, which needs the list laid out first; rows() does that before
     * returning it.
     */
    private static String text(RecyclerView list, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(id)).getText().toString();
    }

    private <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().visible().get();
    }

    @Test
    public void prizeRecordListsThePrizesWon() {
        JsonObject m = signedIn();
        rowOf(m, "prize_log", "title", "幸运抽奖", "name", "5幸运值", "create_time", "2024-01-01 10:00:00");
        RecyclerView list = rows(open(AwardsRecordActivity.class).getWindow().getDecorView(), 1);
        assertEquals("5幸运值", text(list, R.id.num));
    }

    @Test
    public void cardLedgerSignsTheChanges() {
        JsonObject m = signedIn();
        rowOf(m, "card_log", "change_desc", "购买幸运卡", "card_num", "2", "create_time", "2024-01-01 10:00:00");
        RecyclerView list = rows(open(LuckyCardOrderActivity.class).getWindow().getDecorView(), 1);
        // A card_num of 2 in the ledger is shown signed, as "+2张".
        assertEquals("+2张", text(list, R.id.num));
    }

    @Test
    public void settlementShowsTheSettledIncome() {
        JsonObject m = signedIn();
        rowOf(m, "tbk_order", "order_status", "2", "income", "3.50", "order_num", "TB1", "status_title", "已结算");
        rowOf(m, "tbk_order", "order_status", "1", "income", "9.00", "order_num", "TB2", "status_title", "待结算");
        // Of the two orders, only the one with order_status 2 is settled. So the income reads 3.50
        // rather than 12.50, and the list holds 1 row.
        TbkSettleAccountsActivity a = open(TbkSettleAccountsActivity.class);
        waitFor(() -> "3.50".contentEquals(((TextView) a.findViewById(R.id.income)).getText()));
        assertEquals(1, rows(a.getWindow().getDecorView(), 1).getAdapter().getItemCount());
    }

    @Test
    public void dividendsShowMyLuckyValue() {
        JsonObject m = signedIn();
        wallet(m).addProperty("lucky_value", "30");
        LuckyValueBonusActivity a = open(LuckyValueBonusActivity.class);
        // The dividends screen shows the wallet's 30 lucky value in coupon_num_one.
        waitFor(() -> "30".contentEquals(((TextView) a.findViewById(R.id.coupon_num_one)).getText()));
    }
}
