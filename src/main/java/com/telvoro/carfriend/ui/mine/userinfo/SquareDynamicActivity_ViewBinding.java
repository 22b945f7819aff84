/*
 * Connects two views of a SquareDynamicActivity's view tree, the back button and the new-message
 * row, to that activity's onClick, and undoes this in unbind. The constructor finds both views in
 * source and keeps them in fields so that unbind can later clear their listeners.
 */
package com.telvoro.carfriend.ui.mine.userinfo;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.carfriend.R;

public class SquareDynamicActivity_ViewBinding implements Unbinder {
  private SquareDynamicActivity target;

  private View ivBackView;

  private View rlNewMsgView;

  @UiThread
  public SquareDynamicActivity_ViewBinding(final SquareDynamicActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    // Both listeners pass the clicked view to the same target.onClick, so onClick has to tell the
    // two apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_new_msg, "method 'onClick'");
    rlNewMsgView = view;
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
    // Unbinding works only once, because target is cleared on the first call and a second call
    // finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlNewMsgView.setOnClickListener(null);
    rlNewMsgView = null;
  }
}
