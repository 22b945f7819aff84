/*
 * Connects the car authentication layout to AuthCarActivity: the constructor stores the plate
 * text, car text and scroll view in the activity, and binds five views both as fields and as click
 * sources. Their taps go through debouncing listeners to the activity's onViewClicked. The binding
 * keeps its own reference to each clickable view so unbind can detach the listeners. unbind also
 * clears every field it set, and only one call is allowed.
 */
package com.telvoro.carfriend.ui.mine.authen;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.noober.background.view.BLTextView;
import com.telvoro.carfriend.R;

public class AuthCarActivity_ViewBinding implements Unbinder {
  private AuthCarActivity target;

  /**
   * Held only so unbind can remove listeners. They point to the same views the activity holds as
   * fields.
   */
  private View ivXszView;

  private View ivJszView;

  private View checkBoxView;

  private View tvLinkView;

  private View tvSubmitView;

  @UiThread
  public AuthCarActivity_ViewBinding(final AuthCarActivity target, View source) {
    this.target = target;

    View view;
    target.tvPlateNumber = Utils.findRequiredViewAsType(source, R.id.tv_plate_number, "field 'tvPlateNumber'", TextView.class);
    target.tvCar = Utils.findRequiredViewAsType(source, R.id.tv_car, "field 'tvCar'", TextView.class);
    // One lookup serves both the field and the listener. castView then checks the type, and it
    // throws with the quoted field text if, say, iv_xsz is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_xsz, "field 'ivXsz' and method 'onViewClicked'");
    // Binding these views must come before the activity's initData or clicks reach them, because
    // both use ivXsz and ivJsz directly.
    target.ivXsz = Utils.castView(view, R.id.iv_xsz, "field 'ivXsz'", ImageView.class);
    ivXszView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_jsz, "field 'ivJsz' and method 'onViewClicked'");
    target.ivJsz = Utils.castView(view, R.id.iv_jsz, "field 'ivJsz'", ImageView.class);
    ivJszView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_box, "field 'checkBox' and method 'onViewClicked'");
    target.checkBox = Utils.castView(view, R.id.check_box, "field 'checkBox'", CheckBox.class);
    checkBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_link, "field 'tvLink' and method 'onViewClicked'");
    target.tvLink = Utils.castView(view, R.id.tv_link, "field 'tvLink'", TextView.class);
    tvLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", BLTextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The scroll view is bound only as a field. The activity uses it to scroll to the bottom after
    // a driver-license photo is picked.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The first call clears everything and nulls target. A second call finds null and throws
    // IllegalStateException before it touches any view.
    AuthCarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPlateNumber = null;
    target.tvCar = null;
    target.ivXsz = null;
    target.ivJsz = null;
    target.checkBox = null;
    target.tvLink = null;
    target.tvSubmit = null;
    target.scrollView = null;

    // Each listener holds the activity, so it is detached before the reference is dropped.
    // Otherwise a view that outlives the screen would keep the activity reachable.
    ivXszView.setOnClickListener(null);
    ivXszView = null;
    ivJszView.setOnClickListener(null);
    ivJszView = null;
    checkBoxView.setOnClickListener(null);
    checkBoxView = null;
    tvLinkView.setOnClickListener(null);
    tvLinkView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
