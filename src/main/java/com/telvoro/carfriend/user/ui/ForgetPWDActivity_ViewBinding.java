/*
 * ButterKnife binding for ForgetPWDActivity: the constructor copies four required views from
 * source into the activity's fields, and unbind sets them to null again. It attaches no click
 * listeners and leaves tvVerificationCode to the activity.
 */
package com.telvoro.carfriend.user.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.view.ShowPassworkEditText;
import com.telvoro.carfriend.R;

public class ForgetPWDActivity_ViewBinding implements Unbinder {
  private ForgetPWDActivity target;

  @UiThread
  public ForgetPWDActivity_ViewBinding(ForgetPWDActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is missing from the
    // layout or the view has a different type.
    target.etForgetPwd = Utils.findRequiredViewAsType(source, R.id.et_forget_pwd, "field 'etForgetPwd'", ShowPassworkEditText.class);
    target.etForgetPhone = Utils.findRequiredViewAsType(source, R.id.et_forget_phone, "field 'etForgetPhone'", TextView.class);
    target.etForgetCode = Utils.findRequiredViewAsType(source, R.id.et_forget_code, "field 'etForgetCode'", EditText.class);
    target.tvForgetSure = Utils.findRequiredViewAsType(source, R.id.tv_forget_sure, "field 'tvForgetSure'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPWDActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etForgetPwd = null;
    target.etForgetPhone = null;
    target.etForgetCode = null;
    target.tvForgetSure = null;
  }
}
