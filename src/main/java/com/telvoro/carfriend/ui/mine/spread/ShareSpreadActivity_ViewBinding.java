package com.telvoro.carfriend.ui.mine.spread;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvoro.carfriend.R;

import org.calravio.ycrefreshviewlib.YCRefreshView;

/**
 * Binds ShareSpreadActivity's views in the Butter Knife pattern. The constructor looks up each
 * view by id in source and assigns it, cast, to the matching activity field, and unbind clears
 * those fields again. All ids come from the app's R except the recycler, which uses
 * com.telvoro.maplib.R to match the field's annotation. findRequiredViewAsType throws when a view
 * is missing or has the wrong type, so a layout without one of these ids fails at bind time.
 */
public class ShareSpreadActivity_ViewBinding implements Unbinder {
  private ShareSpreadActivity target;

  @UiThread
  public ShareSpreadActivity_ViewBinding(ShareSpreadActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // This id comes from com.telvoro.maplib.R, matching the field's annotation.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, com.telvoro.maplib.R.id.mRecyclerView, "field 'mRecyclerView'", YCRefreshView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_profit_day, "field 'tvDay'", TextView.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_profit_all, "field 'tvAll'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.id_money_tv, "field 'tvMoney'", TextView.class);
    target.tvGetMoney = Utils.findRequiredViewAsType(source, R.id.id_get_money_tv, "field 'tvGetMoney'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ShareSpreadActivity target = this.target;
    // A second unbind call throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a later call finds null and throws.
    this.target = null;

    target.title = null;
    target.toolbar = null;
    target.mRecyclerView = null;
    target.tvDay = null;
    target.tvAll = null;
    target.tvMoney = null;
    target.tvGetMoney = null;
  }
}
