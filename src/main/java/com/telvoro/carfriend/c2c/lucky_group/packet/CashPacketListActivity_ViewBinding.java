/*
 * Connects CashPacketListActivity's rlTitle and ivBack fields to views in the source hierarchy,
 * and clears them again when unbind is called.
 */
package com.telvoro.carfriend.c2c.lucky_group.packet;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvoro.carfriend.R;

public class CashPacketListActivity_ViewBinding implements Unbinder {
  private CashPacketListActivity target;

  @UiThread
  public CashPacketListActivity_ViewBinding(CashPacketListActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type fails here, and the error message names the field.
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CashPacketListActivity target = this.target;
    // Unbinding is one-shot: target is nulled below, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTitle = null;
    target.ivBack = null;
  }
}
