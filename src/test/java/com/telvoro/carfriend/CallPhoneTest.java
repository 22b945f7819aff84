/*
 * Robolectric test of dialling from ShoppingActivity's JsBridge with CALL_PHONE granted. The
 * bridge call opens a confirm dialog, and the test taps its button by dispatching touch events.
 * The next started intent must then be ACTION_CALL for the tel: number.
 */
package com.telvoro.carfriend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.telvoro.carfriend.c2c.ShoppingActivity;
import com.telvoro.carfriend.testing.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The H5 mall's "call the seller": with the phone permission the app asks once more, then dials. */
public class CallPhoneTest extends AppTestBase {

    @Test
    public void confirmedCallDialsTheNumber() {
        agreed();
        shadowOf(app()).grantPermissions(Manifest.permission.CALL_PHONE);
        Intent i = new Intent(app(), ShoppingActivity.class).putExtra("URL", server().baseUrl() + "/c2c/index/forward/#/");
        ShoppingActivity shop = Robolectric.buildActivity(ShoppingActivity.class, i).setup().get();
        // Drains the intents the screen started while loading, so nextStarted() below returns the
        // one caused by the dial button.
        while (nextStarted() != null) { }
        shop.new JsBridge().call("4008123123");
        // The dialog may show later than the bridge call returns, so the test polls until the
        // latest dialog exists and is showing.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("确定拨打电话 4008123123", ((TextView) d.findViewById(R.id.tv_content)).getText().toString());
        tapButton(d, "拨打电话");
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4008123123", call.getDataString());
    }

    /** Taps the dialog's button that shows this word (its title shows the same word). */
    private static void tapButton(Dialog d, String word) {
        for (View v : d.getWindow().getDecorView().getTouchables()) {
            // contentEquals compares the text as a CharSequence, so a styled button label still
            // matches the plain word.
            if (!(v instanceof TextView) || !word.contentEquals(((TextView) v).getText())) continue;
            Rect seen = new Rect();
            v.getGlobalVisibleRect(seen);
            long now = SystemClock.uptimeMillis();
            for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                // Down and up share one timestamp and the centre of the view's visible rect, and
                // they go through the root view so the normal touch path runs; the loop doesn't
                // stop at the first match, so every matching touchable view is tapped.
                v.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, seen.centerX(), seen.centerY(), 0));
            }
        }
    }
}
