/*
 * Looks up fifteen views in WithdrawalsActivity's layout and assigns them to its fields: eight
 * TextViews, three ImageViews, three LinearLayouts and one EditText. Every lookup is required, so
 * a layout missing any of these ids fails at bind time with a message naming the field. No click
 * listeners are set here, so unbind only clears the fields, and calling it twice throws because
 * target is nulled on the first call.
 */
package com.telvoro.carfriend.ui.mine.wallet;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvoro.carfriend.R;

public class WithdrawalsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only between the constructor and the first unbind; the null check in unbind depends
     * on this.
     */
    private WithdrawalsActivity target;

    @UiThread
    public WithdrawalsActivity_ViewBinding(WithdrawalsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType checks both that the id exists and that the view has the given
        // class, so a wrong view type fails here rather than at first use.
        target.tvWithdrawalsWx = Utils.findRequiredViewAsType(source, R.id.tv_withdrawals_wx, "field 'tvWithdrawalsWx'", TextView.class);
        target.ivWechat = Utils.findRequiredViewAsType(source, R.id.iv_wechat, "field 'ivWechat'", ImageView.class);
        target.ivBank = Utils.findRequiredViewAsType(source, R.id.iv_bank, "field 'ivBank'", ImageView.class);
        target.tvWithdrawalsAlipay = Utils.findRequiredViewAsType(source, R.id.tv_withdrawals_alipay, "field 'tvWithdrawalsAlipay'", TextView.class);
        target.tvWithdrawalsBank = Utils.findRequiredViewAsType(source, R.id.tv_withdrawals_bank, "field 'tvWithdrawalsBank'", TextView.class);
        target.isBind = Utils.findRequiredViewAsType(source, R.id.isBind, "field 'isBind'", TextView.class);
        target.ivZhifu = Utils.findRequiredViewAsType(source, R.id.iv_zhifu, "field 'ivZhifu'", ImageView.class);
        target.tvWithdrawalsCount = Utils.findRequiredViewAsType(source, R.id.tv_withdrawals_count, "field 'tvWithdrawalsCount'", TextView.class);
        target.tvWithdrawalsAll = Utils.findRequiredViewAsType(source, R.id.tv_withdrawals_all, "field 'tvWithdrawalsAll'", TextView.class);
        target.tvWithdrawalsSure = Utils.findRequiredViewAsType(source, R.id.tv_withdrawals_sure, "field 'tvWithdrawalsSure'", TextView.class);
        target.etWithdrawalsCount = Utils.findRequiredViewAsType(source, R.id.et_withdrawals_count, "field 'etWithdrawalsCount'", EditText.class);
        target.llAlipay = Utils.findRequiredViewAsType(source, R.id.ll_alipay, "field 'llAlipay'", LinearLayout.class);
        target.llWechat = Utils.findRequiredViewAsType(source, R.id.ll_wechat, "field 'llWechat'", LinearLayout.class);
        target.llBank = Utils.findRequiredViewAsType(source, R.id.ll_bank, "field 'llBank'", LinearLayout.class);
        target.cashWithdrawalTip = Utils.findRequiredViewAsType(source, R.id.cashWithdrawalTip, "field 'cashWithdrawalTip'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WithdrawalsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field lets the activity drop its views after unbind. Any field added in
        // the constructor needs a matching line here.
        target.tvWithdrawalsWx = null;
        target.ivWechat = null;
        target.ivBank = null;
        target.tvWithdrawalsAlipay = null;
        target.tvWithdrawalsBank = null;
        target.isBind = null;
        target.ivZhifu = null;
        target.tvWithdrawalsCount = null;
        target.tvWithdrawalsAll = null;
        target.tvWithdrawalsSure = null;
        target.etWithdrawalsCount = null;
        target.llAlipay = null;
        target.llWechat = null;
        target.llBank = null;
        target.cashWithdrawalTip = null;
    }
}
