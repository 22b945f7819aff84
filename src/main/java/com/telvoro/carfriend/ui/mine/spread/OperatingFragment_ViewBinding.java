/*
 * Assigns OperatingFragment's four TextView fields from the fragment's view. Taps on the details
 * view, which has no field of its own, go to the fragment's no-argument onViewClicked. unbind
 * clears those fields and the listener, and throws if it is run twice.
 */
package com.telvoro.carfriend.ui.mine.spread;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.carfriend.R;

public class OperatingFragment_ViewBinding implements Unbinder {
  private OperatingFragment target;

  private View detailsView;

  @UiThread
  public OperatingFragment_ViewBinding(final OperatingFragment target, View source) {
    this.target = target;

    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    target.table = Utils.findRequiredViewAsType(source, R.id.table, "field 'table'", TextView.class);
    target.allNum = Utils.findRequiredViewAsType(source, R.id.all_num, "field 'allNum'", TextView.class);
    target.balanceNum = Utils.findRequiredViewAsType(source, R.id.balance_num, "field 'balanceNum'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.details, "method 'onViewClicked'");
    detailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked View is dropped because the fragment's handler takes no parameter and
        // branches on its stored type instead.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OperatingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.num = null;
    target.table = null;
    target.allNum = null;
    target.balanceNum = null;

    // Removing the listener releases the anonymous class that holds a reference to the fragment.
    detailsView.setOnClickListener(null);
    detailsView = null;
  }
}
