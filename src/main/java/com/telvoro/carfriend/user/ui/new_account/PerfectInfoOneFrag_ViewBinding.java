/*
 * Looks up five views in the inflated layout and stores them in PerfectInfoOneFrag's fields, then
 * unbind sets those fields back to null. The constructor must run before the fragment reads any of
 * these fields, and unbind may be called only once per binding.
 */
package com.telvoro.carfriend.user.ui.new_account;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvoro.carfriend.R;

public class PerfectInfoOneFrag_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; a null value marks this binding as already cleared.
   */
  private PerfectInfoOneFrag target;

  @UiThread
  public PerfectInfoOneFrag_ViewBinding(PerfectInfoOneFrag target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the given
    // class; the quoted text names the field in that error message.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivUserHead = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'ivUserHead'", ImageView.class);
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'etUserName'", EditText.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PerfectInfoOneFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a second unbind call hits the check above and
    // throws instead of running again.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivUserHead = null;
    target.etUserName = null;
    target.tvConfirm = null;
  }
}
