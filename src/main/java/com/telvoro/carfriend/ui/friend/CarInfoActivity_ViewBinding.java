/*
 * Connects CarInfoActivity's fields and its back-button click to views in its layout, and reverses
 * this on unbind. The constructor finds the back view once, both assigns it to the back field and
 * gives it a debouncing listener that calls onViewClicked, then assigns the remaining typed views.
 * unbind, valid once, nulls all seven fields and removes the back listener.
 */
package com.telvoro.carfriend.ui.friend;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.noober.background.view.BLFrameLayout;
import com.noober.background.view.BLTextView;
import com.telvoro.carfriend.R;

public class CarInfoActivity_ViewBinding implements Unbinder {
  private CarInfoActivity target;

  /**
   * Same view as target.back, kept here so unbind can detach the listener after the activity field
   * has been cleared.
   */
  private View viewBack;

  @UiThread
  public CarInfoActivity_ViewBinding(final CarInfoActivity target, View source) {
    this.target = target;

    View view;
    target.ivTitleBg = Utils.findRequiredViewAsType(source, R.id.iv_title_bg, "field 'ivTitleBg'", ImageView.class);
    // A single lookup serves both the field and the click handler, which is why the error text
    // names both.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    // castView checks the found view's type and throws if it is not an ImageView.
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Takes no view argument, because only this one view is wired to onViewClicked.
        target.onViewClicked();
      }
    });
    target.tvCarName = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'tvCarName'", TextView.class);
    target.tvCarPlateNumber = Utils.findRequiredViewAsType(source, R.id.tv_car_plate_number, "field 'tvCarPlateNumber'", BLTextView.class);
    target.flCarPlateNumber = Utils.findRequiredViewAsType(source, R.id.fl_car_plate_number, "field 'flCarPlateNumber'", BLFrameLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarInfoActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are cleared here; reading them after unbind gives null.
    target.ivTitleBg = null;
    target.back = null;
    target.tvCarName = null;
    target.tvCarPlateNumber = null;
    target.flCarPlateNumber = null;
    target.mRecyclerView = null;
    target.tvTag = null;

    // Removing the listener releases its capture of target from the back view.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
