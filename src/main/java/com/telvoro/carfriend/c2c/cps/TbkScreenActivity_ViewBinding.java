/*
 * Generated view binder for TbkScreenActivity. It assigns the search input, search button, back
 * button, tab layout and pager from the source hierarchy, and nulls them on unbind. The activity
 * attaches its own click listeners, so this binder has none to remove.
 */
package com.telvoro.carfriend.c2c.cps;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.view.roundview.RoundTextView;
import com.telvoro.carfriend.R;

public class TbkScreenActivity_ViewBinding implements Unbinder {
  private TbkScreenActivity target;

  @UiThread
  public TbkScreenActivity_ViewBinding(TbkScreenActivity target, View source) {
    this.target = target;

    target.input = Utils.findRequiredViewAsType(source, R.id.input, "field 'input'", TextView.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", RoundTextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and then cleared, so a repeated unbind fails with
    // IllegalStateException before any field is touched.
    TbkScreenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.input = null;
    target.search = null;
    target.back = null;
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
