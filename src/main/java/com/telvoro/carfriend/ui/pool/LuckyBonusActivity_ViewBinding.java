/*
 * Binds LuckyBonusActivity's view fields and sends clicks on back, myLucky, luckyCoupon and rule
 * to onViewClicked. Every id is looked up as a required view. The four clickable views are also
 * kept here, so unbind can remove their listeners after nulling the activity fields. Each handler
 * is wrapped in DebouncingOnClickListener, on top of the activity's own ClickGuard check. unbind
 * works once; a second call throws IllegalStateException.
 */
package com.telvoro.carfriend.ui.pool;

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

public class LuckyBonusActivity_ViewBinding implements Unbinder {
	private LuckyBonusActivity target;

	/**
	 * These four are held only so unbind can detach the listeners. luckyCoupon and rule have no
	 * activity field, so this is their only reference here.
	 */
	private View backView;
	private View myLuckyView;
	private View luckyCouponView;
	private View ruleView;

	@UiThread
	public LuckyBonusActivity_ViewBinding(LuckyBonusActivity target, View source) {
		// Once set, this field is cleared only by unbind, which uses it to detect a repeated call.
		this.target = target;

		View view;
		// Done as findRequiredView then castView, because the plain View is also needed for the
		// listener. The description names both the field and the method, and is used in the error
		// raised when the id is absent.
		view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
		target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
		backView = view;
		// The listener calls the activity passed to the constructor, not this.target, so it keeps
		// working after unbind clears that field until the listener itself is removed.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
		// Views with no click handling are looked up and cast in one step.
		target.stickyHeadView = Utils.findRequiredViewAsType(source, R.id.stickyHeadView, "field 'stickyHeadView'", RelativeLayout.class);
		target.stickyNavView = Utils.findRequiredViewAsType(source, R.id.stickyNavView, "field 'stickyNavView'", TabLayout.class);
		target.stickyContentView = Utils.findRequiredViewAsType(source, R.id.stickyContentView, "field 'stickyContentView'", ViewPager.class);
		target.stickyNestedLayout = Utils.findRequiredViewAsType(source, R.id.stickyNestedLayout, "field 'stickyNestedLayout'", StickyNestedLayout.class);
		// Same pattern as back: myLucky is both a field and a click target.
		view = Utils.findRequiredView(source, R.id.myLucky, "field 'myLucky' and method 'onViewClicked'");
		target.myLucky = Utils.castView(view, R.id.myLucky, "field 'myLucky'", Button.class);
		myLuckyView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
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
		target.slef_pool_coupon = Utils.findRequiredViewAsType(source, R.id.slef_pool_coupon, "field 'slef_pool_coupon'", TextView.class);
		target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
		// Only a listener is attached, since the activity keeps no field for this view.
		view = Utils.findRequiredView(source, R.id.luckyCoupon, "method 'onViewClicked'");
		luckyCouponView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
		// rule works like luckyCoupon: it gets a listener and no field.
		view = Utils.findRequiredView(source, R.id.rule, "method 'onViewClicked'");
		ruleView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		LuckyBonusActivity target = this.target;
		// After a first unbind the field is null, so any second call fails here before touching
		// the views.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// The activity fields are nulled first. The activity's scroll listener checks
		// stickyNavView for null, which covers scroll events after this point.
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
		target.slef_pool_coupon = null;
		target.img = null;

		// All four views are non-null here, because the constructor either set every one of them
		// or threw.
		backView.setOnClickListener(null);
		backView = null;
		myLuckyView.setOnClickListener(null);
		myLuckyView = null;
		luckyCouponView.setOnClickListener(null);
		luckyCouponView = null;
		ruleView.setOnClickListener(null);
		ruleView = null;
	}
}
