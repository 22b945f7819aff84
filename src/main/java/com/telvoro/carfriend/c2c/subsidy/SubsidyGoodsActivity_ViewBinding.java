/*
 * Butter Knife binding for SubsidyGoodsActivity: the constructor finds the tab list and the sort
 * icon in the source view and stores them in the activity's fields. Sort clicks go through a
 * DebouncingOnClickListener to onViewClicked. unbind clears the fields and the listener.
 */
package com.telvoro.carfriend.c2c.subsidy;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.carfriend.R;

public class SubsidyGoodsActivity_ViewBinding implements Unbinder {
  private SubsidyGoodsActivity target;

  /**
   * Kept so unbind can detach the click listener after the target's field is cleared.
   */
  private View sortView;

  @UiThread
  public SubsidyGoodsActivity_ViewBinding(final SubsidyGoodsActivity target, View source) {
    this.target = target;

    View view;
    target.tabRecyclerView = Utils.findRequiredViewAsType(source, R.id.tabRecyclerView, "field 'tabRecyclerView'", RecyclerView.class);
    // findRequiredView throws when the id is missing, and the description string becomes part of
    // the error message.
    view = Utils.findRequiredView(source, R.id.sort, "field 'sort' and method 'onViewClicked'");
    target.sort = Utils.castView(view, R.id.sort, "field 'sort'", ImageView.class);
    sortView = view;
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
    SubsidyGoodsActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabRecyclerView = null;
    target.sort = null;

    sortView.setOnClickListener(null);
    sortView = null;
  }
}
