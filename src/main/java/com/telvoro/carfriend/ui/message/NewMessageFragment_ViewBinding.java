/*
 * Binds NewMessageFragment's header layout, its unread-count label and three header icons to a
 * layout. Each icon's clicks go to the fragment's onClick through a debouncing listener. unbind
 * clears the two fields and the three listeners, and throws if called twice because target is
 * nulled on the first call.
 */
package com.telvoro.carfriend.ui.message;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.carfriend.R;

public class NewMessageFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which marks the bindings as cleared.
     */
    private NewMessageFragment target;

    private View viewFriend;
    private View viewAdd;
    private View viewScan;

    @UiThread
    public NewMessageFragment_ViewBinding(final NewMessageFragment target, View source) {
        this.target = target;

        View view;
        // Both views are required; a missing id or wrong type throws an exception naming the
        // field.
        target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rlHeader'", RelativeLayout.class);
        target.tvFriendUnread = Utils.findRequiredViewAsType(source, R.id.tv_friend_unread, "field 'tvFriendUnread'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_friend, "method 'onClick'");
        viewFriend = view;
        // All three icons share the same handler, target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_add, "method 'onClick'");
        viewAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_scan, "method 'onClick'");
        viewScan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NewMessageFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlHeader = null;
        target.tvFriendUnread = null;

        // Detaching the listeners first stops the icons from calling into the fragment after
        // unbinding.
        viewFriend.setOnClickListener(null);
        viewFriend = null;
        viewAdd.setOnClickListener(null);
        viewAdd = null;
        viewScan.setOnClickListener(null);
        viewScan = null;
    }
}
