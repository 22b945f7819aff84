/*
 * Connects SendGroupPacketActivity to its layout. The constructor finds each view by id in source,
 * casts it and stores it in the activity's fields, and gives five clickable views a
 * DebouncingOnClickListener that forwards to onClick. iv_back and tv_my_red_packet get only the
 * listener, while the other three clickable views are also stored as activity fields. Every
 * clickable view is also kept in this object so unbind can detach its listener, and unbind works
 * only once per binding.
 */
package com.telvoro.carfriend.ui.chat.red_packet;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.carfriend.R;

public class SendGroupPacketActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private SendGroupPacketActivity target;

  /**
   * These private view references hold the clickable views only so their listeners can be removed
   * in unbind.
   */
  private View viewMyRedPacket;

  private View viewChangeRedPacketType;

  private View viewRedPacketDeadline;

  private View viewBack;

  private View viewSendRedPacket;

  @UiThread
  public SendGroupPacketActivity_ViewBinding(final SendGroupPacketActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups fail with an error naming the field when the id is absent from source, so a
    // layout missing any of these ids fails here rather than later through a null field.
    target.svGroupRedPacket = Utils.findRequiredViewAsType(source, R.id.sv_group_red_packet, "field 'svGroupRedPacket'", ScrollView.class);
    target.etRedPacketNum = Utils.findRequiredViewAsType(source, R.id.et_red_packet_num, "field 'etRedPacketNum'", EditText.class);
    target.tvRedPacketDesc = Utils.findRequiredViewAsType(source, R.id.tv_red_packet_desc, "field 'tvRedPacketDesc'", TextView.class);
    // Views that are both fields and click targets are found once, cast separately, and kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.tv_change_red_packet_type, "field 'tvChangeRedPacketType' and method 'onClick'");
    target.tvChangeRedPacketType = Utils.castView(view, R.id.tv_change_red_packet_type, "field 'tvChangeRedPacketType'", TextView.class);
    viewChangeRedPacketType = view;
    // Every listener routes to the same onClick, which switches on the view id;
    // DebouncingOnClickListener suppresses rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llTotalVoucher = Utils.findRequiredViewAsType(source, R.id.ll_total_voucher, "field 'llTotalVoucher'", LinearLayout.class);
    target.etTotalVoucher = Utils.findRequiredViewAsType(source, R.id.et_total_voucher, "field 'etTotalVoucher'", EditText.class);
    target.llSingleVoucher = Utils.findRequiredViewAsType(source, R.id.ll_single_voucher, "field 'llSingleVoucher'", LinearLayout.class);
    target.etSingleVoucher = Utils.findRequiredViewAsType(source, R.id.et_single_voucher, "field 'etSingleVoucher'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_red_packet_deadline, "field 'llRedPacketDeadline' and method 'onClick'");
    target.llRedPacketDeadline = Utils.castView(view, R.id.ll_red_packet_deadline, "field 'llRedPacketDeadline'", LinearLayout.class);
    viewRedPacketDeadline = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvRedPacketDeadline = Utils.findRequiredViewAsType(source, R.id.tv_red_packet_deadline, "field 'tvRedPacketDeadline'", TextView.class);
    target.etRedPacketPostscript = Utils.findRequiredViewAsType(source, R.id.et_red_packet_postscript, "field 'etRedPacketPostscript'", EditText.class);
    target.tvTotalVoucher = Utils.findRequiredViewAsType(source, R.id.tv_total_voucher, "field 'tvTotalVoucher'", TextView.class);
    target.tvRedPacketRule = Utils.findRequiredViewAsType(source, R.id.tv_red_packet_rule, "field 'tvRedPacketRule'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_send_red_packet, "field 'tvSendRedPacket' and method 'onClick'");
    target.tvSendRedPacket = Utils.castView(view, R.id.tv_send_red_packet, "field 'tvSendRedPacket'", TextView.class);
    viewSendRedPacket = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back view and the my-red-packet view have no field in the activity, so only this local
    // reference keeps them for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_red_packet, "method 'onClick'");
    viewMyRedPacket = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading and clearing target first makes a second unbind throw instead of touching the
    // activity again.
    SendGroupPacketActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to every view the constructor filled.
    target.svGroupRedPacket = null;
    target.etRedPacketNum = null;
    target.tvRedPacketDesc = null;
    target.tvChangeRedPacketType = null;
    target.llTotalVoucher = null;
    target.etTotalVoucher = null;
    target.llSingleVoucher = null;
    target.etSingleVoucher = null;
    target.llRedPacketDeadline = null;
    target.tvRedPacketDeadline = null;
    target.etRedPacketPostscript = null;
    target.tvTotalVoucher = null;
    target.tvRedPacketRule = null;
    target.tvSendRedPacket = null;

    // Listeners are removed from the same views that received them in the constructor, so taps
    // after unbind no longer reach onClick.
    viewChangeRedPacketType.setOnClickListener(null);
    viewChangeRedPacketType = null;
    viewRedPacketDeadline.setOnClickListener(null);
    viewRedPacketDeadline = null;
    viewSendRedPacket.setOnClickListener(null);
    viewSendRedPacket = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewMyRedPacket.setOnClickListener(null);
    viewMyRedPacket = null;
  }
}
