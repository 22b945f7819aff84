/*
 * Binds VipCommodityListActivity's two RecyclerViews and title by id and sends clicks on the back
 * view to onViewClicked, which closes the activity. unbind nulls those fields, detaches the back
 * listener and throws if it is called a second time.
 */
package com.telvoro.carfriend.ui.mine.vip;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.maplib.R;

/**
 * R here is com.telvoro.maplib.R, so mRecyclerView's id comes from that library. The other ids are
 * fully qualified to com.telvoro.carfriend.R, matching the activity.
 */
public class VipCommodityListActivity_ViewBinding implements Unbinder {
  private VipCommodityListActivity target;

  /**
   * Kept only so unbind can remove the click listener, since the back view has no field on the
   * activity.
   */
  private View backView;

  @UiThread
  public VipCommodityListActivity_ViewBinding(final VipCommodityListActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type throws here, with the quoted field name in the
    // message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.imageRecyclerView = Utils.findRequiredViewAsType(source, com.telvoro.carfriend.R.id.imageRecyclerView, "field 'imageRecyclerView'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, com.telvoro.carfriend.R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, com.telvoro.carfriend.R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VipCommodityListActivity target = this.target;
    // If unbind has already run, target is null and this throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.imageRecyclerView = null;
    target.title = null;

    // Detaching the listener drops the anonymous listener, which captures the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
