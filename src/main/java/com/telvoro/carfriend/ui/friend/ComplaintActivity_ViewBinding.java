/*
 * Binds the views of ComplaintActivity. The constructor looks up each view in `source`, fails if
 * one is absent, stores it in the activity's fields, and routes taps on the reason row and the
 * confirm button to onViewClicked through a debouncing listener. unbind reverses this by clearing
 * the fields and the listeners, and it may run only once.
 */
package com.telvoro.carfriend.ui.friend;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.view.LimitCountEditTextView;
import com.telvoro.carfriend.R;

public class ComplaintActivity_ViewBinding implements Unbinder {
  private ComplaintActivity target;

  /**
   * The two clickable views are kept here so unbind can remove their listeners after the
   * activity's fields are cleared.
   */
  private View reportReasonsLlView;
  private View tvConfirmView;

  @UiThread
  public ComplaintActivity_ViewBinding(final ComplaintActivity target, View source) {
    this.target = target;

    View view;
    target.reportReasons = Utils.findRequiredViewAsType(source, R.id.report_reasons, "field 'reportReasons'", TextView.class);
    // The description string only appears in the exception thrown when the required view is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.report_reasons_ll, "field 'reportReasonsLl' and method 'onViewClicked'");
    target.reportReasonsLl = Utils.castView(view, R.id.report_reasons_ll, "field 'reportReasonsLl'", RelativeLayout.class);
    reportReasonsLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.input = Utils.findRequiredViewAsType(source, R.id.input, "field 'input'", LimitCountEditTextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.telvoro.maplib.R.id.mRecyclerView, "field 'recyclerView'", RecyclerView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    view = Utils.findRequiredView(source, R.id.confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ComplaintActivity target = this.target;
    // `target` is cleared before the fields, so a second unbind call finds null and throws instead
    // of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reportReasons = null;
    target.reportReasonsLl = null;
    target.input = null;
    target.recyclerView = null;
    target.number = null;
    target.tvConfirm = null;

    // Removing the listeners stops the views from calling back into a discarded activity.
    reportReasonsLlView.setOnClickListener(null);
    reportReasonsLlView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
