/*
 * Wires DataSettingActivity to its layout. The constructor looks up each annotated view in source,
 * stores it in the matching activity field, and routes clicks on the nickname, permission,
 * recommend, delete and complaint views to the activity's onClick. Those five clickable views are
 * also held in this class's View fields, so unbind can detach their listeners before dropping
 * every reference.
 */
package com.telvoro.carfriend.ui.friend;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.carfriend.R;

public class DataSettingActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind. A null value marks the bindings as already cleared.
   */
  private DataSettingActivity target;

  private View view2131298004;

  private View view2131298034;

  private View view2131298020;

  private View view2131297988;

  private View view2131298897;

  @UiThread
  public DataSettingActivity_ViewBinding(final DataSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source. The quoted text names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.rl_nickname, "field 'rlNickName' and method 'onClick'");
    target.rlNickName = Utils.castView(view, R.id.rl_nickname, "field 'rlNickName'", RelativeLayout.class);
    view2131298004 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach onClick, which then
    // applies its own ClickGuard check as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_friend_permission, "field 'rlFriendPermission' and method 'onClick'");
    target.rlFriendPermission = Utils.castView(view, R.id.rl_friend_permission, "field 'rlFriendPermission'", RelativeLayout.class);
    view2131298034 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_recommend_to_friend, "field 'rlRecommendToFriend' and method 'onClick'");
    target.rlRecommendToFriend = Utils.castView(view, R.id.rl_recommend_to_friend, "field 'rlRecommendToFriend'", RelativeLayout.class);
    view2131298020 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views get fields only, with no click listener.
    target.rlStarFriend = Utils.findRequiredViewAsType(source, R.id.rl_star_friend, "field 'rlStarFriend'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_delete_friend, "field 'tvDeleteFriend' and method 'onClick'");
    target.tvDeleteFriend = Utils.castView(view, R.id.tv_delete_friend, "field 'tvDeleteFriend'", TextView.class);
    view2131297988 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.switchStar = Utils.findRequiredViewAsType(source, R.id.switch_star, "field 'switchStar'", Switch.class);
    target.switchBlack = Utils.findRequiredViewAsType(source, R.id.switch_black, "field 'switchBlack'", Switch.class);
    // The complaint row has no field in the activity. Only its listener is bound, and the view is
    // kept so unbind can remove that listener.
    view = Utils.findRequiredView(source, R.id.rl_complain, "method 'onClick'");
    view2131298897 = view;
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
    DataSettingActivity target = this.target;
    // A second call to unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so the guard above catches any repeat call.
    this.target = null;

    target.rlNickName = null;
    target.rlFriendPermission = null;
    target.rlRecommendToFriend = null;
    target.rlStarFriend = null;
    target.tvDeleteFriend = null;
    target.tvNickname = null;
    target.switchStar = null;
    target.switchBlack = null;

    // The listeners are removed so the views no longer call back into the released activity.
    view2131298004.setOnClickListener(null);
    view2131298004 = null;
    view2131298034.setOnClickListener(null);
    view2131298034 = null;
    view2131298020.setOnClickListener(null);
    view2131298020 = null;
    view2131297988.setOnClickListener(null);
    view2131297988 = null;
    view2131298897.setOnClickListener(null);
    view2131298897 = null;
  }
}
