/*
 * Reaches the member search screen through the + menu on the main screen's 消息 tab and searches by
 * phone number. A match must start the member's page with their uid and from "1". Following them
 * from that page must add a follow row and relabel the button. An unknown number must bring up a
 * not-found message and start nothing.
 */
package com.telvoro.carfriend.ui.friend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.ui.home.SocialTestBase;

import org.junit.Test;

import stubserver.StubServer;

/** Finding a member by phone number from the 消息 tab's + menu (添加), opening their page and following them. */
public class FriendSearchTest extends SocialTestBase {

    private SearchFriendActivity openSearch() {
        main();
        tapText("消息");
        pause();
        tapText("添加");
        pause();
        tapText("添加朋友");
        return follow();
    }

    private static void search(SearchFriendActivity search, String key) {
        ((EditText) search.findViewById(R.id.et_search)).setText(key);
        pause();
        tapText("搜索");
    }

    @Test
    public void aMemberFoundByPhoneIsFollowedFromTheirPage() {
        JsonObject bob = member("Bob", "1");
        JsonObject alice = signIn(member("Alice", "2"));
        SearchFriendActivity search = openSearch();
        search(search, bob.get("mobile").getAsString());
        // A one-slot array lets the lambda keep the intent it found, since lambdas can only
        // capture effectively final locals.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted()) != null);
        assertEquals(bob.get("uid").getAsString(), next[0].getStringExtra("uid"));
        assertEquals("1", next[0].getStringExtra("from"));

        FriendInfoActivity page = org.robolectric.Robolectric.buildActivity(FriendInfoActivity.class, next[0]).setup().visible().get();
        TextView name = page.findViewById(R.id.nickName);
        // The tap waits for both the name and the follow button's click listener, so it does not
        // land on a page that is still loading.
        waitFor(() -> "Bob".contentEquals(name.getText()) && page.findViewById(R.id.like_iv).hasOnClickListeners());
        pause();
        tapText("关注");
        waitFor(() -> server().first("follow", f -> alice.get("uid").getAsString().equals(StubServer.str(f, "member_id"))
                && bob.get("uid").getAsString().equals(StubServer.str(f, "follow_member_id"))) != null);
        waitFor(() -> "已关注".contentEquals(((TextView) page.findViewById(R.id.like_tv)).getText()));
    }

    @Test
    public void anUnknownNumberIsReportedNotFound() {
        signIn(member("Alice", "2"));
        SearchFriendActivity search = openSearch();
        search(search, "13000000000");
        waitFor(() -> {
            // Every shown window is searched, so the message is found whichever window it appears
            // in.
            for (android.view.View w : shownWindows()) if (find(w, "该用户/群不存在") != null) return true;
            return false;
        });
        assertEquals(null, nextStarted());
    }
}
