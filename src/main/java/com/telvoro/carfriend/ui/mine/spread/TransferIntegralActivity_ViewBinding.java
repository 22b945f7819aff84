/*
 * Binds the views of a TransferIntegralActivity layout onto that activity's fields and wires one
 * click target to its onViewClicked method. The constructor looks up each view by id under the
 * given source view and assigns it to the matching field on the target. unbind later clears those
 * fields and the click listener, so the constructor must run before unbind, and unbind may run
 * only once.
 */
package com.telvoro.carfriend.ui.mine.spread;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.view.ClearWriteEditText;
import com.view.roundview.RoundTextView;
import com.telvoro.carfriend.R;

public class TransferIntegralActivity_ViewBinding implements Unbinder {
	/**
	 * Activity whose fields were filled; set to null by unbind, which is how a second unbind call
	 * is detected.
	 */
	private TransferIntegralActivity target;
	
	/**
	 * Holds the id_get_money view so unbind can detach the click listener it was given.
	 */
	private View viewSearch;
	
	/**
	 * Must run after the layout is in place under source, because every lookup below is required
	 * and fails if its id is absent.
	 */
	@UiThread
	public TransferIntegralActivity_ViewBinding(final TransferIntegralActivity target, View source) {
		this.target = target;
		
		View view;
		// Each description string such as "field 'toolbar'" is used only in the error ButterKnife
		// raises when the id is missing or the view is not of the requested class.
		target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
		target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
		target.vip = Utils.findRequiredViewAsType(source, R.id.vip, "field 'vip'", ImageView.class);
		target.nickName = Utils.findRequiredViewAsType(source, R.id.nickName, "field 'nickName'", TextView.class);
		target.signature = Utils.findRequiredViewAsType(source, R.id.signature, "field 'signature'", TextView.class);
		target.tvPersonalAge = Utils.findRequiredViewAsType(source, R.id.tv_personal_age, "field 'tvPersonalAge'", RoundTextView.class);
		target.level = Utils.findRequiredViewAsType(source, R.id.level, "field 'level'", RoundTextView.class);
		target.icRenzhengIdcard = Utils.findRequiredViewAsType(source, R.id.ic_renzheng_idcard, "field 'icRenzhengIdcard'", ImageView.class);
		target.icRenzhengPhone = Utils.findRequiredViewAsType(source, R.id.ic_renzheng_phone, "field 'icRenzhengPhone'", ImageView.class);
		target.icRenzhengWechat = Utils.findRequiredViewAsType(source, R.id.ic_renzheng_wechat, "field 'icRenzhengWechat'", ImageView.class);
		target.icRenzhengJineng = Utils.findRequiredViewAsType(source, R.id.ic_renzheng_jineng, "field 'icRenzhengJineng'", ImageView.class);
		target.account = Utils.findRequiredViewAsType(source, R.id.account, "field 'account'", TextView.class);
		target.referrer = Utils.findRequiredViewAsType(source, R.id.referrer, "field 'referrer'", TextView.class);
		target.inputIntegral = Utils.findRequiredViewAsType(source, R.id.inputIntegral, "field 'inputIntegral'", ClearWriteEditText.class);
		target.myIntegral = Utils.findRequiredViewAsType(source, R.id.myIntegral, "field 'myIntegral'", TextView.class);
		target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
		target.title2 = Utils.findRequiredViewAsType(source, R.id.title2, "field 'title2'", TextView.class);
		// The id_get_money view is looked up only as a plain View, since it is used just for its
		// click listener and is not stored on the activity.
		view = Utils.findRequiredView(source, R.id.id_get_money, "method 'onViewClicked'");
		viewSearch = view;
		// DebouncingOnClickListener filters out rapid repeat clicks, so a quick double tap calls
		// onViewClicked once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked();
			}
		});
	}
	
	/**
	 * Callers must not touch the activity's bound fields after this, since each one is set to
	 * null.
	 */
	@Override
	@CallSuper
	public void unbind() {
		TransferIntegralActivity target = this.target;
		// A second unbind call fails here instead of clearing an already cleared binding.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Cleared before the fields are reset so the binding no longer refers to the activity.
		this.target = null;
		
		target.toolbar = null;
		target.avatar = null;
		target.vip = null;
		target.nickName = null;
		target.signature = null;
		target.tvPersonalAge = null;
		target.level = null;
		target.icRenzhengIdcard = null;
		target.icRenzhengPhone = null;
		target.icRenzhengWechat = null;
		target.icRenzhengJineng = null;
		target.account = null;
		target.referrer = null;
		target.inputIntegral = null;
		target.myIntegral = null;
		target.title = null;
		target.title2 = null;
		
		// Removing the listener drops the anonymous listener's reference to the activity held by
		// the view.
		viewSearch.setOnClickListener(null);
		viewSearch = null;
	}
}
