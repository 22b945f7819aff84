/*
 * Binds the back image, tab layout and view pager of RecordActivity by id and nulls them again in
 * unbind. Each lookup throws if the view is missing or has the wrong type, and unbind may run only
 * once.
 */
package com.telvoro.carfriend.ui.mine.spread;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.telvoro.carfriend.R;

public class RecordActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which makes a repeated unbind throw.
   */
  private RecordActivity target;

  @UiThread
  public RecordActivity_ViewBinding(RecordActivity target, View source) {
    this.target = target;

    target.idTitleBack = Utils.findRequiredViewAsType(source, R.id.id_title_back, "field 'idTitleBack'", ImageView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
    target.connect = Utils.findRequiredViewAsType(source, R.id.connect, "field 'connect'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idTitleBack = null;
    target.mTabLayout = null;
    target.connect = null;
  }
}
