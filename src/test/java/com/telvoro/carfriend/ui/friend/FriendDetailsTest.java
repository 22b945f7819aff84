/*
 * Opens a member's page as another signed-in member and follows 详细资料 to the details screen. That
 * screen must show the company and profession stored on the member's server row.
 */
package com.telvoro.carfriend.ui.friend;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.ui.home.SocialTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

/** A member's details (their page → 详细资料): the company and profession the server keeps for them. */
public class FriendDetailsTest extends SocialTestBase {

    @Test
    public void detailsShowWhatTheServerKeeps() {
        JsonObject bob = member("Bob", "1");
        // The fields are added to the object member() returned, so they reach the screen only if
        // that object is the stored row.
        bob.addProperty("company", "车友科技");
        bob.addProperty("profession", "工程师");
        signIn(member("Alice", "2"));
        FriendInfoActivity page = Robolectric.buildActivity(FriendInfoActivity.class, new Intent(app(), FriendInfoActivity.class)
                .putExtra("uid", bob.get("uid").getAsString()).putExtra("from", "1")).setup().visible().get();
        // The title name is awaited before the tap, so the page has loaded the member before the
        // details are opened.
        waitFor(() -> "Bob".contentEquals(((TextView) page.findViewById(R.id.titleNickName)).getText()));
        pause();
        tapText("详细资料");
        FriendDetailsActivity details = follow();
        waitFor(() -> "车友科技".contentEquals(((TextView) details.findViewById(R.id.company)).getText()));
        assertEquals("工程师", ((TextView) details.findViewById(R.id.profession)).getText().toString());
    }
}
