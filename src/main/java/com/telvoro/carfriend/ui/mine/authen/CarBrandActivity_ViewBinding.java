/*
 * Assigns CarBrandActivity's recycler view, overlay text view and side index bar from the given
 * root view. unbind nulls those three fields again. The imported R here is maplib's, so the two
 * ids that belong to this app are written fully qualified.
 */
package com.telvoro.carfriend.ui.mine.authen;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.citypicker.view.SideIndexBar;
import com.telvoro.maplib.R;

public class CarBrandActivity_ViewBinding implements Unbinder {
    private CarBrandActivity target;

    @UiThread
    public CarBrandActivity_ViewBinding(CarBrandActivity target, View source) {
        this.target = target;

        // A missing or wrongly typed view makes the lookup throw right away, naming the field in
        // the message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'recyclerView'", RecyclerView.class);
        target.cpOverlay = Utils.findRequiredViewAsType(source, com.telvoro.carfriend.R.id.cp_overlay, "field 'cpOverlay'", TextView.class);
        target.sideIndexBar = Utils.findRequiredViewAsType(source, com.telvoro.carfriend.R.id.cp_side_index_bar, "field 'sideIndexBar'", SideIndexBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CarBrandActivity target = this.target;
        // A second call to unbind throws, because target was already set to null by the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.cpOverlay = null;
        target.sideIndexBar = null;
    }
}
