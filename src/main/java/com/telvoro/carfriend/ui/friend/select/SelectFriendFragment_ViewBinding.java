/*
 * Binds SelectFriendFragment's four view fields by id from a source view. Each lookup is required
 * and typed, so a missing or wrong-typed view fails during binding rather than later. unbind nulls
 * the four fields and drops the target reference, so any later use of those fields must expect
 * null.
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

public class SelectFriendFragment_ViewBinding implements Unbinder {
  private SelectFriendFragment target;

  @UiThread
  public SelectFriendFragment_ViewBinding(SelectFriendFragment target, View source) {
    this.target = target;

    target.etKeyword = Utils.findRequiredViewAsType(source, R.id.et_keyword, "field 'etKeyword'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.telvoro.maplib.R.id.mRecyclerView, "field 'recyclerView'", RecyclerView.class);
    target.cpOverlay = Utils.findRequiredViewAsType(source, R.id.cp_overlay, "field 'cpOverlay'", TextView.class);
    target.sideIndexBar = Utils.findRequiredViewAsType(source, R.id.cp_side_index_bar, "field 'sideIndexBar'", SideIndexBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectFriendFragment target = this.target;
    // A second unbind throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etKeyword = null;
    target.recyclerView = null;
    target.cpOverlay = null;
    target.sideIndexBar = null;
  }
}
