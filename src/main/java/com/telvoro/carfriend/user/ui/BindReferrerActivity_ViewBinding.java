/*
 * Binds BindReferrerActivity's annotated fields to views inside a source view and routes clicks on
 * query and bind to onViewClicked. The constructor fills every field and installs two debouncing
 * click listeners, keeping the clicked views so unbind can detach them. unbind clears all of this
 * and may be called only once.
 */
package com.telvoro.carfriend.user.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.view.ClearWriteEditText;
import com.view.roundview.RoundTextView;
import com.telvoro.carfriend.R;

public class BindReferrerActivity_ViewBinding implements Unbinder {
  private BindReferrerActivity target;

  private View queryView;
  private View bindView;

  @UiThread
  public BindReferrerActivity_ViewBinding(final BindReferrerActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the field when the id is missing or the view
    // has the wrong type.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.nickName = Utils.findRequiredViewAsType(source, R.id.nickName, "field 'nickName'", TextView.class);
    target.tvFourAge = Utils.findRequiredViewAsType(source, R.id.tv_four_age, "field 'tvFourAge'",
        RoundTextView.class);
    target.signature = Utils.findRequiredViewAsType(source, R.id.signature, "field 'signature'", TextView.class);
    // query is first fetched as a plain View because it needs both the field cast and a click
    // listener.
    view = Utils.findRequiredView(source, R.id.query, "field 'query' and method 'onViewClicked'");
    target.query = Utils.castView(view, R.id.query, "field 'query'", TextView.class);
    // Kept so unbind can remove the listener after the target fields are cleared.
    queryView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.bind, "field 'bind' and method 'onViewClicked'");
    target.bind = Utils.castView(view, R.id.bind, "field 'bind'", TextView.class);
    bindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.userLl = Utils.findRequiredViewAsType(source, R.id.userLl, "field 'userLl'",
        RelativeLayout.class);
    target.input = Utils.findRequiredViewAsType(source, R.id.input, "field 'input'", ClearWriteEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindReferrerActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target marks this binding as used, which the check above relies on.
    this.target = null;

    target.avatar = null;
    target.nickName = null;
    target.tvFourAge = null;
    target.signature = null;
    target.query = null;
    target.bind = null;
    target.userLl = null;
    target.input = null;

    // Removing the listeners drops their captured reference to the activity.
    queryView.setOnClickListener(null);
    queryView = null;
    bindView.setOnClickListener(null);
    bindView = null;
  }
}
