/*
 * Each test creates a member, then login goes from the launcher's 登录 to LoginNewActivity, fills in
 * phone and password, ticks 我已阅读并同意 and taps 登录. The outcome is either the next started activity
 * or a toast.
 */
package com.telvoro.carfriend.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.telvoro.carfriend.LauncherActivity;
import com.telvoro.carfriend.MainActivity;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.singleton.UserManager;
import com.telvoro.carfriend.user.ui.new_account.LoginNewActivity;
import com.view.NoScrollViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Logging in with phone and password from the launcher. */
public class LoginTest extends UserTestBase {

    private LoginNewActivity login(String mobile, String password) {
        agreed();
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        pause();
        tapText("登录");
        // The launcher's 登录 starts this screen, and the second 登录 tap below is on the login screen
        // itself.
        LoginNewActivity screen = follow();
        ((EditText) screen.findViewById(R.id.et_login_phone)).setText(mobile);
        ((EditText) screen.findViewById(R.id.et_login_pwd)).setText(password);
        pause();
        tapText("我已阅读并同意");
        pause();
        tapText("登录");
        return screen;
    }

    /**
     * Waits until an activity has been started, then returns its intent.
     */
    private Intent nextScreen() {
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        return nextStarted();
    }

    @Test
    public void aMemberLogsInAndReachesTheMainScreen() {
        member("13700001111", "secret1", true);
        login("13700001111", "secret1");
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        MainActivity main = follow();
        // Reaching MainActivity means a pager with four pages, and the cached user info holds the
        // mobile that logged in.
        assertEquals(4, ((NoScrollViewPager) main.findViewById(R.id.viewPager)).getAdapter().getCount());
        assertEquals("13700001111", UserManager.getInstance().getUserInfo().getMobile());
    }

    @Test
    public void aWrongPasswordIsRefused() {
        member("13700002222", "secret1", true);
        LoginNewActivity screen = login("13700002222", "nope12");
        // A wrong password gives the toast 密码错误, and no activity starts.
        waitFor(() -> toast(screen) != null);
        assertEquals("密码错误", toast(screen));
        assertNull(shadowOf(app()).peekNextStartedActivity());
    }

    @Test
    public void aMemberWithoutAProfileCompletesItFirst() {
        // Unlike the other tests, this member is created with false as its third argument, which
        // routes login to PerfectInfoActivity with type 1 instead of MainActivity.
        member("13700003333", "secret1", false);
        login("13700003333", "secret1");
        Intent next = nextScreen();
        assertEquals("com.telvoro.carfriend.user.ui.new_account.PerfectInfoActivity", next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("type", 0));
    }
}
