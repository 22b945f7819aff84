/*
 * Binds BlockReceiptActivity's views to its fields and sends clicks on the save and copy buttons
 * to the activity's onViewClicked. The constructor keeps those two buttons so that unbind can
 * detach their listeners, and unbind nulls every bound field and can run only once.
 */
package com.telvoro.carfriend.c2c.subsidy;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltalio.titlebar.widget.CommonTitleBar;
import com.telvoro.maplib.R;

public class BlockReceiptActivity_ViewBinding implements Unbinder {
  /**
   * target is nulled by unbind, and a second unbind call detects that null and throws.
   */
  private BlockReceiptActivity target;

  private View saveQrCodeView;

  private View copyView;

  @UiThread
  public BlockReceiptActivity_ViewBinding(BlockReceiptActivity target, View source) {
    this.target = target;

    View view;
    // The unqualified R in this file is com.telvoro.maplib.R, so titleBar resolves from that
    // library and every other id is written with the app's fully qualified R.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommonTitleBar.class);
    target.qrCode = Utils.findRequiredViewAsType(source, com.telvoro.carfriend.R.id.qrCode, "field 'qrCode'", ImageView.class);
    view = Utils.findRequiredView(source, com.telvoro.carfriend.R.id.saveQrCode, "field 'saveQrCode' and method 'onViewClicked'");
    target.saveQrCode = Utils.castView(view, com.telvoro.carfriend.R.id.saveQrCode, "field 'saveQrCode'", Button.class);
    saveQrCodeView = view;
    // This debouncing is separate from the ClickGuard check in onViewClicked: the listener drops
    // taps within one main-thread cycle, and ClickGuard then drops taps within 300 ms.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.blockCurrencyAddress = Utils.findRequiredViewAsType(source, com.telvoro.carfriend.R.id.block_currency_address, "field 'blockCurrencyAddress'", TextView.class);
    view = Utils.findRequiredView(source, com.telvoro.carfriend.R.id.copy, "field 'copy' and method 'onViewClicked'");
    target.copy = Utils.castView(view, com.telvoro.carfriend.R.id.copy, "field 'copy'", Button.class);
    copyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.announcements = Utils.findRequiredViewAsType(source, com.telvoro.carfriend.R.id.announcements, "field 'announcements'", TextView.class);
    // content is the layout that the activity captures into an image when the user saves.
    target.content = Utils.findRequiredViewAsType(source, com.telvoro.carfriend.R.id.content, "field 'content'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlockReceiptActivity target = this.target;
    // Calling unbind twice throws, because target is already null from the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.qrCode = null;
    target.saveQrCode = null;
    target.blockCurrencyAddress = null;
    target.copy = null;
    target.announcements = null;
    target.content = null;

    // Detaching the listeners drops the anonymous classes' references to the activity, and each
    // saved button is then nulled.
    saveQrCodeView.setOnClickListener(null);
    saveQrCodeView = null;
    copyView.setOnClickListener(null);
    copyView = null;
  }
}
