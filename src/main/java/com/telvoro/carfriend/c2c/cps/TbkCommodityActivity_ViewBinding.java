/*
 * Looks up the activity's four view fields by id in the given root view, casting each to its
 * expected type, and clears them again on unbind.
 */
package com.telvoro.carfriend.c2c.cps;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.view.DragFloatImageView;
import com.telvoro.maplib.R;

public class TbkCommodityActivity_ViewBinding implements Unbinder {
  private TbkCommodityActivity activity;

  @UiThread
  public TbkCommodityActivity_ViewBinding(TbkCommodityActivity activity, View view) {
    this.activity = activity;

    // Each lookup is required, so a missing id or a view of the wrong class fails at bind time,
    // with the quoted field name in the message.
    activity.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    activity.refreshLayout = Utils.findRequiredViewAsType(view, com.telvoro.carfriend.R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    activity.mycard = Utils.findRequiredViewAsType(view, com.telvoro.carfriend.R.id.mycard, "field 'mycard'", DragFloatImageView.class);
    // The luckyBuyView field is filled from the view with id xyg.
    activity.luckyBuyView = Utils.findRequiredViewAsType(view, com.telvoro.carfriend.R.id.xyg, "field 'xyg'", DragFloatImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    TbkCommodityActivity activity = this.activity;
    // Unbinding twice throws, because the first call nulls the activity reference.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;
    activity.mRecyclerView = null;
    activity.refreshLayout = null;
    activity.mycard = null;
    activity.luckyBuyView = null;
  }
}
