/*
 * Connects LoginNewActivity to its layout: the constructor finds each required view in source,
 * stores four of them in the activity's fields, and gives all eight clickable views a
 * DebouncingOnClickListener that forwards to the activity's single onClick. The view references
 * are kept in private fields, including views with no activity field, so unbind can detach every
 * listener. unbind reverses this once: it nulls the activity's fields and the listeners, and a
 * second call throws IllegalStateException.
 */
package com.telvoro.carfriend.user.ui.new_account;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.view.ClearWriteEditText;
import com.view.ShowPassworkEditText;
import com.telvoro.carfriend.R;

public class LoginNewActivity_ViewBinding implements Unbinder {
  private LoginNewActivity target;

  private View viewTvLogin;

  private View viewIvCheck;

  private View viewIvBack;

  private View viewTvForgetPwd;

  private View viewTvCheck;

  private View viewTvRegisterAgreement;

  private View viewTvPrivacyAgreement;

  private View viewIvWeixinLogin;

  /**
   * Each lookup throws when the id is absent from source; the description string names the field
   * or method that needed it, so the error message says which binding failed.
   */
  @UiThread
  public LoginNewActivity_ViewBinding(LoginNewActivity target, View source) {
    this.target = target;

    View view;
    // Typed lookup that also casts, so a view of another class fails here instead of at first use.
    target.etLoginPhone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'etLoginPhone'", ClearWriteEditText.class);
    target.etLoginPwd = Utils.findRequiredViewAsType(source, R.id.et_login_pwd, "field 'etLoginPwd'", ShowPassworkEditText.class);
    // tv_login and iv_check are both a field and a click target, so the view is found once, cast
    // for the field, and kept for the listener.
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onClick'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    viewTvLogin = view;
    // DebouncingOnClickListener drops a click that follows another too closely, before onClick
    // applies its own ClickGuard check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_check, "field 'ivCheck' and method 'onClick'");
    target.ivCheck = Utils.castView(view, R.id.iv_check, "field 'ivCheck'", ImageView.class);
    viewIvCheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on the views are click targets only: no activity field is set, and the reference
    // is kept just for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "method 'onClick'");
    viewTvForgetPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check, "method 'onClick'");
    viewTvCheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register_agreement, "method 'onClick'");
    viewTvRegisterAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_agreement, "method 'onClick'");
    viewTvPrivacyAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_weixin_login, "method 'onClick'");
    viewIvWeixinLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads and clears target first, so a second call hits the null check and fails instead of
    // touching released views.
    LoginNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etLoginPhone = null;
    target.etLoginPwd = null;
    target.tvLogin = null;
    target.ivCheck = null;

    // Listeners are removed from the stored views, which then hold no link back to the activity.
    viewTvLogin.setOnClickListener(null);
    viewTvLogin = null;
    viewIvCheck.setOnClickListener(null);
    viewIvCheck = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvForgetPwd.setOnClickListener(null);
    viewTvForgetPwd = null;
    viewTvCheck.setOnClickListener(null);
    viewTvCheck = null;
    viewTvRegisterAgreement.setOnClickListener(null);
    viewTvRegisterAgreement = null;
    viewTvPrivacyAgreement.setOnClickListener(null);
    viewTvPrivacyAgreement = null;
    viewIvWeixinLogin.setOnClickListener(null);
    viewIvWeixinLogin = null;
  }
}
