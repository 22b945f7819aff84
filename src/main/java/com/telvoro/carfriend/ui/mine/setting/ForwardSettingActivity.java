/*
 * Lets the user choose a forwarding interval: a smart mode that stores 0, or a custom number of
 * seconds set by typing or with minus and plus buttons. The saved value from PreferenceManager
 * picks the mode on start. Every later text change in the field is parsed and written back, so the
 * edit field is the path by which the preference changes. The button handlers and mode switches
 * only change the field's text and rely on the watcher to save it.
 */
package com.telvoro.carfriend.ui.mine.setting;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.BaseActivity;
import com.base.Presenter;
import com.hyphenate.easeui.utils.PreferenceManager;
import com.noober.background.view.BLEditText;
import com.util.NumberUtils;
import com.util.XToastHelper;
import com.telvoro.carfriend.R;

import unnamed.ClickGuard;

public class ForwardSettingActivity extends BaseActivity {

    @BindView(R.id.switch_smart_interval_time)
    ImageView ivSmartIntervalTime;

    @BindView(R.id.switch_custom_interval_time)
    ImageView ivCustomIntervalTime;

    @BindView(R.id.iv_del)
    ImageView ivDel;

    @BindView(R.id.iv_add)
    ImageView ivAdd;

    @BindView(R.id.et_interval)
    BLEditText etInterval;

    /**
     * Current interval in seconds. It matches the field's text once the watcher has run.
     */
    private int interval ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forward_setting);
        setTitle("转发设置");
    }

    @Override
    protected void initData() {
        interval = PreferenceManager.getInstance().getForwardInterval();
        if (interval == 0){
            // A saved 0 means smart mode and any other value means custom. This runs before the
            // watcher is added, so filling the field here does not write the preference.
            setIntervalMode(0);
        }else{
            setIntervalMode(1);
        }

        etInterval.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                interval = NumberUtils.parseInt(s.toString());
                // Typing 15 sets the text to 10, which re-enters this method, parses 10 and saves
                // it. The outer call then saves the field, which is now also 10.
                if(interval >10){
                    etInterval.setText("10");
                    XToastHelper.showWarning(mContext, "最大间隔时间为 10 秒");
                }

                PreferenceManager.getInstance().setForwardInterval(interval);
            }
        });
    }



    @OnClick({R.id.switch_smart_interval_time, R.id.switch_custom_interval_time, R.id.iv_del, R.id.iv_add})
    public void onClick(View v) {
        // The handler continues only when ClickGuard.isFastClick() returns true.
        if (!ClickGuard.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.switch_smart_interval_time: // 智能间隔
                setIntervalMode(0);
                break;
            case R.id.switch_custom_interval_time:  // 自定义间隔
                setIntervalMode(1);
                break;
            case R.id.iv_del:
                // Floors at 0; at 0 the field is simply reset to 0.
                if (interval != 0) {
                    interval--;
                }
                etInterval.setText( interval + "");
                break;
            case R.id.iv_add:
                // There is no upper check here: from 10 this sets 11, and the watcher clamps it
                // back to 10 with a warning.
                interval++;
                etInterval.setText(interval+ "");
                break;
        }
    }

    private void setIntervalMode(int type) {
        if (type == 0){ // 智能
            ivSmartIntervalTime.setSelected(true);
            ivCustomIntervalTime.setSelected(false);
            // Setting "0" passes through the watcher, so choosing smart mode saves 0.
            etInterval.setText("0");
            etInterval.setEnabled(false);
            ivDel.setEnabled(false);
            ivAdd.setEnabled(false);
        }else{ // 自定义
            ivSmartIntervalTime.setSelected(false);
            ivCustomIntervalTime.setSelected(true);
            // Shows the stored value, which is 0 if smart mode was last saved. The watcher then
            // saves it again unchanged.
            etInterval.setText(PreferenceManager.getInstance().getForwardInterval()+ "");
            etInterval.setEnabled(true);
            ivDel.setEnabled(true);
            ivAdd.setEnabled(true);
        }
    }


    @Override
    public Presenter initPresenter() {
        return null;
    }

}
