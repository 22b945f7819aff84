/*
 * Butter Knife binding that fills the test image field and routes taps on the register and login
 * views to LauncherActivity.onClick through debouncing listeners; unbind undoes all of it once.
 */
package com.telvoro.carfriend;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LauncherActivity_ViewBinding implements Unbinder {
  private LauncherActivity target;

  private View registerView;

  private View loginView;

  @UiThread
  public LauncherActivity_ViewBinding(final LauncherActivity target, View source) {
    this.target = target;

    View view;
    target.test = Utils.findRequiredViewAsType(source, R.id.test, "field 'test'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.register, "method 'onClick'");
    registerView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself, and this adds
    // to the ClickGuard check inside onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login, "method 'onClick'");
    loginView = view;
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
    LauncherActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.test = null;

    // Clearing the listeners stops the views from keeping references to the activity.
    registerView.setOnClickListener(null);
    registerView = null;
    loginView.setOnClickListener(null);
    loginView = null;
  }
}
