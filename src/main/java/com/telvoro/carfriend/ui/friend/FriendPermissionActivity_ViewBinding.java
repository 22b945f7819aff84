/*
 * Butter Knife binding for FriendPermissionActivity. The constructor looks up both switches in the
 * source view and writes them into the target's fields, and unbind clears them again.
 */
package com.telvoro.carfriend.ui.friend;

import android.view.View;
import android.widget.Switch;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvoro.carfriend.R;

/**
 * Binds the two moment-permission switches of FriendPermissionActivity.
 */
public class FriendPermissionActivity_ViewBinding implements Unbinder {
  private FriendPermissionActivity target;

  @UiThread
  public FriendPermissionActivity_ViewBinding(FriendPermissionActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not a Switch, naming the field in the
    // message.
    target.switchNotAllowSeeMe = Utils.findRequiredViewAsType(source, R.id.switch_not_allow_see_me, "field 'switchNotAllowSeeMe'", Switch.class);
    target.switchNotSeeHim = Utils.findRequiredViewAsType(source, R.id.switch_not_see_him, "field 'switchNotSeeHim'", Switch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendPermissionActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchNotAllowSeeMe = null;
    target.switchNotSeeHim = null;
  }
}
