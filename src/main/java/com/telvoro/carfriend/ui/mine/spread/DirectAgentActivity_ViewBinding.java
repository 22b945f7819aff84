/*
 * Connects DirectAgentActivity's tvWeek and tvAll fields to the tv_week and tv_all views in
 * source, and clears them again in unbind.
 */
package com.telvoro.carfriend.ui.mine.spread;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvoro.carfriend.R;

public class DirectAgentActivity_ViewBinding implements Unbinder {
  private DirectAgentActivity target;

  @UiThread
  public DirectAgentActivity_ViewBinding(DirectAgentActivity target, View source) {
    this.target = target;

    target.tvWeek = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tvWeek'", TextView.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DirectAgentActivity target = this.target;
    // unbind nulls target before it clears the fields, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWeek = null;
    target.tvAll = null;
  }
}
