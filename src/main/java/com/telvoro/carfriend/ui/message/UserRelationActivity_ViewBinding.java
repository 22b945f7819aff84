/*
 * Binds tvFriendNum from the activity's view tree by id when constructed and clears it on unbind;
 * findRequiredViewAsType throws if that view is missing.
 */
package com.telvoro.carfriend.ui.message;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvoro.carfriend.R;

public class UserRelationActivity_ViewBinding implements Unbinder {
  private UserRelationActivity activity;

  @UiThread
  public UserRelationActivity_ViewBinding(UserRelationActivity activity, View source) {
    this.activity = activity;

    activity.tvFriendNum = Utils.findRequiredViewAsType(source, R.id.tv_friend_num, "field 'tvFriendNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserRelationActivity activity = this.activity;
    // A second unbind throws, because the first one sets activity to null.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.tvFriendNum = null;
  }
}
