/*
 * Binds ClearCacheActivity's size label and clear button by id and routes clicks on the button to
 * onViewClicked through a debouncing listener. unbind clears both fields and removes the listener;
 * a second call throws IllegalStateException. A missing id or mismatched view type makes the
 * constructor throw, so the layout must keep both ids with these types.
 */
package com.telvoro.carfriend.ui.mine.setting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.noober.background.view.BLTextView;
import com.telvoro.carfriend.R;

public class ClearCacheActivity_ViewBinding implements Unbinder {
  private ClearCacheActivity target;

  /**
   * Retained only so unbind can remove the listener.
   */
  private View tvClearSystemCacheView;

  @UiThread
  public ClearCacheActivity_ViewBinding(ClearCacheActivity target, View source) {
    this.target = target;

    target.tvSystemCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_system_cache_size, "field 'tvSystemCacheSize'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_clear_system_cache, "field 'tvClearSystemCache' and method 'onViewClicked'");
    target.tvClearSystemCache = Utils.castView(view, R.id.tv_clear_system_cache, "field 'tvClearSystemCache'", BLTextView.class);
    tvClearSystemCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The activity method takes no argument, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClearCacheActivity target = this.target;
    // target is null after the first unbind, which is how a repeated call is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSystemCacheSize = null;
    target.tvClearSystemCache = null;

    tvClearSystemCacheView.setOnClickListener(null);
    tvClearSystemCacheView = null;
  }
}
