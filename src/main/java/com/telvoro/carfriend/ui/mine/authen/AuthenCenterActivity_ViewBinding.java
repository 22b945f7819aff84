/*
 * Wires the authentication-center screen's views into an AuthenCenterActivity for ButterKnife's
 * Unbinder. The constructor looks up eight views and assigns them straight into the activity's
 * fields. It then attaches click listeners to three row containers, all of which call the same
 * onViewClicked method. unbind reverses this: it nulls those fields, detaches the listeners and
 * drops every view reference it holds. It must be called at most once after construction.
 */
package com.telvoro.carfriend.ui.mine.authen;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltalio.titlebar.widget.CommonTitleBar;
import com.telvoro.carfriend.R;

public class AuthenCenterActivity_ViewBinding implements Unbinder {
    private AuthenCenterActivity target;
    /**
     * These three containers are kept only so that unbind can remove their click listeners later.
     * The activity itself never sees them as fields.
     */
    private View viewCar;
    private View viewIdcard;
    private View viewPeople;

    @UiThread
    public AuthenCenterActivity_ViewBinding(final AuthenCenterActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequiredViewAsType call fails with an exception naming the field if the id is
        // missing from the layout or has the wrong type. A layout change therefore surfaces here,
        // not as a later null. The title bar id comes from the maplib module's R, not this app's
        // R.
        target.verification = Utils.findRequiredViewAsType(source, R.id.verification, "field 'verification'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, com.telvoro.maplib.R.id.titleBar, "field 'toolbar'", CommonTitleBar.class);
        target.tvIdcard = Utils.findRequiredViewAsType(source, R.id.tv_idcard, "field 'tvIdcard'", TextView.class);
        target.ivIdcard = Utils.findRequiredViewAsType(source, R.id.iv_idcard, "field 'ivIdcard'", ImageView.class);
        target.tvCar = Utils.findRequiredViewAsType(source, R.id.tv_car, "field 'tvCar'", TextView.class);
        target.ivCar = Utils.findRequiredViewAsType(source, R.id.iv_car, "field 'ivCar'", ImageView.class);
        target.tvPeople = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'tvPeople'", TextView.class);
        target.ivPeople = Utils.findRequiredViewAsType(source, R.id.iv_people, "field 'ivPeople'", ImageView.class);
        // The id-card, car and people rows all route to the single onViewClicked(View). The
        // activity must tell them apart by the clicked view's id, so a new row needs a matching
        // branch there.
        view = Utils.findRequiredView(source, R.id.ll_idcard, "method 'onViewClicked'");
        viewIdcard = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_car, "method 'onViewClicked'");
        viewCar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_people, "method 'onViewClicked'");
        viewPeople = view;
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
        AuthenCenterActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.verification = null;
        target.toolbar = null;
        target.tvIdcard = null;
        target.ivIdcard = null;
        target.tvCar = null;
        target.ivCar = null;
        target.tvPeople = null;
        target.ivPeople = null;

        // Listeners are detached before the references are dropped, so the anonymous listeners no
        // longer keep the activity reachable through the views.
        viewIdcard.setOnClickListener(null);
        viewIdcard = null;
        viewCar.setOnClickListener(null);
        viewCar = null;
        viewPeople.setOnClickListener(null);
        viewPeople = null;
    }
}
