/*
 * Binds the eleven views of NewHomeFragment's layout into its fields, and unbind clears them. No
 * listeners are attached here, because NewHomeFragment sets its own listeners in initData. The
 * constructor has to run before initViews touches any of these fields.
 */
package com.telvoro.carfriend.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvoro.carfriend.R;

public class NewHomeFragment_ViewBinding implements Unbinder {
  private NewHomeFragment target;

  @UiThread
  public NewHomeFragment_ViewBinding(NewHomeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the stated class.
    target.llTitleLayout = Utils.findRequiredViewAsType(source, R.id.ll_title_layout, "field 'llTitleLayout'", LinearLayout.class);
    target.rlDynamic = Utils.findRequiredViewAsType(source, R.id.rl_dynamic, "field 'rlDynamic'", RelativeLayout.class);
    target.rlFriend = Utils.findRequiredViewAsType(source, R.id.rl_friend, "field 'rlFriend'", RelativeLayout.class);
    target.rlParty = Utils.findRequiredViewAsType(source, R.id.rl_party, "field 'rlParty'", RelativeLayout.class);
    target.tvDynamic = Utils.findRequiredViewAsType(source, R.id.tv_dynamic, "field 'tvDynamic'", TextView.class);
    target.tvFriend = Utils.findRequiredViewAsType(source, R.id.tv_friend, "field 'tvFriend'", TextView.class);
    target.tvParty = Utils.findRequiredViewAsType(source, R.id.tv_party, "field 'tvParty'", TextView.class);
    target.tvDynamicUnRead = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_unread, "field 'tvDynamicUnRead'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    target.ivAddFriend = Utils.findRequiredViewAsType(source, R.id.iv_add_friend, "field 'ivAddFriend'", ImageView.class);
    target.ivScan = Utils.findRequiredViewAsType(source, R.id.iv_scan, "field 'ivScan'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewHomeFragment target = this.target;
    // Only one unbind is allowed; the second call throws because target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbinding, every field reads null, so the fragment holds no references to the
    // destroyed view tree.
    target.llTitleLayout = null;
    target.rlDynamic = null;
    target.rlFriend = null;
    target.rlParty = null;
    target.tvDynamic = null;
    target.tvFriend = null;
    target.tvParty = null;
    target.tvDynamicUnRead = null;
    target.mViewPager = null;
    target.ivAddFriend = null;
    target.ivScan = null;
  }
}
