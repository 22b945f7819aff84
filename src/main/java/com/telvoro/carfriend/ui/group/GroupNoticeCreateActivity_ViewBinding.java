/*
 * Assigns the input view of GroupNoticeCreateActivity from its layout and clears it again in
 * unbind; no click handlers are attached.
 */
package com.telvoro.carfriend.ui.group;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.view.LimitCountEditTextView;
import com.telvoro.carfriend.R;

public class GroupNoticeCreateActivity_ViewBinding implements Unbinder {
    private GroupNoticeCreateActivity target;

    @UiThread
    public GroupNoticeCreateActivity_ViewBinding(GroupNoticeCreateActivity target, View source) {
        this.target = target;

        // Fails at bind time if the id is missing or the view is not a LimitCountEditTextView.
        target.input = Utils.findRequiredViewAsType(source, R.id.input, "field 'input'", LimitCountEditTextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        GroupNoticeCreateActivity target = this.target;
        // A second unbind throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.input = null;
    }
}
