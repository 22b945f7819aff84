/*
 * Binds ActiveValueActivity's two TextView fields and its back and ranking click handlers to views
 * found in the given source view, and undoes all of it in unbind. Both buttons route through
 * DebouncingOnClickListener into the same onViewClicked method, which separates them by id. Each
 * required-view lookup fails if the layout lacks that id.
 */
package com.telvoro.carfriend.c2c.lucky_group;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.carfriend.R;

public class ActiveValueActivity_ViewBinding implements Unbinder {
  private ActiveValueActivity target;

  private View backView;

  private View rankingView;

  @UiThread
  public ActiveValueActivity_ViewBinding(final ActiveValueActivity target, View source) {
    this.target = target;

    View view;
    target.activeValue = Utils.findRequiredViewAsType(source, R.id.active_value, "field 'activeValue'", TextView.class);
    target.activeValueTitle = Utils.findRequiredViewAsType(source, R.id.active_value_title, "field 'activeValueTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ranking, "method 'onViewClicked'");
    rankingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActiveValueActivity target = this.target;
    // The first call clears target, so a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activeValue = null;
    target.activeValueTitle = null;

    // Listeners are removed before the view references are dropped, because each anonymous
    // listener holds the activity through target.
    backView.setOnClickListener(null);
    backView = null;
    rankingView.setOnClickListener(null);
    rankingView = null;
  }
}
