/*
 * Finds the seven views MyLuckyBonusActivity declares with @BindView and assigns them to its
 * fields. The back button gets a debounced click listener that calls onViewClicked, and backView
 * keeps that view so unbind can detach the listener. unbind nulls every bound field, removes the
 * listener and throws if called a second time, so each binding instance is released only once.
 */
package com.telvoro.carfriend.ui.pool;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.view.StickyNestedLayout;
import com.telvoro.carfriend.R;

public class MyLuckyBonusActivity_ViewBinding implements Unbinder {
  private MyLuckyBonusActivity target;

  private View backView;

  @UiThread
  public MyLuckyBonusActivity_ViewBinding(final MyLuckyBonusActivity target, View source) {
    this.target = target;

    View view;
    // Unlike the other views, back is fetched and cast in two steps, because the same view must
    // also be kept in backView and given the click listener.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.cumulativeDividends = Utils.findRequiredViewAsType(source, R.id.cumulative_dividends, "field 'cumulativeDividends'", TextView.class);
    target.cumulativeDividendsNum = Utils.findRequiredViewAsType(source, R.id.cumulative_dividends_num, "field 'cumulativeDividendsNum'", TextView.class);
    target.luckyTicket = Utils.findRequiredViewAsType(source, R.id.lucky_ticket, "field 'luckyTicket'", TextView.class);
    target.stickyHeadView = Utils.findRequiredViewAsType(source, R.id.stickyHeadView, "field 'stickyHeadView'", RelativeLayout.class);
    target.stickyNavView = Utils.findRequiredViewAsType(source, R.id.stickyNavView, "field 'stickyNavView'", TabLayout.class);
    target.stickyContentView = Utils.findRequiredViewAsType(source, R.id.stickyContentView, "field 'stickyContentView'", ViewPager.class);
    target.stickyNestedLayout = Utils.findRequiredViewAsType(source, R.id.stickyNestedLayout, "field 'stickyNestedLayout'", StickyNestedLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyLuckyBonusActivity target = this.target;
    // Clearing target first makes any later unbind call fail at this check instead of touching the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.cumulativeDividends = null;
    target.cumulativeDividendsNum = null;
    target.luckyTicket = null;
    target.stickyHeadView = null;
    target.stickyNavView = null;
    target.stickyContentView = null;
    target.stickyNestedLayout = null;

    // Without this, the listener would still hold the activity through its captured target after
    // the fields are cleared.
    backView.setOnClickListener(null);
    backView = null;
  }
}
