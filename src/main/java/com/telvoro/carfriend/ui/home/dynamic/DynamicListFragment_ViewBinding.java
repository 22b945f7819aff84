/*
 * Binds the five view fields of DynamicListFragment from an inflated layout and clears them again.
 * The constructor looks up each id with Utils.findRequiredViewAsType, which throws if a view is
 * missing or has the wrong type. unbind nulls the same fields and may run once per binding.
 */
package com.telvoro.carfriend.ui.home.dynamic;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.view.DragFloatLayout;
import com.telvoro.carfriend.R;

public class DynamicListFragment_ViewBinding implements Unbinder {
  private DynamicListFragment target;

  @UiThread
  public DynamicListFragment_ViewBinding(DynamicListFragment target, View source) {
    this.target = target;

    target.rlContentView = Utils.findRequiredViewAsType(source, R.id.rl_content_view, "field 'rlContentView'", RelativeLayout.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    target.floatLayout = Utils.findRequiredViewAsType(source, R.id.floatLayout, "field 'floatLayout'", DragFloatLayout.class);
    target.ivCoupleRedPacket = Utils.findRequiredViewAsType(source, R.id.iv_couple_red_packet, "field 'ivCoupleRedPacket'", ImageView.class);
    target.ivCloseRedPacket = Utils.findRequiredViewAsType(source, R.id.iv_close_red_packet, "field 'ivCloseRedPacket'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicListFragment target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlContentView = null;
    target.rlNoData = null;
    target.floatLayout = null;
    target.ivCoupleRedPacket = null;
    target.ivCloseRedPacket = null;
  }
}
