/*
 * Binds the six header views of PrivacyRedPacketDetailActivity by ID from the source view. It sets
 * no click listeners, because initViews sets the back listener. unbind clears the target reference
 * first and then nulls each bound field. Calling it again throws IllegalStateException because the
 * target is already null.
 */
package com.telvoro.carfriend.ui.chat.red_packet;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvoro.carfriend.R;

public class PrivacyRedPacketDetailActivity_ViewBinding implements Unbinder {
  private PrivacyRedPacketDetailActivity target;

  @UiThread
  public PrivacyRedPacketDetailActivity_ViewBinding(PrivacyRedPacketDetailActivity target,
      View source) {
    this.target = target;

    // A missing ID or a wrong view class throws, and the quoted name identifies the field in the
    // error message.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivUserHead = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'ivUserHead'", ImageView.class);
    target.tvRedPacketDesc = Utils.findRequiredViewAsType(source, R.id.tv_red_packet_desc, "field 'tvRedPacketDesc'", TextView.class);
    target.tvRedPacketPrice = Utils.findRequiredViewAsType(source, R.id.tv_red_packet_price, "field 'tvRedPacketPrice'", TextView.class);
    target.tvRedPacketState = Utils.findRequiredViewAsType(source, R.id.tv_red_packet_state, "field 'tvRedPacketState'", TextView.class);
    target.tvRedPacketStateTip = Utils.findRequiredViewAsType(source, R.id.tv_red_packet_state_tip, "field 'tvRedPacketStateTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivacyRedPacketDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivUserHead = null;
    target.tvRedPacketDesc = null;
    target.tvRedPacketPrice = null;
    target.tvRedPacketState = null;
    target.tvRedPacketStateTip = null;
  }
}
