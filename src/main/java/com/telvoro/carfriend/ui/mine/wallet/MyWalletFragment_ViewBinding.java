/*
 * Binds MyWalletFragment's total-money text and refresh list into its fields, and routes taps on
 * the withdrawals and recharge views to the fragment's one onViewClicked handler, which receives
 * the tapped view to tell them apart. The constructor must run after the layout exists, because
 * each lookup is required and fails on a missing id. unbind undoes all of this once.
 */
package com.telvoro.carfriend.ui.mine.wallet;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.carfriend.R;

import org.calravio.ycrefreshviewlib.YCRefreshView;

public class MyWalletFragment_ViewBinding implements Unbinder {
    private MyWalletFragment target;

    /**
     * Kept so unbind can detach the click listeners, since the fragment's own fields hold neither
     * of these two views.
     */
    private View viewWithdrawals;
    private View viewRecharge;

    @UiThread
    public MyWalletFragment_ViewBinding(final MyWalletFragment target, View source) {
        this.target = target;

        View view;
        target.tvMyWalletAllMoney = Utils.findRequiredViewAsType(source, R.id.tv_my_wallet_all_money, "field 'tvMyWalletAllMoney'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, com.telvoro.maplib.R.id.mRecyclerView, "field 'mRecyclerView'", YCRefreshView.class);
        view = Utils.findRequiredView(source, R.id.tv_withdrawals, "method 'onViewClicked'");
        viewWithdrawals = view;
        // DebouncingOnClickListener drops a click that comes too soon after the previous one, so a
        // quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_recharge, "method 'onViewClicked'");
        viewRecharge = view;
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
        MyWalletFragment target = this.target;
        // target is nulled on the first call, so a second unbind throws here instead of clearing
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMyWalletAllMoney = null;
        target.mRecyclerView = null;

        viewWithdrawals.setOnClickListener(null);
        viewWithdrawals = null;
        viewRecharge.setOnClickListener(null);
        viewRecharge = null;
    }
}
