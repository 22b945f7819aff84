/*
 * Binds RegisterActivity's input views and routes clicks on the confirm text and the back icon to
 * the activity's single onClick, which tells them apart by id. The two clicked views are kept in
 * fields so that unbind can detach their listeners after clearing the activity's fields. Construct
 * the binding once the layout is set; unbind may run only once.
 */
package com.telvoro.carfriend.user.ui.new_account;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.view.ShowPassworkEditText;
import com.telvoro.carfriend.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * Held only so unbind can remove its listener.
   */
  private View confirmView;

  private View backView;

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing or the class does not match, naming the field in
    // the message.
    target.etLoginPwd = Utils.findRequiredViewAsType(source, R.id.et_login_pwd, "field 'etLoginPwd'", ShowPassworkEditText.class);
    // The field etInviteCode is filled from the view whose id is et_invite_phone.
    target.etInviteCode = Utils.findRequiredViewAsType(source, R.id.et_invite_phone, "field 'etInviteCode'", EditText.class);
    target.etActiveCode = Utils.findRequiredViewAsType(source, R.id.et_active_code, "field 'etActiveCode'", EditText.class);
    // Looked up as a plain View first, because this view is both a field and a click source;
    // castView then checks its class.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    confirmView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks on any such listener until
    // its posted re-enable runs, so two quick taps produce one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The back icon gets only a click handler; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes a second unbind throw at the check above.
    this.target = null;

    target.etLoginPwd = null;
    target.etInviteCode = null;
    target.etActiveCode = null;
    target.tvConfirm = null;

    // The listeners are removed so the views no longer hold the activity through the anonymous
    // listener classes.
    confirmView.setOnClickListener(null);
    confirmView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
