/*
 * Checks the rating summary a member sees after a party. The party and three party_judge rows
 * aimed at Alice are put on the stub server first. PartyEvaluateActivity is then opened with the
 * party's id, and its text views are read once they fill in. Two rows of type 1 and one of type 3
 * give the counts x2 and x1 that the assertions expect.
 */
package com.telvoro.carfriend.ui.home.party;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.ui.home.SocialTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

/** After a party, the member sees how the others rated them: the likes, each report and the credit change. */
public class PartyEvaluateTest extends SocialTestBase {

    /**
     * Stores one rating given by from to the member to, within this party. order_id is the party's
     * id, which is read from the object after the party's insert.
     */
    private void judge(JsonObject party, JsonObject from, JsonObject to, int type) {
        JsonObject j = new JsonObject();
        j.addProperty("order_id", party.get("id").getAsString());
        j.addProperty("from", from.get("uid").getAsString());
        j.addProperty("user_id", to.get("uid").getAsString());
        j.addProperty("type", type);
        server().insert("party_judge", j);
    }

    private static String text(PartyEvaluateActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void ratingsOfThePartyAreShown() {
        JsonObject bob = member("Bob", "1"), carol = member("Carol", "2"), alice = signIn(member("Alice", "2"));
        JsonObject party = new JsonObject();
        party.addProperty("table", "周末烧烤");
        party.addProperty("category_name", "饭局");
        party.addProperty("user_id", bob.get("uid").getAsString());
        party.addProperty("start_time", "1700000000");
        party.addProperty("end_time", "1700007200");
        party.addProperty("men", "2");
        party.addProperty("woman", "2");
        party.addProperty("type", "1");
        party.addProperty("credit", "60");
        server().insert("party", party);
        judge(party, bob, alice, 1);
        judge(party, carol, alice, 1);
        judge(party, carol, alice, 3);

        PartyEvaluateActivity screen = Robolectric.buildActivity(PartyEvaluateActivity.class,
                new Intent(app(), PartyEvaluateActivity.class).putExtra("partyId", party.get("id").getAsString())).setup().get();
        // The fields fill from the server after setup. Both are polled until they are non-empty
        // before anything is compared.
        waitFor(() -> text(screen, R.id.credit_evaluate).length() > 0 && text(screen, R.id.table).length() > 0);
        // The title joins category_name and table with a dot: 饭局 and 周末烧烤 give 饭局•周末烧烤.
        assertEquals("饭局•周末烧烤", text(screen, R.id.table));
        assertEquals("x2", text(screen, R.id.evaluate_zan));
        assertEquals("x1", text(screen, R.id.evaluate_no_payment));
        // The like row is shown, and the row for the other report kind stays GONE, because no
        // rating of that type was stored.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.zan_ll).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.molest_ll).getVisibility());
        assertEquals("信誉值+0", text(screen, R.id.credit_evaluate));
    }
}
