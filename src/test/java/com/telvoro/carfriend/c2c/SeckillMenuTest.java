/*
 * Opens the flash-sale main screen, taps 更多 and checks that the 报名秒杀 row is laid out and shown in
 * full. menuRow() searches every shown window, not only the activity's, for the row.
 */
package com.telvoro.carfriend.c2c;

import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvoro.carfriend.c2c.seckill.SeckillMainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The flash-sale screen's "more" button drops its menu down from the top bar, where the whole menu row can be seen. */
public class SeckillMenuTest extends MallTestBase {

    /**
     * Returns the first view with this text in any shown window, or null while no shown window
     * holds it.
     */
    private static TextView menuRow(String text) {
        for (View w : shownWindows()) {
            TextView t = find(w, text);
            if (t != null) return t;
        }
        return null;
    }

    @Test
    public void theMenuDropsDownOnScreen() {
        signedIn();
        Robolectric.buildActivity(SeckillMainActivity.class).setup().visible();
        later();
        tapText("更多");
        waitFor(() -> menuRow("报名秒杀") != null && menuRow("报名秒杀").isLaidOut());
        TextView row = menuRow("报名秒杀");
        Rect seen = new Rect();
        // The visible rect's height equals the row's height only when no part of the row is
        // clipped.
        assertTrue(row.isShown() && row.getHeight() > 0 && row.getGlobalVisibleRect(seen) && seen.height() == row.getHeight());
    }
}
