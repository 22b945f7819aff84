/*
 * Wires the groupGreet and auto_response views found under the source view to the activity's
 * onViewClicked, so both share one click handler that receives the clicked view. The unbind method
 * detaches both listeners and drops every reference, and it may run only once per binding.
 */
package com.telvoro.carfriend.ui.group;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.carfriend.R;

public class GroupAssistantActivity_ViewBinding implements Unbinder {
  private GroupAssistantActivity target;

  private View groupGreetView;

  private View autoResponseView;

  @UiThread
  public GroupAssistantActivity_ViewBinding(GroupAssistantActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing under source, and the quoted text names the
    // binding in that error.
    view = Utils.findRequiredView(source, R.id.groupGreet, "method 'onViewClicked'");
    groupGreetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.auto_response, "method 'onViewClicked'");
    autoResponseView = view;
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
    // target is nulled on the first call, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    groupGreetView.setOnClickListener(null);
    groupGreetView = null;
    autoResponseView.setOnClickListener(null);
    autoResponseView = null;
  }
}
