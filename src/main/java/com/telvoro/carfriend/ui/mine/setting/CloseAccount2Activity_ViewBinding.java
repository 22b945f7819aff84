/*
 * Binds CloseAccount2Activity's next button and agreement checkbox by id and sends button clicks
 * to onViewClicked through a debouncing listener. unbind nulls both fields and removes the
 * listener, and it throws if the bindings were already cleared. The constructor throws when either
 * id is absent from source or has another view type.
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

public class CloseAccount2Activity_ViewBinding implements Unbinder {
  private CloseAccount2Activity target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View nextBtnView;

  @UiThread
  public CloseAccount2Activity_ViewBinding(CloseAccount2Activity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.nextBtn, "field 'nextBtn' and method 'onViewClicked'");
    target.nextBtn = Utils.castView(view, R.id.nextBtn, "field 'nextBtn'", BLTextView.class);
    nextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The checkbox gets no listener; the activity reads its checked state from this field when the
    // button is clicked.
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CloseAccount2Activity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nextBtn = null;
    target.checkbox = null;

    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
  }
}
