/*
 * Fills NewMineFragment's view fields from the inflated root and sends the taps of eighteen views
 * to its onViewClicked through debounced listeners. The constructor does both jobs at bind time.
 * unbind undoes them, clearing every field and detaching every listener. After that, the binding
 * cannot be used again.
 */
package com.telvoro.carfriend.ui.mine;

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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.telvoro.carfriend.R;

/**
 * Binds NewMineFragment's @BindView fields and sends the clicks of its @OnClick ids to onViewClicked.
 */
public class NewMineFragment_ViewBinding implements Unbinder {
  /**
   * Position in this array is also the slot in clickViews. Adding an id here is enough to send its
   * taps to onViewClicked. user, hobby_name and tuiguang_ll are also bound as fields, so those
   * views are looked up twice.
   */
  private static final int[] CLICK_IDS = {R.id.user, R.id.ll_fans, R.id.ll_follow, R.id.my_vip_ll, R.id.ll_view, R.id.money_ll, R.id.connect_ll, R.id.dcsc_ll, R.id.work_ll, R.id.safe_ll, R.id.set_ll, R.id.ll_friend, R.id.sign_ll, R.id.dongtai_ll, R.id.hobby_name, R.id.tuiguang_ll, R.id.shop_goods_ll, R.id.skill_ll};

  /**
   * Non-null from construction until the first unbind. Null marks the binding as already cleared.
   */
  private NewMineFragment target;

  /**
   * Keeps each clicked view so unbind can remove exactly the listeners set here.
   */
  private final View[] clickViews = new View[CLICK_IDS.length];

  @UiThread
  public NewMineFragment_ViewBinding(final NewMineFragment target, View source) {
    this.target = target;

    // A required lookup throws if the layout lacks the id or the view has another type. Every id
    // below must exist in the fragment's layout.
    target.me_bg = Utils.findRequiredViewAsType(source, R.id.me_bg, "field 'me_bg'", RelativeLayout.class);
    target.tvViewNum = Utils.findRequiredViewAsType(source, R.id.tv_view_num, "field 'tvViewNum'", TextView.class);
    target.icRenzhengIdcard = Utils.findRequiredViewAsType(source, R.id.ic_renzheng_idcard, "field 'icRenzhengIdcard'", ImageView.class);
    target.icRenzhengCar = Utils.findRequiredViewAsType(source, R.id.ic_renzheng_car, "field 'icRenzhengCar'", ImageView.class);
    target.upNickMane = Utils.findRequiredViewAsType(source, R.id.upNickMane, "field 'upNickMane'", TextView.class);
    target.user = Utils.findRequiredViewAsType(source, R.id.user, "field 'user'", RelativeLayout.class);
    target.tvFriendNum = Utils.findRequiredViewAsType(source, R.id.tv_friend_num, "field 'tvFriendNum'", TextView.class);
    target.index_play = Utils.findRequiredViewAsType(source, R.id.index_play, "field 'index_play'", ImageView.class);
    target.tvFansNum = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'tvFansNum'", TextView.class);
    target.tvFollowNum = Utils.findRequiredViewAsType(source, R.id.tv_follow_num, "field 'tvFollowNum'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.nickName = Utils.findRequiredViewAsType(source, R.id.nickName, "field 'nickName'", TextView.class);
    target.hobby_icon = Utils.findRequiredViewAsType(source, R.id.hobby_icon, "field 'hobby_icon'", ImageView.class);
    target.hobby_name = Utils.findRequiredViewAsType(source, R.id.hobby_name, "field 'hobby_name'", TextView.class);
    target.pingId = Utils.findRequiredViewAsType(source, R.id.ping_id, "field 'pingId'", TextView.class);
    target.tuiguang_ll = Utils.findRequiredViewAsType(source, R.id.tuiguang_ll, "field 'tuiguang_ll'", LinearLayout.class);
    target.vip = Utils.findRequiredViewAsType(source, R.id.vip, "field 'vip'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    for (int i = 0; i < CLICK_IDS.length; i++) {
      // The description string only appears in the exception message when the view is missing.
      clickViews[i] = Utils.findRequiredView(source, CLICK_IDS[i], "method 'onViewClicked'");
      // ButterKnife's debouncing listener drops further clicks on any debounced view until its
      // reset runs on the main thread. A double tap therefore yields one onViewClicked.
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // The tapped view is passed through unchanged, so onViewClicked can tell the eighteen
          // views apart by id.
          target.onViewClicked(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    NewMineFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding is marked cleared before the fields are nulled.
    this.target = null;

    target.me_bg = null;
    target.tvViewNum = null;
    target.icRenzhengIdcard = null;
    target.icRenzhengCar = null;
    target.upNickMane = null;
    target.user = null;
    target.tvFriendNum = null;
    target.index_play = null;
    target.tvFansNum = null;
    target.tvFollowNum = null;
    target.ivAvatar = null;
    target.nickName = null;
    target.hobby_icon = null;
    target.hobby_name = null;
    target.pingId = null;
    target.tuiguang_ll = null;
    target.vip = null;
    target.refreshLayout = null;

    for (int i = 0; i < clickViews.length; i++) {
      // Detaching the listener stops a view that outlives this binding from calling into the
      // fragment.
      clickViews[i].setOnClickListener(null);
      clickViews[i] = null;
    }
  }
}
