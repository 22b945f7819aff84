/*
 * Connects the view fields of LuckyStampsListActivity to views in the given root and routes clicks
 * on four views to its onClick through DebouncingOnClickListener. It keeps its own references to
 * those four clickable views so that unbind can detach their listeners after clearing the
 * activity's fields. The layout must contain every listed id, or binding fails when the view is
 * looked up.
 */
package com.telvoro.carfriend.c2c.lucky_group.lucky_value;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.Banner;
import com.telvoro.carfriend.R;

public class LuckyStampsListActivity_ViewBinding implements Unbinder {
  private LuckyStampsListActivity target;

  /**
   * These four fields exist only so unbind can remove the click listeners it set.
   */
  private View viewLuckyVoucher;

  private View viewLuckyValue;

  private View viewBack;

  private View viewRule;

  @UiThread
  public LuckyStampsListActivity_ViewBinding(final LuckyStampsListActivity target, View source) {
    this.target = target;

    View view;
    target.ivActiveProcess = Utils.findRequiredViewAsType(source, R.id.iv_active_process, "field 'ivActiveProcess'", ImageView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.title_notice, "field 'banner'", Banner.class);
    // The two tab layouts are both activity fields and click targets, so each is looked up once,
    // cast, stored and given a listener.
    view = Utils.findRequiredView(source, R.id.ll_lucky_voucher, "field 'llLuckyVoucher' and method 'onClick'");
    target.llLuckyVoucher = Utils.castView(view, R.id.ll_lucky_voucher, "field 'llLuckyVoucher'", LinearLayout.class);
    viewLuckyVoucher = view;
    // The debouncing listener filters repeated taps here, and onClick then applies ClickGuard as a
    // second filter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_lucky_value, "field 'llLuckyValue' and method 'onClick'");
    target.llLuckyValue = Utils.castView(view, R.id.ll_lucky_value, "field 'llLuckyValue'", LinearLayout.class);
    viewLuckyValue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvVoucher = Utils.findRequiredViewAsType(source, R.id.tv_voucher, "field 'tvVoucher'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // Back and rule are click targets only and are not assigned to any activity field.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rule, "method 'onClick'");
    viewRule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LuckyStampsListActivity target = this.target;
    // Unbinding is allowed once: target is nulled on the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivActiveProcess = null;
    target.banner = null;
    target.llLuckyVoucher = null;
    target.llLuckyValue = null;
    target.tvVoucher = null;
    target.tvValue = null;
    target.viewPager = null;

    // Removing the listeners stops the views from calling back into the activity after unbinding.
    viewLuckyVoucher.setOnClickListener(null);
    viewLuckyVoucher = null;
    viewLuckyValue.setOnClickListener(null);
    viewLuckyValue = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewRule.setOnClickListener(null);
    viewRule = null;
  }
}
