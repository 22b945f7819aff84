/*
 * Connects the activity's fields to views in the inflated layout and routes six clickable views to
 * one handler. The constructor fills the fields and sets the listeners, and unbind must then run
 * exactly once to clear them. The binding keeps its reference to the activity until unbind drops
 * it.
 */
package com.telvoro.carfriend.c2c.subsidy;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.telvoro.carfriend.R;

/** Binds the speed-goods screen's views and sends the explain, search and lucky clicks to onViewClicked. */
public class SubsidySpeedGoodsActivity_ViewBinding implements Unbinder {
  private SubsidySpeedGoodsActivity target;

  /**
   * Kept so that unbind can detach each listener it set; it becomes null once unbound.
   */
  private View[] clickViews;

  @UiThread
  public SubsidySpeedGoodsActivity_ViewBinding(final SubsidySpeedGoodsActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // contain all eleven views.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.luckyLl2 = Utils.findRequiredViewAsType(source, R.id.luckyLl2, "field 'luckyLl2'", LinearLayout.class);
    target.explainLl2 = Utils.findRequiredViewAsType(source, R.id.explainLl2, "field 'explainLl2'", LinearLayout.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.titleLl = Utils.findRequiredViewAsType(source, R.id.titleLl, "field 'titleLl'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.serch = Utils.findRequiredViewAsType(source, R.id.serch, "field 'serch'", TextView.class);
    target.serchLl = Utils.findRequiredViewAsType(source, R.id.serchLl, "field 'serchLl'", LinearLayout.class);
    target.ptr_layout = Utils.findRequiredViewAsType(source, R.id.ptr_layout, "field 'ptr_layout'", SmartRefreshLayout.class);
    // Both explain containers, both lucky containers, the search box and its row all go to
    // onViewClicked, which tells them apart by the view clicked. explainLl2, luckyLl2, serch and
    // serchLl are also bound to fields above.
    int[] ids = {R.id.explainLl1, R.id.explainLl2, R.id.serchLl, R.id.serch, R.id.luckyLl1, R.id.luckyLl2};
    clickViews = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      clickViews[i] = Utils.findRequiredView(source, ids[i], "method 'onViewClicked'");
      // The debouncing listener drops a second click that lands before the first has been handled,
      // so a double tap does not run the handler twice.
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    SubsidySpeedGoodsActivity target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.luckyLl2 = null;
    target.explainLl2 = null;
    target.image = null;
    target.appBar = null;
    target.collapsingToolbarLayout = null;
    target.titleLl = null;
    target.mRecyclerView = null;
    target.serch = null;
    target.serchLl = null;
    target.ptr_layout = null;

    // Listeners are removed before clickViews is dropped, so the views stop calling into the old
    // activity.
    for (View v : clickViews) v.setOnClickListener(null);
    clickViews = null;
  }
}
