/*
 * Robolectric tests of the contacts screen reached from the 消息 tab's 好友 entry, using members and
 * friendships set up through SocialTestBase helpers. contacts() signs a member in, walks the main
 * screen to the list, builds FriendActivity from the intent it started, and idles the main looper
 * before returning it. One test taps a friend's row and checks that the friend profile is the next
 * screen started. The other filters the list by name and checks that a posted refresh keeps the
 * filter.
 */
package com.telvoro.carfriend.ui.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.ui.friend.FriendInfoActivity;
import com.telvoro.carfriend.ui.home.SocialTestBase;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/** The contacts list (消息 tab → 好友) lists friends and opens a profile. */
public class ContactsTest extends SocialTestBase {

    /**
     * Signs the member in and taps through 消息 and 好友, then builds the screen that the last tap
     * started, so rows can be searched and tapped.
     */
    private FriendActivity contacts(JsonObject me) {
        signIn(me);
        main();
        tapText("消息");
        pause();
        tapText("好友");
        // Robolectric only records the intent that the 好友 tap started, so the screen is built by
        // hand from that intent; visible() attaches its window so its rows can be found and
        // tapped.
        FriendActivity contacts = Robolectric.buildActivity(FriendActivity.class, nextStarted()).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // autoRefresh starts after its animation
        return contacts;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aFriendIsListedAndOpened() {
        JsonObject alice = member("Alice", "2"), bob = member("Bob", "1");
        // Alice and Bob are made friends on the server, so Bob has a row in Alice's list.
        friends(alice, bob);
        FriendActivity contacts = contacts(alice);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // a row tap passes 500 ms after the last tap
        // The tap on Bob's row must start the friend profile screen, which is read back as the
        // next started intent.
        tapText("Bob");
        Intent profile = nextStarted();
        assertEquals(FriendInfoActivity.class.getName(), profile.getComponent().getClassName());
    }

    @Test
    public void aRefreshKeepsTheSearch() {
        JsonObject alice = member("Alice", "2"), bob = member("Bob", "1"), carol = member("Carol", "2");
        friends(alice, bob);
        friends(alice, carol);
        FriendActivity contacts = contacts(alice);
        // Waits until Carol's row is shown, so her later absence can only come from the search
        // filter and not from a list that had not loaded yet.
        waitFor(() -> find(contacts.getWindow().getDecorView(), "Carol") != null);
        ((EditText) contacts.findViewById(R.id.et_search_friend)).setText("Bob");
        // The refresh is posted on the default EventBus as a plain string event; after settle(), a
        // list that kept the search for Bob must still leave Carol out.
        EventBus.getDefault().post("RefreshFriendList");
        settle();
        assertEquals(null, find(contacts.getWindow().getDecorView(), "Carol"));
    }
}
