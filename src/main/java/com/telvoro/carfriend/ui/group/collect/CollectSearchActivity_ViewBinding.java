/*
 * Binds CollectSearchActivity's views for ButterKnife. The constructor finds the tag flex layout,
 * the refresh list and the search field by id and assigns them to the activity. It also wires the
 * back view's clicks to onViewClicked through a debouncing listener. unbind nulls the three
 * fields, detaches that click listener and drops the activity reference. A second unbind call
 * throws.
 */
package com.telvoro.carfriend.ui.group.collect;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.noober.background.view.BLEditText;
import com.telvoro.carfriend.R;

import org.calravio.ycrefreshviewlib.YCRefreshView;

public class CollectSearchActivity_ViewBinding implements Unbinder {
  private CollectSearchActivity target;

  /**
   * The back view is kept so that unbind can remove its click listener later.
   */
  private View viewBack;

  @UiThread
  public CollectSearchActivity_ViewBinding(final CollectSearchActivity target, View source) {
    this.target = target;

    View view;
    target.flAllTag = Utils.findRequiredViewAsType(source, R.id.fl_all_tag, "field 'flAllTag'", FlexboxLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, com.telvoro.maplib.R.id.mRecyclerView, "field 'mRecyclerView'", YCRefreshView.class);
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.searchEt, "field 'searchEt'", BLEditText.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    viewBack = view;
    // Uses ButterKnife's debouncing listener, so rapid repeat taps on back don't each call
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flAllTag = null;
    target.mRecyclerView = null;
    target.searchEt = null;

    // Removing the listener releases the anonymous class, which holds a reference to the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
