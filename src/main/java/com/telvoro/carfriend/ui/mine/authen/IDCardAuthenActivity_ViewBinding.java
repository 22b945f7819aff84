/*
 * Binds IDCardAuthenActivity's ID-card image view and routes clicks on the confirm text view to
 * idCardSure. unbind nulls the image field, detaches the listener and drops the stored view.
 */
package com.telvoro.carfriend.ui.mine.authen;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.carfriend.R;

public class IDCardAuthenActivity_ViewBinding implements Unbinder {
    private IDCardAuthenActivity target;
    private View viewIdCardSure;

    @UiThread
    public IDCardAuthenActivity_ViewBinding(final IDCardAuthenActivity target, View source) {
        this.target = target;

        View view;
        target.ivFourAuthenPositive = Utils.findRequiredViewAsType(source, R.id.iv_four_authen_positive, "field 'ivFourAuthenPositive'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_four_authen_idCard, "method 'idCardSure'");
        viewIdCardSure = view;
        // DebouncingOnClickListener drops repeat taps that arrive before it re-enables itself,
        // which keeps idCardSure from being entered twice by one quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.idCardSure();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        IDCardAuthenActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivFourAuthenPositive = null;

        // The listener is removed before the view reference is cleared, so the view no longer
        // holds the activity through it.
        viewIdCardSure.setOnClickListener(null);
        viewIdCardSure = null;
    }
}
