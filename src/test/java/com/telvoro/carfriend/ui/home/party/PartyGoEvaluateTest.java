/*
 * Follows a participant from My parties to rating. Carol owns a party that ended an hour ago, and
 * both Carol and Alice have joined it. MyPartyActivity must list the party, and tapping it must
 * start PartyGoEvaluateActivity, which is then built from that very intent. Liking Carol and
 * submitting must leave a party_judge row from Alice to Carol of type 1, and
 * PartyEvaluatePublishActivity must be started next.
 */
package com.telvoro.carfriend.ui.home.party;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.ui.home.SocialTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

/** After a party, a participant opens it from My parties, likes the other participant and submits; the review form follows. */
public class PartyGoEvaluateTest extends SocialTestBase {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void participantLikesAnotherAndSubmits() {
        JsonObject carol = member("Carol", "2"), alice = signIn(member("Alice", "2"));
        JsonObject party = new JsonObject();
        party.addProperty("table", "周末烧烤");
        party.addProperty("category_name", "饭局");
        // Times are epoch seconds. The start is two hours ago and the end one hour ago, so the
        // party is over when the list is read.
        party.addProperty("start_time", String.valueOf(System.currentTimeMillis() / 1000 - 7200));
        party.addProperty("end_time", String.valueOf(System.currentTimeMillis() / 1000 - 3600));
        party.addProperty("number", "4");
        party.addProperty("type", "1");
        party.addProperty("user_id", carol.get("uid").getAsString());
        server().insert("party", party);
        joins(party, carol);
        joins(party, alice);
        // Location permissions are granted before MyPartyActivity is built.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);

        MyPartyActivity mine = Robolectric.buildActivity(MyPartyActivity.class).setup().visible().get();
        // The party is looked for in the list of the first fragment that the activity holds.
        row(list(mine.getSupportFragmentManager().getFragments().get(0).getView()), "周末烧烤");
        tapText("周末烧烤");
        Intent go = nextStarted();
        assertEquals(PartyGoEvaluateActivity.class.getName(), go.getComponent().getClassName());
        PartyGoEvaluateActivity screen = Robolectric.buildActivity(PartyGoEvaluateActivity.class, go).setup().visible().get();
        RecyclerView users = screen.findViewById(com.telvoro.maplib.R.id.mRecyclerView);
        row(users, "Carol");
        tapText("点赞");
        tapText("提交");
        waitFor(screen::isFinishing);
        String a = alice.get("uid").getAsString(), c = carol.get("uid").getAsString();
        // The rating is found by its from and user_id pair, not by party; its type 1 is the like.
        JsonObject judged = server().first("party_judge", j -> a.equals(StubServer.str(j, "from")) && c.equals(StubServer.str(j, "user_id")));
        assertNotNull(judged);
        assertEquals("1", StubServer.str(judged, "type"));
        assertEquals(PartyEvaluatePublishActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
