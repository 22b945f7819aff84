/*
 * Connects CashPacketReceiveDetailActivity's six view fields and sends clicks on tv_share, iv_back
 * and tv_change to its onClick. A reference to each clicked view is kept so that unbind can remove
 * the listeners. The constructor and unbind go together: unbind nulls the fields, detaches the
 * listeners and nulls the stored views, and a second call throws.
 */
package com.telvoro.carfriend.c2c.lucky_group.packet;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.telvoro.carfriend.R;

public class CashPacketReceiveDetailActivity_ViewBinding implements Unbinder {
  private CashPacketReceiveDetailActivity target;

  /**
   * The three view references exist only so that unbind can remove their click listeners.
   */
  private View shareView;

  private View backView;

  private View changeView;

  @UiThread
  public CashPacketReceiveDetailActivity_ViewBinding(final CashPacketReceiveDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // tv_share is both a bound field and a click source, so it is looked up once, then cast for
    // the field and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onClick'");
    target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
    shareView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding to onClick, which then
    // applies its own ClickGuard check as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvPacketDesc = Utils.findRequiredViewAsType(source, R.id.tv_packet_desc, "field 'tvPacketDesc'", TextView.class);
    target.llReceivePrice = Utils.findRequiredViewAsType(source, R.id.ll_receive_price, "field 'llReceivePrice'", LinearLayout.class);
    target.tvReceivePrice = Utils.findRequiredViewAsType(source, R.id.tv_receive_price, "field 'tvReceivePrice'", TextView.class);
    target.tvReceiveState = Utils.findRequiredViewAsType(source, R.id.tv_receive_state, "field 'tvReceiveState'", TextView.class);
    // iv_back and tv_change have no field on the activity and are looked up only to attach the
    // click handler.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change, "method 'onClick'");
    changeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CashPacketReceiveDetailActivity target = this.target;
    // target is cleared right after this check, which makes unbind one-shot.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.tvShare = null;
    target.tvPacketDesc = null;
    target.llReceivePrice = null;
    target.tvReceivePrice = null;
    target.tvReceiveState = null;

    // Removing each listener ends the views' references to the anonymous listeners, which call
    // into target.
    shareView.setOnClickListener(null);
    shareView = null;
    backView.setOnClickListener(null);
    backView = null;
    changeView.setOnClickListener(null);
    changeView = null;
  }
}
