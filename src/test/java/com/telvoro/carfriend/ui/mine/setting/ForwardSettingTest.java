/*
 * Checks the custom forward interval reached from the settings screen. The custom helper signs in,
 * opens MySettingActivity, follows 转发设置 into ForwardSettingActivity and chooses the
 * custom-interval option. The tests then read the stored value back from PreferenceManager rather
 * than trusting the screen.
 */
package com.telvoro.carfriend.ui.mine.setting;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.hyphenate.easeui.utils.PreferenceManager;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.user.UserTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The forward interval (from the settings): a custom interval of up to 10 s is kept on the device. */
public class ForwardSettingTest extends UserTestBase {

    /**
     * Each test passes its own mobile, so the two sign-ins never share a member.
     */
    private ForwardSettingActivity custom(String mobile) {
        signIn(member(mobile, "secret1", true));
        MySettingActivity settings = Robolectric.buildActivity(MySettingActivity.class).setup().get();
        pause();
        tapText("转发设置");
        ForwardSettingActivity screen = follow();
        pause();
        tapText("自定义间隔（秒）");
        return screen;
    }

    @Test
    public void aCustomIntervalIsKept() {
        ForwardSettingActivity screen = custom("13300006801");
        pause();
        tapText("+");
        pause();
        tapText("+");
        // The value is read from PreferenceManager, not from the field, which proves the two "+"
        // taps are stored and not only shown.
        assertEquals(2, PreferenceManager.getInstance().getForwardInterval());
    }

    @Test
    public void moreThanTenSecondsIsCutToTen() {
        ForwardSettingActivity screen = custom("13300006802");
        ((EditText) screen.findViewById(R.id.et_interval)).setText("15");
        // Typing 15 is cut back: the field is rewritten to "10", 10 is stored, and the toast
        // "最大间隔时间为 10 秒" explains the limit.
        assertEquals("10", ((EditText) screen.findViewById(R.id.et_interval)).getText().toString());
        assertEquals(10, PreferenceManager.getInstance().getForwardInterval());
        assertEquals("最大间隔时间为 10 秒", toast(screen));
    }
}
