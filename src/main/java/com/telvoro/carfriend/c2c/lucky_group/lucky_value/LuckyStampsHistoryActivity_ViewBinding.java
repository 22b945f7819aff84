/*
 * Connects the eight view fields of LuckyStampsHistoryActivity to views found by id in the given
 * root, and clears them again on unbind. Utils.findRequiredViewAsType fails with an exception
 * naming the field when an id is missing or the view has the wrong type, so the layout must
 * contain every listed id.
 */
package com.telvoro.carfriend.c2c.lucky_group.lucky_value;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvoro.carfriend.R;

public class LuckyStampsHistoryActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind uses it to detect a repeated call.
   */
  private LuckyStampsHistoryActivity target;

  @UiThread
  public LuckyStampsHistoryActivity_ViewBinding(LuckyStampsHistoryActivity target, View source) {
    // Fields are assigned on the UI thread at bind time, so they are available when initViews
    // runs.
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTotalVoucher = Utils.findRequiredViewAsType(source, R.id.tv_total_voucher, "field 'tvTotalVoucher'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.tvInputVoucher = Utils.findRequiredViewAsType(source, R.id.tv_input_voucher, "field 'tvInputVoucher'", TextView.class);
    target.tvInputUnit = Utils.findRequiredViewAsType(source, R.id.tv_input_unit, "field 'tvInputUnit'", TextView.class);
    target.tvOutputVoucher = Utils.findRequiredViewAsType(source, R.id.tv_output_voucher, "field 'tvOutputVoucher'", TextView.class);
    target.tvOutputUnit = Utils.findRequiredViewAsType(source, R.id.tv_output_unit, "field 'tvOutputUnit'", TextView.class);
    target.ivXyq = Utils.findRequiredViewAsType(source, R.id.iv_xyq, "field 'ivXyq'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LuckyStampsHistoryActivity target = this.target;
    // Unbinding is allowed once: the first call nulls target, and any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views after unbinding.
    target.ivBack = null;
    target.tvTotalVoucher = null;
    target.tvUnit = null;
    target.tvInputVoucher = null;
    target.tvInputUnit = null;
    target.tvOutputVoucher = null;
    target.tvOutputUnit = null;
    target.ivXyq = null;
  }
}
