/*
 * Finds the image, recycler view and back button the activity declares with @BindView, casts each
 * to its field type and assigns it. The back button gets a debounced click listener that calls
 * onViewClicked. unbind clears the fields and the listener and can run only once.
 */
package com.telvoro.carfriend.ui.pool;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.carfriend.R;

public class LuckyTaskActivity_ViewBinding implements Unbinder {
  private LuckyTaskActivity target;

  private View backView;

  @UiThread
  public LuckyTaskActivity_ViewBinding(final LuckyTaskActivity target, View source) {
    this.target = target;

    View view;
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, com.telvoro.maplib.R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LuckyTaskActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding instance is released
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.mRecyclerView = null;
    target.back = null;

    // Removing the listener stops the anonymous listener holding the activity through target after
    // unbinding.
    backView.setOnClickListener(null);
    backView = null;
  }
}
