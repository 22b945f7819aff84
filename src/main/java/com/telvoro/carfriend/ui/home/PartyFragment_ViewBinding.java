/*
 * Binds PartyFragment's views and click handlers to an inflated layout, and later unbinds them.
 * The constructor looks up each required view and assigns it to the fragment's field. For the
 * seven clickable ids it also installs a DebouncingOnClickListener that forwards to onViewClicked.
 * It keeps those seven views in its own fields so unbind can detach their listeners. unbind may
 * run only once, and it leaves the fragment's bound fields and the kept views null.
 */
package com.telvoro.carfriend.ui.home;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.view.DragFloatImageView;
import com.telvoro.maplib.R;

import org.calravio.ycrefreshviewlib.YCRefreshView;

public class PartyFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind, and null afterwards to mark the bindings as cleared.
   */
  private PartyFragment target;

  /**
   * These seven views are kept only so unbind can remove the click listeners set on them.
   */
  private View tabOneView;
  private View tabTwoView;
  private View tabThreeView;
  private View tabFourView;
  private View createPartyView;
  private View locationLayoutView;
  private View myPartyView;

  @UiThread
  public PartyFragment_ViewBinding(final PartyFragment target, View source) {
    this.target = target;

    // This id comes from com.telvoro.maplib.R, the same R the fragment's @BindView uses for this
    // field. The two must stay in step.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", YCRefreshView.class);
    // Reused for each lookup. findRequiredView throws when the id is missing from source, and the
    // description string names the field or method that needed it.
    View view;
    view = Utils.findRequiredView(source, com.telvoro.carfriend.R.id.ll_tab1, "field 'llTab1' and method 'onViewClicked'");
    target.llTab1 = Utils.castView(view, com.telvoro.carfriend.R.id.ll_tab1, "field 'llTab1'", RelativeLayout.class);
    tabOneView = view;
    // The debouncing listener drops a click that comes too soon after another, then calls
    // onViewClicked with the clicked view. The fragment's switch therefore sees the same ids that
    // are bound here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, com.telvoro.carfriend.R.id.ll_tab2, "field 'llTab2' and method 'onViewClicked'");
    target.llTab2 = Utils.castView(view, com.telvoro.carfriend.R.id.ll_tab2, "field 'llTab2'", RelativeLayout.class);
    tabTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, com.telvoro.carfriend.R.id.ll_tab3, "field 'llTab3' and method 'onViewClicked'");
    target.llTab3 = Utils.castView(view, com.telvoro.carfriend.R.id.ll_tab3, "field 'llTab3'", RelativeLayout.class);
    tabThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, com.telvoro.carfriend.R.id.ll_tab4, "field 'llTab4' and method 'onViewClicked'");
    target.llTab4 = Utils.castView(view, com.telvoro.carfriend.R.id.ll_tab4, "field 'llTab4'", RelativeLayout.class);
    tabFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The pager and the location label get a field but no listener, so unbind only nulls their
    // fields.
    target.mViewPager = Utils.findRequiredViewAsType(source, com.telvoro.carfriend.R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, com.telvoro.carfriend.R.id.create_party, "field 'createParty' and method 'onViewClicked'");
    target.createParty = Utils.castView(view, com.telvoro.carfriend.R.id.create_party, "field 'createParty'", DragFloatImageView.class);
    createPartyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.locationTv = Utils.findRequiredViewAsType(source, com.telvoro.carfriend.R.id.locationTv, "field 'locationTv'", TextView.class);
    // locationLl and ll_my_party have no field in the fragment. Only their listener is bound, and
    // the view is kept for unbind.
    view = Utils.findRequiredView(source, com.telvoro.carfriend.R.id.locationLl, "method 'onViewClicked'");
    locationLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, com.telvoro.carfriend.R.id.ll_my_party, "method 'onViewClicked'");
    myPartyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PartyFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.llTab1 = null;
    target.llTab2 = null;
    target.llTab3 = null;
    target.llTab4 = null;
    target.mViewPager = null;
    target.createParty = null;
    target.locationTv = null;

    // Removing the listeners drops the references they hold to target, so the views no longer
    // reach the fragment after unbind.
    tabOneView.setOnClickListener(null);
    tabOneView = null;
    tabTwoView.setOnClickListener(null);
    tabTwoView = null;
    tabThreeView.setOnClickListener(null);
    tabThreeView = null;
    tabFourView.setOnClickListener(null);
    tabFourView = null;
    createPartyView.setOnClickListener(null);
    createPartyView = null;
    locationLayoutView.setOnClickListener(null);
    locationLayoutView = null;
    myPartyView.setOnClickListener(null);
    myPartyView = null;
  }
}
