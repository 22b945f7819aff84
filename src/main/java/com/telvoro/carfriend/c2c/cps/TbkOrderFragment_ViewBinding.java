/*
 * Generated view binder for TbkOrderFragment. It assigns the filter label from the inflated view
 * and clears it on unbind. A second unbind call throws IllegalStateException.
 */
package com.telvoro.carfriend.c2c.cps;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvoro.carfriend.R;

public class TbkOrderFragment_ViewBinding implements Unbinder {
  private TbkOrderFragment target;

  @UiThread
  public TbkOrderFragment_ViewBinding(TbkOrderFragment target, View source) {
    this.target = target;

    target.filterTv = Utils.findRequiredViewAsType(source, R.id.filter, "field 'filterTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TbkOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filterTv = null;
  }
}
