/*
 * Connects MineLabelActivity's layout to its fields and click handler. The constructor finds six
 * text views by id and assigns them to the activity, then finds six clickable rows and routes each
 * click to onViewClicked through a DebouncingOnClickListener. Each row view is kept in its own
 * field so unbind can detach its listener. unbind clears the target, the activity's view fields
 * and every listener, and throws IllegalStateException if called again.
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

public class MineLabelActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private MineLabelActivity target;

    /**
     * Row views kept only for unbind: view2131297015 is emotional_state_ll, view2131296640
     * constellation_ll, view2131297022 height_ll, view2131297340 job_ll, view2131298091 school_ll
     * and view2131296789 hobby_ll.
     */
    private View view2131297015;
    private View view2131296640;
    private View view2131296789;
    private View view2131297022;
    private View view2131297340;
    private View view2131298091;

    @UiThread
    public MineLabelActivity_ViewBinding(final MineLabelActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or the view is not a
        // TextView; the quoted text names the field in that error.
        target.tvEmotionalState = Utils.findRequiredViewAsType(source, R.id.tv_emotional_state, "field 'tvEmotionalState'", TextView.class);
        target.tvFourDetailConstellation = Utils.findRequiredViewAsType(source, R.id.tv_four_detail_constellation, "field 'tvFourDetailConstellation'", TextView.class);
        target.tvFourDetailHeight = Utils.findRequiredViewAsType(source, R.id.tv_four_detail_height, "field 'tvFourDetailHeight'", TextView.class);
        target.tvFourDetailJob = Utils.findRequiredViewAsType(source, R.id.tv_four_detail_job, "field 'tvFourDetailJob'", TextView.class);
        target.tvFourDetailSchool = Utils.findRequiredViewAsType(source, R.id.tv_four_detail_school, "field 'tvFourDetailSchool'", TextView.class);
        target.tvFourDetailHobby = Utils.findRequiredViewAsType(source, R.id.tv_four_detail_hobby, "field 'tvFourDetailHobby'", TextView.class);

        // The local view is reused for each row, so each row field captures it before the next
        // lookup overwrites it.
        view = Utils.findRequiredView(source, R.id.emotional_state_ll, "method 'onViewClicked'");
        view2131297015 = view;
        // The debouncing listener drops clicks that follow too closely on an earlier one before
        // calling onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.constellation_ll, "method 'onViewClicked'");
        view2131296640 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.height_ll, "method 'onViewClicked'");
        view2131297022 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.job_ll, "method 'onViewClicked'");
        view2131297340 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.school_ll, "method 'onViewClicked'");
        view2131298091 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.hobby_ll, "method 'onViewClicked'");
        view2131296789 = view;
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
        MineLabelActivity target = this.target;
        // A second unbind finds target already null and fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity's fields are cleared so it no longer holds the views.
        target.tvEmotionalState = null;
        target.tvFourDetailConstellation = null;
        target.tvFourDetailHeight = null;
        target.tvFourDetailJob = null;
        target.tvFourDetailSchool = null;
        target.tvFourDetailHobby = null;

        // Listeners are removed so the rows no longer reference the activity.
        view2131297015.setOnClickListener(null);
        view2131297015 = null;
        view2131296640.setOnClickListener(null);
        view2131296640 = null;
        view2131297022.setOnClickListener(null);
        view2131297022 = null;
        view2131297340.setOnClickListener(null);
        view2131297340 = null;
        view2131298091.setOnClickListener(null);
        view2131298091 = null;
        view2131296789.setOnClickListener(null);
        view2131296789 = null;
    }
}
