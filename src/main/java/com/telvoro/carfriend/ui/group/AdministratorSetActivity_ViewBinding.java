/*
 * Binds the three views AdministratorSetActivity declares with @BindView. The constructor looks up
 * describe, number and recyclerView by id under source and stores them in the target's fields,
 * failing if any one is missing. unbind clears those fields and the stored target, so a second
 * call throws IllegalStateException.
 */
package com.telvoro.carfriend.ui.group;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvoro.carfriend.R;

public class AdministratorSetActivity_ViewBinding implements Unbinder {
  private AdministratorSetActivity target;

  @UiThread
  public AdministratorSetActivity_ViewBinding(AdministratorSetActivity target, View source) {
    this.target = target;

    target.describe = Utils.findRequiredViewAsType(source, R.id.describe, "field 'describe'", TextView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdministratorSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.describe = null;
    target.number = null;
    target.recyclerView = null;
  }
}
