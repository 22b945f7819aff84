/*
 * Looks up the required expandable list in the given root view and stores it in the permission
 * screen's listView field; unbind nulls it again and throws if called twice.
 */
package com.telvoro.carfriend.ui.discover.circle;

import android.view.View;
import android.widget.ExpandableListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvoro.carfriend.R;

public class CirclePermissionActivity_ViewBinding implements Unbinder {
  private CirclePermissionActivity target;

  @UiThread
  public CirclePermissionActivity_ViewBinding(CirclePermissionActivity target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CirclePermissionActivity target = this.target;
    // The target is cleared right after this check, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}
