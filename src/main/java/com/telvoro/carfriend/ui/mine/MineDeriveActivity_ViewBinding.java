/*
 * Connects three views in a source view to MineDeriveActivity.onViewClicked and later disconnects
 * them. The constructor looks up each view by id and attaches a DebouncingOnClickListener that
 * passes the clicked view to the activity. unbind clears those listeners and drops every held
 * reference. It may run only once after construction, because a second call throws.
 */
package com.telvoro.carfriend.ui.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.carfriend.R;

public class MineDeriveActivity_ViewBinding implements Unbinder {
    private MineDeriveActivity target;

    private View outputDirector;
    private View mySave;
    private View payDoc;

    @UiThread
    public MineDeriveActivity_ViewBinding(MineDeriveActivity target, View source) {
        this.target = target;


        // This throws when the id is missing from source, and the string names the method that
        // needs the view for that error.
        outputDirector = Utils.findRequiredView(source, R.id.chwl_outputdirector, "method 'onViewClicked'");
        outputDirector.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        mySave = Utils.findRequiredView(source, R.id.chwl_mysave, "method 'onViewClicked'");
        mySave.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        payDoc = Utils.findRequiredView(source, R.id.chwl_paydoc, "method 'onViewClicked'");
        payDoc.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // target doubles as the bound flag, so null means unbind has already run.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // This is cleared before the views so that any repeated call fails at the check above.
        target = null;

        outputDirector.setOnClickListener(null);
        outputDirector = null;

        mySave.setOnClickListener(null);
        mySave = null;

        payDoc.setOnClickListener(null);
        payDoc = null;
    }
}
