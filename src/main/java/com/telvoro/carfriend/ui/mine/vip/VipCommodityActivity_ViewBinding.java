/*
 * Binds the views of the VIP commodity detail screen to fields of VipCommodityActivity and sends
 * clicks on the open and back views to its onViewClicked method. The constructor looks up each
 * view by id inside the source view, casts it to the field's type and installs debouncing click
 * listeners. unbind later nulls those same fields and detaches both listeners. It can run only
 * once, because a second call finds target already null and throws.
 */
package com.telvoro.carfriend.ui.mine.vip;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dueeeke.videoplayer.player.VideoView;
import com.google.android.material.tabs.TabLayout;
import com.view.X5WebView;
import com.view.roundview.RoundTextView;
import com.youth.banner.Banner;
import com.telvoro.carfriend.R;

public class VipCommodityActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the activity's fields; it becomes null after unbind, and that null
   * marks the bindings as cleared.
   */
  private VipCommodityActivity target;

  /**
   * Holds the same view as target.open, because unbind nulls target.open before it removes the
   * listener.
   */
  private View openView;

  /**
   * The back view has no field on the activity, only a click handler, so this reference is the
   * only way unbind can reach it.
   */
  private View backView;

  @UiThread
  public VipCommodityActivity_ViewBinding(final VipCommodityActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the quoted field name in its message if the id is absent
    // from source, so a layout missing any of these views fails here and not later with a null
    // field.
    target.imageVideoLl = Utils.findRequiredViewAsType(source, R.id.image_video_ll, "field 'imageVideoLl'", RelativeLayout.class);
    target.playerView = Utils.findRequiredViewAsType(source, R.id.exo_play_context_id, "field 'playerView'", VideoView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.imageVideo = Utils.findRequiredViewAsType(source, R.id.image_video, "field 'imageVideo'", RadioGroup.class);
    target.shippingNote = Utils.findRequiredViewAsType(source, R.id.shipping_note, "field 'shippingNote'", ImageView.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsName'", TextView.class);
    target.goodsExplain = Utils.findRequiredViewAsType(source, R.id.goods_explain, "field 'goodsExplain'", TextView.class);
    target.goodsPrice = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'goodsPrice'", TextView.class);
    target.salesComment = Utils.findRequiredViewAsType(source, R.id.sales_comment, "field 'salesComment'", TextView.class);
    target.shipping = Utils.findRequiredViewAsType(source, R.id.shipping, "field 'shipping'", TextView.class);
    target.shippingOne = Utils.findRequiredViewAsType(source, R.id.shipping_one, "field 'shippingOne'", TextView.class);
    target.shippingTwo = Utils.findRequiredViewAsType(source, R.id.shipping_two, "field 'shippingTwo'", TextView.class);
    target.equity = Utils.findRequiredViewAsType(source, R.id.equity, "field 'equity'", TextView.class);
    target.equityOne = Utils.findRequiredViewAsType(source, R.id.equity_one, "field 'equityOne'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    target.descOne = Utils.findRequiredViewAsType(source, R.id.desc_one, "field 'descOne'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", X5WebView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
    // The open view is both a field and a click target, so it is found once as a plain View, cast
    // for the field, and that same reference gets the listener.
    view = Utils.findRequiredView(source, R.id.open, "field 'open' and method 'onViewClicked'");
    target.open = Utils.castView(view, R.id.open, "field 'open'", RoundTextView.class);
    openView = view;
    // The debouncing listener ignores further clicks until the one being handled has been
    // dispatched, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.detailsTittle = Utils.findRequiredViewAsType(source, R.id.details_tittle, "field 'detailsTittle'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    // Only a click handler is bound for back, so the view is looked up but never stored on the
    // activity.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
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
    VipCommodityActivity target = this.target;
    // The order matters: target is read, checked and then cleared before any field is touched, so
    // a repeated unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageVideoLl = null;
    target.playerView = null;
    target.banner = null;
    target.imageVideo = null;
    target.shippingNote = null;
    target.goodsName = null;
    target.goodsExplain = null;
    target.goodsPrice = null;
    target.salesComment = null;
    target.shipping = null;
    target.shippingOne = null;
    target.shippingTwo = null;
    target.equity = null;
    target.equityOne = null;
    target.desc = null;
    target.descOne = null;
    target.webView = null;
    target.mTabLayout = null;
    target.open = null;
    target.detailsTittle = null;
    target.scrollView = null;

    // Removing the listeners lets these views stop holding the anonymous listeners, which capture
    // the activity.
    openView.setOnClickListener(null);
    openView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
