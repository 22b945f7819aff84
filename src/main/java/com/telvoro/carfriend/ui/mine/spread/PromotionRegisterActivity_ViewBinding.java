/*
 * Binds the two count views of PromotionRegisterActivity by id and nulls them again in unbind.
 * Each lookup throws if the view is missing or has the wrong type.
 */
package com.telvoro.carfriend.ui.mine.spread;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvoro.carfriend.R;

public class PromotionRegisterActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null until unbind. A null value makes a second unbind throw.
   */
  private PromotionRegisterActivity target;

  @UiThread
  public PromotionRegisterActivity_ViewBinding(PromotionRegisterActivity target, View source) {
    this.target = target;

    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    target.tvWeekNew = Utils.findRequiredViewAsType(source, R.id.tv_week_new, "field 'tvWeekNew'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PromotionRegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAll = null;
    target.tvWeekNew = null;
  }
}
