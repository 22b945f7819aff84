/*
 * Attaches PrivacyActivity's two switch fields and routes clicks on four rows to its onClick, each
 * through ButterKnife's DebouncingOnClickListener. The row views are kept in fields so unbind can
 * detach their listeners. unbind then nulls everything and throws if called twice.
 */
package com.telvoro.carfriend.ui.mine.setting;

import android.view.View;
import android.widget.Switch;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.carfriend.R;

public class PrivacyActivity_ViewBinding implements Unbinder {
  private PrivacyActivity target;

  /**
   * Held only so that unbind can clear the click listener on each row.
   */
  private View addMyWayView;
  private View noSeeHimView;
  private View notAllowSeeMeView;
  private View blackView;

  @UiThread
  public PrivacyActivity_ViewBinding(PrivacyActivity target, View source) {
    this.target = target;

    View view;
    target.switchAddFriendVerify = Utils.findRequiredViewAsType(source, R.id.switch_add_friend_verify, "field 'switchAddFriendVerify'", Switch.class);
    target.switchAddGroupConfirm = Utils.findRequiredViewAsType(source, R.id.switch_add_group_confirm, "field 'switchAddGroupConfirm'", Switch.class);
    // findRequiredView throws if the id is absent, naming the onClick method in its message.
    view = Utils.findRequiredView(source, R.id.rl_add_my_way, "method 'onClick'");
    addMyWayView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until a reset posted
    // to the main thread runs, and onClick then applies its own ClickGuard check as a second
    // filter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_no_see_him, "method 'onClick'");
    noSeeHimView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_not_allow_see_me, "method 'onClick'");
    notAllowSeeMeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_black, "method 'onClick'");
    blackView = view;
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
    PrivacyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchAddFriendVerify = null;
    target.switchAddGroupConfirm = null;

    // Listeners are removed before the references are dropped, so the rows stop calling into the
    // released activity.
    addMyWayView.setOnClickListener(null);
    addMyWayView = null;
    noSeeHimView.setOnClickListener(null);
    noSeeHimView = null;
    notAllowSeeMeView.setOnClickListener(null);
    notAllowSeeMeView = null;
    blackView.setOnClickListener(null);
    blackView = null;
  }
}
