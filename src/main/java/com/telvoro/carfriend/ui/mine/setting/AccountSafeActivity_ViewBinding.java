/*
 * Attaches AccountSafeActivity's annotated fields to views from its layout and sends clicks on
 * five rows to onViewClicked. Each lookup is by resource id, and the description string is used in
 * the error raised when a view is missing or has the wrong type. Each clickable row is kept in its
 * own field so that unbind can remove its listener. unbind clears the activity's fields and those
 * listeners, and it can run only once.
 */
package com.telvoro.carfriend.ui.mine.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.carfriend.R;

public class AccountSafeActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and that null is how a second unbind is detected.
     */
    private AccountSafeActivity target;

    /**
     * Kept only so that unbind can detach this row's click listener.
     */
    private View viewLoginPwd;

    private View viewZhifu;

    private View viewAuthen;

    private View viewAccount;

    private View viewSecurity;

    @UiThread
    public AccountSafeActivity_ViewBinding(final AccountSafeActivity target, View source) {
        this.target = target;

        View view;
        // Fails at bind time if tv_login is absent or is not a TextView, instead of failing later
        // when the field is used.
        target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tvLogin'", TextView.class);
        // One lookup serves both the llLoginPwd field and the click handler, which is why the
        // description names both of them.
        view = Utils.findRequiredView(source, R.id.ll_login_pwd, "field 'llLoginPwd' and method 'onViewClicked'");
        target.llLoginPwd = Utils.castView(view, R.id.ll_login_pwd, "field 'llLoginPwd'", LinearLayout.class);
        viewLoginPwd = view;
        // The debouncing listener suppresses rapid repeat clicks before it forwards the view to
        // the shared onViewClicked switch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvZhifu = Utils.findRequiredViewAsType(source, R.id.tv_zhifu, "field 'tvZhifu'", TextView.class);
        target.tv_security = Utils.findRequiredViewAsType(source, R.id.tv_security, "field 'tv_security'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_zhifu, "field 'llZhifu' and method 'onViewClicked'");
        target.llZhifu = Utils.castView(view, R.id.ll_zhifu, "field 'llZhifu'", LinearLayout.class);
        viewZhifu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The authentication, account and security rows have no fields in the activity, so they
        // are looked up only to attach click handlers.
        view = Utils.findRequiredView(source, R.id.ll_account_safe_authen, "method 'onViewClicked'");
        viewAuthen = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_account_safe_account, "method 'onViewClicked'");
        viewAccount = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_security, "method 'onViewClicked'");
        viewSecurity = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AccountSafeActivity target = this.target;
        // A second call throws, because the target and the stored views have already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLogin = null;
        target.llLoginPwd = null;
        target.tvZhifu = null;
        target.tv_security = null;
        target.llZhifu = null;

        // Removing each listener drops the anonymous handlers that capture the activity, so the
        // views no longer point back to it.
        viewLoginPwd.setOnClickListener(null);
        viewLoginPwd = null;
        viewZhifu.setOnClickListener(null);
        viewZhifu = null;
        viewAuthen.setOnClickListener(null);
        viewAuthen = null;
        viewAccount.setOnClickListener(null);
        viewAccount = null;
        viewSecurity.setOnClickListener(null);
        viewSecurity = null;
    }
}
