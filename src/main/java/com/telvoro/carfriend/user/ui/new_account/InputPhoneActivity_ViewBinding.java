/*
 * Butter Knife binder for InputPhoneActivity. The constructor finds each annotated view in the
 * given root, stores it in the activity's fields and routes every clickable one to the activity's
 * single onClick; unbind reverses all of this. Every lookup uses the required variant, so a layout
 * that lacks any of these ids fails binding with an exception naming the field or method. The
 * binder keeps its own reference to each clickable view, so unbind can detach listeners even from
 * views that have no field in the activity.
 */
package com.telvoro.carfriend.user.ui.new_account;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.view.ClearWriteEditText;
import com.telvoro.carfriend.R;

public class InputPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind, and unbind uses it to detect a second call.
   */
  private InputPhoneActivity target;

  /**
   * Listener-bearing views are held here, apart from the activity's fields, because iv_back,
   * tv_check and the two agreement links have no field of their own.
   */
  private View ivCheckView;

  private View tvNextStepView;

  private View llEnterLoginView;

  private View ivBackView;

  private View tvCheckView;

  private View tvRegisterAgreementView;

  private View tvPrivacyAgreementView;

  @UiThread
  public InputPhoneActivity_ViewBinding(final InputPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etLoginPhone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'etLoginPhone'", ClearWriteEditText.class);
    target.llAgreement = Utils.findRequiredViewAsType(source, R.id.ll_agreement, "field 'llAgreement'", LinearLayout.class);
    // A view that is both a field and a click source is found once, cast to the field type, and
    // that same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.iv_check, "field 'ivCheck' and method 'onClick'");
    target.ivCheck = Utils.castView(view, R.id.iv_check, "field 'ivCheck'", ImageView.class);
    ivCheckView = view;
    // Butter Knife's debouncing listener sits in front of onClick, so a tap must pass it and then
    // the activity's ClickGuard check.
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
    view = Utils.findRequiredView(source, R.id.ll_enter_login, "field 'llEnterLogin' and method 'onClick'");
    target.llEnterLogin = Utils.castView(view, R.id.ll_enter_login, "field 'llEnterLogin'", LinearLayout.class);
    llEnterLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Click-only id: the view is kept only so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check, "method 'onClick'");
    tvCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register_agreement, "method 'onClick'");
    tvRegisterAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_agreement, "method 'onClick'");
    tvPrivacyAgreementView = view;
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
    InputPhoneActivity target = this.target;
    // A second unbind fails fast. Clearing target first, on the next line, is what makes this
    // check fire on that second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etLoginPhone = null;
    target.llAgreement = null;
    target.ivCheck = null;
    target.tvNextStep = null;
    target.llEnterLogin = null;

    // Setting the listeners to null means the views no longer reference the activity through the
    // anonymous listener classes.
    ivCheckView.setOnClickListener(null);
    ivCheckView = null;
    tvNextStepView.setOnClickListener(null);
    tvNextStepView = null;
    llEnterLoginView.setOnClickListener(null);
    llEnterLoginView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvCheckView.setOnClickListener(null);
    tvCheckView = null;
    tvRegisterAgreementView.setOnClickListener(null);
    tvRegisterAgreementView = null;
    tvPrivacyAgreementView.setOnClickListener(null);
    tvPrivacyAgreementView = null;
  }
}
