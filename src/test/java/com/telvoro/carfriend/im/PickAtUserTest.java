package com.telvoro.carfriend.im;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.telvoro.carfriend.im.ui.PickAtUserActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Picking whom to @ in a club chat: the club's members are listed; the picked one goes back to the chat. */
public class PickAtUserTest extends ChatTestBase {

    @Test
    public void pickedMemberGoesBackToTheChat() {
        JsonObject alice = member("Alice", "2"), bob = member("Bob", "1");
        JsonObject club = club(alice, bob);
        signInChat(alice);
        PickAtUserActivity screen = Robolectric.buildActivity(PickAtUserActivity.class, new Intent(app(), PickAtUserActivity.class)
                .putExtra("groupId", club.get("groupid").getAsString()).putExtra("groupInfoBean", bean(club))).setup().visible().get();
        tapText("Bob");
        assertEquals(uid(bob), shadowOf(screen).getResultIntent().getStringExtra("username"));
    }
}
