package com.telvoro.carfriend.ui.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.telvoro.carfriend.MainActivity;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.ui.friend.FriendInfoActivity;
import com.telvoro.carfriend.ui.home.SocialTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import unnamed.ClickGuard;

/** The contacts list (消息 tab → 好友) lists friends and opens a profile. */
public class ContactsTest extends SocialTestBase {

    private FriendActivity contacts(JsonObject me) {
        signIn(me);
        MainActivity main = main();
        main.findViewById(R.id.ll_chat).performClick();
        waitFor(() -> main.findViewById(R.id.iv_friend) != null);
        ClickGuard.canClick(0);
        main.findViewById(R.id.iv_friend).performClick();
        FriendActivity contacts = Robolectric.buildActivity(FriendActivity.class, nextStarted()).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // autoRefresh starts after its animation
        return contacts;
    }

    @Test
    public void aFriendIsListedAndOpened() {
        JsonObject alice = member("Alice", "2"), bob = member("Bob", "1");
        friends(alice, bob);
        FriendActivity contacts = contacts(alice);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // a row tap passes 500 ms after the last tap
        row(list(contacts.getWindow().getDecorView()), "Bob").performClick();
        Intent profile = nextStarted();
        assertEquals(FriendInfoActivity.class.getName(), profile.getComponent().getClassName());
    }
}
