/*
 * Connects TbkSettleAccountsActivity's four view fields to views in the inflated layout and clears
 * them again. The constructor assigns each looked-up view. unbind nulls every field and forgets
 * the target, so a second call throws.
 */
package com.telvoro.carfriend.c2c.cps;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvoro.carfriend.R;

public class TbkSettleAccountsActivity_ViewBinding implements Unbinder {
  private TbkSettleAccountsActivity target;

  @UiThread
  public TbkSettleAccountsActivity_ViewBinding(TbkSettleAccountsActivity target, View source) {
    this.target = target;

    target.wenhao = Utils.findRequiredViewAsType(source, R.id.wenhao, "field 'wenhao'", ImageView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.income = Utils.findRequiredViewAsType(source, R.id.income, "field 'income'", TextView.class);
    // The layout id income_tips is bound to the field incomeTips; this is the only binding where
    // the id and the field name differ.
    target.incomeTips = Utils.findRequiredViewAsType(source, R.id.income_tips, "field 'incomeTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TbkSettleAccountsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wenhao = null;
    target.back = null;
    target.income = null;
    target.incomeTips = null;
  }
}
