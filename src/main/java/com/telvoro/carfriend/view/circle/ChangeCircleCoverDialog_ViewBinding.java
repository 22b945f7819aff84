/*
 * ButterKnife binding for ChangeCircleCoverDialog. It finds the change-cover and cancel views and
 * forwards their debounced clicks to the dialog's onClick. On unbind() it detaches both listeners
 * and clears all references.
 */
package com.telvoro.carfriend.view.circle;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.telvoro.carfriend.R;

public class ChangeCircleCoverDialog_ViewBinding implements Unbinder {
    private ChangeCircleCoverDialog target;

    private View coverView;
    private View cancelView;

    @UiThread
    public ChangeCircleCoverDialog_ViewBinding(final ChangeCircleCoverDialog target, View source) {
        this.target = target;

        View view;
        // Throws if ll_change_cover is absent from the inflated layout.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.ll_change_cover,
                "method 'onClick'");
        coverView = view;
        // Both views share one handler, and onClick tells them apart by view id.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = butterknife.internal.Utils.findRequiredView(source, R.id.ll_cancel,
                "method 'onClick'");
        cancelView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // Unbinding twice throws, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        coverView.setOnClickListener(null);
        coverView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
