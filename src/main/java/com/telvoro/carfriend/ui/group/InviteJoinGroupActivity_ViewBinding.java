/*
 * Binds InviteJoinGroupActivity's view fields and sends clicks on the apply and back rows to its
 * onViewClicked. The constructor looks up each required view, failing on one that is missing or of
 * the wrong type, and keeps the two clickable views so unbind can detach their listeners. unbind
 * nulls every field and works only once.
 */
package com.telvoro.carfriend.ui.group;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltalio.titlebar.widget.CommonTitleBar;
import com.noober.background.view.BLTextView;
import com.telvoro.maplib.R;

public class InviteJoinGroupActivity_ViewBinding implements Unbinder {
    private InviteJoinGroupActivity target;

    /**
     * Kept only so unbind can remove this view's listener after the target's field has been
     * nulled.
     */
    private View applyGroupView;

    private View backLlView;

    @UiThread
    public InviteJoinGroupActivity_ViewBinding(InviteJoinGroupActivity target, View source) {
        this.target = target;

        // R in this file is maplib's, so only the title bar id is unqualified and every other id
        // is spelled with the app's R.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommonTitleBar.class);
        target.image = Utils.findRequiredViewAsType(source, com.telvoro.carfriend.R.id.image, "field 'image'", ImageView.class);
        target.groupName = Utils.findRequiredViewAsType(source, com.telvoro.carfriend.R.id.group_name, "field 'groupName'", TextView.class);
        target.tvGroupType = Utils.findRequiredViewAsType(source, com.telvoro.carfriend.R.id.tv_group_type, "field 'tvGroupType'", BLTextView.class);
        target.number = Utils.findRequiredViewAsType(source, com.telvoro.carfriend.R.id.number, "field 'number'", TextView.class);
        target.introduce = Utils.findRequiredViewAsType(source, com.telvoro.carfriend.R.id.introduce, "field 'introduce'", TextView.class);
        target.generalSituation = Utils.findRequiredViewAsType(source, com.telvoro.carfriend.R.id.general_situation, "field 'generalSituation'", TextView.class);
        target.tvPayWay = Utils.findRequiredViewAsType(source, com.telvoro.carfriend.R.id.tv_pay_way, "field 'tvPayWay'", TextView.class);
        target.tvPayPrice = Utils.findRequiredViewAsType(source, com.telvoro.carfriend.R.id.tv_pay_price, "field 'tvPayPrice'", TextView.class);
        View view;
        // The error text names both the field and the method, so a missing view reports everything
        // that depends on it.
        view = Utils.findRequiredView(source, com.telvoro.carfriend.R.id.apply_group, "field 'applyGroup' and method 'onViewClicked'");
        target.applyGroup = Utils.castView(view, com.telvoro.carfriend.R.id.apply_group, "field 'applyGroup'", LinearLayout.class);
        applyGroupView = view;
        // Butter Knife's debouncing listener ignores a click that follows another one before the
        // main thread runs again, which stops a double tap from calling twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Both rows call the same method, which switches on the clicked view's id.
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, com.telvoro.carfriend.R.id.back_ll, "field 'backLl' and method 'onViewClicked'");
        target.backLl = Utils.castView(view, com.telvoro.carfriend.R.id.back_ll, "field 'backLl'", LinearLayout.class);
        backLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // All lookups use the same root, so binding this field after the click setup changes
        // nothing.
        target.tvApplyGroup = Utils.findRequiredViewAsType(source, com.telvoro.carfriend.R.id.tv_apply_group, "field 'tvApplyGroup'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InviteJoinGroupActivity target = this.target;
        // target was nulled by the first unbind, so a repeat call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.image = null;
        target.groupName = null;
        target.tvGroupType = null;
        target.number = null;
        target.introduce = null;
        target.generalSituation = null;
        target.tvPayWay = null;
        target.tvPayPrice = null;
        target.applyGroup = null;
        target.backLl = null;
        target.tvApplyGroup = null;

        // Removing the listeners stops these views from keeping the activity reachable through the
        // anonymous listeners.
        applyGroupView.setOnClickListener(null);
        applyGroupView = null;
        backLlView.setOnClickListener(null);
        backLlView = null;
    }
}
