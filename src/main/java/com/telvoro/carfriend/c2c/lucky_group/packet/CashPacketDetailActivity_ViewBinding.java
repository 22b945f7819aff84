/*
 * Binds CashPacketDetailActivity to its layout with ButterKnife. The constructor finds each
 * required view by id in source and casts it into the activity's fields. For the four clickable
 * views it attaches a DebouncingOnClickListener that forwards to the activity's onClick, and keeps
 * a reference so unbind can detach the listener later. unbind clears every bound field and
 * listener and may run only once.
 */
package com.telvoro.carfriend.c2c.lucky_group.packet;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.carfriend.R;

public class CashPacketDetailActivity_ViewBinding implements Unbinder {
  private CashPacketDetailActivity target;

  private View rlBgView;

  private View tvShareView;

  private View tvGoOpenView;

  private View ivBackView;

  @UiThread
  public CashPacketDetailActivity_ViewBinding(CashPacketDetailActivity target, View source) {
    this.target = target;

    // findRequiredView fails when the id is not in source, and the description string names the
    // field in that error.
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_bg, "field 'rlBg' and method 'onClick'");
    target.rlBg = Utils.castView(view, R.id.rl_bg, "field 'rlBg'", RelativeLayout.class);
    // Kept so that unbind can remove this listener.
    rlBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onClick'");
    target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
    tvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvOpenState = Utils.findRequiredViewAsType(source, R.id.tv_open_state, "field 'tvOpenState'", TextView.class);
    target.tvHasGone = Utils.findRequiredViewAsType(source, R.id.tv_has_gone, "field 'tvHasGone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_go_open, "field 'tvGoOpen' and method 'onClick'");
    target.tvGoOpen = Utils.castView(view, R.id.tv_go_open, "field 'tvGoOpen'", TextView.class);
    tvGoOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvOpenTime = Utils.findRequiredViewAsType(source, R.id.tv_open_time, "field 'tvOpenTime'", TextView.class);
    // The back arrow has a click handler but no field in the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CashPacketDetailActivity target = this.target;
    // A null target means unbind has already run, so a second call throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is cleared first, so the check above catches any repeated call.
    this.target = null;

    target.rlTitle = null;
    target.rlBg = null;
    target.tvShare = null;
    target.tvOpenState = null;
    target.tvHasGone = null;
    target.tvGoOpen = null;
    target.tvOpenTime = null;

    rlBgView.setOnClickListener(null);
    rlBgView = null;
    tvShareView.setOnClickListener(null);
    tvShareView = null;
    tvGoOpenView.setOnClickListener(null);
    tvGoOpenView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
