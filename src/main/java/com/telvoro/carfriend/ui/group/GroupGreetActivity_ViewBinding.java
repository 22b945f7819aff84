package com.telvoro.carfriend.ui.group;

import android.view.View;
import android.widget.Switch;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.view.LimitCountEditTextView;
import com.telvoro.carfriend.R;

/**
 * Connects GroupGreetActivity's switch and input fields to views found by id in the given root
 * view; each lookup fails if the view is missing or of another type.
 */
public class GroupGreetActivity_ViewBinding implements Unbinder {
  private GroupGreetActivity target;

  @UiThread
  public GroupGreetActivity_ViewBinding(GroupGreetActivity target, View source) {
    this.target = target;

    target.autoSend = Utils.findRequiredViewAsType(source, R.id.auto_send, "field 'autoSend'", Switch.class);
    target.input = Utils.findRequiredViewAsType(source, R.id.input, "field 'input'", LimitCountEditTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupGreetActivity target = this.target;
    // unbind may run once; later calls throw because the target reference is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.autoSend = null;
    target.input = null;
  }
}
