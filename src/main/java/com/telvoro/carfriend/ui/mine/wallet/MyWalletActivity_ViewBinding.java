/*
 * Connects MyWalletActivity to its layout. It assigns the two tab rows, their labels and the
 * pager. It also routes clicks on the two rows, the back button and the withdrawal-record link to
 * the activity's onClick through debouncing listeners. Views with listeners are kept here so
 * unbind can detach them; unbind works once and throws IllegalStateException on a second call.
 */
package com.telvoro.carfriend.ui.mine.wallet;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.carfriend.R;

public class MyWalletActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private MyWalletActivity target;

  private View rlMyWalletView;

  private View rlMyVoucherView;

  /**
   * iv_back and tv_withdraw_record are bound only for clicks, so these fields are the only
   * references to them.
   */
  private View ivBackView;

  private View tvWithdrawRecordView;

  @UiThread
  public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with this description string if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.rl_my_wallet, "field 'rlMyWallet' and method 'onClick'");
    target.rlMyWallet = Utils.castView(view, R.id.rl_my_wallet, "field 'rlMyWallet'", RelativeLayout.class);
    rlMyWalletView = view;
    // The anonymous listener captures target, so the view keeps the activity reachable until
    // unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.tvMyWallet = Utils.findRequiredViewAsType(source, R.id.tv_my_wallet, "field 'tvMyWallet'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_my_voucher, "field 'rlMyVoucher' and method 'onClick'");
    target.rlMyVoucher = Utils.castView(view, R.id.rl_my_voucher, "field 'rlMyVoucher'", RelativeLayout.class);
    rlMyVoucherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.tvMyVoucher = Utils.findRequiredViewAsType(source, R.id.tv_my_voucher, "field 'tvMyVoucher'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdraw_record, "method 'onClick'");
    tvWithdrawRecordView = view;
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
    MyWalletActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields means the activity holds no views after unbinding.
    target.rlMyWallet = null;
    target.tvMyWallet = null;
    target.rlMyVoucher = null;
    target.tvMyVoucher = null;
    target.viewPager = null;

    // Detaching each listener removes the view's reference back to the activity, and then the
    // stored view is cleared.
    rlMyWalletView.setOnClickListener(null);
    rlMyWalletView = null;
    rlMyVoucherView.setOnClickListener(null);
    rlMyVoucherView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvWithdrawRecordView.setOnClickListener(null);
    tvWithdrawRecordView = null;
  }
}
