/*
 * Wires StrangeGroupInfoActivity's annotated fields to views under a given root and later releases
 * them. The constructor looks up each view by id, and Utils fails if one is missing or has the
 * wrong type. It also hooks the apply row's clicks to onViewClicked. unbind clears the same fields
 * and detaches that listener.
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
import com.telvoro.maplib.R;

public class StrangeGroupInfoActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind, which checks it to detect a second call.
     */
    private StrangeGroupInfoActivity target;

    /**
     * Held separately so the click listener can still be removed after the target's own field is
     * cleared.
     */
    private View applyGroupView;

    @UiThread
    public StrangeGroupInfoActivity_ViewBinding(final StrangeGroupInfoActivity target, View source) {
        this.target = target;

        View view;
        // The title bar id comes from the map library's R imported above; every other id is taken
        // from the app's R.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommonTitleBar.class);
        target.image = Utils.findRequiredViewAsType(source, com.telvoro.carfriend.R.id.image, "field 'image'", ImageView.class);
        target.groupName = Utils.findRequiredViewAsType(source, com.telvoro.carfriend.R.id.group_name, "field 'groupName'", TextView.class);
        target.tvGroupType = Utils.findRequiredViewAsType(source, com.telvoro.carfriend.R.id.tv_group_type, "field 'tvGroupType'", TextView.class);
        target.number = Utils.findRequiredViewAsType(source, com.telvoro.carfriend.R.id.number, "field 'number'", TextView.class);
        target.location = Utils.findRequiredViewAsType(source, com.telvoro.carfriend.R.id.location, "field 'location'", TextView.class);
        target.introduce = Utils.findRequiredViewAsType(source, com.telvoro.carfriend.R.id.introduce, "field 'introduce'", TextView.class);
        target.generalSituation = Utils.findRequiredViewAsType(source, com.telvoro.carfriend.R.id.general_situation, "field 'generalSituation'", TextView.class);
        target.tvPayWay = Utils.findRequiredViewAsType(source, com.telvoro.carfriend.R.id.tv_pay_way, "field 'tvPayWay'", TextView.class);
        target.tvPayPrice = Utils.findRequiredViewAsType(source, com.telvoro.carfriend.R.id.tv_pay_price, "field 'tvPayPrice'", TextView.class);
        // Looked up once and reused for the field, the listener and applyGroupView, since this
        // view is both bound and clicked.
        view = Utils.findRequiredView(source, com.telvoro.carfriend.R.id.apply_group, "field 'applyGroup' and method 'onViewClicked'");
        target.applyGroup = Utils.castView(view, com.telvoro.carfriend.R.id.apply_group, "field 'applyGroup'", LinearLayout.class);
        applyGroupView = view;
        // Clicks pass through DebouncingOnClickListener before reaching onViewClicked with the
        // clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.ivApplyGroup = Utils.findRequiredViewAsType(source, com.telvoro.carfriend.R.id.iv_apply_group, "field 'ivApplyGroup'", ImageView.class);
        target.tvApplyGroup = Utils.findRequiredViewAsType(source, com.telvoro.carfriend.R.id.tv_apply_group, "field 'tvApplyGroup'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StrangeGroupInfoActivity target = this.target;
        // A second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.image = null;
        target.groupName = null;
        target.tvGroupType = null;
        target.number = null;
        target.location = null;
        target.introduce = null;
        target.generalSituation = null;
        target.tvPayWay = null;
        target.tvPayPrice = null;
        target.applyGroup = null;
        target.ivApplyGroup = null;
        target.tvApplyGroup = null;

        // Detaching the listener drops its captured reference to the activity.
        applyGroupView.setOnClickListener(null);
        applyGroupView = null;
    }
}
