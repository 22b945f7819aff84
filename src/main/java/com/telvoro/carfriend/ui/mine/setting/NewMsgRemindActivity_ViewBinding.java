/*
 * Binds the five Switch fields of NewMsgRemindActivity from its layout and clears them again on
 * unbind. No click handlers are bound, so the target is the only reference stored. The constructor
 * must run before the activity reads any field, and unbind may run only once.
 */
package com.telvoro.carfriend.ui.mine.setting;

import android.view.View;
import android.widget.Switch;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvoro.carfriend.R;

public class NewMsgRemindActivity_ViewBinding implements Unbinder {
    private NewMsgRemindActivity target;

    @UiThread
    public NewMsgRemindActivity_ViewBinding(NewMsgRemindActivity newMsgRemindActivity, View view) {
        this.target = newMsgRemindActivity;
        // Each lookup is required and typed, so a missing id or a view that is not a Switch fails
        // here, with the quoted field name in the message.
        newMsgRemindActivity.switchReceiveNewMsg = Utils.findRequiredViewAsType(view, R.id.switch_receive_new_msg, "field 'switchReceiveNewMsg'", Switch.class);
        newMsgRemindActivity.switchReceiveVoiceVideo = Utils.findRequiredViewAsType(view, R.id.switch_receive_voice_video, "field 'switchReceiveVoiceVideo'", Switch.class);
        newMsgRemindActivity.switchShowNewMsgInfo = Utils.findRequiredViewAsType(view, R.id.switch_show_new_msg_info, "field 'switchShowNewMsgInfo'", Switch.class);
        newMsgRemindActivity.switchVoiceTip = Utils.findRequiredViewAsType(view, R.id.switch_voice_tip, "field 'switchVoiceTip'", Switch.class);
        newMsgRemindActivity.switchVibrationTip = Utils.findRequiredViewAsType(view, R.id.switch_vibration_tip, "field 'switchVibrationTip'", Switch.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewMsgRemindActivity newMsgRemindActivity = this.target;
        if (newMsgRemindActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulled first, so a second unbind hits the check above and throws.
        this.target = null;
        newMsgRemindActivity.switchReceiveNewMsg = null;
        newMsgRemindActivity.switchReceiveVoiceVideo = null;
        newMsgRemindActivity.switchShowNewMsgInfo = null;
        newMsgRemindActivity.switchVoiceTip = null;
        newMsgRemindActivity.switchVibrationTip = null;
    }
}
