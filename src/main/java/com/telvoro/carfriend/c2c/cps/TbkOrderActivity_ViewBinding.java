/*
 * Generated view binder for TbkOrderActivity. It assigns the income text views, tab layout and
 * pager from the source hierarchy and clears them on unbind. No click listeners are bound here.
 */
package com.telvoro.carfriend.c2c.cps;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.telvoro.carfriend.R;

public class TbkOrderActivity_ViewBinding implements Unbinder {
  private TbkOrderActivity target;

  @UiThread
  public TbkOrderActivity_ViewBinding(TbkOrderActivity target, View source) {
    this.target = target;

    target.income = Utils.findRequiredViewAsType(source, R.id.income, "field 'income'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
    target.connect = Utils.findRequiredViewAsType(source, R.id.connect, "field 'connect'", ViewPager.class);
    target.incomeTips = Utils.findRequiredViewAsType(source, R.id.income_tips, "field 'incomeTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TbkOrderActivity target = this.target;
    // A second unbind call throws, because the stored target was already set to null by the first
    // one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.income = null;
    target.mTabLayout = null;
    target.connect = null;
    target.incomeTips = null;
  }
}
