/*
 * Looks up the four views of SelectFriendsActivity by id into its bound fields when constructed,
 * and sets them back to null in unbind.
 */
package com.telvoro.carfriend.ui.friend.select;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.citypicker.view.SideIndexBar;
import com.telvoro.carfriend.R;

public class SelectFriendsActivity_ViewBinding implements Unbinder {
    private SelectFriendsActivity target;

    @UiThread
    public SelectFriendsActivity_ViewBinding(SelectFriendsActivity target, View source) {
        this.target = target;

        target.etKeyword = Utils.findRequiredViewAsType(source, R.id.et_keyword, "field 'etKeyword'", EditText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, com.telvoro.maplib.R.id.mRecyclerView, "field 'recyclerView'", RecyclerView.class);
        target.cpOverlay = Utils.findRequiredViewAsType(source, R.id.cp_overlay, "field 'cpOverlay'", TextView.class);
        target.sideIndexBar = Utils.findRequiredViewAsType(source, R.id.cp_side_index_bar, "field 'sideIndexBar'", SideIndexBar.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SelectFriendsActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etKeyword = null;
        target.recyclerView = null;
        target.cpOverlay = null;
        target.sideIndexBar = null;
    }
}
