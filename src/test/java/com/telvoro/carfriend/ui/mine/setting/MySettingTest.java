/*
 * Tests two paths out of MySettingActivity, and each test signs in with its own mobile. Tapping
 * 退出登录 must start SplashActivity, leave the stored token empty and leave no uid in UserManager.
 * Tapping 版本信息 must start AboutActivity.
 */
package com.telvoro.carfriend.ui.mine.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.telvoro.carfriend.SplashActivity;
import com.telvoro.carfriend.singleton.UserManager;
import com.telvoro.carfriend.user.UserTestBase;
import com.util.SpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Logging out from the settings forgets the session and goes back to the splash screen; 版本信息 opens 关于. */
public class MySettingTest extends UserTestBase {

    @Test
    public void loggingOutForgetsTheSession() {
        signIn(member("13300006767", "secret1", true));
        MySettingActivity settings = Robolectric.buildActivity(MySettingActivity.class).setup().get();
        pause();
        tapText("退出登录");
        Intent[] next = new Intent[1];
        // The array slot is filled inside the lambda, because a captured local must be effectively
        // final; the wait ends at the first activity started.
        waitFor(() -> (next[0] = nextStarted()) != null);
        assertEquals(SplashActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("", SpUtils.getToken());
        // The user info object is still returned after logout; only its uid must be null.
        assertNull(UserManager.getInstance().getUserInfo().getUid());
    }

    @Test
    public void versionInfoOpensAbout() {
        signIn(member("13300006768", "secret1", true));
        Robolectric.buildActivity(MySettingActivity.class).setup();
        pause();
        tapText("版本信息");
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted()) != null);
        assertEquals(AboutActivity.class.getName(), next[0].getComponent().getClassName());
    }
}
