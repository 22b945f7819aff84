/*
 * Binds the eight header views of GroupRedPacketDetailActivity by ID from the given source view.
 * It sets no click listeners, because initViews gives the back button its listener. unbind nulls
 * these fields and works only once: the target is cleared first, so a second call throws
 * IllegalStateException.
 */
package com.telvoro.carfriend.ui.chat.red_packet;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvoro.carfriend.R;

public class GroupRedPacketDetailActivity_ViewBinding implements Unbinder {
  private GroupRedPacketDetailActivity target;

  @UiThread
  public GroupRedPacketDetailActivity_ViewBinding(GroupRedPacketDetailActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the ID is missing or the view is not of the stated class, and the
    // quoted name appears in that error.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivUserHead = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'ivUserHead'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvRedPacketDesc = Utils.findRequiredViewAsType(source, R.id.tv_red_packet_desc, "field 'tvRedPacketDesc'", TextView.class);
    target.llReceiveAmount = Utils.findRequiredViewAsType(source, R.id.ll_receive_amount, "field 'llReceiveAmount'", LinearLayout.class);
    target.tvReceiveAmount = Utils.findRequiredViewAsType(source, R.id.tv_receive_amount, "field 'tvReceiveAmount'", TextView.class);
    target.ivPsq = Utils.findRequiredViewAsType(source, R.id.iv_psq, "field 'ivPsq'", ImageView.class);
    target.tvRedPacketNum = Utils.findRequiredViewAsType(source, R.id.tv_red_packet_num, "field 'tvRedPacketNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupRedPacketDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivUserHead = null;
    target.tvUserName = null;
    target.tvRedPacketDesc = null;
    target.llReceiveAmount = null;
    target.tvReceiveAmount = null;
    target.ivPsq = null;
    target.tvRedPacketNum = null;
  }
}
