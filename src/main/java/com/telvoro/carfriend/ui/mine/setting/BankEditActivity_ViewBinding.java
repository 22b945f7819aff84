/*
 * Connects a BankEditActivity to the views of its layout and later detaches it. The constructor
 * looks up three EditText fields and the bank-name TextView by id and stores each on the target.
 * It also attaches debouncing click listeners to the bank-name and confirm views, and unbind
 * reverses all of this. Each lookup throws if an id is missing from source or the view has another
 * type, so the layout must keep every id used here.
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

public class BankEditActivity_ViewBinding implements Unbinder {
  private BankEditActivity target;

  /**
   * Held only so unbind can detach the click listener.
   */
  private View tvBankNameView;

  /**
   * The confirm view has no field on the activity, so this is the only reference unbind has for
   * removing its listener.
   */
  private View tvConfirmView;

  @UiThread
  public BankEditActivity_ViewBinding(BankEditActivity target, View source) {
    this.target = target;

    target.etUserName = Utils.findRequiredViewAsType(source, R.id.etUserName, "field 'etUserName'", EditText.class);
    target.identityCard = Utils.findRequiredViewAsType(source, R.id.identityCard, "field 'identityCard'", EditText.class);
    target.etCard = Utils.findRequiredViewAsType(source, R.id.etCard, "field 'etCard'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvBankName, "field 'tvBankName' and method 'onViewClicked'");
    target.tvBankName = Utils.castView(view, R.id.tvBankName, "field 'tvBankName'", TextView.class);
    tvBankNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners call the same onViewClicked with the clicked view, so the activity tells
        // bank-name taps from confirm taps by the view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvConfirm, "method 'onViewClicked'");
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BankEditActivity target = this.target;
    // target doubles as the bound flag: the first unbind sets it to null, so a second call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etUserName = null;
    target.identityCard = null;
    target.etCard = null;
    target.tvBankName = null;

    tvBankNameView.setOnClickListener(null);
    tvBankNameView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
