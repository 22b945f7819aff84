/*
 * Creating a club needs a last known place and at least one invited friend. The create helper
 * saves a location in LocationCache, passes the invited members to the screen as FriendBean picks,
 * types the name and taps 完成. The test invites no one and expects a refusal with no new group row.
 */
package com.telvoro.carfriend.ui.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.EditText;

import com.amap.api.location.AMapLocation;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.entity.friend.FriendBean;
import com.telvoro.maplib.LocationCache;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;

import stubserver.StubServer;

/** Creating a club at the member's last known place: at least one friend has to be invited. */
public class GroupCreateTest extends GroupTestBase {

    private GroupCreateActivity create(String name, JsonObject... invited) throws Exception {
        // A cached location is saved before the screen starts, so it has a place, city and address
        // to create the club at.
        LocationCache.getInstance().saveLocation(new Gson().fromJson(
                "{\"latitude\":23.13,\"longitude\":113.26,\"province\":\"广东省\",\"city\":\"广州市\",\"address\":\"天河路1号\"}", AMapLocation.class));
        ArrayList<FriendBean> friends = new ArrayList<>();
        // Each invited member becomes a pick carrying only the friend id and nickname.
        for (JsonObject m : invited) {
            FriendBean f = new FriendBean();
            f.setFriend_member_id(uid(m));
            f.setNickname(m.get("nickname").getAsString());
            friends.add(f);
        }
        // The picks reach the screen as the selectedFriends extra, as the friend picker would pass
        // them.
        GroupCreateActivity screen = Robolectric.buildActivity(GroupCreateActivity.class,
                new Intent(app(), GroupCreateActivity.class).putExtra("selectedFriends", friends)).setup().get();
        screenshot(screen, "club_create");
        ((EditText) screen.findViewById(R.id.group_name)).setText(name);
        // The tap guard is passed before 完成 is tapped.
        afterTapGuard();
        tapText("完成");
        return screen;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aClubNeedsAnInvitedFriend() throws Exception {
        signIn(member("Carl", "1"));
        // The group table size before the attempt is compared with the size after it.
        int before = server().table("group").size();
        GroupCreateActivity screen = create("独行侠");
        waitFor(() -> "请最少邀请1名俱乐部成员".equals(toast(screen)));
        assertFalse(screen.isFinishing());
        assertEquals(before, server().table("group").size());
    }
}
