/*
 * Checks that a party's creator can remove a member. Bob creates a party starting tomorrow, and
 * both he and Carol join it. PartyInfoActivity is opened with the party's id, and the 成员管理 menu
 * item leads to PartyManageActivity. There Bob's own row hides its remove button, and Carol is
 * removed after a confirm dialog. The stub server must then hold no party_member row for her, and
 * the list must shrink to one row.
 */
package com.telvoro.carfriend.ui.home.party;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.ui.home.SocialTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** The party's creator opens member management from the party page's menu and removes a participant. */
public class PartyManageTest extends SocialTestBase {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void creatorRemovesAParticipant() {
        JsonObject carol = member("Carol", "2");
        JsonObject bob = signIn(member("Bob", "1"));
        JsonObject party = new JsonObject();
        party.addProperty("table", "周末烧烤");
        // The start is 86400 s, a day, ahead and the end is 90000 s ahead, an hour later, so the
        // party has not begun.
        party.addProperty("start_time", String.valueOf(System.currentTimeMillis() / 1000 + 86400));
        party.addProperty("end_time", String.valueOf(System.currentTimeMillis() / 1000 + 90000));
        party.addProperty("number", "4");
        party.addProperty("type", "1");
        party.addProperty("user_id", bob.get("uid").getAsString());
        server().insert("party", party);
        joins(party, bob);
        joins(party, carol);

        PartyInfoActivity info = Robolectric.buildActivity(PartyInfoActivity.class,
                new Intent(app(), PartyInfoActivity.class).putExtra("partyId", party.get("id").getAsString())).setup().visible().get();
        // The registered count is polled until it has text, so the party has loaded before the
        // menu is checked.
        waitFor(() -> ((TextView) info.findViewById(R.id.registered_number)).length() > 0);
        Toolbar toolbar = info.findViewById(R.id.toolbar);
        // The manage item may be missing or hidden right after setup, so it is polled until it is
        // present and visible. Only then is the overflow menu opened to reach it.
        waitFor(() -> toolbar.getMenu().findItem(R.id.manage) != null && toolbar.getMenu().findItem(R.id.manage).isVisible());
        toolbar.showOverflowMenu();
        tapText("成员管理");
        PartyManageActivity manage = follow();

        RecyclerView list = list(manage.getWindow().getDecorView());
        // Bob is the signed-in creator, so his own row's out button is GONE.
        assertEquals(View.GONE, row(list, "Bob").findViewById(R.id.out).getVisibility());
        row(list, "Carol");
        tapText("踢出");
        // Removal asks first, and the latest dialog must be showing before 确定 is tapped.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        tapText("确定");
        String c = carol.get("uid").getAsString();
        waitFor(() -> toastShows("Carol已被踢出聚会"));
        // The server is checked by user_id alone. The list is then polled until a single row
        // remains.
        assertNull(server().first("party_member", m -> c.equals(StubServer.str(m, "user_id"))));
        waitFor(() -> list.getChildCount() == 1);
    }
}
