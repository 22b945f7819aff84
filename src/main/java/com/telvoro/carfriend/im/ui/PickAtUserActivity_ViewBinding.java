/*
 * Binds PickAtUserActivity's search field, list, overlay label and side index bar to views found
 * under a source view, and sets those fields back to null on unbind.
 */
package com.telvoro.carfriend.im.ui;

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

public class PickAtUserActivity_ViewBinding implements Unbinder {
  private PickAtUserActivity target;

  @UiThread
  public PickAtUserActivity_ViewBinding(PickAtUserActivity target, View source) {
    this.target = target;

    // Each lookup fails at construction if its view is missing or of another type, and the quoted
    // field name goes into that error.
    target.etSearchFriend = Utils.findRequiredViewAsType(source, R.id.et_search_friend, "field 'etSearchFriend'", EditText.class);
    // The list's id is taken from the maplib module's R class rather than this app's.
    target.recyclerView = Utils.findRequiredViewAsType(source, com.telvoro.maplib.R.id.mRecyclerView, "field 'recyclerView'", RecyclerView.class);
    target.cpOverlay = Utils.findRequiredViewAsType(source, R.id.cp_overlay, "field 'cpOverlay'", TextView.class);
    target.sideIndexBar = Utils.findRequiredViewAsType(source, R.id.cp_side_index_bar, "field 'sideIndexBar'", SideIndexBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PickAtUserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw, while the local copy still lets the
    // fields below be nulled.
    this.target = null;

    target.etSearchFriend = null;
    target.recyclerView = null;
    target.cpOverlay = null;
    target.sideIndexBar = null;
  }
}
