/*
 * Binds the fragment's mRecyclerView field to the view with id mRecyclerView in the given root,
 * failing if that view is missing or is not a YCRefreshView. unbind clears the field and the
 * stored target, so a second unbind throws IllegalStateException.
 */
package com.telvoro.carfriend.ui.home.party;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvoro.maplib.R;

import org.calravio.ycrefreshviewlib.YCRefreshView;

public class PartyDynamicFragment_ViewBinding implements Unbinder {
  private PartyDynamicFragment target;

  @UiThread
  public PartyDynamicFragment_ViewBinding(PartyDynamicFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", YCRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartyDynamicFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
