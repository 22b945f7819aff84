/*
 * Butter Knife binder for InputSmsCodeActivity, built like the phone screen's. Required lookups
 * fill the four view fields, and the resend link, Next button and back icon each forward clicks
 * through a debouncing listener to onClick. unbind clears the fields and listeners, and it may run
 * only once.
 */
package com.telvoro.carfriend.user.ui.new_account;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tuo.customview.VerificationCodeView;
import com.telvoro.carfriend.R;

public class InputSmsCodeActivity_ViewBinding implements Unbinder {
  /**
   * unbind clears this field, so a second unbind sees null and throws.
   */
  private InputSmsCodeActivity target;

  private View tvGetCodeView;

  private View tvNextStepView;

  /**
   * Back has no activity field, so this reference is unbind's only way to remove its listener.
   */
  private View ivBackView;

  @UiThread
  public InputSmsCodeActivity_ViewBinding(final InputSmsCodeActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.codeView = Utils.findRequiredViewAsType(source, R.id.codeView, "field 'codeView'", VerificationCodeView.class);
    // The resend link and Next button are each looked up once and serve as both field and click
    // source.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onClick'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next_step, "field 'tvNextStep' and method 'onClick'");
    target.tvNextStep = Utils.castView(view, R.id.tv_next_step, "field 'tvNextStep'", TextView.class);
    tvNextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InputSmsCodeActivity target = this.target;
    // Guards against a second unbind, which would otherwise dereference listener views that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.codeView = null;
    target.tvGetCode = null;
    target.tvNextStep = null;

    // Dropping the listeners removes the views' references to the activity held by the anonymous
    // listeners.
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    tvNextStepView.setOnClickListener(null);
    tvNextStepView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
