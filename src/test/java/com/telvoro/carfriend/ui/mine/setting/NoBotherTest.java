/*
 * Sets do-not-disturb hours from the settings screen and checks both places they end up: the local
 * chat settings and the push configuration on the chat server. The test opens NoBotherActivity,
 * turns the switch on, and sets the start and end hours through time-picker dialogs with pickHour.
 * pickHour uses the recursive first helper to find the first NumberPicker in the dialog.
 * pushConfig joins the server configuration into one string, so the final wait compares "true 22
 * 7" in a single step.
 */
package com.telvoro.carfriend.ui.mine.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.Switch;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMPushConfigs;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.im.ChatTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;

import unnamed.ChatHelper;

/** Do not disturb (from the settings): the chosen hours go to the device settings and the push server. */
public class NoBotherTest extends ChatTestBase {

    /**
     * Returns v itself when it has the wanted type; otherwise it searches the children in order,
     * depth first, and returns the first match, or null when the tree holds none.
     */
    private static <T extends View> T first(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = first(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Turns the wheel of the time picker that shows now to this hour, as a swipe does, and confirms. */
    private static void pickHour(int hour) throws ReflectiveOperationException {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // setValueInternal is a private NumberPicker method; calling it with notify set to true
        // makes the picker report the change to its listener as a swipe would, which the public
        // setValue does not do.
        Method turn = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        turn.setAccessible(true);
        // Only the first NumberPicker found is turned, so the hour wheel must come before any
        // other wheel in the dialog's view tree.
        turn.invoke(first(picker, NumberPicker.class), hour, true);
        pause();
        tapText("确定");
    }

    private static String pushConfig() {
        try {
            EMPushConfigs c = EMClient.getInstance().pushManager().getPushConfigsFromServer();
            return c.isNoDisturbOn() + " " + c.getNoDisturbStartHour() + " " + c.getNoDisturbEndHour();
        } catch (Exception e) {
            // Rethrowing the checked exception as an AssertionError lets pushConfig be called
            // inside the waitFor lambda.
            throw new AssertionError(e);
        }
    }

    @Test
    public void theQuietHoursAreSaved() throws Exception {
        signInChat(member("静音时段", "1"));
        MySettingActivity settings = Robolectric.buildActivity(MySettingActivity.class).setup().get();
        pause();
        tapText("勿扰模式");
        NoBotherActivity screen = follow();
        TextView start = screen.findViewById(R.id.tv_start_time);
        // Waiting for 00:00 makes the picks start only after the screen has shown its first value.
        waitFor(() -> "00:00".equals(start.getText().toString()));
        ((Switch) screen.findViewById(R.id.switch_voice_tip)).setChecked(true);
        pause();
        tapText("开始时间");
        pickHour(22);
        pause();
        tapText("结束时间");
        pickHour(7);
        // Only the start hour is checked on screen; the end hour 7 is checked through the push
        // configuration.
        assertEquals("22:00", start.getText().toString());
        pause();
        tapText("保存");
        assertTrue(ChatHelper.getInstance().getSettings().isNoBother());
        // The server copy is checked inside waitFor, since it need not be updated by the time the
        // tap on 保存 returns.
        waitFor(() -> "true 22 7".equals(pushConfig()));
    }
}
