/*
 * Connects TbkShareActivity's annotated fields and its click handler to the views under a given
 * root view. The constructor looks up each id as a required view of the expected type. For the six
 * clickable ids, it installs a debouncing listener that forwards to onViewClicked. It keeps those
 * six views so that unbind can detach their listeners, and unbind also nulls out every bound
 * field. unbind may run only once per instance.
 */
package com.telvoro.carfriend.c2c.cps;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.carfriend.R;

public class TbkShareActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets this to null, which marks the bindings as cleared.
   */
  private TbkShareActivity target;

  /**
   * The clickable views are kept only so that unbind can remove their listeners.
   */
  private View viewCommand;

  private View viewFriends;

  private View viewWx;

  private View viewSave;

  private View viewRule;

  private View viewRuleIv;

  @UiThread
  public TbkShareActivity_ViewBinding(final TbkShareActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, when the id is missing or the view has another type,
    // so the layout must contain every one of these views.
    target.rebateTopMsg = Utils.findRequiredViewAsType(source, R.id.rebate_top_msg, "field 'rebateTopMsg'", TextView.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.shareInvite = Utils.findRequiredViewAsType(source, R.id.share_invite, "field 'shareInvite'", TextView.class);
    target.nameImg = Utils.findRequiredViewAsType(source, R.id.name_img, "field 'nameImg'", ImageView.class);
    target.shareTitle = Utils.findRequiredViewAsType(source, R.id.share_title, "field 'shareTitle'", TextView.class);
    target.shopPrice = Utils.findRequiredViewAsType(source, R.id.shop_price, "field 'shopPrice'", TextView.class);
    target.marketPrice = Utils.findRequiredViewAsType(source, R.id.market_price, "field 'marketPrice'", TextView.class);
    target.rebate = Utils.findRequiredViewAsType(source, R.id.rebate, "field 'rebate'", TextView.class);
    target.invitationCode = Utils.findRequiredViewAsType(source, R.id.invitationCode, "field 'invitationCode'", TextView.class);
    target.shareImg = Utils.findRequiredViewAsType(source, R.id.share_img, "field 'shareImg'", ImageView.class);
    target.shareMsgOne = Utils.findRequiredViewAsType(source, R.id.share_msg_one, "field 'shareMsgOne'", TextView.class);
    target.shareMsgTwo = Utils.findRequiredViewAsType(source, R.id.share_msg_two, "field 'shareMsgTwo'", TextView.class);
    target.shareUrl = Utils.findRequiredViewAsType(source, R.id.share_url, "field 'shareUrl'", ImageView.class);
    target.shareMsgThree = Utils.findRequiredViewAsType(source, R.id.share_msg_three, "field 'shareMsgThree'", TextView.class);
    target.shopPriceDesc = Utils.findRequiredViewAsType(source, R.id.shop_price_desc, "field 'shopPriceDesc'", TextView.class);
    target.marketPriceDesc = Utils.findRequiredViewAsType(source, R.id.market_price_desc, "field 'marketPriceDesc'", TextView.class);
    target.coupon_img = Utils.findRequiredViewAsType(source, R.id.coupon_img, "field 'coupon_img'", ImageView.class);
    target.couponMoney = Utils.findRequiredViewAsType(source, R.id.coupon_money, "field 'couponMoney'", TextView.class);
    target.connectLl = Utils.findRequiredViewAsType(source, R.id.connect_ll, "field 'connectLl'", RelativeLayout.class);
    // command is both a field and a click target, so one lookup serves both: the view is cast into
    // the field and also given the listener.
    view = Utils.findRequiredView(source, R.id.command, "field 'command' and method 'onViewClicked'");
    target.command = Utils.castView(view, R.id.command, "field 'command'", LinearLayout.class);
    viewCommand = view;
    // DebouncingOnClickListener ignores further clicks until the previous click's reset runs, so a
    // quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // wx, friends, save, rule and rule_iv are click targets only; no activity field holds them.
    view = Utils.findRequiredView(source, R.id.wx, "method 'onViewClicked'");
    viewWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.friends, "method 'onViewClicked'");
    viewFriends = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save, "method 'onViewClicked'");
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rule, "method 'onViewClicked'");
    viewRule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rule_iv, "method 'onViewClicked'");
    viewRuleIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TbkShareActivity target = this.target;
    // A second call finds target already null and throws, so unbind must be called exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the bound views.
    target.rebateTopMsg = null;
    target.avatar = null;
    target.shareInvite = null;
    target.nameImg = null;
    target.shareTitle = null;
    target.shopPrice = null;
    target.marketPrice = null;
    target.rebate = null;
    target.invitationCode = null;
    target.shareImg = null;
    target.shareMsgOne = null;
    target.shareMsgTwo = null;
    target.shareUrl = null;
    target.shareMsgThree = null;
    target.shopPriceDesc = null;
    target.marketPriceDesc = null;
    target.coupon_img = null;
    target.couponMoney = null;
    target.connectLl = null;
    target.command = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    viewCommand.setOnClickListener(null);
    viewCommand = null;
    viewWx.setOnClickListener(null);
    viewWx = null;
    viewFriends.setOnClickListener(null);
    viewFriends = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewRule.setOnClickListener(null);
    viewRule = null;
    viewRuleIv.setOnClickListener(null);
    viewRuleIv = null;
  }
}
