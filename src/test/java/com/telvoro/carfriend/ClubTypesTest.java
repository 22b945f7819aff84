/*
 * Robolectric test that adds two club types to the test server when its group_type table is empty,
 * signs a member in, starts MainActivity and waits until GroupManager holds both types. It then
 * checks the premium type's price and unit, and the member count shown by GroupCreateActivity
 * against the basic type's people limit.
 */
package com.telvoro.carfriend;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telvoro.carfriend.entity.group.GroupTypeBean;
import com.telvoro.carfriend.singleton.GroupManager;
import com.telvoro.carfriend.ui.group.GroupCreateActivity;
import com.telvoro.carfriend.user.UserTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The main screen copies the club types and their prices to the device; a new club takes the basic type's size. */
public class ClubTypesTest extends UserTestBase {

    @Test
    public void clubTypesAreKeptOnTheDevice() {
        // Rows are added only to an empty table, so a server that already has types keeps them,
        // and the assertions below still expect exactly two types with these prices.
        if (server().table("group_type").isEmpty()) {
            // Each entry is title, level, price, people; for example, the basic type is level 0,
            // price 0, 200 people.
            String[][] types = {{"普通俱乐部", "0", "0", "200"}, {"高级俱乐部", "1", "99", "500"}};
            for (String[] t : types) {
                JsonObject row = new JsonObject();
                row.addProperty("title", t[0]);
                row.addProperty("level", Integer.parseInt(t[1]));
                row.addProperty("price", Integer.parseInt(t[2]));
                row.addProperty("number", 1);
                row.addProperty("people", Integer.parseInt(t[3]));
                row.addProperty("head_image", "/static/group/type" + t[1] + ".png");
                row.addProperty("colour", "#FF3A8EE6");
                server().insert("group_type", row);
            }
        }
        signIn(member("12600005555", "secret1", true));

        Robolectric.buildActivity(MainActivity.class).setup();
        // The copy happens after MainActivity starts and may finish later, so the test polls for
        // both types.
        waitFor(() -> GroupManager.getInstance().getGroupTypes().size() == 2);
        GroupTypeBean premium = GroupManager.getInstance().findGroupTypeByLevel(1);
        assertEquals(99, premium.getPrice());
        assertEquals("元", premium.getUnit());

        GroupCreateActivity create = Robolectric.buildActivity(GroupCreateActivity.class).setup().get();
        // The text reads count/limit, where 200 is the people value of the level-0 row.
        assertEquals("1/200", ((TextView) create.findViewById(R.id.members_num)).getText().toString());
    }
}
