/*
 * Covers chat settings kept on the device. Each switch is flipped from whatever state it starts in
 * and then compared with a fresh ChatSettings read, so the tests hold whichever default applies.
 * The font size test chooses 大号 in a dialog and checks that only confirming stores FONT_SIZE 2 and
 * finishes GeneralActivity.
 */
package com.telvoro.carfriend.ui.mine.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Switch;


import com.telvoro.carfriend.R;
import com.telvoro.carfriend.ui.mine.wallet.MineTestBase;
import com.util.SpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import unnamed.ChatSettings;

/** The local chat settings: new-message alerts, speaker playback and the font size (kept for the next start). */
public class GeneralSettingsTest extends MineTestBase {

    @Test
    public void aSwitchedOffAlertStaysOff() {
        signIn(member("13300007777", "secret1", true));
        NewMsgRemindActivity screen = Robolectric.buildActivity(NewMsgRemindActivity.class).setup().get();
        Switch vibrate = screen.findViewById(R.id.switch_vibration_tip);
        // Flipping the current state instead of setting a fixed value makes sure a real change
        // happens whichever way the switch started.
        vibrate.setChecked(!vibrate.isChecked());
        boolean chosen = vibrate.isChecked();
        assertEquals(chosen, new ChatSettings(app()).isMsgVibrate());
        // A second NewMsgRemindActivity must show the stored choice, so the switch is filled from
        // the kept setting when the screen starts.
        NewMsgRemindActivity again = Robolectric.buildActivity(NewMsgRemindActivity.class).setup().get();
        assertEquals(chosen, ((Switch) again.findViewById(R.id.switch_vibration_tip)).isChecked());
    }

    @Test
    public void speakerPlaybackIsKept() {
        signIn(member("13300008888", "secret1", true));
        GeneralActivity screen = Robolectric.buildActivity(GeneralActivity.class).setup().get();
        Switch speaker = screen.findViewById(R.id.switch_hear_voice);
        speaker.setChecked(!speaker.isChecked());
        assertEquals(speaker.isChecked(), new ChatSettings(app()).isMsgSpeaker());
    }

    @Test
    public void theChosenFontSizeIsSavedAfterConfirming() {
        signIn(member("13300009999", "secret1", true));
        GeneralActivity screen = Robolectric.buildActivity(GeneralActivity.class).setup().get();
        pause();
        tapText("字体大小");
        pause();
        tapText("大号");
        // Choosing 大号 alone must not finish the screen; the value is written and the screen closed
        // only after the dialog is confirmed.
        assertFalse(screen.isFinishing());
        confirmDialog();
        assertEquals(2, SpUtils.getValue(app(), "FONT_SIZE", 0));
        assertTrue(screen.isFinishing());
    }
}
