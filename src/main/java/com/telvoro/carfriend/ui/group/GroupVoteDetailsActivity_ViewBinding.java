/*
 * Fills GroupVoteDetailsActivity's view fields by id from a root view and clears them again on
 * unbind. The constructor sets every field or fails. unbind nulls them all and works only once per
 * binding.
 */
package com.telvoro.carfriend.ui.group;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvoro.carfriend.R;

public class GroupVoteDetailsActivity_ViewBinding implements Unbinder {
    private GroupVoteDetailsActivity target;

    @UiThread
    public GroupVoteDetailsActivity_ViewBinding(GroupVoteDetailsActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is not of the given class, and the
        // quoted text names the field in that error.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
        target.initiator = Utils.findRequiredViewAsType(source, R.id.initiator, "field 'initiator'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.states = Utils.findRequiredViewAsType(source, R.id.states, "field 'states'", TextView.class);
        target.allNum = Utils.findRequiredViewAsType(source, R.id.allNum, "field 'allNum'", TextView.class);
        target.realityNum = Utils.findRequiredViewAsType(source, R.id.realityNum, "field 'realityNum'", TextView.class);
        // This id comes from the maplib resource class, not from the app's own R.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, com.telvoro.maplib.R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GroupVoteDetailsActivity target = this.target;
        // The first unbind nulls target, so a second call lands here and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.image = null;
        target.initiator = null;
        target.time = null;
        target.states = null;
        target.allNum = null;
        target.realityNum = null;
        target.mRecyclerView = null;
    }
}
