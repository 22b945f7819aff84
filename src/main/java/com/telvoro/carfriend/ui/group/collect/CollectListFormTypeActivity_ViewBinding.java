/*
 * Binds CollectListFormTypeActivity's view field for ButterKnife. The constructor looks up the
 * YCRefreshView by id in the given source view and assigns it to the activity. unbind clears that
 * field again and drops the reference to the activity.
 */
package com.telvoro.carfriend.ui.group.collect;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvoro.maplib.R;

import org.calravio.ycrefreshviewlib.YCRefreshView;

public class CollectListFormTypeActivity_ViewBinding implements Unbinder {
  private CollectListFormTypeActivity target;

  @UiThread
  public CollectListFormTypeActivity_ViewBinding(CollectListFormTypeActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", YCRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectListFormTypeActivity target = this.target;
    // A second unbind call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
