/*
 * Binds RecommendToFriendDialog's avatar, name, sender and message views, and sends taps on cancel
 * and confirm to its onClick through debouncing listeners. Every lookup is required, so the layout
 * must contain all six ids. unbind may run only once and clears both the dialog's view fields and
 * the listeners.
 */
package com.telvoro.carfriend.ui.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.carfriend.R;

public class RecommendToFriendDialog_ViewBinding implements Unbinder {
  private RecommendToFriendDialog target;

  /**
   * The cancel and confirm views are kept only so unbind can detach their listeners.
   */
  private View viewCancel;

  private View viewConfirm;

  @UiThread
  public RecommendToFriendDialog_ViewBinding(final RecommendToFriendDialog target, View source) {
    this.target = target;

    View view;
    target.ivUserHead = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'ivUserHead'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvFromUsername = Utils.findRequiredViewAsType(source, R.id.tv_from_user_name, "field 'tvFromUsername'", TextView.class);
    target.etLeaveMessage = Utils.findRequiredViewAsType(source, R.id.et_leave_message, "field 'etLeaveMessage'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    viewConfirm = view;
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
    // The local copy lets the dialog's fields be cleared after this.target is nulled, so a
    // repeated unbind throws instead of clearing again.
    RecommendToFriendDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUserHead = null;
    target.tvUserName = null;
    target.tvFromUsername = null;
    target.etLeaveMessage = null;

    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
