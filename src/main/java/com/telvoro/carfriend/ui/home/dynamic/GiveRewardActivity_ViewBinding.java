/*
 * Looks up three required views in the given source view (tv_confirm, tv_back and tv_apply_friend)
 * and sends a click on any of them to the activity's single onClick method through ButterKnife
 * debouncing listeners. The views are kept in fields only so that unbind can detach those
 * listeners later. The constructor must run on the UI thread. unbind may run once, because it
 * clears target first and a second call throws.
 */
package com.telvoro.carfriend.ui.home.dynamic;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.carfriend.R;

public final class GiveRewardActivity_ViewBinding implements Unbinder {
  private GiveRewardActivity target;

  private View viewConfirm;

  private View viewBack;

  private View viewRewardTips;

  @UiThread
  public GiveRewardActivity_ViewBinding(final GiveRewardActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_apply_friend, "method 'onClick'");
    viewRewardTips = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A null target marks bindings that were already released, so a repeated unbind fails loudly
    // instead of touching the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewRewardTips.setOnClickListener(null);
    viewRewardTips = null;
  }
}
