/*
 * Connects GamesEarningsActivity's eight view fields to views in source by id and nulls them all
 * in unbind. Utils.findRequiredViewAsType throws if a view is missing or has the wrong type, and
 * the field description in quotes goes into that message. The activity's click listeners and text
 * updates rely on these fields being set before initViews runs, and unbind must not be called
 * twice.
 */
package com.telvoro.carfriend.ui.mine.spread;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvoro.carfriend.R;

public class GamesEarningsActivity_ViewBinding implements Unbinder {
  private GamesEarningsActivity target;

  @UiThread
  public GamesEarningsActivity_ViewBinding(GamesEarningsActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.idMoneyTv = Utils.findRequiredViewAsType(source, R.id.id_money_tv, "field 'idMoneyTv'", TextView.class);
    target.idGetMoneyTv = Utils.findRequiredViewAsType(source, R.id.id_get_money_tv, "field 'idGetMoneyTv'", TextView.class);
    target.tvProfitDay = Utils.findRequiredViewAsType(source, R.id.tv_profit_day, "field 'tvProfitDay'", TextView.class);
    target.tvProfitWeek = Utils.findRequiredViewAsType(source, R.id.tv_profit_week, "field 'tvProfitWeek'", TextView.class);
    target.tvProfitAll = Utils.findRequiredViewAsType(source, R.id.tv_profit_all, "field 'tvProfitAll'", TextView.class);
    // luckyCoupon is bound as a TextView; the activity uses it as the exchange button and toggles
    // it enabled during a request.
    target.luckyCoupon = Utils.findRequiredViewAsType(source, R.id.luckyCoupon, "field 'luckyCoupon'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GamesEarningsActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws "Bindings already cleared."
    // rather than clearing anything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.toolbar = null;
    target.idMoneyTv = null;
    target.idGetMoneyTv = null;
    target.tvProfitDay = null;
    target.tvProfitWeek = null;
    target.tvProfitAll = null;
    target.luckyCoupon = null;
  }
}
