/*
 * Binds ClassifyManageActivity's views: the constructor looks up the newClassify button and the
 * tip text by id, stores them on the activity, and forwards debounced clicks on the button to
 * onViewClicked. unbind reverses this once, clearing both fields and the click listener.
 */
package com.telvoro.carfriend.ui.group.archive;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.carfriend.R;

public class ClassifyManageActivity_ViewBinding implements Unbinder {
  private ClassifyManageActivity target;

  private View viewNewClassify;

  @UiThread
  public ClassifyManageActivity_ViewBinding(final ClassifyManageActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.newClassify, "field 'newClassify' and method 'onViewClicked'");
    target.newClassify = Utils.castView(view, R.id.newClassify, "field 'newClassify'", Button.class);
    // The raw view is kept so unbind can still remove the click listener after the activity's
    // field has been cleared.
    viewNewClassify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassifyManageActivity target = this.target;
    // The first unbind nulls target, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newClassify = null;
    target.tip = null;

    viewNewClassify.setOnClickListener(null);
    viewNewClassify = null;
  }
}
