/*
 * Connects NewsDetailsFragment's bound fields and its click handler to views found under a root
 * view. The constructor looks up each required view by id, casts it to the field's type and
 * assigns it. It also wires the like and share containers to onViewClicked through debouncing
 * listeners. unbind reverses all of this by nulling every field and removing both click listeners,
 * and it can succeed only once per instance.
 */
package com.telvoro.carfriend.ui.discover.news;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaren.lib.view.LikeView;
import com.view.NestedScrollWebView;
import com.view.roundview.RoundLinearLayout;
import com.youth.banner.Banner;
import com.telvoro.carfriend.R;

public class NewsDetailsFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value marks the bindings as already cleared.
     */
    private NewsDetailsFragment target;

    /**
     * The two clickable views are kept here so unbind can remove their listeners after the
     * target's fields have been nulled.
     */
    private View viewShareLl;
    private View viewZanLl;

    @UiThread
    public NewsDetailsFragment_ViewBinding(NewsDetailsFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with a message built from the description string when the
        // id is missing or the view has another type. The layout must therefore contain every one
        // of these ids.
        target.pubDate = Utils.findRequiredViewAsType(source, R.id.pubDate, "field 'pubDate'", TextView.class);
        target.source = Utils.findRequiredViewAsType(source, R.id.source, "field 'source'", TextView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", NestedScrollWebView.class);
        target.recommendLl = Utils.findRequiredViewAsType(source, R.id.recommend_ll, "field 'recommendLl'", LinearLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.zanImg = Utils.findRequiredViewAsType(source, R.id.zan_img, "field 'zanImg'", LikeView.class);
        target.zanNum = Utils.findRequiredViewAsType(source, R.id.zan_num, "field 'zanNum'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        // One view serves both as a field and as a click source, so the description names both
        // uses in any failure message.
        View view = Utils.findRequiredView(source, R.id.zan_ll, "field 'zanLl' and method 'onViewClicked'");
        target.zanLl = Utils.castView(view, R.id.zan_ll, "field 'zanLl'", RoundLinearLayout.class);
        viewZanLl = view;
        // Clicks pass through ButterKnife's debouncing listener before reaching the fragment's
        // handler, which applies its own ClickGuard check as well.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The local variable is reused for the share container, which goes through the same
        // lookup, cast and listener steps as the like container.
        view = Utils.findRequiredView(source, R.id.share_ll, "field 'shareLl' and method 'onViewClicked'");
        target.shareLl = Utils.castView(view, R.id.share_ll, "field 'shareLl'", RoundLinearLayout.class);
        viewShareLl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.topBanner = Utils.findRequiredViewAsType(source, R.id.top_banner, "field 'topBanner'", Banner.class);
        target.bottomBanner = Utils.findRequiredViewAsType(source, R.id.bottom_banner, "field 'bottomBanner'", Banner.class);
        target.touch = Utils.findRequiredViewAsType(source, R.id.touch, "field 'touch'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsDetailsFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before its fields, and the local copy is used for the nulling that
        // follows.
        this.target = null;

        target.pubDate = null;
        target.source = null;
        target.webView = null;
        target.recommendLl = null;
        target.mRecyclerView = null;
        target.zanImg = null;
        target.zanNum = null;
        target.title = null;
        target.zanLl = null;
        target.shareLl = null;
        target.topBanner = null;
        target.bottomBanner = null;
        target.touch = null;

        // Removing the listeners drops the anonymous classes, which capture the target, from views
        // that may outlive the fragment.
        viewZanLl.setOnClickListener(null);
        viewZanLl = null;
        viewShareLl.setOnClickListener(null);
        viewShareLl = null;
    }
}
