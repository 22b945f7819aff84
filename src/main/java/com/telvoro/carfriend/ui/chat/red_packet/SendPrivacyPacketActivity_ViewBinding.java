/*
 * Binds SendPrivacyPacketActivity's view fields and routes taps on the send, back and
 * my-red-packet views to its onClick through debouncing listeners. The constructor needs an
 * inflated layout that holds every id, since each lookup is required. unbind reverses the binding
 * once, clearing the activity's fields and detaching the listeners.
 */
package com.telvoro.carfriend.ui.chat.red_packet;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.carfriend.R;

public class SendPrivacyPacketActivity_ViewBinding implements Unbinder {
  private SendPrivacyPacketActivity target;

  /**
   * These views are kept so unbind can detach their click listeners; the send view also fills
   * tvSendRedPacket.
   */
  private View viewSendRedPacket;

  private View viewBack;

  private View viewMyRedPacket;

  @UiThread
  public SendPrivacyPacketActivity_ViewBinding(final SendPrivacyPacketActivity target, View source) {
    this.target = target;

    View view;
    target.etSingleVoucher = Utils.findRequiredViewAsType(source, R.id.et_single_voucher, "field 'etSingleVoucher'", EditText.class);
    target.etRedPacketPostscript = Utils.findRequiredViewAsType(source, R.id.et_red_packet_postscript, "field 'etRedPacketPostscript'", EditText.class);
    target.tvTotalVoucher = Utils.findRequiredViewAsType(source, R.id.tv_total_voucher, "field 'tvTotalVoucher'", TextView.class);
    // The send view is looked up once and serves both as a bound field and as a click target.
    view = Utils.findRequiredView(source, R.id.tv_send_red_packet, "field 'tvSendRedPacket' and method 'onClick'");
    target.tvSendRedPacket = Utils.castView(view, R.id.tv_send_red_packet, "field 'tvSendRedPacket'", TextView.class);
    viewSendRedPacket = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_red_packet, "method 'onClick'");
    viewMyRedPacket = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    SendPrivacyPacketActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSingleVoucher = null;
    target.etRedPacketPostscript = null;
    target.tvTotalVoucher = null;
    target.tvSendRedPacket = null;

    viewSendRedPacket.setOnClickListener(null);
    viewSendRedPacket = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewMyRedPacket.setOnClickListener(null);
    viewMyRedPacket = null;
  }
}
