/*
 * Connects PerfectInfoFourFrag's grid and confirm fields and its onClick handler to the inflated
 * layout. Required views are looked up by id and the lookup fails when one is missing. Taps on
 * confirm and back go through DebouncingOnClickListener into target.onClick, and unbind clears all
 * of it once.
 */
package com.telvoro.carfriend.user.ui.new_account;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.carfriend.R;

public class PerfectInfoFourFrag_ViewBinding implements Unbinder {
  private PerfectInfoFourFrag target;

  /**
   * Kept so unbind can remove the listeners set in the constructor.
   */
  private View viewTvConfirm;

  private View viewIvBack;

  @UiThread
  public PerfectInfoFourFrag_ViewBinding(final PerfectInfoFourFrag target, View source) {
    this.target = target;

    View view;
    target.gvWantTo = Utils.findRequiredViewAsType(source, R.id.gv_want_do, "field 'gvWantTo'", GridView.class);
    // The confirm view is found once and used both for the field and for the listener.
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
    PerfectInfoFourFrag target = this.target;
    // Throws if an earlier unbind already cleared the bindings.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    target.gvWantTo = null;
    target.tvConfirm = null;

    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
