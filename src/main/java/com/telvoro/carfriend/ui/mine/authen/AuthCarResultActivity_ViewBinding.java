/*
 * Binds AuthCarResultActivity's image and text views by id. Clicks on the retry and back buttons
 * go to onViewClicked through debouncing listeners. unbind reverses this, clearing the activity's
 * view fields and both listeners. It may run only once, and a second call throws.
 */
package com.telvoro.carfriend.ui.mine.authen;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.noober.background.view.BLTextView;
import com.telvoro.carfriend.R;

public class AuthCarResultActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null means the bindings are already cleared.
   */
  private AuthCarResultActivity target;

  private View backView;

  private View retryView;

  @UiThread
  public AuthCarResultActivity_ViewBinding(final AuthCarResultActivity target, View source) {
    this.target = target;

    View view;
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.msg, "field 'tvMsg'", TextView.class);
    // findRequiredView throws when the id is missing from the inflated layout, and the description
    // string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_retry, "field 'tvRetry' and method 'onViewClicked'");
    target.tvRetry = Utils.castView(view, R.id.tv_retry, "field 'tvRetry'", BLTextView.class);
    retryView = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // handled, so retry cannot finish the screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", BLTextView.class);
    backView = view;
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
    // A local copy is kept so the field can be nulled before the view references are cleared.
    AuthCarResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.tvTitle = null;
    target.tvMsg = null;
    target.tvRetry = null;
    target.tvBack = null;

    // Removing the listeners stops the views from keeping the activity reachable after unbind.
    retryView.setOnClickListener(null);
    retryView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
