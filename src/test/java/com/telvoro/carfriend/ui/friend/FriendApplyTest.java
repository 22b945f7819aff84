/*
 * Sends friend requests from the request screen. open() builds that screen for a target member.
 * The test edits the postscript or note name and taps 完成, then reads the stub server's
 * friend_apply table to see whether a request was stored.
 */
package com.telvoro.carfriend.ui.friend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.google.gson.JsonObject;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.ui.home.SocialTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubserver.StubServer;

/** Sending a friend request from a member's page: the request reaches the server with its postscript. */
public class FriendApplyTest extends SocialTestBase {

    private AddFriendApplyActivity open(JsonObject to) {
        return Robolectric.buildActivity(AddFriendApplyActivity.class,
                AddFriendApplyActivity.createIntent(app(), to.get("uid").getAsString(), "Bob", "1")).setup().get();
    }

    @Test
    public void requestReachesTheOtherMember() {
        JsonObject alice = signIn(member("Alice", "2")), bob = member("Bob", "1");
        AddFriendApplyActivity screen = open(bob);
        // The postscript starts as 我是 followed by the signed-in member's name, and is sent
        // unchanged if left alone.
        assertEquals("我是Alice", ((EditText) screen.findViewById(R.id.et_postscript)).getText().toString());
        ((EditText) screen.findViewById(R.id.et_note_name)).setText("自驾的Bob");
        pause();
        tapText("完成");
        // The request is awaited by its target and then looked up by its sender, so both ids must
        // be set on the stored row. Its status starts at "0"; accepting it in NewFriendTest sets
        // it to "1".
        waitFor(() -> server().first("friend_apply", a -> bob.get("uid").getAsString().equals(StubServer.str(a, "friend_member_id"))) != null);
        JsonObject apply = server().first("friend_apply", a -> alice.get("uid").getAsString().equals(StubServer.str(a, "member_id")));
        assertEquals("我是Alice", StubServer.str(apply, "desc"));
        assertEquals("自驾的Bob", StubServer.str(apply, "remark_name"));
        assertEquals("0", StubServer.str(apply, "status"));
    }

    @Test
    public void emptyPostscriptIsNotSent() {
        signIn(member("Carol", "2"));
        AddFriendApplyActivity screen = open(member("Dave", "1"));
        int before = server().table("friend_apply").size();
        ((EditText) screen.findViewById(R.id.et_postscript)).setText("   ");
        pause();
        tapText("完成");
        settle();
        assertEquals(before, server().table("friend_apply").size());
        assertTrue(!screen.isFinishing());
    }
}
