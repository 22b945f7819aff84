/*
 * Finds the honey award screen's required views inside the given root view and assigns them to the
 * activity's fields, then clears those fields again on unbind. The constructor must run first, and
 * unbind may run only once, because it nulls target and a second call throws
 * IllegalStateException.
 */
package com.telvoro.carfriend.ui.mine.spread;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvoro.carfriend.R;

public class HoneyAwardActivity_ViewBinding implements Unbinder {
    /**
     * Held only between construction and unbind; null marks the bindings as already cleared.
     */
    private HoneyAwardActivity target;

    @UiThread
    public HoneyAwardActivity_ViewBinding(HoneyAwardActivity target, View view) {
        this.target = target;

        // Each lookup is required, so a layout missing any of these ids fails here instead of
        // leaving a null field behind.
        target.title = Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.number = Utils.findRequiredViewAsType(view, R.id.number, "field 'number'", TextView.class);
        target.beef1 = Utils.findRequiredViewAsType(view, R.id.beef1, "field 'beef1'", ImageView.class);
        target.beef2 = Utils.findRequiredViewAsType(view, R.id.beef2, "field 'beef2'", ImageView.class);
        target.beef3 = Utils.findRequiredViewAsType(view, R.id.beef3, "field 'beef3'", ImageView.class);
        target.label = Utils.findRequiredViewAsType(view, R.id.label, "field 'label'", TextView.class);
        target.msg = Utils.findRequiredViewAsType(view, R.id.msg, "field 'msg'", TextView.class);
        target.balance = Utils.findRequiredViewAsType(view, R.id.balance, "field 'balance'", TextView.class);
        // This id comes from the com.telvoro.maplib R class, not the app's own R.
        target.mRecyclerView = Utils.findRequiredViewAsType(view, com.telvoro.maplib.R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HoneyAwardActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields is what makes a repeated unbind hit the check above
        // and throw.
        this.target = null;

        target.title = null;
        target.toolbar = null;
        target.number = null;
        target.beef1 = null;
        target.beef2 = null;
        target.beef3 = null;
        target.label = null;
        target.msg = null;
        target.balance = null;
        target.mRecyclerView = null;
    }
}
