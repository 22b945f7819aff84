/*
 * Drives the review form of a party. Alice owns a stored party and has joined it.
 * PartyEvaluatePublishActivity is opened with that party in the "data" extra, text is typed, and
 * 发布 is tapped. Once the screen finishes, the stub server's party_review table is searched for the
 * review of that party.
 */
package com.telvoro.carfriend.ui.home.party;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.entity.party.PartyBean;
import com.telvoro.carfriend.ui.home.SocialTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import stubserver.StubServer;

/** After rating the others, a participant publishes a text review of the party. */
public class PartyEvaluatePublishTest extends SocialTestBase {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void textReviewIsPublished() {
        JsonObject alice = signIn(member("Alice", "2"));
        JsonObject party = new JsonObject();
        party.addProperty("table", "周末烧烤");
        party.addProperty("category_name", "饭局");
        party.addProperty("number", "4");
        party.addProperty("user_id", alice.get("uid").getAsString());
        server().insert("party", party);
        joins(party, alice);

        // Gson turns the same JsonObject into a PartyBean, so the party's stored fields reach the
        // screen in the shape the activity reads.
        PartyEvaluatePublishActivity screen = Robolectric.buildActivity(PartyEvaluatePublishActivity.class,
                new Intent(app(), PartyEvaluatePublishActivity.class).putExtra("data", new Gson().fromJson(party, PartyBean.class)))
                .setup().visible().get();
        ((EditText) screen.findViewById(R.id.content)).setText("玩得很开心");
        // Runs 500 ms of posted main-looper work after typing, so the text is settled before the
        // tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        tapText("发布");
        waitFor(screen::isFinishing);
        // The review is matched by order_id against the party's id. It must carry the typed text
        // in writing and Alice's uid in user_id.
        JsonObject review = server().first("party_review", r -> party.get("id").getAsString().equals(StubServer.str(r, "order_id")));
        assertNotNull(review);
        assertEquals("玩得很开心", StubServer.str(review, "writing"));
        assertEquals(alice.get("uid").getAsString(), StubServer.str(review, "user_id"));
    }
}
