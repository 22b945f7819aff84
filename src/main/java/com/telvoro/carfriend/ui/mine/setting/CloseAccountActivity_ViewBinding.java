/*
 * Binds CloseAccountActivity's next button and five checkboxes by id and forwards button clicks to
 * onViewClicked through a debouncing listener. Only the button gets a listener, so the activity
 * reads the checkboxes from its fields rather than being told of changes. unbind nulls all six
 * fields and removes the listener, and a second call throws. Any missing id or wrong view type
 * makes the constructor throw.
 */
package com.telvoro.carfriend.ui.mine.setting;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.noober.background.view.BLTextView;
import com.telvoro.carfriend.R;

public class CloseAccountActivity_ViewBinding implements Unbinder {
  private CloseAccountActivity target;

  /**
   * The only stored view, kept so unbind can detach its listener.
   */
  private View nextBtnView;

  @UiThread
  public CloseAccountActivity_ViewBinding(CloseAccountActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.nextBtn, "field 'nextBtn' and method 'onViewClicked'");
    target.nextBtn = Utils.castView(view, R.id.nextBtn, "field 'nextBtn'", BLTextView.class);
    nextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The activity method takes no argument, so the clicked view is not forwarded.
        target.onViewClicked();
      }
    });
    // checkbox1 through checkbox5 are bound to the ids of the same names, in the same order.
    target.checkbox1 = Utils.findRequiredViewAsType(source, R.id.checkbox1, "field 'checkbox1'", CheckBox.class);
    target.checkbox2 = Utils.findRequiredViewAsType(source, R.id.checkbox2, "field 'checkbox2'", CheckBox.class);
    target.checkbox3 = Utils.findRequiredViewAsType(source, R.id.checkbox3, "field 'checkbox3'", CheckBox.class);
    target.checkbox4 = Utils.findRequiredViewAsType(source, R.id.checkbox4, "field 'checkbox4'", CheckBox.class);
    target.checkbox5 = Utils.findRequiredViewAsType(source, R.id.checkbox5, "field 'checkbox5'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CloseAccountActivity target = this.target;
    // target being null marks bindings that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nextBtn = null;
    target.checkbox1 = null;
    target.checkbox2 = null;
    target.checkbox3 = null;
    target.checkbox4 = null;
    target.checkbox5 = null;

    // Removing the listener drops its reference to the old target, since the anonymous listener
    // captured it.
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
  }
}
