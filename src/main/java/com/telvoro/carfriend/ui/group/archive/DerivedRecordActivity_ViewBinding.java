/*
 * Binds DerivedRecordActivity's views: the constructor resolves the keyword field, tab layout,
 * pager and manage icon by id, failing if any is absent, and routes debounced clicks on the manage
 * icon to onViewClicked. unbind clears all four fields and the listener, and may run only once.
 */
package com.telvoro.carfriend.ui.group.archive;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.telvoro.carfriend.R;

public class DerivedRecordActivity_ViewBinding implements Unbinder {
  private DerivedRecordActivity target;

  private View viewManage;

  @UiThread
  public DerivedRecordActivity_ViewBinding(final DerivedRecordActivity target, View source) {
    this.target = target;

    View view;
    target.etKeyword = Utils.findRequiredViewAsType(source, R.id.et_keyword, "field 'etKeyword'", EditText.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.manage, "field 'manage' and method 'onViewClicked'");
    target.manage = Utils.castView(view, R.id.manage, "field 'manage'", ImageView.class);
    // Kept separately because unbind detaches the listener from this view after target.manage has
    // been set to null.
    viewManage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DerivedRecordActivity target = this.target;
    // target is nulled on the first unbind, so a repeated call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etKeyword = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.manage = null;

    viewManage.setOnClickListener(null);
    viewManage = null;
  }
}
