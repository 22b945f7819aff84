/*
 * Binds the views of SelectGroupFragment's layout into its fields, and clears them again on
 * unbind. The constructor looks up the keyword box, list, overlay text and side index bar by id in
 * source and fails at once if any of them is absent. unbind nulls the same four fields so the
 * fragment keeps no view references, and it may run only once per binding.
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

public class SelectGroupFragment_ViewBinding implements Unbinder {
  private SelectGroupFragment target;

  @UiThread
  public SelectGroupFragment_ViewBinding(SelectGroupFragment target, View source) {
    this.target = target;

    target.etKeyword = Utils.findRequiredViewAsType(source, R.id.et_keyword, "field 'etKeyword'", EditText.class);
    // The list id comes from the map library's resource class, so the fragment layout must contain
    // a view with that id.
    target.recyclerView = Utils.findRequiredViewAsType(source, com.telvoro.maplib.R.id.mRecyclerView, "field 'recyclerView'", RecyclerView.class);
    target.cpOverlay = Utils.findRequiredViewAsType(source, R.id.cp_overlay, "field 'cpOverlay'", TextView.class);
    target.sideIndexBar = Utils.findRequiredViewAsType(source, R.id.cp_side_index_bar, "field 'sideIndexBar'", SideIndexBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectGroupFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind call reaches the check above and throws instead
    // of clearing twice.
    this.target = null;

    target.etKeyword = null;
    target.recyclerView = null;
    target.cpOverlay = null;
    target.sideIndexBar = null;
  }
}
