/*
 * Routes taps on MainMoreDialog's add-friend and create-group entries to its onClick through
 * debouncing listeners. No fields of the dialog are bound, so unbind only drops the target and
 * detaches the two listeners.
 */
package com.telvoro.carfriend.ui.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.carfriend.R;

public class MainMoreDialog_ViewBinding implements Unbinder {
  private MainMoreDialog target;

  /**
   * Both views are held only so unbind can remove their listeners.
   */
  private View viewAddFriend;

  private View viewCreateGroup;

  @UiThread
  public MainMoreDialog_ViewBinding(final MainMoreDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_add_friend, "method 'onClick'");
    viewAddFriend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_create_group, "method 'onClick'");
    viewCreateGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    // Calling unbind twice throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewAddFriend.setOnClickListener(null);
    viewAddFriend = null;
    viewCreateGroup.setOnClickListener(null);
    viewCreateGroup = null;
  }
}
