/*
 * Binds CircleDynamicListActivity's view fields and click handlers from an inflated view tree, in
 * the ButterKnife style. The constructor looks up each required id, assigns it to the activity,
 * and attaches debouncing listeners that forward the four toolbar icons to onClick. The clickable
 * views are kept so unbind can detach those listeners. unbind clears the activity's fields and
 * listeners and can run only once per binding.
 */
package com.telvoro.carfriend.ui.discover.circle;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.telvoro.carfriend.R;

public class CircleDynamicListActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; unbind sets it to null, which also marks the binding as cleared.
     */
    private CircleDynamicListActivity target;
    /**
     * Click targets kept only so unbind can remove their listeners.
     */
    private View viewDiscussWhite;
    private View viewDiscussBlack;
    private View viewBackWhite;
    private View viewBackBlack;

    @UiThread
    public CircleDynamicListActivity_ViewBinding(CircleDynamicListActivity target, View source) {
        this.target = target;
        View view;
        // findRequiredView fails if the id is missing, and the quoted text names the field in that
        // error.
        target.layoutNormal = butterknife.internal.Utils.findRequiredView(source, R.id.layout_normal, "field 'layoutNormal'");
        target.layoutCollapse = butterknife.internal.Utils.findRequiredView(source, R.id.layout_collapse, "field 'layoutCollapse'");
        target.refreshLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, com.hyphenate.easeui.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // The discuss icons are both fields and click sources, so the view found is cast and
        // stored before its listener is attached.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.iv_discuss_white, "field 'ivDiscussWhite' and method 'onClick'");
        target.ivDiscussWhite = butterknife.internal.Utils.castView(view, R.id.iv_discuss_white, "field 'ivDiscussWhite'", ImageView.class);
        viewDiscussWhite = view;
        // ButterKnife's debouncing listener filters out immediate repeat clicks before forwarding
        // to the activity's onClick, which also applies ClickGuard.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = butterknife.internal.Utils.findRequiredView(source, R.id.iv_discuss_black, "field 'ivDiscussBlack' and method 'onClick'");
        target.ivDiscussBlack = butterknife.internal.Utils.castView(view, R.id.iv_discuss_black, "field 'ivDiscussBlack'", ImageView.class);
        viewDiscussBlack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // The back icons have no field in the activity and are bound only for their clicks.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.iv_back_white, "method 'onClick'");
        viewBackWhite = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = butterknife.internal.Utils.findRequiredView(source, R.id.iv_back_black, "method 'onClick'");
        viewBackBlack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CircleDynamicListActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.layoutNormal = null;
        target.layoutCollapse = null;
        target.refreshLayout = null;
        target.recyclerView = null;
        target.ivDiscussWhite = null;
        target.ivDiscussBlack = null;

        // Listeners are removed so these views no longer reach the activity through them.
        viewDiscussWhite.setOnClickListener(null);
        viewDiscussWhite = null;
        viewDiscussBlack.setOnClickListener(null);
        viewDiscussBlack = null;
        viewBackWhite.setOnClickListener(null);
        viewBackWhite = null;
        viewBackBlack.setOnClickListener(null);
        viewBackBlack = null;
    }
}
