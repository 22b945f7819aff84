/*
 * Binds RechargeActivity's title bar, price text, confirm button and payment list to its fields,
 * and sends debounced taps on the confirm button to recharge(). unbind clears the fields and the
 * listener, and a second call throws.
 */
package com.telvoro.carfriend.ui.mine.wallet;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltalio.titlebar.widget.CommonTitleBar;
import com.telvoro.maplib.R;

public class RechargeActivity_ViewBinding implements Unbinder {
    private RechargeActivity target;

    /**
     * Held so unbind can remove the listener from the confirm view.
     */
    private View viewRechargeSure;

    @UiThread
    public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
        this.target = target;

        View view;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommonTitleBar.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, com.telvoro.carfriend.R.id.tv_price, "field 'tvPrice'", TextView.class);
        // One required lookup serves both the field and the click binding. castView then checks
        // that this same view is a TextView before it is assigned.
        view = Utils.findRequiredView(source, com.telvoro.carfriend.R.id.tv_recharge_sure, "field 'tvRechargeSure' and method 'recharge'");
        target.tvRechargeSure = Utils.castView(view, com.telvoro.carfriend.R.id.tv_recharge_sure, "field 'tvRechargeSure'", TextView.class);
        viewRechargeSure = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.recharge();
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RechargeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.tvPrice = null;
        target.tvRechargeSure = null;
        target.mRecyclerView = null;

        viewRechargeSure.setOnClickListener(null);
        viewRechargeSure = null;
    }
}
