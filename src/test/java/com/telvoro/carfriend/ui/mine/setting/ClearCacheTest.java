package com.telvoro.carfriend.ui.mine.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.telvoro.carfriend.R;
import com.telvoro.carfriend.user.UserTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.file.Files;

/** Clearing the cache (from the settings) deletes the app's cached files once confirmed. */
public class ClearCacheTest extends UserTestBase {

    /** A touch at the middle of the button's words, where the screen's title shows the same words above. */
    private static void tapButton(View button) {
        Rect seen = new Rect();
        button.getGlobalVisibleRect(seen);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            button.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, seen.centerX(), seen.centerY(), 0));
        }
        pause();
    }

    @Test
    public void theCachedFilesAreDeleted() throws Exception {
        signIn(member("13300006803", "secret1", true));
        File cached = new File(app().getCacheDir(), "cached.bin");
        Files.write(cached.toPath(), new byte[4096]);
        MySettingActivity settings = Robolectric.buildActivity(MySettingActivity.class).setup().get();
        pause();
        tapText("清除缓存");
        ClearCacheActivity screen = follow();
        TextView size = screen.findViewById(R.id.tv_system_cache_size);
        assertNotEquals("清除系统缓存 (0K)", size.getText().toString());
        pause();
        tapButton(screen.findViewById(R.id.tv_clear_system_cache)); // 清理缓存, which is also the screen's title
        confirmDialog();
        assertFalse(cached.exists());
        assertEquals("清除系统缓存 (0K)", size.getText().toString());
    }
}
