/*
 * Binds the views of a WbtAwardActivity layout onto its fields and wires the withdraw view to
 * onViewClicked. The constructor fills title, toolbar, the three text values and the list, and
 * unbind reverses it. Each binding can be unbound only once.
 */
package com.telvoro.carfriend.ui.mine.spread;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.carfriend.R;

public class WbtAwardActivity_ViewBinding implements Unbinder {
	private WbtAwardActivity target;
	
	/**
	 * Kept only so unbind can detach the withdraw view's click listener.
	 */
	private View viewWithdraw;
	
	@UiThread
	public WbtAwardActivity_ViewBinding(final WbtAwardActivity target, View source) {
		this.target = target;
		
		View view;
		target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
		target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
		target.proportion = Utils.findRequiredViewAsType(source, R.id.proportion, "field 'proportion'", TextView.class);
		target.wbtNum = Utils.findRequiredViewAsType(source, R.id.wbtNum, "field 'wbtNum'", TextView.class);
		target.balance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'balance'", TextView.class);
		// Looked up with the map library's id, matching the id used in the activity's field
		// annotation.
		target.mRecyclerView = Utils.findRequiredViewAsType(source, com.telvoro.maplib.R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
		view = Utils.findRequiredView(source, R.id.withdraw, "method 'onViewClicked'");
		viewWithdraw = view;
		// DebouncingOnClickListener filters out rapid repeat taps before calling the activity.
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
		WbtAwardActivity target = this.target;
		// Calling unbind again after the target was cleared raises this exception rather than
		// clearing twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		
		target.title = null;
		target.toolbar = null;
		target.proportion = null;
		target.wbtNum = null;
		target.balance = null;
		target.mRecyclerView = null;
		
		viewWithdraw.setOnClickListener(null);
		viewWithdraw = null;
	}
}
