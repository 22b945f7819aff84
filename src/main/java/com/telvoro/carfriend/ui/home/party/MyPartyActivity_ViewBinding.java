/*
 * Binds MyPartyActivity's tab layout and view pager from a root view, and releases them later. The
 * constructor looks up each required id and casts the view to its field type. unbind nulls those
 * fields and the stored target.
 */
package com.telvoro.carfriend.ui.home.party;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.telvoro.carfriend.R;

/**
 * 我的聚会
 */
public class MyPartyActivity_ViewBinding implements Unbinder {
  private MyPartyActivity target;

  @UiThread
  public MyPartyActivity_ViewBinding(MyPartyActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPartyActivity target = this.target;
    // A second unbind finds the target already null and throws, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.mViewPager = null;
  }
}
