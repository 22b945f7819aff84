/*
 * Connects SubsidySearch2Activity to its inflated layout. Each required view is looked up by id
 * and stored in the activity's field, and clicks on the search and back views are forwarded to
 * onViewClicked. The constructor must run before the activity touches these fields. unbind undoes
 * all of this once, clearing the fields and detaching the listeners so the views stop referencing
 * the activity.
 */
package com.telvoro.carfriend.c2c.subsidy;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.view.roundview.RoundTextView;
import com.telvoro.carfriend.R;

public class SubsidySearch2Activity_ViewBinding implements Unbinder {
  private SubsidySearch2Activity target;

  private View searchView;
  private View backView;

  @UiThread
  public SubsidySearch2Activity_ViewBinding(final SubsidySearch2Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the id is missing from the layout or the
    // view has another type.
    target.input = Utils.findRequiredViewAsType(source, R.id.input, "field 'input'", EditText.class);
    // The search view is both a field and a click target, so it is found once, cast for the field
    // and kept in searchView for unbind.
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'onViewClicked'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", RoundTextView.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    // Back has no field, only the click handler, so it is kept solely in backView.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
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
    SubsidySearch2Activity target = this.target;
    // A second unbind throws instead of passing silently, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.input = null;
    target.search = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    searchView.setOnClickListener(null);
    searchView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
