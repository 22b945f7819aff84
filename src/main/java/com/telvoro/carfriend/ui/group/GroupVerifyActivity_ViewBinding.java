/*
 * Binds GroupVerifyActivity's six views: the price field, the tip text, the radio group and its
 * three buttons. Each view is looked up in source and cast to its field's type. No click listeners
 * are attached. unbind only nulls the fields and can run just once.
 */
package com.telvoro.carfriend.ui.group;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvoro.carfriend.R;

public class GroupVerifyActivity_ViewBinding implements Unbinder {
  private GroupVerifyActivity target;

  @UiThread
  public GroupVerifyActivity_ViewBinding(GroupVerifyActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so a
    // mismatch with the layout shows up during binding.
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", EditText.class);
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    target.vervifyType = Utils.findRequiredViewAsType(source, R.id.vervify_type, "field 'vervifyType'", RadioGroup.class);
    target.noVerify = Utils.findRequiredViewAsType(source, R.id.no_verify, "field 'noVerify'", RadioButton.class);
    target.manageVerify = Utils.findRequiredViewAsType(source, R.id.manage_verify, "field 'manageVerify'", RadioButton.class);
    target.payVerify = Utils.findRequiredViewAsType(source, R.id.pay_verify, "field 'payVerify'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupVerifyActivity target = this.target;
    // A second call fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.number = null;
    target.tip = null;
    target.vervifyType = null;
    target.noVerify = null;
    target.manageVerify = null;
    target.payVerify = null;
  }
}
