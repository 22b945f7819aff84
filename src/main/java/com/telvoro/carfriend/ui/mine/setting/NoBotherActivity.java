/*
 * Edits do-not-disturb hours for chat push: a switch turns the mode on or off, and two rows pick
 * start and end hours from a list of whole-hour labels. initData shows the local state first. It
 * then asks the push server on an io thread and, on the main thread, overwrites the switch and
 * labels with the reply. The save view in the toolbar writes the choice to ChatSettings. Also off
 * the main thread, it either disables offline push for the chosen hours or enables it again. The
 * switch, pickers and save handler all share noBotherEnabled.
 */
package com.telvoro.carfriend.ui.mine.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.BaseActivity;
import com.base.Presenter;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMPushConfigs;
import com.hyphenate.exceptions.HyphenateException;
import com.util.PickerDialogs;
import com.util.XToastHelper;
import com.telvoro.carfriend.R;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import unnamed.ChatHelper;
import unnamed.ChatSettings;
import unnamed.ClickGuard;
import unnamed.OnItemPickedListener;

public class NoBotherActivity extends BaseActivity {
    /**
     * Mirrors the switch; the pickers and the save handler read this flag rather than the switch
     * itself.
     */
    private boolean noBotherEnabled;
    private ChatSettings settings;
    /**
     * The pattern "00" pads single-digit hours, so 7 becomes "07" and the label reads "07:00".
     */
    private DecimalFormat timeFormat;
    @BindView(R.id.switch_voice_tip)
    Switch switchVoiceTip;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    /**
     * Filled in initData with 25 labels, "00:00" through "24:00", so the index of a label equals
     * its hour.
     */
    private List<String> timeSlots = new ArrayList<>();

