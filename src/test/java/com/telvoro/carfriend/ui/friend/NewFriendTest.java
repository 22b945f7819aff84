/*
 * Puts a pending request from Bob to the signed-in Alice on the stub server, opens the new friends
 * screen and accepts the request there. The row must show Bob with a 同意 button that turns into
 * 已添加. After that the request's status must be "1" and a friend row must exist in each direction.
 */
package com.telvoro.carfriend.ui.friend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.ui.home.SocialTestBase;

import org.calravio.ycrefreshviewlib.YCRefreshView;
import org.junit.Test;
import org.robolectric.Robolectric;

import stubserver.StubServer;

/** A friend request waiting for the member is shown under 新的朋友 and accepting it makes both friends. */
public class NewFriendTest extends SocialTestBase {

    @Test
    public void acceptingARequestMakesFriends() {
        JsonObject bob = member("Bob", "1"), alice = signIn(member("Alice", "2"));
        String b = bob.get("uid").getAsString(), a = alice.get("uid").getAsString();
        JsonObject apply = new JsonObject();
        apply.addProperty("member_id", b);
        apply.addProperty("friend_member_id", a);
        apply.addProperty("desc", "我是Bob");
        apply.addProperty("status", "0");
        server().insert("friend_apply", apply);

        NewFriendActivity screen = Robolectric.buildActivity(NewFriendActivity.class).setup().visible().get();
        RecyclerView list = ((YCRefreshView) screen.findViewById(R.id.mRecyclerView)).getRecyclerView();
        // Exactly one child means the pending request is the only row shown.
        waitFor(() -> list.getChildCount() == 1);
        View row = list.getChildAt(0);
        assertEquals("Bob", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        TextView agree = row.findViewById(R.id.tv_operate);
        assertEquals("同意", agree.getText().toString());

        pause();
        tapText("同意");
        waitFor(() -> "已添加".contentEquals(agree.getText()));
        // The status is read from the inserted object itself, so it shows the change only if the
        // server updates that object.
        assertEquals("1", StubServer.str(apply, "status"));
        // Accepting must write both directions, Alice to Bob and Bob to Alice.
        assertNotNull(server().first("friend", f -> a.equals(StubServer.str(f, "member_id")) && b.equals(StubServer.str(f, "friend_member_id"))));
        assertNotNull(server().first("friend", f -> b.equals(StubServer.str(f, "member_id")) && a.equals(StubServer.str(f, "friend_member_id"))));
    }
}
