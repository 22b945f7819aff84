/*
 * ButterKnife binding for the new_account ForgetPwdActivity. The constructor fills four view
 * fields and sets debouncing click listeners on tv_confirm and iv_back, both forwarding to
 * target.onClick. It keeps those two views so unbind can remove their listeners. unbind sets the
 * fields and listeners to null and can run only once.
 */
package com.telvoro.carfriend.user.ui.new_account;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.view.ShowPassworkEditText;
import com.telvoro.carfriend.R;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  private ForgetPwdActivity target;

  /**
   * Kept only so unbind can remove the listener set on it.
   */
  private View confirmView;

  private View backView;

  @UiThread
  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    this.target = target;

    View view;
    target.etLoginPwd = Utils.findRequiredViewAsType(source, R.id.et_login_pwd, "field 'etLoginPwd'", ShowPassworkEditText.class);
    target.etLoginPwdAgain = Utils.findRequiredViewAsType(source, R.id.et_login_pwd_again, "field 'etLoginPwdAgain'", ShowPassworkEditText.class);
    // tv_confirm is both a field and a click target, so it is found once, cast into the field, and
    // given the listener. The description names both in the error thrown when the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    confirmView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled on the main thread; onClick applies ClickGuard on top of that.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llWarning = Utils.findRequiredViewAsType(source, R.id.ll_warning, "field 'llWarning'", LinearLayout.class);
    // iv_back has only a listener and no field, so findRequiredView is used without a cast.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPwdActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etLoginPwd = null;
    target.etLoginPwdAgain = null;
    target.tvConfirm = null;
    target.llWarning = null;

    // Removing the listeners drops the references to the activity that they hold through target.
    confirmView.setOnClickListener(null);
    confirmView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
