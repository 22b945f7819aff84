/*
 * Binds views for ArticleDetailActivity using Butter Knife. The constructor looks up each required
 * view in source and assigns it to the activity's fields, and unbind sets those fields back to
 * null. Because target is cleared on the first unbind, a second call throws IllegalStateException.
 */
package com.telvoro.carfriend.ui.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.view.NestedScrollWebView;
import com.telvoro.carfriend.R;

public class ArticleDetailActivity_ViewBinding implements Unbinder {
  private ArticleDetailActivity target;

  @UiThread
  public ArticleDetailActivity_ViewBinding(ArticleDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has the wrong type, and the
    // quoted field name appears in that error.
    target.x5WebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'x5WebView'", NestedScrollWebView.class);
    target.tvPublishDate = Utils.findRequiredViewAsType(source, R.id.tv_publish_date, "field 'tvPublishDate'", TextView.class);
    target.tvViewNum = Utils.findRequiredViewAsType(source, R.id.tv_view_num, "field 'tvViewNum'", TextView.class);
    // Uses the easeui R id, matching the @BindView annotation on recyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, com.hyphenate.easeui.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.touch = Utils.findRequiredViewAsType(source, R.id.touch, "field 'touch'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later unbind hits the check above.
    this.target = null;

    target.x5WebView = null;
    target.tvPublishDate = null;
    target.tvViewNum = null;
    target.recyclerView = null;
    target.touch = null;
  }
}
