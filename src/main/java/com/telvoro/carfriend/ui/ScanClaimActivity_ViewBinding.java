/*
 * Butter Knife view binding for ScanClaimActivity. The constructor finds the scanner and both
 * image views by id and stores them in the activity's fields. It also routes clicks on the back
 * view to onViewClicked through a debouncing listener. unbind reverses this by nulling the fields
 * and removing the click listener.
 */
package com.telvoro.carfriend.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradero.scanner.ScannerView;
import com.telvoro.carfriend.R;

public class ScanClaimActivity_ViewBinding implements Unbinder {
  private ScanClaimActivity target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View backView;

  @UiThread
  public ScanClaimActivity_ViewBinding(final ScanClaimActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup names the target field in its description, so a missing or wrongly
    // typed view fails with that name.
    target.scannerView = Utils.findRequiredViewAsType(source, R.id.sv, "field 'scannerView'", ScannerView.class);
    target.scanFace = Utils.findRequiredViewAsType(source, R.id.scan_face, "field 'scanFace'", ImageView.class);
    target.ivFace = Utils.findRequiredViewAsType(source, R.id.iv_face, "field 'ivFace'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanClaimActivity target = this.target;
    // The target is nulled on the first call, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scannerView = null;
    target.scanFace = null;
    target.ivFace = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
