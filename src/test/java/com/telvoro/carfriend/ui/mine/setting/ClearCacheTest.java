package com.telvoro.carfriend.ui.mine.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.widget.TextView;

import com.telvoro.carfriend.R;
import com.telvoro.carfriend.user.UserTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.file.Files;

/** Clearing the cache (from the settings) deletes the app's cached files once confirmed. */
public class ClearCacheTest extends UserTestBase {

    @Test
    public void theCachedFilesAreDeleted() throws Exception {
        signIn(member("13300006803", "secret1", true));
        File cached = new File(app().getCacheDir(), "cached.bin");
        Files.write(cached.toPath(), new byte[4096]);
        MySettingActivity settings = Robolectric.buildActivity(MySettingActivity.class).setup().get();
        tap(settings.findViewById(R.id.rl_cache));
        ClearCacheActivity screen = follow();
        TextView size = screen.findViewById(R.id.tv_system_cache_size);
        assertNotEquals("清除系统缓存 (0K)", size.getText().toString());
        tap(screen.findViewById(R.id.tv_clear_system_cache));
        confirmDialog();
        assertFalse(cached.exists());
        assertEquals("清除系统缓存 (0K)", size.getText().toString());
    }
}
