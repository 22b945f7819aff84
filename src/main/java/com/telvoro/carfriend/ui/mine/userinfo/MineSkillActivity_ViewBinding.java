/*
 * Connects five order views in the activity's layout to one click handler. The constructor finds
 * each view by id, keeps a reference to it and installs a debouncing listener that passes the
 * tapped view to target.onViewClicked, so that handler must tell the five apart by the view it
 * receives. unbind undoes this: it drops the target, removes each listener and clears each
 * reference.
 */
package com.telvoro.carfriend.ui.mine.userinfo;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.carfriend.R;

public class MineSkillActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; a null value marks the binding as already
   * released.
   */
  private MineSkillActivity target;

  private View goodsOrderView;

  private View skillOrderView;

  private View rebateOrderView;

  private View hotlineOrderView;

  private View waipingOrderView;

  @UiThread
  public MineSkillActivity_ViewBinding(final MineSkillActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, naming the bound method in the
    // message, so a layout without any one of these views fails at bind time rather than on a
    // click.
    view = Utils.findRequiredView(source, R.id.chwl_skilloeder, "method 'onViewClicked'");
    skillOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.chwl_hotlineoeder, "method 'onViewClicked'");
    hotlineOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.chwl_goodsoeder, "method 'onViewClicked'");
    goodsOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.chwl_rebateoeder, "method 'onViewClicked'");
    rebateOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.chwl_waipingoeder, "method 'onViewClicked'");
    waipingOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind may run only once per binding; a second call throws instead of detaching listeners
    // from views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener keeps the views from holding the anonymous listeners, which capture
    // the activity.
    skillOrderView.setOnClickListener(null);
    skillOrderView = null;
    hotlineOrderView.setOnClickListener(null);
    hotlineOrderView = null;
    goodsOrderView.setOnClickListener(null);
    goodsOrderView = null;
    rebateOrderView.setOnClickListener(null);
    rebateOrderView = null;
    waipingOrderView.setOnClickListener(null);
    waipingOrderView = null;
  }
}
