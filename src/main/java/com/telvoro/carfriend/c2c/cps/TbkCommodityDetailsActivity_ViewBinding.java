/*
 * Generated view binder for TbkCommodityDetailsActivity: the constructor looks up each view in the
 * source hierarchy, assigns it to the activity's fields, and routes the five clickable views to
 * the activity's single onViewClicked method. The clickable views are also kept in this binder, so
 * that unbind can detach their listeners after it has cleared the activity's fields. unbind must
 * be called at most once, and only after the constructor has finished.
 */
package com.telvoro.carfriend.c2c.cps;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.view.X5WebView;
import com.telvoro.carfriend.R;

public class TbkCommodityDetailsActivity_ViewBinding implements Unbinder {
  private TbkCommodityDetailsActivity target;

  /**
   * Each of these five fields holds a view that received a click listener. unbind uses them to
   * remove those listeners, and it can do that even after the activity's own fields have been
   * nulled.
   */
  private View shareView;

  private View tabCollectView;

  private View tabShareView;

  private View tabGoTbView;

  private View buyView;

  @UiThread
  public TbkCommodityDetailsActivity_ViewBinding(TbkCommodityDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class. The quoted description is only used in that error message.
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
    // The share view is bound twice: once as a field and once as a click target. findRequiredView
    // fetches it untyped so the same reference can be cast for the field and also stored for
    // unbinding.
    view = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'onViewClicked'");
    target.share = Utils.castView(view, R.id.share, "field 'share'", ImageView.class);
    shareView = view;
    // The debouncing listener drops a repeated click that arrives while one is still being
    // handled. All five click targets call the same onViewClicked, so the activity has to tell
    // them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tab_collect, "field 'tabCollect' and method 'onViewClicked'");
    target.tabCollect = Utils.castView(view, R.id.tab_collect, "field 'tabCollect'", LinearLayout.class);
    tabCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_share, "field 'tabShare' and method 'onViewClicked'");
    target.tabShare = Utils.castView(view, R.id.tab_share, "field 'tabShare'", LinearLayout.class);
    tabShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_go_tb, "field 'tabGoTb' and method 'onViewClicked'");
    target.tabGoTb = Utils.castView(view, R.id.tab_go_tb, "field 'tabGoTb'", LinearLayout.class);
    tabGoTbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rebate_detail_btn = Utils.findRequiredViewAsType(source, R.id.rebate_detail_btn, "field 'rebate_detail_btn'", TextView.class);
    target.share_detail_btn = Utils.findRequiredViewAsType(source, R.id.share_detail_btn, "field 'share_detail_btn'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", X5WebView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    // The buy view is bound only to the click method and has no field in the activity. buyView is
    // therefore the only reference that lets unbind clear its listener.
    view = Utils.findRequiredView(source, R.id.buy, "method 'onViewClicked'");
    buyView = view;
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
    // Copying target to a local and then nulling the field makes a second unbind call fail with
    // IllegalStateException instead of clearing things twice.
    TbkCommodityDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.toolbar = null;
    target.share = null;
    target.back = null;
    target.title = null;
    target.tabCollect = null;
    target.tabShare = null;
    target.tabGoTb = null;
    target.rebate_detail_btn = null;
    target.share_detail_btn = null;
    target.webView = null;
    target.desc = null;

    // Listeners are removed through the stored views rather than the activity fields, because
    // those fields were set to null just above.
    shareView.setOnClickListener(null);
    shareView = null;
    tabCollectView.setOnClickListener(null);
    tabCollectView = null;
    tabShareView.setOnClickListener(null);
    tabShareView = null;
    tabGoTbView.setOnClickListener(null);
    tabGoTbView = null;
    buyView.setOnClickListener(null);
    buyView = null;
  }
}