    @Override
    public Presenter initPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_bother);
        setTitle("勿扰模式");
        View view = LinearLayout.inflate(this.mContext, R.layout.layout_text, null);
        // Saves the do-not-disturb settings locally and on the push server
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view2) {
                if (!ClickGuard.canClick()) {
                    return;
                }
                String startTime = NoBotherActivity.this.tvStartTime.getText().toString();
                String endTime = NoBotherActivity.this.tvEndTime.getText().toString();
                // The on/off flag is always stored. The interval is stored only when the mode is
                // on, as the two labels joined by a comma, for example "22:00,07:00".
                NoBotherActivity.this.settings.setNoBother(NoBotherActivity.this.noBotherEnabled);
                if (NoBotherActivity.this.noBotherEnabled) {
                    NoBotherActivity.this.settings.setNoBotherInterval(startTime + "," + endTime);
                    // The server call runs on an io thread and its result is handled on the main
                    // thread; addDisposable registers the subscription with the base activity.
                    NoBotherActivity.this.addDisposable(Single.<Boolean>create(emitter -> disablePush(startTime, endTime, emitter)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((result, throwable) -> onDisablePushResult(result, throwable)));
                } else {
                    NoBotherActivity.this.addDisposable(Single.<Boolean>create(emitter -> enablePush(emitter)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((result, throwable) -> onEnablePushResult(result, throwable)));
                }
                // Runs right after the requests are started, without waiting for their results.
                NoBotherActivity.this.finish();
            }

            private void disablePush(String startTime, String endTime, SingleEmitter<Boolean> emitter) throws Exception {
                // Defaults of 0 and 8 apply when a label is not in timeSlots. Otherwise each loop
                // finds the label's index, which equals its hour, so "22:00" and "07:00" give
                // disableOfflinePush(22, 7).
                int noDisturbStartTime = 0;
                int noDisturbEndTime = 8;
                int i = 0;
                while (true) {
                    if (i >= NoBotherActivity.this.timeSlots.size()) {
                        break;
                    } else if (!startTime.equals(NoBotherActivity.this.timeSlots.get(i))) {
                        i++;
                    } else {
                        noDisturbStartTime = i;
                        break;
                    }
                }
                int i2 = 0;
                while (true) {
                    if (i2 >= NoBotherActivity.this.timeSlots.size()) {
                        break;
                    } else if (!endTime.equals(NoBotherActivity.this.timeSlots.get(i2))) {
                        i2++;
                    } else {
                        noDisturbEndTime = i2;
                        break;
                    }
                }
                EMClient.getInstance().pushManager().disableOfflinePush(noDisturbStartTime, noDisturbEndTime);
                emitter.onSuccess(true);
            }

            // Only one of the two arguments is set. A HyphenateException is shown as a warning,
            // any other error gets no message, and a true result closes the screen.
            private void onDisablePushResult(Boolean b, Throwable throwable) throws Exception {
                if (throwable instanceof HyphenateException) {
                    XToastHelper.showWarning(NoBotherActivity.this.mContext, throwable.getMessage());
                }
                if (b != null && b) {
                    NoBotherActivity.this.finish();
                }
            }

            private void enablePush(SingleEmitter<Boolean> emitter) throws Exception {
                EMClient.getInstance().pushManager().enableOfflinePush();
                emitter.onSuccess(true);
            }

            private void onEnablePushResult(Boolean b, Throwable throwable) throws Exception {
                if (throwable instanceof HyphenateException) {
                    XToastHelper.showWarning(NoBotherActivity.this.mContext, throwable.getMessage());
                }
                if (b != null && b) {
                    NoBotherActivity.this.finish();
                }
            }
        });
        this.toolbar.setRightView(view);
    }

    @Override
    protected void initData() {
        this.timeFormat = new DecimalFormat("00");
        this.settings = ChatHelper.getInstance().getSettings();
        // Local state is shown first; the server reply in onPushConfigsLoaded may replace it.
        this.noBotherEnabled = this.settings.isNoBother();
        this.switchVoiceTip.setChecked(this.noBotherEnabled);
        this.switchVoiceTip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                NoBotherActivity.this.noBotherEnabled = isChecked;
                // Turning the mode off resets both labels to "00:00"; turning it on leaves them
                // unchanged until the user picks hours.
                if (!NoBotherActivity.this.noBotherEnabled) {
                    NoBotherActivity.this.tvStartTime.setText("00:00");
                    NoBotherActivity.this.tvEndTime.setText("00:00");
                }
            }
        });
        // Started before the slots are filled, but its callback is posted to the main thread and
        // never reads timeSlots.
        addDisposable(Single.<EMPushConfigs>create(emitter -> loadPushConfigs(emitter)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((configs, throwable) -> onPushConfigsLoaded(configs, throwable)));
        for (int i = 0; i <= 24; i++) {
            String time = this.timeFormat.format(i) + ":00";
            this.timeSlots.add(time);
        }
    }

    /**
     * Blocking server fetch, run on the io scheduler set up in initData. If it throws, the Single
     * ends with an error and onPushConfigsLoaded receives null configs and changes nothing.
     */
    private static void loadPushConfigs(SingleEmitter<EMPushConfigs> emitter) throws Exception {
        EMPushConfigs configs = EMClient.getInstance().pushManager().getPushConfigsFromServer();
        emitter.onSuccess(configs);
    }

    /**
     * Example: with server hours 22 and 7 and the mode on, the switch turns on, ChatSettings gets
     * "22,7" and the labels read "22:00" and "07:00". With the mode off, the raw hours are still
     * stored but both labels show "00:00".
     */
    private void onPushConfigsLoaded(EMPushConfigs configs, Throwable throwable) throws Exception {
        if (configs != null) {
            this.noBotherEnabled = configs.isNoDisturbOn();
            this.switchVoiceTip.setChecked(this.noBotherEnabled);
            this.settings.setNoBotherInterval(configs.getNoDisturbStartHour() + "," + configs.getNoDisturbEndHour());
            if (this.noBotherEnabled) {
                this.tvStartTime.setText(this.timeFormat.format(configs.getNoDisturbStartHour()) + ":00");
                this.tvEndTime.setText(this.timeFormat.format(configs.getNoDisturbEndHour()) + ":00");
                return;
            }
            this.tvStartTime.setText("00:00");
            this.tvEndTime.setText("00:00");
        }
    }

    /**
     * Taps are ignored while the mode is off, so hours can only be changed with the switch on.
     */
    @OnClick({R.id.rl_start_time, R.id.rl_end_time})
    public void onClick(View v) {
        if (!ClickGuard.canClick()) {
            return;
        }
        if (!this.noBotherEnabled) {
            return;
        }
        switch (v.getId()) {
            case R.id.rl_end_time:
                String name = this.tvEndTime.getText().toString();
                // If the current label is not in the list, the end picker opens at index 8
                // ("08:00"); the start picker below falls back to index 0.
                int index = 8;
                for (int i = 0; i < this.timeSlots.size(); i++) {
                    if (name.equals(this.timeSlots.get(i))) {
                        index = i;
                        break;
                    }
                }
                PickerDialogs.showListPicker(this.timeSlots, this.mContext, index, "结束时间", new OnItemPickedListener() {
                    @Override
                    public void onItemPicked(int position, Object type) {
                        // The picked label is only displayed; it reaches ChatSettings and the
                        // server only when the save view is tapped.
                        NoBotherActivity.this.tvEndTime.setText((String) type);
                    }
                });
                return;
            case R.id.rl_start_time:
                String name2 = this.tvStartTime.getText().toString();
                int index2 = 0;
                int i2 = 0;
                while (true) {
                    if (i2 >= this.timeSlots.size()) {
                        break;
                    } else if (!name2.equals(this.timeSlots.get(i2))) {
                        i2++;
                    } else {
                        index2 = i2;
                        break;
                    }
                }
                PickerDialogs.showListPicker(this.timeSlots, this.mContext, index2, "开始时间", new OnItemPickedListener() {
                    @Override
                    public void onItemPicked(int position, Object type) {
                        NoBotherActivity.this.tvStartTime.setText((String) type);
                    }
                });
                return;
            default:
                return;
        }
    }
}
