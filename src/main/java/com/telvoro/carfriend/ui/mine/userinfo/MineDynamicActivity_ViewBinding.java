/*
 * Wires the views with ids chwl_friendpicture, chwl_groundpicture and chwl_myparty to
 * MineDynamicActivity's onClick through DebouncingOnClickListener. No fields are injected into the
 * activity. The three views are kept only so unbind can clear their listeners, and unbind throws
 * if it is called a second time.
 */
package com.telvoro.carfriend.ui.mine.userinfo;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.carfriend.R;

public final class MineDynamicActivity_ViewBinding implements Unbinder {
    private MineDynamicActivity target;

    private View friendPictureView;
    private View groundPictureView;
    private View myPartyView;

    @UiThread
    public MineDynamicActivity_ViewBinding(final MineDynamicActivity target, View source) {
        this.target = target;

        View view;
        // The lookup throws if the id is missing from the layout, naming onClick in the error
        // text.
        view = Utils.findRequiredView(source, R.id.chwl_friendpicture, "method 'onClick'");
        friendPictureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.chwl_groundpicture, "method 'onClick'");
        groundPictureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.chwl_myparty, "method 'onClick'");
        myPartyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        MineDynamicActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before the cleanup makes any later unbind call throw.
        this.target = null;

        friendPictureView.setOnClickListener(null);
        friendPictureView = null;
        groundPictureView.setOnClickListener(null);
        groundPictureView = null;
        myPartyView.setOnClickListener(null);
        myPartyView = null;
    }
}
