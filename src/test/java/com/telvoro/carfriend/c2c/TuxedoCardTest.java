/*
 * Seeds the member's card count and two card orders with different payment kinds, then opens the
 * card centre and follows its first 明细 to the lucky-card page. There it checks the card count, the
 * per-payment tab counts and an order's unused cards. Finally it checks that 去参团 starts the group
 * page.
 */
package com.telvoro.carfriend.c2c;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.c2c.lucky_group.CardTicketCenterActivity;
import com.telvoro.carfriend.c2c.lucky_group.LuckyGroupActivity;
import com.telvoro.carfriend.c2c.lucky_group.TuxedoCardActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The lucky-card page from the card centre: my cards, and my card orders counted by how they were paid. */
public class TuxedoCardTest extends MallTestBase {

    /**
     * Inserts a card_order row for the member. payment is the kind code, name its label, and cards
     * the number not yet used.
     */
    private void cardOrder(JsonObject m, String payment, String name, String cards) {
        JsonObject o = new JsonObject();
        o.addProperty("uid", m.get("uid").getAsString());
        o.addProperty("payment", payment);
        o.addProperty("payment_name", name);
        o.addProperty("no_use_sum", cards);
        o.addProperty("money", "30.00");
        server().insert("card_order", o);
    }

    @Test
    public void cardOrdersAreCountedByPayment() {
        JsonObject m = signedIn();
        wallet(m).addProperty("cards", "5");
        cardOrder(m, "1", "余额", "3");
        cardOrder(m, "2", "幸运券", "2");
        CardTicketCenterActivity centre = Robolectric.buildActivity(CardTicketCenterActivity.class).setup().visible().get();
        settled(centre);
        later();
        tapText("明细"); // the first 明细 on the centre, in the 幸运卡 row
        TuxedoCardActivity a = follow();
        waitFor(() -> "5".contentEquals(((TextView) a.findViewById(R.id.card_num)).getText()));
        // One order was paid with kind 1 and one with kind 2, and none with the subsidy kind,
        // hence (1), (1) and (0).
        waitFor(() -> shows(a, "现金购买(1)") && shows(a, "幸运券购买(1)") && shows(a, "补贴购买(0)"));
        // 3张 is the unused count of the order paid with kind 1.
        waitFor(() -> shows(a, "3张"));

        later();
        tapText("去参团");
        assertEquals(LuckyGroupActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
