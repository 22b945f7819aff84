/*
 * Fills the five view fields of PerfectInfoTwoFrag, the man and women icons among them, from its
 * inflated layout, and unbind nulls them again. The constructor must run before the fragment reads
 * those fields, and unbind may run only once.
 */
package com.telvoro.carfriend.user.ui.new_account;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvoro.carfriend.R;

public class PerfectInfoTwoFrag_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; null afterwards signals that the bindings are gone.
   */
  private PerfectInfoTwoFrag target;

  @UiThread
  public PerfectInfoTwoFrag_ViewBinding(PerfectInfoTwoFrag target, View source) {
    this.target = target;

    // A missing id or a wrong view class throws here, with the quoted field name in the message.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivMan = Utils.findRequiredViewAsType(source, R.id.iv_man, "field 'ivMan'", ImageView.class);
    target.ivWomen = Utils.findRequiredViewAsType(source, R.id.iv_women, "field 'ivWomen'", ImageView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PerfectInfoTwoFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the reference first makes any second unbind fail at the check above.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivMan = null;
    target.ivWomen = null;
    target.tvConfirm = null;
  }
}
