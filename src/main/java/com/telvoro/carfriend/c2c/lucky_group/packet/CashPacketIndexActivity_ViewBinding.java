/*
 * Connects CashPacketIndexActivity to its layout: the constructor looks up each annotated view by
 * id and assigns it to the activity field. For the six clickable ids it installs debounced
 * listeners that forward to the activity's onClick, and it keeps those views so they can be
 * detached later. unbind reverses all of this once by nulling the fields and removing the
 * listeners.
 */
package com.telvoro.carfriend.c2c.lucky_group.packet;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.youth.banner.Banner;
import com.telvoro.carfriend.R;

import butterknife.internal.Utils;

/**
 * Holds the target and the clicked views between construction and unbind. After unbind it refuses
 * to clear the bindings a second time.
 */
public class CashPacketIndexActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind call is detected.
   */
  private CashPacketIndexActivity target;

  /**
   * The six click views are kept separately from the activity fields because four of them, the
   * back, change, couple-packet, header and withdraw views, have no field in the activity to hold
   * them.
   */
  private View moreView;

  private View backView;

  private View changeView;

  private View couplePacketView;

  private View headerView;

  private View withdrawView;

  /**
   * Must run on the UI thread after the activity's layout is inflated, because every lookup is a
   * required one and fails at once when an id is missing from the layout.
   */
  @UiThread
  public CashPacketIndexActivity_ViewBinding(final CashPacketIndexActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvChangePrice = Utils.findRequiredViewAsType(source, R.id.tv_change_price, "field 'tvChangePrice'", TextView.class);
    target.ivGoOpening = Utils.findRequiredViewAsType(source, R.id.iv_go_opening, "field 'ivGoOpening'", ImageView.class);
    target.tvTimeCountDown = Utils.findRequiredViewAsType(source, R.id.tv_time_count_down, "field 'tvTimeCountDown'", TextView.class);
    target.tvTitleNotice = Utils.findRequiredViewAsType(source, R.id.tv_title_notice, "field 'tvTitleNotice'", Banner.class);
    target.ivUserHead1 = Utils.findRequiredViewAsType(source, R.id.iv_user_head1, "field 'ivUserHead1'", ImageView.class);
    target.msg = Utils.findRequiredViewAsType(source, R.id.msg, "field 'msg'", ImageView.class);
    target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'tvName1'", TextView.class);
    target.tv_rich_list = Utils.findRequiredViewAsType(source, R.id.tv_rich_list, "field 'tv_rich_list'", TextView.class);
    target.tvGetPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_get_price1, "field 'tvGetPrice1'", TextView.class);
    target.ivUserHead2 = Utils.findRequiredViewAsType(source, R.id.iv_user_head2, "field 'ivUserHead2'", ImageView.class);
    target.tvName2 = Utils.findRequiredViewAsType(source, R.id.tv_name2, "field 'tvName2'", TextView.class);
    target.tvGetPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_get_price2, "field 'tvGetPrice2'", TextView.class);
    target.ivUserHead3 = Utils.findRequiredViewAsType(source, R.id.iv_user_head3, "field 'ivUserHead3'", ImageView.class);
    target.tvName3 = Utils.findRequiredViewAsType(source, R.id.tv_name3, "field 'tvName3'", TextView.class);
    target.tvGetPrice3 = Utils.findRequiredViewAsType(source, R.id.tv_get_price3, "field 'tvGetPrice3'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.msg1 = Utils.findRequiredViewAsType(source, R.id.msg1, "field 'msg1'", TextView.class);
    // The more view is both a field and a click target, so it is fetched as a plain View, kept for
    // unbind and then cast to TextView for the field.
    view = Utils.findRequiredView(source, R.id.more, "field 'more' and method 'onClick'");
    target.more = Utils.castView(view, R.id.more, "field 'more'", TextView.class);
    moreView = view;
    // The debouncing listener filters rapid repeat taps before the activity's own ClickGuard check
    // runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.luckyGroupLl = Utils.findRequiredViewAsType(source, R.id.luckyGroupLl, "field 'luckyGroupLl'", LinearLayout.class);
    // The back button has no field in the activity and exists only to route clicks, so it is
    // looked up by method name alone.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_change, "method 'onClick'");
    changeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_couple_red_packet, "method 'onClick'");
    couplePacketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_header, "method 'onClick'");
    headerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_withdraw_list, "method 'onClick'");
    withdrawView = view;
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
    CashPacketIndexActivity target = this.target;
    // Checking and clearing target first makes a second call fail here before any field is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChangePrice = null;
    target.ivGoOpening = null;
    target.tvTimeCountDown = null;
    target.tvTitleNotice = null;
    target.ivUserHead1 = null;
    target.msg = null;
    target.tvName1 = null;
    target.tv_rich_list = null;
    target.tvGetPrice1 = null;
    target.ivUserHead2 = null;
    target.tvName2 = null;
    target.tvGetPrice2 = null;
    target.ivUserHead3 = null;
    target.tvName3 = null;
    target.tvGetPrice3 = null;
    target.recyclerView = null;
    target.title = null;
    target.msg1 = null;
    target.more = null;
    target.luckyGroupLl = null;

    // Listeners are removed so the views no longer keep the activity reachable after unbind.
    moreView.setOnClickListener(null);
    moreView = null;
    backView.setOnClickListener(null);
    backView = null;
    changeView.setOnClickListener(null);
    changeView = null;
    couplePacketView.setOnClickListener(null);
    couplePacketView = null;
    headerView.setOnClickListener(null);
    headerView = null;
    withdrawView.setOnClickListener(null);
    withdrawView = null;
  }
}
