/*
 * Connects MyChangeActivity's five view fields to the views in its layout and clears them again on
 * unbind. Each lookup is required, so a missing id or a wrong view class fails while binding.
 * target stays non-null until unbind, which throws if it is called twice.
 */
package com.telvoro.carfriend.c2c.lucky_group.packet;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvoro.carfriend.R;

public class MyChangeActivity_ViewBinding implements Unbinder {
    private MyChangeActivity target;

    @UiThread
    public MyChangeActivity_ViewBinding(MyChangeActivity target, View source) {
        this.target = target;

        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.tvWithdraw = Utils.findRequiredViewAsType(source, R.id.tv_withdraw, "field 'tvWithdraw'", TextView.class);
        target.tvWithdrawRecord = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_record, "field 'tvWithdrawRecord'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyChangeActivity target = this.target;
        // A null target means unbind already ran; the check makes a second call fail instead of
        // passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the activity drop its references to the views once unbound.
        target.rlTitle = null;
        target.ivBack = null;
        target.tvMoney = null;
        target.tvWithdraw = null;
        target.tvWithdrawRecord = null;
    }
}
