/*
 * Binds SelectFriendGroupActivity's back icon, confirm text, tab layout and pager fields by id
 * from a source view. Each lookup is required and typed, so a missing or wrong-typed view fails
 * during binding. unbind nulls all four fields and drops the target reference.
 */
package com.telvoro.carfriend.ui.friend.select;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.view.NoScrollViewPager;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.ui.widght.TitleTabLayout;

public class SelectFriendGroupActivity_ViewBinding implements Unbinder {
  private SelectFriendGroupActivity target;

  @UiThread
  public SelectFriendGroupActivity_ViewBinding(SelectFriendGroupActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.titleTabLayout, "field 'tabLayout'", TitleTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectFriendGroupActivity target = this.target;
    // A second unbind throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvConfirm = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
