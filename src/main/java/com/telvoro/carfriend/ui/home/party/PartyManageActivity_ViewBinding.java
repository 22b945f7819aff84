/*
 * Looks up the single YCRefreshView by a maplib-module id and assigns it to PartyManageActivity's
 * field, and unbind nulls that field. A second unbind throws because the stored target has already
 * been cleared.
 */
package com.telvoro.carfriend.ui.home.party;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvoro.maplib.R;

import org.calravio.ycrefreshviewlib.YCRefreshView;

public class PartyManageActivity_ViewBinding implements Unbinder {
  private PartyManageActivity target;

  @UiThread
  public PartyManageActivity_ViewBinding(PartyManageActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", YCRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartyManageActivity target = this.target;
    // Calling unbind twice is treated as an error and does not pass silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
