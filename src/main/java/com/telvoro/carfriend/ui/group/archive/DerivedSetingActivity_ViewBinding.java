/*
 * Links DerivedSetingActivity's annotated fields to the views in its inflated layout and sends
 * clicks on the image and group selector to onViewClicked. The constructor looks up each required
 * view by id and casts it, which fails at bind time if an id is missing or has the wrong type.
 * unbind nulls those same fields and removes the two click listeners, and it may run only once per
 * binding.
 */
package com.telvoro.carfriend.ui.group.archive;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.carfriend.R;

public class DerivedSetingActivity_ViewBinding implements Unbinder {

  private DerivedSetingActivity target;

  /**
   * These keep the two clickable views so unbind can detach their listeners after the target's
   * fields are cleared.
   */
  private View imageClickView;
  private View selectGroupClickView;

  /**
   * Must run on the UI thread, with source being the view tree that holds every listed id.
   */
  @UiThread
  public DerivedSetingActivity_ViewBinding(final DerivedSetingActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", EditText.class);
    // The image and selectGroup are fetched as plain Views first so that one instance can be both
    // cast into the field and given a listener.
    view = Utils.findRequiredView(source, R.id.image, "field 'image' and method 'onViewClicked'");
    target.image = Utils.castView(view, R.id.image, "field 'image'", ImageView.class);
    imageClickView = view;
    // The debouncing listener drops quick repeat clicks before onViewClicked, which also applies
    // its own ClickGuard check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.pubChoice = Utils.findRequiredViewAsType(source, R.id.pub_choice, "field 'pubChoice'", RadioButton.class);
    target.pwdChoice = Utils.findRequiredViewAsType(source, R.id.pwd_choice, "field 'pwdChoice'", RadioButton.class);
    target.payChoice = Utils.findRequiredViewAsType(source, R.id.pay_choice, "field 'payChoice'", RadioButton.class);
    target.pwdInput = Utils.findRequiredViewAsType(source, R.id.pwd_input, "field 'pwdInput'", EditText.class);
    target.payInput = Utils.findRequiredViewAsType(source, R.id.pay_input, "field 'payInput'", EditText.class);
    target.autoToGroup = Utils.findRequiredViewAsType(source, R.id.auto_to_group, "field 'autoToGroup'", CheckBox.class);
    target.payInputLl = Utils.findRequiredViewAsType(source, R.id.pay_input_ll, "field 'payInputLl'", RelativeLayout.class);
    target.banDiffuse = Utils.findRequiredViewAsType(source, R.id.ban_diffuse, "field 'banDiffuse'", Switch.class);
    target.syncQjh = Utils.findRequiredViewAsType(source, R.id.sync_qjh, "field 'syncQjh'", Switch.class);
    target.privateLl = Utils.findRequiredViewAsType(source, R.id.private_ll, "field 'privateLl'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.selectGroup, "field 'selectGroup' and method 'onViewClicked'");
    target.selectGroup = Utils.castView(view, R.id.selectGroup, "field 'selectGroup'", TextView.class);
    selectGroupClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.syncQjhLl = Utils.findRequiredViewAsType(source, R.id.sync_qjh_ll, "field 'syncQjhLl'", RelativeLayout.class);
    target.privateTv = Utils.findRequiredViewAsType(source, R.id.private_tv, "field 'privateTv'", TextView.class);
    target.banLl = Utils.findRequiredViewAsType(source, R.id.ban_ll, "field 'banLl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DerivedSetingActivity target = this.target;
    // Clearing target to null first makes any second unbind call throw instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.image = null;
    target.pubChoice = null;
    target.pwdChoice = null;
    target.payChoice = null;
    target.pwdInput = null;
    target.payInput = null;
    target.autoToGroup = null;
    target.payInputLl = null;
    target.banDiffuse = null;
    target.syncQjh = null;
    target.privateLl = null;
    target.selectGroup = null;
    target.syncQjhLl = null;
    target.privateTv = null;
    target.banLl = null;

    // Listeners are removed so the views no longer hold references to the activity through the
    // anonymous listeners.
    imageClickView.setOnClickListener(null);
    imageClickView = null;
    selectGroupClickView.setOnClickListener(null);
    selectGroupClickView = null;
  }
}
