/*
 * Butter Knife binding for StoreFragmemt. The constructor finds each required view by id, assigns
 * it to the fragment's fields, and attaches a debounced click on the back view that calls
 * onViewClicked. unbind reverses all of this exactly once.
 */
package com.telvoro.carfriend.c2c;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.telvoro.carfriend.R;

public class StoreFragmemt_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private StoreFragmemt target;

  /**
   * Kept only so that unbind can remove its listener.
   */
  private View backView;

  @UiThread
  public StoreFragmemt_ViewBinding(final StoreFragmemt target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at bind time if the layout lacks the id or the view has another
    // type.
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", LinearLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", RadioButton.class);
    target.sales = Utils.findRequiredViewAsType(source, R.id.sales, "field 'sales'", RadioButton.class);
    target.views = Utils.findRequiredViewAsType(source, R.id.views, "field 'views'", RadioButton.class);
    target.redPacket = Utils.findRequiredViewAsType(source, R.id.redPacket, "field 'redPacket'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    // DebouncingOnClickListener drops clicks that follow another too quickly, so a double tap
    // calls onViewClicked only once.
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
    StoreFragmemt target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search = null;
    target.mTabLayout = null;
    target.distance = null;
    target.sales = null;
    target.views = null;
    target.redPacket = null;

    // Removing the listener drops its reference to the fragment, which the anonymous listener
    // holds through target.
    backView.setOnClickListener(null);
    backView = null;
  }
}
