/*
 * Connects MyVoucherFragment to its layout. The constructor finds each view by id, casts it to the
 * field's type and assigns it. For the six tappable views it also attaches a debouncing click
 * listener that forwards to the fragment's onClick. The views that carry listeners are kept in
 * this class so unbind can detach them later. unbind clears the fragment's view fields and the
 * listeners, and a second call throws IllegalStateException.
 */
package com.telvoro.carfriend.ui.mine.wallet;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.view.NoScrollViewPager;
import com.telvoro.carfriend.R;

public class MyVoucherFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here is how a repeated unbind is detected.
   */
  private MyVoucherFragment target;

  /**
   * Kept only so unbind can remove the listener; the fragment reaches the same view through its
   * own field.
   */
  private View rlOnlineVoucherView;

  private View rlOfflineVoucherView;

  private View tabNormalVoucherView;

  private View tabOnlineVoucherView;

  private View tabOfflineVoucherView;

  /**
   * rl_normal_voucher has no field in the fragment, so this is the only reference to it.
   */
  private View rlNormalVoucherView;

  @UiThread
  public MyVoucherFragment_ViewBinding(final MyVoucherFragment target, View source) {
    this.target = target;

    // Reused for each click-bound view: find it, cast it to the field type, remember it, then
    // attach the listener.
    View view;
    target.tvTotalVoucher = Utils.findRequiredViewAsType(source, R.id.tv_total_voucher, "field 'tvTotalVoucher'", TextView.class);
    target.tvNormalVoucher = Utils.findRequiredViewAsType(source, R.id.tv_normal_voucher, "field 'tvNormalVoucher'", TextView.class);
    // The description string names the field and the method that need this id, and it appears in
    // the failure if the layout lacks that id.
    view = Utils.findRequiredView(source, R.id.rl_online_voucher, "field 'rlOnlineVoucher' and method 'onClick'");
    target.rlOnlineVoucher = Utils.castView(view, R.id.rl_online_voucher, "field 'rlOnlineVoucher'", RelativeLayout.class);
    rlOnlineVoucherView = view;
    // The anonymous listener captures target, so the view keeps the fragment reachable until
    // unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.tvOnlineVoucher = Utils.findRequiredViewAsType(source, R.id.tv_online_voucher, "field 'tvOnlineVoucher'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_offline_voucher, "field 'rlOfflineVoucher' and method 'onClick'");
    target.rlOfflineVoucher = Utils.castView(view, R.id.rl_offline_voucher, "field 'rlOfflineVoucher'", RelativeLayout.class);
    rlOfflineVoucherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.tvOfflineVoucher = Utils.findRequiredViewAsType(source, R.id.tv_offline_voucher, "field 'tvOfflineVoucher'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tab_normal_voucher, "field 'tabNormalVoucher' and method 'onClick'");
    target.tabNormalVoucher = Utils.castView(view, R.id.tab_normal_voucher, "field 'tabNormalVoucher'", TextView.class);
    tabNormalVoucherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_online_voucher, "field 'tabOnlineVoucher' and method 'onClick'");
    target.tabOnlineVoucher = Utils.castView(view, R.id.tab_online_voucher, "field 'tabOnlineVoucher'", TextView.class);
    tabOnlineVoucherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_offline_voucher, "field 'tabOfflineVoucher' and method 'onClick'");
    target.tabOfflineVoucher = Utils.castView(view, R.id.tab_offline_voucher, "field 'tabOfflineVoucher'", TextView.class);
    tabOfflineVoucherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
    // Only a click handler is bound for this id; no fragment field is assigned.
    view = Utils.findRequiredView(source, R.id.rl_normal_voucher, "method 'onClick'");
    rlNormalVoucherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyVoucherFragment target = this.target;
    // Stops a second unbind, which would otherwise call setOnClickListener on the view fields
    // already set to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields means the fragment holds no views after unbinding.
    target.tvTotalVoucher = null;
    target.tvNormalVoucher = null;
    target.rlOnlineVoucher = null;
    target.tvOnlineVoucher = null;
    target.rlOfflineVoucher = null;
    target.tvOfflineVoucher = null;
    target.tabNormalVoucher = null;
    target.tabOnlineVoucher = null;
    target.tabOfflineVoucher = null;
    target.viewPager = null;

    // Removing each listener drops the view's link back to the fragment, and then the local
    // reference is cleared too.
    rlOnlineVoucherView.setOnClickListener(null);
    rlOnlineVoucherView = null;
    rlOfflineVoucherView.setOnClickListener(null);
    rlOfflineVoucherView = null;
    tabNormalVoucherView.setOnClickListener(null);
    tabNormalVoucherView = null;
    tabOnlineVoucherView.setOnClickListener(null);
    tabOnlineVoucherView = null;
    tabOfflineVoucherView.setOnClickListener(null);
    tabOfflineVoucherView = null;
    rlNormalVoucherView.setOnClickListener(null);
    rlNormalVoucherView = null;
  }
}
