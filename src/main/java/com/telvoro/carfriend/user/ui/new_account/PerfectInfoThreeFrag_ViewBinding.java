/*
 * Fills the seven view fields of PerfectInfoThreeFrag from its inflated layout, including both
 * RangeSeekBar widgets, and unbind sets each of them back to null. Construct the binding before
 * the fragment reads its views, and call unbind at most once.
 */
package com.telvoro.carfriend.user.ui.new_account;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaygoo.widget.RangeSeekBar;
import com.telvoro.carfriend.R;

public class PerfectInfoThreeFrag_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the bindings were already cleared.
   */
  private PerfectInfoThreeFrag target;

  @UiThread
  public PerfectInfoThreeFrag_ViewBinding(PerfectInfoThreeFrag target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another class; the quoted text
    // identifies the field in that error.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    // Both sliders are cast to the library's RangeSeekBar, so a layout that declares a different
    // widget at sb_single or sb_range fails here.
    target.sbSingle = Utils.findRequiredViewAsType(source, R.id.sb_single, "field 'sbSingle'", RangeSeekBar.class);
    target.tvAgeRange = Utils.findRequiredViewAsType(source, R.id.tv_age_range, "field 'tvAgeRange'", TextView.class);
    target.sbRange = Utils.findRequiredViewAsType(source, R.id.sb_range, "field 'sbRange'", RangeSeekBar.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PerfectInfoThreeFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first, so a repeated unbind throws at the check above.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvAge = null;
    target.sbSingle = null;
    target.tvAgeRange = null;
    target.sbRange = null;
    target.tvConfirm = null;
  }
}
