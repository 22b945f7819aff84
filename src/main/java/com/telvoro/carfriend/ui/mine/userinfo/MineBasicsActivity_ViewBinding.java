/*
 * Connects MineBasicsActivity's layout to its fields and its click handler. The constructor looks
 * up the gender, age, address and signature text views and assigns them to the activity. It also
 * attaches a DebouncingOnClickListener that forwards to onViewClicked, on the signature view and
 * on the gender, age and address rows. The four clickable views are kept here so unbind can detach
 * their listeners. unbind clears both the activity's fields and these references, and may run only
 * once.
 */
package com.telvoro.carfriend.ui.mine.userinfo;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.carfriend.R;

public class MineBasicsActivity_ViewBinding implements Unbinder {
    private MineBasicsActivity target;

    private View abstractView;
    private View genderLayout;
    private View ageLayout;
    private View addressLayout;

    @UiThread
    public MineBasicsActivity_ViewBinding(final MineBasicsActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is absent from the layout; the quoted text names
        // the field in that error.
        target.tvFourDetailGender = Utils.findRequiredViewAsType(source, R.id.tv_four_detail_gender, "field 'tvFourDetailGender'", TextView.class);
        target.tvFourDetailAge = Utils.findRequiredViewAsType(source, R.id.tv_four_detail_age, "field 'tvFourDetailAge'", TextView.class);
        target.tvFourDetailAddress = Utils.findRequiredViewAsType(source, R.id.tv_four_detail_address, "field 'tvFourDetailAddress'", TextView.class);
        // The signature view is both a bound field and a click target. It is therefore found once
        // as a plain View, then cast for the field and reused for the listener.
        view = Utils.findRequiredView(source, R.id.tv_four_detail_abstract, "field 'tvFourDetailAbstract' and method 'onViewClicked'");
        target.tvFourDetailAbstract = Utils.castView(view, R.id.tv_four_detail_abstract, "field 'tvFourDetailAbstract'", TextView.class);
        abstractView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.gender_ll, "method 'onViewClicked'");
        genderLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_age_layout, "method 'onViewClicked'");
        ageLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.address_ll, "method 'onViewClicked'");
        addressLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MineBasicsActivity target = this.target;
        // Clearing target first makes a second unbind call fail instead of touching cleared
        // references.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvFourDetailGender = null;
        target.tvFourDetailAge = null;
        target.tvFourDetailAddress = null;
        target.tvFourDetailAbstract = null;

        // Listeners are removed before the references are dropped, so the views stop forwarding
        // clicks to the unbound activity.
        abstractView.setOnClickListener(null);
        abstractView = null;
        genderLayout.setOnClickListener(null);
        genderLayout = null;
        ageLayout.setOnClickListener(null);
        ageLayout = null;
        addressLayout.setOnClickListener(null);
        addressLayout = null;
    }
}
