/*
 * Binds views from MakeFriendFragment's layout into its fields and routes taps on four containers
 * to its onClick. The constructor looks up each required view and casts the two sort containers to
 * LinearLayout. It keeps the four tapped views so that unbind can detach their listeners and clear
 * the fields again.
 */
package com.telvoro.carfriend.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.carfriend.R;

public class MakeFriendFragment_ViewBinding implements Unbinder {
  private MakeFriendFragment target;

  /**
   * Kept only so that unbind can remove the click listeners it attached.
   */
  private View nearbyClickView;
  private View latestClickView;
  private View onlineClickView;
  private View filterClickView;

  @UiThread
  public MakeFriendFragment_ViewBinding(final MakeFriendFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming the field and method if the id is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.ll_nearby, "field 'llNearby' and method 'onClick'");
    target.llNearby = Utils.castView(view, R.id.ll_nearby, "field 'llNearby'", LinearLayout.class);
    nearbyClickView = view;
    // DebouncingOnClickListener drops further clicks until the main thread's next turn.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_latest, "field 'llLatest' and method 'onClick'");
    target.llLatest = Utils.castView(view, R.id.ll_latest, "field 'llLatest'", LinearLayout.class);
    latestClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The check icon is only bound as a field. Taps on it reach onClick only through the ll_online
    // container.
    target.ivOnlineCheck = Utils.findRequiredViewAsType(source, R.id.iv_online_check, "field 'ivOnlineCheck'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_online, "method 'onClick'");
    onlineClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_filter, "method 'onClick'");
    filterClickView = view;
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
    MakeFriendFragment target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llNearby = null;
    target.llLatest = null;
    target.ivOnlineCheck = null;

    // Each listener is removed so that the detached views no longer call into the fragment.
    nearbyClickView.setOnClickListener(null);
    nearbyClickView = null;
    latestClickView.setOnClickListener(null);
    latestClickView = null;
    onlineClickView.setOnClickListener(null);
    onlineClickView = null;
    filterClickView.setOnClickListener(null);
    filterClickView = null;
  }
}
