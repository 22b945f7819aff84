/*
 * Drives the hidden server-address switch of the settings screen from start to finish. It holds a
 * touch on the test row, enters a wrong unlock code and then a right one, and finally gives a new
 * base address. The private type helper fills the latest dialog's text field and confirms it, so
 * each call answers one dialog in turn. The test then checks four results: SplashActivity is
 * started, the address is stored under "BASEURL", the stored token is emptied, and the process is
 * marked killed.
 */
package com.telvoro.carfriend.ui.mine.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.telvoro.carfriend.R;
import com.telvoro.carfriend.SplashActivity;
import com.telvoro.carfriend.user.UserTestBase;
import com.util.SpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import java.time.Duration;

/** The hidden developer switch: holding the test row, the unlock code, then a new server address and a restart. */
public class DeveloperUrlTest extends UserTestBase {

    /**
     * Waits for a showing dialog before typing, because each code or address goes into whichever
     * dialog is latest; without that wait the cast and findViewById would run against no dialog.
     */
    private static void type(String text) {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.editText)).setText(text);
        confirmDialog();
    }

    @Test
    public void theUnlockCodeLetsTheServerAddressChange() {
        signIn(member("13300006868", "secret1", true));
        MySettingActivity settings = Robolectric.buildActivity(MySettingActivity.class).setup().get();
        View test = settings.findViewById(R.id.test);
        long now = SystemClock.uptimeMillis();
        // Only an ACTION_DOWN is sent and no ACTION_UP, so the touch stays held; idling the main
        // looper for 3 seconds then lets the long-press timeout pass.
        test.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        type("123456");
        // "123456" must be refused with this toast; the next type call waits for a showing dialog
        // again before entering "301302", and a third call gives the address.
        waitFor(() -> "解锁密码错误！".equals(toast(settings)));
        type("301302");
        type("http://api2.service.example");
        // One more second of idling lets delayed work run before the restart intent is looked for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent[] next = new Intent[1];
        // The one-slot array lets the lambda keep the intent it found, since a lambda can only
        // capture effectively final locals.
        waitFor(() -> (next[0] = nextStarted()) != null);
        assertEquals(SplashActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("http://api2.service.example", SpUtils.getValue(app(), "BASEURL", ""));
        assertEquals("", SpUtils.getToken());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }
}
