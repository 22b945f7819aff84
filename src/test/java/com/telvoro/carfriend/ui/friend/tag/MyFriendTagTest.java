/*
 * Puts a tag owned by Alice, with Bob as its only member, on the stub server, opens the member's
 * tag screen and deletes the tag there. The row must read the name with the member count in
 * brackets. After 删除 and 确定 the tag must be gone from both the server and the list's adapter.
 */
package com.telvoro.carfriend.ui.friend.tag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.ui.home.SocialTestBase;

import org.calravio.ycrefreshviewlib.YCRefreshView;
import org.calravio.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.junit.Test;
import org.robolectric.Robolectric;

import stubserver.StubServer;

/** The member's own tags are listed with their sizes, and one is deleted after the confirmation. */
public class MyFriendTagTest extends SocialTestBase {

    @Test
    public void tagIsListedAndDeleted() {
        JsonObject alice = signIn(member("Alice", "2")), bob = member("Bob", "1");
        // Alice and Bob are made friends first, so the tag's member is one of Alice's friends.
        befriend(alice.get("uid").getAsString(), bob.get("uid").getAsString());
        JsonObject tag = new JsonObject();
        tag.addProperty("name", "露营");
        tag.addProperty("member_id", alice.get("uid").getAsString());
        JsonArray members = new JsonArray();
        members.add(bob.get("uid").getAsString());
        tag.add("member_id_arr", members);
        server().insert("friend_tag", tag);

        MyFriendTagActivity screen = Robolectric.buildActivity(MyFriendTagActivity.class).setup().get();
        RecyclerView list = ((YCRefreshView) screen.findViewById(R.id.mRecyclerView)).getRecyclerView();
        waitFor(() -> list.getChildCount() == 1);
        // "露营(1)" is the tag name followed by the size of member_id_arr, here the one uid added
        // above.
        assertEquals("露营(1)", ((TextView) list.getChildAt(0).findViewById(R.id.tv_tag_name_and_size)).getText().toString());

        tapText("删除");
        tapText("确定");
        waitFor(() -> server().first("friend_tag", t -> "露营".equals(StubServer.str(t, "name"))) == null);
        // The server row being gone is not enough; the adapter count is awaited too, so the list
        // has dropped the row as well.
        waitFor(() -> ((RecyclerArrayAdapter<?>) list.getAdapter()).getCount() == 0);
        assertNull(server().first("friend_tag", t -> "露营".equals(StubServer.str(t, "name"))));
    }
}
