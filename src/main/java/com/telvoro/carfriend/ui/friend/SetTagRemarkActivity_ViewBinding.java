/*
 * Connects SetTagRemarkActivity's annotated fields and its click handler to views found in a
 * source view. The constructor fills flexTag and recyclerView and routes clicks on ll_add_tag to
 * target.onClick. unbind reverses this: it clears the field references, detaches the listener and
 * forgets the target.
 */
package com.telvoro.carfriend.ui.friend;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.telvoro.carfriend.R;

public class SetTagRemarkActivity_ViewBinding implements Unbinder {
  private SetTagRemarkActivity target;

  private View llAddTag;

  @UiThread
  public SetTagRemarkActivity_ViewBinding(final SetTagRemarkActivity target, View source) {
    this.target = target;

    View view;
    target.flexTag = Utils.findRequiredViewAsType(source, R.id.flex_tag, "field 'flexTag'", FlexboxLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.hyphenate.easeui.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Required lookup: binding fails immediately if the layout has no ll_add_tag view.
    view = Utils.findRequiredView(source, R.id.ll_add_tag, "method 'onClick'");
    llAddTag = view;
    // The debouncing listener filters bursts of clicks before target.onClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetTagRemarkActivity target = this.target;
    // A second unbind throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flexTag = null;
    target.recyclerView = null;

    llAddTag.setOnClickListener(null);
    llAddTag = null;
  }
}
