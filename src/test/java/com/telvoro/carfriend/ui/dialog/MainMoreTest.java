/*
 * After signing in and starting from the splash screen, the test follows on to the main screen. It
 * opens the "more" menu twice, each time picking one item and checking which activity that item
 * starts.
 */
package com.telvoro.carfriend.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.telvoro.carfriend.MainActivity;
import com.telvoro.carfriend.SplashActivity;
import com.telvoro.carfriend.testing.AppTestBase;
import com.telvoro.carfriend.ui.friend.SearchFriendActivity;
import com.telvoro.carfriend.ui.group.GroupCreateActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The home tab's "more" button: its menu leads to finding a friend and to starting a club. */
public class MainMoreTest extends AppTestBase {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void moreMenuLeadsToAddingAFriendAndStartingAClub() {
        signIn(newMember("mobile", "13900000166", "nickname", "小周", "sex", "2"));
        Robolectric.buildActivity(SplashActivity.class).setup();
        MainActivity main = follow();

        assertEquals(SearchFriendActivity.class.getName(), pickInMore(main, "添加朋友"));
        assertEquals(GroupCreateActivity.class.getName(), pickInMore(main, "发起俱乐部"));
    }

    private String pickInMore(MainActivity main, String item) {
        // Idling the main looper for a second lets pending delayed work run before the menu is
        // opened. The same is done again before an item is picked from it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tapText("添加");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MainMoreDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog more = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tapText(item);
        // Picking an item must dismiss the menu, which is why the second call can open it again
        // with a fresh tap.
        assertEquals(false, more.isShowing());
        // The class name comes from the next started-activity intent recorded by Robolectric.
        return nextStarted().getComponent().getClassName();
    }
}
