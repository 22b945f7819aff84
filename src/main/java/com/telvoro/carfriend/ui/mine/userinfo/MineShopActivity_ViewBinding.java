/*
 * Binds MineShopActivity's layout. For the goods shop, my skills and skill shop rows the
 * constructor finds the view, casts it into the matching LinearLayout field and routes its clicks
 * to onViewClicked; the tickets shop row gets only the click listener. Each row view is also kept
 * in a field so unbind can remove its listener. unbind clears the target, the three fields and all
 * four listeners, and throws IllegalStateException on a second call.
 */
package com.telvoro.carfriend.ui.mine.userinfo;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.carfriend.R;

public class MineShopActivity_ViewBinding implements Unbinder {
    private MineShopActivity target;

    /**
     * Row views kept only for unbind: view2131296605 is chwl_goodsshop, view2131296597
     * chwl_myskills, view2131296603 chwl_skillshop and view2131296593 chwl_ticketsshop.
     */
    private View view2131296605;
    private View view2131296597;
    private View view2131296603;
    private View view2131296593;

    @UiThread
    public MineShopActivity_ViewBinding(final MineShopActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.chwl_goodsshop, "field 'chwlGoodsshop' and method 'onViewClicked'");
        // castView throws an error naming the field if the found view is not a LinearLayout; the
        // same view object then gets the listener.
        target.chwlGoodsshop = Utils.castView(view, R.id.chwl_goodsshop, "field 'chwlGoodsshop'", LinearLayout.class);
        view2131296605 = view;
        // Clicks pass the debouncing listener first, and onViewClicked then applies ClickGuard as
        // a further check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.chwl_myskills, "field 'chwlMyskills' and method 'onViewClicked'");
        target.chwlMyskills = Utils.castView(view, R.id.chwl_myskills, "field 'chwlMyskills'", LinearLayout.class);
        view2131296597 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.chwl_skillshop, "field 'chwlSkillshop' and method 'onViewClicked'");
        target.chwlSkillshop = Utils.castView(view, R.id.chwl_skillshop, "field 'chwlSkillshop'", LinearLayout.class);
        view2131296603 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // No field is bound for the tickets shop row, only its click.
        view = Utils.findRequiredView(source, R.id.chwl_ticketsshop, "method 'onViewClicked'");
        view2131296593 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MineShopActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.chwlGoodsshop = null;
        target.chwlMyskills = null;
        target.chwlSkillshop = null;

        view2131296605.setOnClickListener(null);
        view2131296605 = null;
        view2131296597.setOnClickListener(null);
        view2131296597 = null;
        view2131296603.setOnClickListener(null);
        view2131296603 = null;
        view2131296593.setOnClickListener(null);
        view2131296593 = null;
    }
}
