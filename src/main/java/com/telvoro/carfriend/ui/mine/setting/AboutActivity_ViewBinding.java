/*
 * Links AboutActivity's annotated fields and its click handler to views under a given root, and
 * unbind undoes every step. The constructor must run before the activity reads those fields.
 * unbind may run only once; a second call throws.
 */
package com.telvoro.carfriend.ui.mine.setting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.carfriend.R;

public class AboutActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null here as its already-cleared marker.
     */
    private AboutActivity target;

    /**
     * Kept so that unbind can remove the listener from this view.
     */
    private View viewPrivacyAgreement;

    private View viewRegisterAgreement;

    @UiThread
    public AboutActivity_ViewBinding(final AboutActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type. The quoted text names the field in that error.
        target.tvText01 = Utils.findRequiredViewAsType(source, R.id.tv_text_01, "field 'tvText01'", TextView.class);
        target.tvText02 = Utils.findRequiredViewAsType(source, R.id.tv_text_02, "field 'tvText02'", TextView.class);
        target.tvText03 = Utils.findRequiredViewAsType(source, R.id.tv_text_03, "field 'tvText03'", TextView.class);
        target.tvText04 = Utils.findRequiredViewAsType(source, R.id.tv_text_04, "field 'tvText04'", TextView.class);
        target.tvText05 = Utils.findRequiredViewAsType(source, R.id.tv_text_05, "field 'tvText05'", TextView.class);
        target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
        view = Utils.findRequiredView(source, R.id.register_agreement, "method 'onViewClicked'");
        viewRegisterAgreement = view;
        // DebouncingOnClickListener drops further clicks until the current one has been handled.
        // Both views call the same target.onViewClicked, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.privacy_agreement, "method 'onViewClicked'");
        viewPrivacyAgreement = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AboutActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the views, so the guard above rejects a second unbind.
        this.target = null;

        target.tvText01 = null;
        target.tvText02 = null;
        target.tvText03 = null;
        target.tvText04 = null;
        target.tvText05 = null;
        target.version = null;

        // Removing the listeners drops the anonymous classes' hold on the activity through the
        // captured final target.
        viewRegisterAgreement.setOnClickListener(null);
        viewRegisterAgreement = null;
        viewPrivacyAgreement.setOnClickListener(null);
        viewPrivacyAgreement = null;
    }
}
