/*
 * ButterKnife binding for AddCircleDialog. The constructor looks up the three option views in the
 * dialog's content and routes each click to the dialog's onClick. unbind() detaches those
 * listeners and drops every reference. ButterKnife.bind(dialog, view) in the dialog's onCreate
 * creates this object.
 */
package com.telvoro.carfriend.view.circle;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.telvoro.carfriend.R;

public class AddCircleDialog_ViewBinding implements Unbinder {
    private AddCircleDialog target;

    private View takePictureView;
    private View selectPhotoView;
    private View cancelView;

    @UiThread
    public AddCircleDialog_ViewBinding(final AddCircleDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the source view, and names the bound
        // method in its message.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.ll_take_picture,
                "method 'onClick'");
        takePictureView = view;
        // DebouncingOnClickListener drops a click that arrives while a previous one is still being
        // handled, before doClick runs.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = butterknife.internal.Utils.findRequiredView(source, R.id.ll_select_photo,
                "method 'onClick'");
        selectPhotoView = view;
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
        // A second unbind() throws, since the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Clearing the listeners releases the anonymous classes that hold the dialog as target.
        takePictureView.setOnClickListener(null);
        takePictureView = null;
        selectPhotoView.setOnClickListener(null);
        selectPhotoView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
