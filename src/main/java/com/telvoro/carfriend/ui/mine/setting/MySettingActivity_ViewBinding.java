/*
 * Binds the settings screen in two steps. The constructor runs on the UI thread with the activity
 * and its root view. It looks up every view by id, assigns the image field and installs click
 * forwarders. unbind later undoes each of these steps. unbind may run only once: a second call
 * finds target already null and throws. Every lookup is required, so a layout missing any of these
 * ids fails during binding rather than at the first tap.
 */
package com.telvoro.carfriend.ui.mine.setting;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.carfriend.R;

/**
 * Connects the settings screen's layout to MySettingActivity. It fills the test image field and
 * routes taps on twelve views to the activity's single onClick, which tells them apart by view id.
 * Each view is kept in a field only so unbind can detach its listener.
 */
public class MySettingActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared first in unbind; a null value here is how a repeated
     * unbind is detected.
     */
    private MySettingActivity target;
    /**
     * Kept so unbind can remove this view's listener, whose closure holds the activity.
     */
    private View viewAccount;
    private View viewForwardSetting;
    private View viewNewMessage;
    private View viewNoBother;
    private View viewPrivacy;
    private View viewGeneral;
    private View viewCache;
    private View viewFeedback;
    private View viewLogout;
    private View viewSettingAbout;
    private View viewSettingPush;
    private View viewAboutRe;

    /**
     * Each of the twelve blocks follows one pattern: find the view, store it in its field, then
     * attach a debouncing listener whose doClick passes the tapped view on to the activity's
     * onClick. Adding a clickable row means adding a field, a block here and the matching two
     * lines in unbind.
     */
    @UiThread
    public MySettingActivity_ViewBinding(final MySettingActivity mySettingActivity, View view) {
        this.target = mySettingActivity;
        // The quoted description appears in the exception message if the id is missing or the view
        // is not an ImageView.
        mySettingActivity.test = Utils.findRequiredViewAsType(view, R.id.test, "field 'test'", ImageView.class);
        View v = Utils.findRequiredView(view, R.id.rl_account, "method 'onClick'");
        this.viewAccount = v;
        // The listener captures the final activity parameter, which is why unbind must detach it
        // again.
        v.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                mySettingActivity.onClick(view2);
            }
        });
        View v2 = Utils.findRequiredView(view, R.id.rl_forward_setting, "method 'onClick'");
        this.viewForwardSetting = v2;
        v2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                mySettingActivity.onClick(view2);
            }
        });
        View v3 = Utils.findRequiredView(view, R.id.rl_new_message, "method 'onClick'");
        this.viewNewMessage = v3;
        v3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                mySettingActivity.onClick(view2);
            }
        });
        View v4 = Utils.findRequiredView(view, R.id.rl_no_bother, "method 'onClick'");
        this.viewNoBother = v4;
        v4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                mySettingActivity.onClick(view2);
            }
        });
        View v5 = Utils.findRequiredView(view, R.id.rl_privacy, "method 'onClick'");
        this.viewPrivacy = v5;
        v5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                mySettingActivity.onClick(view2);
            }
        });
        View v6 = Utils.findRequiredView(view, R.id.rl_general, "method 'onClick'");
        this.viewGeneral = v6;
        v6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                mySettingActivity.onClick(view2);
            }
        });
        View v7 = Utils.findRequiredView(view, R.id.rl_cache, "method 'onClick'");
        this.viewCache = v7;
        v7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                mySettingActivity.onClick(view2);
            }
        });
        View v8 = Utils.findRequiredView(view, R.id.rl_feedback, "method 'onClick'");
        this.viewFeedback = v8;
        v8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                mySettingActivity.onClick(view2);
            }
        });
        View v9 = Utils.findRequiredView(view, R.id.tv_logout, "method 'onClick'");
        this.viewLogout = v9;
        v9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                mySettingActivity.onClick(view2);
            }
        });
        View v10 = Utils.findRequiredView(view, R.id.ll_setting_about, "method 'onClick'");
        this.viewSettingAbout = v10;
        v10.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                mySettingActivity.onClick(view2);
            }
        });
        View v11 = Utils.findRequiredView(view, R.id.ll_setting_push, "method 'onClick'");
        this.viewSettingPush = v11;
        v11.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                mySettingActivity.onClick(view2);
            }
        });
        // Last of the twelve click targets; its field must also be detached and cleared in unbind.
        View v12 = Utils.findRequiredView(view, R.id.about_re, "method 'onClick'");
        this.viewAboutRe = v12;
        v12.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                mySettingActivity.onClick(view2);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the target field can be nulled before the activity's own fields are
        // cleared.
        MySettingActivity mySettingActivity = this.target;
        if (mySettingActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulled before anything else, so a later unbind throws at the check above instead of
        // calling setOnClickListener on fields that are already null.
        this.target = null;
        mySettingActivity.test = null;
        // Detaching the listener drops the listener's reference to the activity, and nulling the
        // field drops this binding's reference to the view.
        this.viewAccount.setOnClickListener(null);
        this.viewAccount = null;
        this.viewForwardSetting.setOnClickListener(null);
        this.viewForwardSetting = null;
        this.viewNewMessage.setOnClickListener(null);
        this.viewNewMessage = null;
        this.viewNoBother.setOnClickListener(null);
        this.viewNoBother = null;
        this.viewPrivacy.setOnClickListener(null);
        this.viewPrivacy = null;
        this.viewGeneral.setOnClickListener(null);
        this.viewGeneral = null;
        this.viewCache.setOnClickListener(null);
        this.viewCache = null;
        this.viewFeedback.setOnClickListener(null);
        this.viewFeedback = null;
        this.viewLogout.setOnClickListener(null);
        this.viewLogout = null;
        this.viewSettingAbout.setOnClickListener(null);
        this.viewSettingAbout = null;
        this.viewSettingPush.setOnClickListener(null);
        this.viewSettingPush = null;
        this.viewAboutRe.setOnClickListener(null);
        this.viewAboutRe = null;
    }
}
