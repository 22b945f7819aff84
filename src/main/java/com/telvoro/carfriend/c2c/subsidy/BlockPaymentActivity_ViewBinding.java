/*
 * Binds the views in BlockPaymentActivity's layout to the activity's fields and routes clicks on
 * seven of them to the activity's single onViewClicked handler. The constructor looks up each
 * required id in the source view and keeps every clickable view in its own field, so that unbind
 * can later detach its listener. unbind nulls the target's fields, removes those listeners and
 * clears target, so it can run only once per binding.
 */
package com.telvoro.carfriend.c2c.subsidy;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltalio.titlebar.widget.CommonTitleBar;
import com.noober.background.view.BLTextView;
import com.view.ClearWriteEditText;
import com.telvoro.carfriend.R;

public class BlockPaymentActivity_ViewBinding implements Unbinder {
  /**
   * target is set in the constructor and nulled in unbind, and unbind uses that null to reject a
   * second call.
   */
  private BlockPaymentActivity target;

  /**
   * This field and the other *View fields hold clickable views only so that unbind can remove
   * their listeners.
   */
  private View allView;

  private View exchangeView;

  private View pasteView;

  private View paste2View;

  private View questionView;

  private View forgetView;

  private View typeView;

  @UiThread
  public BlockPaymentActivity_ViewBinding(BlockPaymentActivity target, View source) {
    this.target = target;

    // The view variable is reused for each clickable id. It is found as a plain View, cast into
    // the target's field, saved in the matching *View field, and then given a listener.
    View view;
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    // titleBar's id comes from com.telvoro.maplib.R rather than the app's R, so the lookup depends
    // on that library's resources.
    target.titleBar = Utils.findRequiredViewAsType(source, com.telvoro.maplib.R.id.titleBar, "field 'titleBar'", CommonTitleBar.class);
    view = Utils.findRequiredView(source, R.id.all, "field 'all' and method 'onViewClicked'");
    target.all = Utils.castView(view, R.id.all, "field 'all'", TextView.class);
    allView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until its reset runs on the
    // main thread, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call the same onViewClicked, so the activity has to tell the clicked
        // view apart from the View it receives.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exchange, "field 'exchange' and method 'onViewClicked'");
    target.exchange = Utils.castView(view, R.id.exchange, "field 'exchange'", Button.class);
    exchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that are not clickable use findRequiredViewAsType, which does the lookup and the cast
    // in one call, and no reference is kept for unbind.
    target.announcements = Utils.findRequiredViewAsType(source, R.id.announcements, "field 'announcements'", TextView.class);
    target.inputCollectionAddress = Utils.findRequiredViewAsType(source, R.id.input_collection_address, "field 'inputCollectionAddress'", ClearWriteEditText.class);
    target.inputTransferNumber = Utils.findRequiredViewAsType(source, R.id.input_transfer_number, "field 'inputTransferNumber'", ClearWriteEditText.class);
    view = Utils.findRequiredView(source, R.id.paste, "field 'paste' and method 'onViewClicked'");
    target.paste = Utils.castView(view, R.id.paste, "field 'paste'", BLTextView.class);
    pasteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.inputCollectionAddressQue = Utils.findRequiredViewAsType(source, R.id.input_collection_address_que, "field 'inputCollectionAddressQue'", ClearWriteEditText.class);
    view = Utils.findRequiredView(source, R.id.paste2, "field 'paste2' and method 'onViewClicked'");
    target.paste2 = Utils.castView(view, R.id.paste2, "field 'paste2'", BLTextView.class);
    paste2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.luckyCouponNum = Utils.findRequiredViewAsType(source, R.id.lucky_coupon_num, "field 'luckyCouponNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.question, "field 'question' and method 'onViewClicked'");
    target.question = Utils.castView(view, R.id.question, "field 'question'", TextView.class);
    questionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.result = Utils.findRequiredViewAsType(source, R.id.result, "field 'result'", ClearWriteEditText.class);
    view = Utils.findRequiredView(source, R.id.forget, "field 'forget' and method 'onViewClicked'");
    target.forget = Utils.castView(view, R.id.forget, "field 'forget'", BLTextView.class);
    forgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.type, "field 'type' and method 'onViewClicked'");
    target.type = Utils.castView(view, R.id.type, "field 'type'", TextView.class);
    typeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.chargeRatio = Utils.findRequiredViewAsType(source, R.id.charge_ratio, "field 'chargeRatio'", TextView.class);
    target.actualAccount = Utils.findRequiredViewAsType(source, R.id.actual_account, "field 'actualAccount'", TextView.class);
    target.actualAccount1 = Utils.findRequiredViewAsType(source, R.id.actual_account1, "field 'actualAccount1'", TextView.class);
    // The lookups run in order, so a missing or mistyped id throws partway through and leaves the
    // earlier fields already assigned.
    target.typeLl = Utils.findRequiredViewAsType(source, R.id.typeLl, "field 'typeLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlockPaymentActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing it twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled through the local copy, so the binding itself
    // no longer refers to the activity.
    this.target = null;

    target.scrollView = null;
    target.titleBar = null;
    target.all = null;
    target.exchange = null;
    target.announcements = null;
    target.inputCollectionAddress = null;
    target.inputTransferNumber = null;
    target.paste = null;
    target.inputCollectionAddressQue = null;
    target.paste2 = null;
    target.luckyCouponNum = null;
    target.question = null;
    target.result = null;
    target.forget = null;
    target.type = null;
    target.chargeRatio = null;
    target.actualAccount = null;
    target.actualAccount1 = null;
    target.typeLl = null;

    // Removing each listener drops the anonymous class's reference to the activity, and the saved
    // view is nulled straight after.
    allView.setOnClickListener(null);
    allView = null;
    exchangeView.setOnClickListener(null);
    exchangeView = null;
    pasteView.setOnClickListener(null);
    pasteView = null;
    paste2View.setOnClickListener(null);
    paste2View = null;
    questionView.setOnClickListener(null);
    questionView = null;
    forgetView.setOnClickListener(null);
    forgetView = null;
    typeView.setOnClickListener(null);
    typeView = null;
  }
}
