/*
 * Covers what the launcher does on a first run, and the hidden server switch. The first two tests
 * start at SplashActivity, take the LauncherActivity that follows, and answer the terms popup;
 * they then check the privacy flag stored through SpUtils. The third test records agreement up
 * front with agreed() and builds LauncherActivity directly.
 */
package com.telvoro.carfriend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.telvoro.carfriend.testing.AppTestBase;
import com.telvoro.carfriend.user.ui.new_account.InputPhoneActivity;
import com.util.SpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The app's start from its launcher. */
public class StartTest extends AppTestBase {

    /**
     * Returns the latest popup window once it is showing; the wait keeps callers from reading it
     * while it is still null or hidden.
     */
    private PopupWindow shownPopup() {
        waitFor(() -> shadowOf(app()).getLatestPopupWindow() != null && shadowOf(app()).getLatestPopupWindow().isShowing());
        return shadowOf(app()).getLatestPopupWindow();
    }

    @Test
    public void firstStartAsksForTheTermsThenOffersLoginAndRegister() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        LauncherActivity launcher = follow();
        PopupWindow terms = shownPopup();

        tapText("同意");
        // The popup must close before the stored flag and the login button are checked.
        waitFor(() -> !terms.isShowing());

        // privacy is read with a default of false, so true here means agreement was stored.
        assertTrue((Boolean) SpUtils.getValue(app(), "privacy", false));
        assertEquals(View.VISIBLE, launcher.findViewById(R.id.login).getVisibility());
        pause();
        tapText("注册");
        // Only the next started intent is checked; InputPhoneActivity itself is never built.
        assertEquals(InputPhoneActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void refusingTheTermsClosesTheApp() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        LauncherActivity launcher = follow();
        shownPopup();
        tapText("不同意");
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        // the app blanks this dialog's words (ServiceAgreementPopup: setCancelText("")), so its button has none to tap
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();

        // Refusal must finish the launcher and leave privacy unset or false.
        assertTrue(launcher.isFinishing());
        assertFalse((Boolean) SpUtils.getValue(app(), "privacy", false));
    }

    @Test
    public void hiddenDomainSwitchNeedsTheUnlockPassword() {
        agreed();
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // Only ACTION_DOWN is sent, with no ACTION_UP, and the main looper then runs 3 seconds of
        // time. After that hold the test expects the unlock dialog to be the latest dialog.
        launcher.findViewById(R.id.test).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Dialog unlock = ShadowDialog.getLatestDialog();
        ((EditText) unlock.findViewById(R.id.editText)).setText("123456");
        pause();
        tapText("确定");
        // A wrong code, here 123456, must leave the unlock dialog open.
        assertTrue(unlock.isShowing());

        ((EditText) unlock.findViewById(R.id.editText)).setText("301302");
        pause();
        tapText("确定");
        Dialog domain = ShadowDialog.getLatestDialog();
        ((EditText) domain.findViewById(R.id.editText)).setText("http://127.0.0.1:1");
        pause();
        tapText("确定");

        // The typed address must be stored exactly as typed under BASEURL.
        assertEquals("http://127.0.0.1:1", SpUtils.getValue(app(), "BASEURL", ""));
    }
}
