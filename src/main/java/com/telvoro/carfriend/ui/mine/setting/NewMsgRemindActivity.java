/*
 * Shows chat notification preferences as switches and writes each change straight back to
 * ChatSettings. initData needs the ButterKnife fields already bound. It builds a ChatSettings from
 * the context and sets four of the switches from their stored values. It then attaches to each of
 * those four a listener that saves every later toggle.
 */
package com.telvoro.carfriend.ui.mine.setting;

import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.Switch;

import butterknife.BindView;

import com.base.BaseActivity;
import com.base.Presenter;
import com.telvoro.carfriend.R;

import unnamed.ChatSettings;

public class NewMsgRemindActivity extends BaseActivity {
    private ChatSettings settings;
    @BindView(R.id.switch_receive_new_msg)
    Switch switchReceiveNewMsg;
    @BindView(R.id.switch_receive_voice_video)
    Switch switchReceiveVoiceVideo;
    @BindView(R.id.switch_show_new_msg_info)
    Switch switchShowNewMsgInfo;
    @BindView(R.id.switch_vibration_tip)
    Switch switchVibrationTip;
    @BindView(R.id.switch_voice_tip)
    Switch switchVoiceTip;

    /**
     * Returns null, so this screen runs without a presenter.
     */
    @Override
    public Presenter initPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_msg_remind);
        setTitle("新消息提醒");
    }

    @Override
    protected void initData() {
        // Created here from the context rather than taken from ChatHelper, unlike the
        // do-not-disturb screen.
        this.settings = new ChatSettings(this.mContext);
        // The checked state is set before the listener is attached, so restoring the saved value
        // does not write it straight back.
        this.switchReceiveNewMsg.setChecked(this.settings.isMsgNotification());
        this.switchReceiveNewMsg.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                NewMsgRemindActivity.this.settings.setMsgNotification(isChecked);
            }
        });
        this.switchReceiveVoiceVideo.setChecked(this.settings.isReceiveVideoVoice());
        this.switchReceiveVoiceVideo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                NewMsgRemindActivity.this.settings.setReceiveVideoVoice(isChecked);
            }
        });
        // The voice-tip switch maps to the message-sound setting, and the vibration switch below
        // it maps to message vibrate.
        this.switchVoiceTip.setChecked(this.settings.isMsgSound());
        this.switchVoiceTip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                NewMsgRemindActivity.this.settings.setMsgSound(isChecked);
            }
        });
        this.switchVibrationTip.setChecked(this.settings.isMsgVibrate());
        this.switchVibrationTip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                NewMsgRemindActivity.this.settings.setMsgVibrate(isChecked);
            }
        });
    }
}
