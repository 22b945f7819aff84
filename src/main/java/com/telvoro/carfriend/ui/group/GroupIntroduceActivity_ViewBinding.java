/*
 * Binds GroupIntroduceActivity's single input field from its layout and clears it on unbind, which
 * throws if called a second time.
 */
package com.telvoro.carfriend.ui.group;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.view.LimitCountEditTextView;
import com.telvoro.carfriend.R;

/**
 * 群簡介
 */
public class GroupIntroduceActivity_ViewBinding implements Unbinder {
  private GroupIntroduceActivity target;

  @UiThread
  public GroupIntroduceActivity_ViewBinding(GroupIntroduceActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException at bind time if the layout lacks an input view or that view is
    // not a LimitCountEditTextView.
    target.input = Utils.findRequiredViewAsType(source, R.id.input, "field 'input'", LimitCountEditTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupIntroduceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.input = null;
  }
}
