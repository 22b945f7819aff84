/*
 * Drives the paid-entry screen against the stub server in three cases: the owner setting a price,
 * a zero price, and a member who is not the owner. Each test seeds its own free club row (allow 1,
 * price 0.00) and opens the screen with that row converted to GroupInfoBean. It then taps 付费进群,
 * types a price and confirms. Finally it checks whether the screen finished and what the row's
 * allow and price now hold.
 */
package com.telvoro.carfriend.ui.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.entity.group.GroupInfoBean;
import com.telvoro.carfriend.ui.home.SocialTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubserver.StubServer;

/** A club owner turns on paid entry with a price; a free price and a non-owner are refused. */
public class GroupVerifyTest extends SocialTestBase {

    /**
     * Seeds a free club owned by this member. The groupid suffix is the group table's current row
     * count, so clubs seeded one after another get different ids, e.g. hx-verify-0 and then
     * hx-verify-1.
     */
    private JsonObject club(JsonObject owner) {
        JsonObject g = new JsonObject();
        g.addProperty("groupid", "hx-verify-" + server().table("group").size());
        g.addProperty("group_name", "周末自驾");
        g.addProperty("member_id", owner.get("uid").getAsString());
        g.addProperty("allow", 1);
        g.addProperty("price", "0.00");
        return server().insert("group", g);
    }

    /**
     * Opens the screen, picks paid entry, fills R.id.number with the price and confirms, returning
     * the screen so a test can check whether it finished.
     */
    private GroupVerifyActivity payEntry(JsonObject club, String price) {
        GroupVerifyActivity screen = Robolectric.buildActivity(GroupVerifyActivity.class,
                GroupVerifyActivity.newIntent(app(), new Gson().fromJson(club, GroupInfoBean.class))).setup().get();
        tapText("付费进群");
        ((EditText) screen.findViewById(R.id.number)).setText(price);
        tapText("确定");
        return screen;
    }

    @Test
    public void ownerSetsPaidEntry() {
        JsonObject club = club(signIn(member("Alice", "2")));
        GroupVerifyActivity screen = payEntry(club, "12.5");
        waitFor(screen::isFinishing);
        // club is the object returned by insert, and the assertions expect it to carry the
        // server's update: allow goes from 1 to 4, and the typed 12.5 is stored with two decimals
        // as 12.50.
        assertEquals("4", StubServer.str(club, "allow"));
        assertEquals("12.50", StubServer.str(club, "price"));
    }

    @Test
    public void zeroPriceIsNotSent() {
        JsonObject club = club(signIn(member("Bob", "1")));
        GroupVerifyActivity screen = payEntry(club, "0");
        settle();
        // A price of 0 keeps the screen open, and the row keeps allow 1.
        assertFalse(screen.isFinishing());
        assertEquals("1", StubServer.str(club, "allow"));
    }

    @Test
    public void onlyTheOwnerMayChangeIt() {
        // Carol owns the club but Dave is the one signed in, so the change comes from a non-owner
        // and must leave allow at 1.
        JsonObject club = club(member("Carol", "2"));
        signIn(member("Dave", "1"));
        GroupVerifyActivity screen = payEntry(club, "8");
        settle();
        assertFalse(screen.isFinishing());
        assertEquals("1", StubServer.str(club, "allow"));
    }
}
