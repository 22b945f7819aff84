/*
 * Seeds one dynamic with 50 likes from 50 new members, opens its detail page and waits until the
 * like grid has all 50 cells. Clicking position 49, the last cell, starts the likers screen, which
 * is then built from that intent. On that screen, the first liker's row must open a member page
 * for that liker's uid.
 */
package com.telvoro.carfriend.ui.home.dynamic;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.telvoro.carfriend.ui.friend.FriendInfoActivity;
import com.telvoro.carfriend.ui.home.SocialTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

/** A dynamic with a full like grid: its last cell opens everyone who liked it; a liker opens their page. */
public class DynamicMoreLikeTest extends SocialTestBase {

    @Test
    public void theLastCellOpensAllLikers() {
        JsonObject d = new JsonObject();
        d.addProperty("member_id", member("Bob", "1").get("uid").getAsString());
        d.addProperty("dynamic_type", 1);
        d.addProperty("dynamic_content", "洗车去");
        d.addProperty("create_time", "2024-05-01 10:00:00");
        String id = server().insert("dynamic", d).get("id").getAsString();
        String first = null;
        // Each like comes from a new member named 车友 plus the loop index. first keeps the uid of
        // the member behind 车友0.
        for (int i = 0; i < 50; i++) {
            JsonObject like = new JsonObject();
            like.addProperty("dynamic_id", id);
            like.addProperty("member_id", member("车友" + i, "1").get("uid").getAsString());
            like.addProperty("create_time", "2024-05-01 11:00:00");
            server().insert("dynamic_like", like);
            if (first == null) first = like.get("member_id").getAsString();
        }
        signIn(member("Alice", "2"));
        DynamicDetailActivity detail = Robolectric.buildActivity(DynamicDetailActivity.class,
                new Intent(app(), DynamicDetailActivity.class).putExtra("dynamicId", id)).setup().visible().get();
        waitFor(() -> detail.gvLike.getCount() == 50);
        // performItemClick reports a click at position 49 with id 49, the last of the 50 cells,
        // without dispatching a touch.
        detail.gvLike.performItemClick(null, 49, 49);

        // The likers screen is built from the intent that the grid click started.
        DynamicMoreLikeActivity likers = Robolectric.buildActivity(DynamicMoreLikeActivity.class, nextStarted()).setup().visible().get();
        row(list(likers.getWindow().getDecorView()), "车友0");
        pause();
        tapText("车友0");
        Intent profile = nextStarted();
        assertEquals(FriendInfoActivity.class.getName(), profile.getComponent().getClassName());
        // The member page must be opened for the uid kept from the first like.
        assertEquals(first, profile.getStringExtra("uid"));
    }
}
