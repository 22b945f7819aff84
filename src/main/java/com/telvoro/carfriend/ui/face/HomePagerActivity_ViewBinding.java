/*
 * Connects four clickable views of a HomePagerActivity layout to one onClick(View) handler and
 * removes those connections on unbind. The constructor finds the back, more, "me claim" and
 * "invite claim" views by id in source, keeps each one, and installs a debouncing listener that
 * hands the tapped view to the activity. unbind is valid once: it nulls the activity first, then
 * removes each listener and drops each stored view.
 */
package com.telvoro.carfriend.ui.face;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.carfriend.R;

public final class HomePagerActivity_ViewBinding implements Unbinder {
    /**
     * Serves as the bound flag: non-null means bound, null means unbind has already run.
     */
    private HomePagerActivity activity;

    private View ivBack;

    private View ivMore;

    private View llMeClaim;

    private View llInviteClaim;

    /**
     * Must run on the UI thread, because it sets listeners on live views.
     */
    @UiThread
    public HomePagerActivity_ViewBinding(final HomePagerActivity target, View source) {
        this.activity = target;


        View view;
        // Throws when iv_back is missing from source, so a layout mismatch shows up when the
        // binding is created.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        ivBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All four listeners call the same method with their own view, so the activity
                // sees which one was tapped through p0.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_more, "method 'onClick'");
        ivMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_me_claim, "method 'onClick'");
        llMeClaim = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_invite_claim, "method 'onClick'");
        llInviteClaim = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        HomePagerActivity target = this.activity;
        if (target == null) {
            // A second unbind arrives here because the first one already set activity to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;


        // The stored views are needed only at this point, to take the listeners back off; each one
        // is nulled right after.
        ivBack.setOnClickListener(null);
        ivBack = null;
        ivMore.setOnClickListener(null);
        ivMore = null;
        llMeClaim.setOnClickListener(null);
        llMeClaim = null;
        llInviteClaim.setOnClickListener(null);
        llInviteClaim = null;
    }
}
