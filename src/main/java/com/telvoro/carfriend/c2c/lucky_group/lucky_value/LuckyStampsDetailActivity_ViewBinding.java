/*
 * Connects LuckyStampsDetailActivity to its layout. The constructor looks up each required view in
 * source and stores it in the activity's fields. It routes clicks on iv_back, tv_join, tv_history,
 * ll_share and iv_refresh to the activity's onClick through debouncing listeners. unbind reverses
 * this by clearing the fields and detaching the listeners, and it can run only once per binding.
 */
package com.telvoro.carfriend.c2c.lucky_group.lucky_value;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.carfriend.R;

public class LuckyStampsDetailActivity_ViewBinding implements Unbinder {
  private LuckyStampsDetailActivity target;

  /**
   * The clickable views are kept here so that unbind can detach their listeners.
   */
  private View viewIvBack;

  private View viewTvJoin;

  private View viewTvHistory;

  private View viewLlShare;

  private View viewIvRefresh;

  @UiThread
  public LuckyStampsDetailActivity_ViewBinding(final LuckyStampsDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field when the id is missing or the view
    // has another type, so layout ids and field types must stay in step.
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rlHeader'", RelativeLayout.class);
    target.ivRedPacket = Utils.findRequiredViewAsType(source, R.id.iv_red_packet, "field 'ivRedPacket'", ImageView.class);
    target.tvVoucherNumber = Utils.findRequiredViewAsType(source, R.id.tv_voucher_number, "field 'tvVoucherNumber'", TextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seekBar'", SeekBar.class);
    target.tvJoinVoucherNum = Utils.findRequiredViewAsType(source, R.id.tv_join_voucher_number, "field 'tvJoinVoucherNum'", TextView.class);
    target.tvJoinPeopleNumber = Utils.findRequiredViewAsType(source, R.id.tv_join_people_number, "field 'tvJoinPeopleNumber'", TextView.class);
    target.ivCrown = Utils.findRequiredViewAsType(source, R.id.iv_crown, "field 'ivCrown'", ImageView.class);
    target.tvLuckStampsHint = Utils.findRequiredViewAsType(source, R.id.tv_lucky_stamps_hint, "field 'tvLuckStampsHint'", TextView.class);
    target.tvBestOne = Utils.findRequiredViewAsType(source, R.id.tv_best_one, "field 'tvBestOne'", TextView.class);
    // tv_join is both a bound field and a click target. A single lookup is cast into the field and
    // also receives the listener.
    view = Utils.findRequiredView(source, R.id.tv_join, "field 'tvJoin' and method 'onClick'");
    target.tvJoin = Utils.castView(view, R.id.tv_join, "field 'tvJoin'", TextView.class);
    viewTvJoin = view;
    // DebouncingOnClickListener drops a click that follows another too closely, before
    // target.onClick runs. The activity then applies its own ClickGuard check on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llJoinResult = Utils.findRequiredViewAsType(source, R.id.ll_join_result, "field 'llJoinResult'", LinearLayout.class);
    target.tvListTitle = Utils.findRequiredViewAsType(source, R.id.tv_list_title, "field 'tvListTitle'", TextView.class);
    target.tvAttention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'tvAttention'", TextView.class);
    // v_divider is only shown or hidden, so it is kept as a plain View without a cast.
    target.vDivider = Utils.findRequiredView(source, R.id.v_divider, "field 'vDivider'");
    // The remaining click targets are not fields. They are looked up only to attach the listener
    // and to remember the view for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_history, "method 'onClick'");
    viewTvHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share, "method 'onClick'");
    viewLlShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_refresh, "method 'onClick'");
    viewIvRefresh = view;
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
    // Copying target to a local and nulling the field first makes a second unbind call throw
    // IllegalStateException instead of clearing twice.
    LuckyStampsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.rlHeader = null;
    target.ivRedPacket = null;
    target.tvVoucherNumber = null;
    target.seekBar = null;
    target.tvJoinVoucherNum = null;
    target.tvJoinPeopleNumber = null;
    target.ivCrown = null;
    target.tvLuckStampsHint = null;
    target.tvBestOne = null;
    target.tvJoin = null;
    target.llJoinResult = null;
    target.tvListTitle = null;
    target.tvAttention = null;
    target.vDivider = null;

    // Detaching each listener removes its reference to the activity before the stored view is
    // forgotten.
    viewTvJoin.setOnClickListener(null);
    viewTvJoin = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvHistory.setOnClickListener(null);
    viewTvHistory = null;
    viewLlShare.setOnClickListener(null);
    viewLlShare = null;
    viewIvRefresh.setOnClickListener(null);
    viewIvRefresh = null;
  }
}
