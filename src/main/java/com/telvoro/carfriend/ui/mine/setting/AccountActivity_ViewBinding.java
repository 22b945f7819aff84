/*
 * Fills AccountActivity's ten view fields from a root view and sets them back to null on unbind.
 * It attaches no listeners, because AccountActivity sets its own in initData and loadAccountInfo.
 */
package com.telvoro.carfriend.ui.mine.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvoro.carfriend.R;

public class AccountActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; a second unbind throws IllegalStateException.
     */
    private AccountActivity target;

    @UiThread
    public AccountActivity_ViewBinding(AccountActivity target, View source) {
        this.target = target;

        // Each lookup throws while binding if the id is absent or the view has another type. So a
        // layout that lacks one of these views fails here, not at first use.
        target.tvFourAccountPhone = Utils.findRequiredViewAsType(source, R.id.tv_four_account_phone, "field 'tvFourAccountPhone'", TextView.class);
        target.tvFourAccountWechat = Utils.findRequiredViewAsType(source, R.id.tv_four_account_wechat, "field 'tvFourAccountWechat'", TextView.class);
        target.tvFourAccountQq = Utils.findRequiredViewAsType(source, R.id.tv_four_account_qq, "field 'tvFourAccountQq'", TextView.class);
        target.tvFourAccountAlipay = Utils.findRequiredViewAsType(source, R.id.tv_four_account_alipay, "field 'tvFourAccountAlipay'", TextView.class);
        target.tvFourAccountBank = Utils.findRequiredViewAsType(source, R.id.tv_four_account_bank, "field 'tvFourAccountBank'", TextView.class);
        // These containers are the click targets that AccountActivity.onClick tells apart by id.
        target.qqLl = Utils.findRequiredViewAsType(source, R.id.qq_ll, "field 'qqLl'", LinearLayout.class);
        target.alipayLl = Utils.findRequiredViewAsType(source, R.id.alipay_ll, "field 'alipayLl'", LinearLayout.class);
        target.bankLl = Utils.findRequiredViewAsType(source, R.id.bank_ll, "field 'bankLl'", LinearLayout.class);
        target.wechatLl = Utils.findRequiredViewAsType(source, R.id.wechat_ll, "field 'wechatLl'", LinearLayout.class);
        target.closeAccountLl = Utils.findRequiredViewAsType(source, R.id.close_account_ll, "field 'closeAccountLl'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AccountActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so the guard above rejects repeat calls.
        this.target = null;

        // From here on these fields are null, so no activity code may use them after unbind.
        target.tvFourAccountPhone = null;
        target.tvFourAccountWechat = null;
        target.tvFourAccountQq = null;
        target.tvFourAccountAlipay = null;
        target.tvFourAccountBank = null;
        target.qqLl = null;
        target.alipayLl = null;
        target.bankLl = null;
        target.wechatLl = null;
        target.closeAccountLl = null;
    }
}
