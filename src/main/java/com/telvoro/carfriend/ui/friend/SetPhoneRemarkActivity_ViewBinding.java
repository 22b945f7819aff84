/*
 * Butterknife view binding for SetPhoneRemarkActivity. It looks up the required phone list
 * container into the activity's field and wires the add-phone view to the activity's onClick
 * through a debouncing listener. unbind() may run once; it clears the field and detaches that
 * listener.
 */
package com.telvoro.carfriend.ui.friend;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.carfriend.R;

public class SetPhoneRemarkActivity_ViewBinding implements Unbinder {
  private SetPhoneRemarkActivity target;

  /**
   * Held only so unbind() can remove its click listener.
   */
  private View addPhoneView;

  @UiThread
  public SetPhoneRemarkActivity_ViewBinding(SetPhoneRemarkActivity target, View source) {
    this.target = target;

    View view;
    target.llPhoneContent = Utils.findRequiredViewAsType(source, R.id.ll_phone_content, "field 'llPhoneContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_add_phone, "method 'onClick'");
    addPhoneView = view;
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
    SetPhoneRemarkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llPhoneContent = null;

    addPhoneView.setOnClickListener(null);
    addPhoneView = null;
  }
}
