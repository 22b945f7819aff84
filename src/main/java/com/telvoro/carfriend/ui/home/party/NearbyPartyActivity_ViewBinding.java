/*
 * Binds NearbyPartyActivity's category list, tabs, pager and create button from a root view, and
 * connects the button's click to onViewClicked. unbind clears each field and detaches the click
 * listener. It throws if called a second time.
 */
package com.telvoro.carfriend.ui.home.party;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.view.DragFloatImageView;
import com.telvoro.maplib.R;

import org.calravio.ycrefreshviewlib.YCRefreshView;

/**
 * 附近的聚会
 */
public class NearbyPartyActivity_ViewBinding implements Unbinder {
  private NearbyPartyActivity target;

  private View createPartyView;

  @UiThread
  public NearbyPartyActivity_ViewBinding(NearbyPartyActivity target, View source) {
    this.target = target;

    // This R is com.telvoro.maplib.R, per the import. The other ids are fully qualified to
    // com.telvoro.carfriend.R, and all of them must be found in the bound layout.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", YCRefreshView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, com.telvoro.carfriend.R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, com.telvoro.carfriend.R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    // The create button is looked up once as a plain View. The same reference is then cast into
    // the field and kept in createPartyView for unbinding.
    View view = Utils.findRequiredView(source, com.telvoro.carfriend.R.id.create_party, "field 'createParty' and method 'onViewClicked'");
    target.createParty = Utils.castView(view, com.telvoro.carfriend.R.id.create_party, "field 'createParty'", DragFloatImageView.class);
    createPartyView = view;
    // DebouncingOnClickListener passes clicks through doClick and drops rapid repeats, so a quick
    // double tap starts PartyCreateActivity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NearbyPartyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind throws at the check above.
    this.target = null;

    target.mRecyclerView = null;
    target.tabLayout = null;
    target.mViewPager = null;
    target.createParty = null;

    // Removing the listener drops the activity reference that the anonymous listener captured.
    createPartyView.setOnClickListener(null);
    createPartyView = null;
  }
}
