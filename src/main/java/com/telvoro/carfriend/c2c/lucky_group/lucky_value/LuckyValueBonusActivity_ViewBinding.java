/*
 * Binds views from the activity's layout into the LuckyValueBonusActivity fields by resource id.
 * It routes clicks on back, myLucky and rule to onViewClicked through DebouncingOnClickListener.
 * The layout must already be inflated into source, because each required lookup throws when its id
 * is missing or has the wrong view type. unbind clears every field and detaches the three
 * listeners, and it may be called only once.
 */
package com.telvoro.carfriend.c2c.lucky_group.lucky_value;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.view.StickyNestedLayout;
import com.telvoro.carfriend.R;

public class LuckyValueBonusActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind finds it null and throws.
   */
  private LuckyValueBonusActivity target;

  /**
   * This and the next two views are kept only so unbind can remove the click listeners set here.
   */
  private View backView;

  private View myLuckyView;

  private View ruleView;

  @UiThread
  public LuckyValueBonusActivity_ViewBinding(final LuckyValueBonusActivity target, View source) {
    this.target = target;

    View view;
    // Back is both bound to a field and wired to onViewClicked, so its lookup names both in the
    // failure message.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // The Butter Knife debouncing listener and ClickGuard in onViewClicked each filter repeated
    // taps before a click takes effect.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.stickyHeadView = Utils.findRequiredViewAsType(source, R.id.stickyHeadView, "field 'stickyHeadView'", RelativeLayout.class);
    target.stickyNavView = Utils.findRequiredViewAsType(source, R.id.stickyNavView, "field 'stickyNavView'", TabLayout.class);
    target.stickyContentView = Utils.findRequiredViewAsType(source, R.id.stickyContentView, "field 'stickyContentView'", ViewPager.class);
    target.stickyNestedLayout = Utils.findRequiredViewAsType(source, R.id.stickyNestedLayout, "field 'stickyNestedLayout'", StickyNestedLayout.class);
    view = Utils.findRequiredView(source, R.id.myLucky, "field 'myLucky' and method 'onViewClicked'");
    target.myLucky = Utils.castView(view, R.id.myLucky, "field 'myLucky'", Button.class);
    myLuckyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.couponDescOne = Utils.findRequiredViewAsType(source, R.id.coupon_desc_one, "field 'couponDescOne'", TextView.class);
    target.couponNumOne = Utils.findRequiredViewAsType(source, R.id.coupon_num_one, "field 'couponNumOne'", TextView.class);
    target.couponDescTwo = Utils.findRequiredViewAsType(source, R.id.coupon_desc_two, "field 'couponDescTwo'", TextView.class);
    target.couponNumTwo = Utils.findRequiredViewAsType(source, R.id.coupon_num_two, "field 'couponNumTwo'", TextView.class);
    target.couponNumTwo2 = Utils.findRequiredViewAsType(source, R.id.coupon_num_two2, "field 'couponNumTwo2'", TextView.class);
    target.couponNumTwo3 = Utils.findRequiredViewAsType(source, R.id.coupon_num_two3, "field 'couponNumTwo3'", TextView.class);
    target.couponDescTips = Utils.findRequiredViewAsType(source, R.id.coupon_desc_tips, "field 'couponDescTips'", TextView.class);
    target.couponDescThird = Utils.findRequiredViewAsType(source, R.id.coupon_desc_third, "field 'couponDescThird'", TextView.class);
    target.couponNumThird = Utils.findRequiredViewAsType(source, R.id.coupon_num_third, "field 'couponNumThird'", TextView.class);
    target.couponDescFour = Utils.findRequiredViewAsType(source, R.id.coupon_desc_four, "field 'couponDescFour'", TextView.class);
    target.couponNumFour = Utils.findRequiredViewAsType(source, R.id.coupon_num_four, "field 'couponNumFour'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    // Rule has no field on the activity; it is looked up only to attach the click listener.
    view = Utils.findRequiredView(source, R.id.rule, "method 'onViewClicked'");
    ruleView = view;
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
    LuckyValueBonusActivity target = this.target;
    // Copying to a local and nulling this.target first ensures any later unbind call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.stickyHeadView = null;
    target.stickyNavView = null;
    target.stickyContentView = null;
    target.stickyNestedLayout = null;
    target.myLucky = null;
    target.couponDescOne = null;
    target.couponNumOne = null;
    target.couponDescTwo = null;
    target.couponNumTwo = null;
    target.couponNumTwo2 = null;
    target.couponNumTwo3 = null;
    target.couponDescTips = null;
    target.couponDescThird = null;
    target.couponNumThird = null;
    target.couponDescFour = null;
    target.couponNumFour = null;
    target.img = null;

    // Listeners are detached so the released views no longer hold the anonymous listeners that
    // reference the activity.
    backView.setOnClickListener(null);
    backView = null;
    myLuckyView.setOnClickListener(null);
    myLuckyView = null;
    ruleView.setOnClickListener(null);
    ruleView = null;
  }
}
