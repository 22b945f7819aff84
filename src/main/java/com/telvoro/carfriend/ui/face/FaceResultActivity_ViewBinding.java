/*
 * Connects three views of a FaceResultActivity layout to the activity's onClick(View) handler and
 * removes those connections on unbind. The constructor finds each view by id inside source, keeps
 * a reference to it, and gives it a debouncing listener that passes the tapped view on to the
 * activity. unbind may run only once: it clears the activity reference and then detaches and
 * forgets every view.
 */
package com.telvoro.carfriend.ui.face;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.carfriend.R;

public final class FaceResultActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses a null here to detect that it was
     * already called.
     */
    private FaceResultActivity activity;

    private View ivBack;

    private View llEnterHome;

    private View llCreateHome;

    @UiThread
    public FaceResultActivity_ViewBinding(final FaceResultActivity target, View source) {
        this.activity = target;


        View view;
        // findRequiredView throws when the id is missing from source, so a layout without any of
        // these ids fails here instead of on a later click.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        ivBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Each view passes itself along, so the single onClick receives whichever of the
                // three was tapped.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_enter_home, "method 'onClick'");
        llEnterHome = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_create_home, "method 'onClick'");
        llCreateHome = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FaceResultActivity target = this.activity;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;


        // Removing the listeners releases the anonymous classes that captured target, so these
        // views no longer refer to the activity.
        ivBack.setOnClickListener(null);
        ivBack = null;
        llEnterHome.setOnClickListener(null);
        llEnterHome = null;
        llCreateHome.setOnClickListener(null);
        llCreateHome = null;
    }
}
