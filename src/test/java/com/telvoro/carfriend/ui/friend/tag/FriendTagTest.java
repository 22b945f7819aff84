/*
 * Drives the tag screen with one friend preset. tagScreen makes a FriendBean from a row holding
 * only the friend's uid, passes it in the intent, types the tag name and taps 保存. A saved tag must
 * belong to the signed-in member and list exactly that friend. A name the member already uses must
 * leave the screen open and the table with one tag of that name.
 */
package com.telvoro.carfriend.ui.friend.tag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.entity.friend.FriendBean;
import com.telvoro.carfriend.ui.home.SocialTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Collections;

import stubserver.StubServer;

/** Making a friend tag with friends in it; a second tag of the same name is refused. */
public class FriendTagTest extends SocialTestBase {

    private FriendTagActivity tagScreen(JsonObject friend, String name) {
        JsonObject row = new JsonObject();
        row.addProperty("friend_member_id", friend.get("uid").getAsString());
        // Only friend_member_id is set on the row the bean is made from, so the tag is built from
        // the friend's uid alone.
        FriendBean bean = new Gson().fromJson(row, FriendBean.class);
        FriendTagActivity screen = Robolectric.buildActivity(FriendTagActivity.class,
                FriendTagActivity.createIntentWithFriends(app(), Collections.singletonList(bean))).setup().get();
        ((EditText) screen.findViewById(R.id.et_tag_name)).setText(name);
        pause();
        tapText("保存");
        return screen;
    }

    @Test
    public void tagIsSavedWithItsFriends() {
        JsonObject alice = signIn(member("Alice", "2")), bob = member("Bob", "1");
        FriendTagActivity screen = tagScreen(bob, "自驾群");
        waitFor(screen::isFinishing);
        JsonObject tag = server().first("friend_tag", t -> "自驾群".equals(StubServer.str(t, "name")));
        assertEquals(alice.get("uid").getAsString(), StubServer.str(tag, "member_id"));
        JsonArray members = tag.getAsJsonArray("member_id_arr");
        assertEquals(1, members.size());
        assertEquals(bob.get("uid").getAsString(), members.get(0).getAsString());
    }

    @Test
    public void sameNameIsRefused() {
        JsonObject carol = signIn(member("Carol", "2"));
        JsonObject old = new JsonObject();
        old.addProperty("name", "钓鱼");
        old.addProperty("member_id", carol.get("uid").getAsString());
        // The old tag gets an empty member list, so its row has the same fields as a tag the
        // screen saves.
        old.add("member_id_arr", new JsonArray());
        server().insert("friend_tag", old);
        FriendTagActivity screen = tagScreen(member("Dan", "1"), "钓鱼");
        settle();
        assertFalse(screen.isFinishing());
        // Counting every tag of that name, not just Carol's, shows that the second save added
        // none.
        assertEquals(1, server().all("friend_tag", t -> "钓鱼".equals(StubServer.str(t, "name"))).size());
    }
}
