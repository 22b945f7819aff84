/*
 * Connects the forward-setting layout to ForwardSettingActivity. Two mode switches and two step
 * buttons are assigned to the activity's fields and send their clicks to its onClick. The interval
 * field is assigned without a listener. The clickable views are kept here so unbind can remove
 * their listeners before nulling every field on both sides; unbind may be called only once.
 */
package com.telvoro.carfriend.ui.mine.setting;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.noober.background.view.BLEditText;
import com.telvoro.carfriend.R;

public class ForwardSettingActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is the state the guard in unbind checks.
   */
  private ForwardSettingActivity target;

  private View smartIntervalView;

  private View customIntervalView;

  private View delView;

  private View addView;

  @UiThread
  public ForwardSettingActivity_ViewBinding(final ForwardSettingActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id; the description names both the field and the click
    // method.
    view = Utils.findRequiredView(source, R.id.switch_smart_interval_time, "field 'ivSmartIntervalTime' and method 'onClick'");
    target.ivSmartIntervalTime = Utils.castView(view, R.id.switch_smart_interval_time, "field 'ivSmartIntervalTime'", ImageView.class);
    smartIntervalView = view;
    // Rapid repeat clicks are filtered here, and ClickGuard in the activity checks again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_custom_interval_time, "field 'ivCustomIntervalTime' and method 'onClick'");
    target.ivCustomIntervalTime = Utils.castView(view, R.id.switch_custom_interval_time, "field 'ivCustomIntervalTime'", ImageView.class);
    customIntervalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_del, "field 'ivDel' and method 'onClick'");
    target.ivDel = Utils.castView(view, R.id.iv_del, "field 'ivDel'", ImageView.class);
    delView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onClick'");
    target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The edit field is only looked up and cast; typing is handled by the activity's own
    // TextWatcher.
    target.etInterval = Utils.findRequiredViewAsType(source, R.id.et_interval, "field 'etInterval'", BLEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForwardSettingActivity target = this.target;
    // A second call finds target null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSmartIntervalTime = null;
    target.ivCustomIntervalTime = null;
    target.ivDel = null;
    target.ivAdd = null;
    target.etInterval = null;

    // Detaching the listeners drops the references they hold to the activity.
    smartIntervalView.setOnClickListener(null);
    smartIntervalView = null;
    customIntervalView.setOnClickListener(null);
    customIntervalView = null;
    delView.setOnClickListener(null);
    delView = null;
    addView.setOnClickListener(null);
    addView = null;
  }
}
