/*
 * Connects PerfectInfoFiveFrag's annotated fields and its onClick handler to the inflated layout.
 * The constructor looks up each view by id through Utils, which fails when a required view is
 * missing or has the wrong type. Taps on both the confirm and back views go through
 * DebouncingOnClickListener into target.onClick. unbind reverses this once, clearing the fields
 * and listeners.
 */
package com.telvoro.carfriend.user.ui.new_account;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.carfriend.R;

public class PerfectInfoFiveFrag_ViewBinding implements Unbinder {
  private PerfectInfoFiveFrag target;

  /**
   * Views kept only so unbind can detach their click listeners.
   */
  private View viewTvConfirm;

  private View viewIvBack;

  @UiThread
  public PerfectInfoFiveFrag_ViewBinding(final PerfectInfoFiveFrag target, View source) {
    this.target = target;

    View view;
    target.tvSelectedNum = Utils.findRequiredViewAsType(source, R.id.tv_selected_num, "field 'tvSelectedNum'", TextView.class);
    target.rcvSelectedTag = Utils.findRequiredViewAsType(source, R.id.rcv_selected_tag, "field 'rcvSelectedTag'", RecyclerView.class);
    target.rcvRecommendTag = Utils.findRequiredViewAsType(source, R.id.rcv_recommend_tag, "field 'rcvRecommendTag'", RecyclerView.class);
    // One lookup serves both the tvConfirm field and its click listener.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    viewTvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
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
    PerfectInfoFiveFrag target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    target.tvSelectedNum = null;
    target.rcvSelectedTag = null;
    target.rcvRecommendTag = null;
    target.tvConfirm = null;

    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
