/*
 * Binds SecurityActivity's views for Butter Knife. The constructor finds each view by id in
 * source, assigns it to the activity field, and sends clicks from the code button, the three
 * question labels and save to onViewClicked. unbind clears those fields and listeners, and it may
 * run only once per binding.
 */
package com.telvoro.carfriend.ui.mine.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.carfriend.R;

public class SecurityActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses null here to detect a second call.
   */
  private SecurityActivity target;

  /**
   * The clickable views are held here so unbind can remove their listeners after the activity
   * fields are nulled. Save has no activity field, so only this binding holds it.
   */
  private View getVerificationCodeView;

  private View question1View;

  private View question2View;

  private View question3View;

  private View saveView;

  @UiThread
  public SecurityActivity_ViewBinding(final SecurityActivity target, View source) {
    this.target = target;

    View view;
    // Fails if the id is missing from source. The text names the field and method for the error
    // message.
    view = Utils.findRequiredView(source, R.id.get_verification_code, "field 'getVerificationCode' and method 'onViewClicked'");
    target.getVerificationCode = Utils.castView(view, R.id.get_verification_code, "field 'getVerificationCode'", TextView.class);
    getVerificationCodeView = view;
    // Butter Knife's debouncing listener filters rapid repeat clicks before they reach
    // onViewClicked, which applies its own ClickGuard check as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // The input fields are only looked up and cast; they get no click listener.
    target.etVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'etVerificationCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.question1, "field 'question1' and method 'onViewClicked'");
    target.question1 = Utils.castView(view, R.id.question1, "field 'question1'", TextView.class);
    question1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.result1 = Utils.findRequiredViewAsType(source, R.id.result1, "field 'result1'", EditText.class);
    view = Utils.findRequiredView(source, R.id.question2, "field 'question2' and method 'onViewClicked'");
    target.question2 = Utils.castView(view, R.id.question2, "field 'question2'", TextView.class);
    question2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.result2 = Utils.findRequiredViewAsType(source, R.id.result2, "field 'result2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.question3, "field 'question3' and method 'onViewClicked'");
    target.question3 = Utils.castView(view, R.id.question3, "field 'question3'", TextView.class);
    question3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.result3 = Utils.findRequiredViewAsType(source, R.id.result3, "field 'result3'", EditText.class);
    // Save is found only to attach a click listener; no activity field is assigned.
    view = Utils.findRequiredView(source, R.id.save, "method 'onViewClicked'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SecurityActivity target = this.target;
    // A second unbind throws because target was already set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the activity's references to the views.
    target.getVerificationCode = null;
    target.etVerificationCode = null;
    target.question1 = null;
    target.result1 = null;
    target.question2 = null;
    target.result2 = null;
    target.question3 = null;
    target.result3 = null;

    // Removing each listener stops the views from keeping a reference to the listener, which calls
    // into the activity.
    getVerificationCodeView.setOnClickListener(null);
    getVerificationCodeView = null;
    question1View.setOnClickListener(null);
    question1View = null;
    question2View.setOnClickListener(null);
    question2View = null;
    question3View.setOnClickListener(null);
    question3View = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
