/*
 * Connects LuckyPoolActivity to its inflated views. The constructor finds each required view by
 * id, casts it into the matching field, and routes clicks on back, is_access_out and is_access_in
 * to onViewClicked through DebouncingOnClickListener. Those three views are also kept here so
 * unbind can detach their listeners later. unbind nulls every field and may run only once.
 */
package com.telvoro.carfriend.ui.pool;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.noober.background.view.BLTextView;
import com.telvoro.carfriend.R;

public class LuckyPoolActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private LuckyPoolActivity target;

  /**
   * Kept only so unbind can remove the click listener; the same holds for the two fields below.
   */
  private View backView;

  private View isAccessOutView;

  private View isAccessInView;

  @UiThread
  public LuckyPoolActivity_ViewBinding(final LuckyPoolActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, which needs both the cast field and the raw view for its
    // listener.
    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.backImage = Utils.findRequiredViewAsType(source, R.id.back_image, "field 'backImage'", ImageView.class);
    target.poolCoupon = Utils.findRequiredViewAsType(source, R.id.pool_coupon, "field 'poolCoupon'", TextView.class);
    target.isAccess = Utils.findRequiredViewAsType(source, R.id.is_access, "field 'isAccess'", TextView.class);
    view = Utils.findRequiredView(source, R.id.is_access_out, "field 'isAccessOut' and method 'onViewClicked'");
    target.isAccessOut = Utils.castView(view, R.id.is_access_out, "field 'isAccessOut'", BLTextView.class);
    isAccessOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.is_access_in, "field 'isAccessIn' and method 'onViewClicked'");
    target.isAccessIn = Utils.castView(view, R.id.is_access_in, "field 'isAccessIn'", BLTextView.class);
    isAccessInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.msg = Utils.findRequiredViewAsType(source, R.id.msg, "field 'msg'", TextView.class);
    target.msg2 = Utils.findRequiredViewAsType(source, R.id.msg2, "field 'msg2'", TextView.class);
    // This id comes from the com.telvoro.maplib R class, not from the app's own R.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, com.telvoro.maplib.R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LuckyPoolActivity target = this.target;
    // A second call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity no longer holds these views after unbinding.
    target.back = null;
    target.backImage = null;
    target.poolCoupon = null;
    target.isAccess = null;
    target.isAccessOut = null;
    target.isAccessIn = null;
    target.msg = null;
    target.msg2 = null;
    target.mRecyclerView = null;

    // Listeners are removed from the saved views before the references are dropped.
    backView.setOnClickListener(null);
    backView = null;
    isAccessOutView.setOnClickListener(null);
    isAccessOutView = null;
    isAccessInView.setOnClickListener(null);
    isAccessInView = null;
  }
}
