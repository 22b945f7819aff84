/*
 * Wires the views of PartyCreateActivity to its fields and routes every clickable row and the Next
 * button to onViewClicked. The constructor looks up each view by id and fails if a required one is
 * missing. unbind later clears those fields and listeners and may run only once per binding.
 */
package com.telvoro.carfriend.ui.home.party;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.carfriend.R;

/**
 * Holds the target and the clicked views so unbind can remove exactly the listeners it added.
 */
public class PartyCreateActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind, which is also how a second unbind is detected.
     */
    private PartyCreateActivity target;

    /**
     * Each of these ten views gets one listener in the constructor and loses it in unbind.
     */
    private View viewCategory;
    private View viewStartTime;
    private View viewAddress;
    private View viewMan;
    private View viewWoman;
    private View viewType;
    private View viewEndTime;
    private View viewCredit;
    private View viewAge;
    private View viewNext;

    /**
     * Must run on the UI thread, after the activity's layout is set, because it looks up views
     * inside source.
     */
    @UiThread
    public PartyCreateActivity_ViewBinding(final PartyCreateActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or has the wrong view type; the
        // quoted text names the field in that error.
        target.category = Utils.findRequiredViewAsType(source, R.id.category, "field 'category'", TextView.class);
        target.table = Utils.findRequiredViewAsType(source, R.id.table, "field 'table'", EditText.class);
        target.startTime = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'startTime'", TextView.class);
        target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
        target.man = Utils.findRequiredViewAsType(source, R.id.man, "field 'man'", TextView.class);
        target.woman = Utils.findRequiredViewAsType(source, R.id.woman, "field 'woman'", TextView.class);
        target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
        target.endTime = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'endTime'", TextView.class);
        target.credit = Utils.findRequiredViewAsType(source, R.id.credit, "field 'credit'", EditText.class);
        target.age = Utils.findRequiredViewAsType(source, R.id.age, "field 'age'", TextView.class);
        // The same pattern is used for all ten clickable views: look up the view, keep it in a
        // field, then attach a debouncing listener that forwards the view to onViewClicked.
        view = Utils.findRequiredView(source, R.id.category_ll, "method 'onViewClicked'");
        viewCategory = view;
        // ButterKnife's debouncing listener drops repeat clicks that come too close together, in
        // addition to the ClickGuard check inside the handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.start_time_ll, "method 'onViewClicked'");
        viewStartTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.address_ll, "method 'onViewClicked'");
        viewAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.man_ll, "method 'onViewClicked'");
        viewMan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.woman_ll, "method 'onViewClicked'");
        viewWoman = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.type_ll, "method 'onViewClicked'");
        viewType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.end_time_ll, "method 'onViewClicked'");
        viewEndTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.credit_ll, "method 'onViewClicked'");
        viewCredit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.age_ll, "method 'onViewClicked'");
        viewAge = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.nextBtn, "method 'onViewClicked'");
        viewNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    /**
     * Releases the activity's views so this binding no longer holds them; subclasses overriding it
     * must call through.
     */
    @Override
    @CallSuper
    public void unbind() {
        PartyCreateActivity target = this.target;
        // A second call finds target already null and throws instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so a repeated call fails at the check above even if later steps throw.
        this.target = null;

        target.category = null;
        target.table = null;
        target.startTime = null;
        target.address = null;
        target.man = null;
        target.woman = null;
        target.type = null;
        target.endTime = null;
        target.credit = null;
        target.age = null;

        // Removing each listener drops the anonymous class's reference to target before the view
        // fields are cleared.
        viewCategory.setOnClickListener(null);
        viewCategory = null;
        viewStartTime.setOnClickListener(null);
        viewStartTime = null;
        viewAddress.setOnClickListener(null);
        viewAddress = null;
        viewMan.setOnClickListener(null);
        viewMan = null;
        viewWoman.setOnClickListener(null);
        viewWoman = null;
        viewType.setOnClickListener(null);
        viewType = null;
        viewEndTime.setOnClickListener(null);
        viewEndTime = null;
        viewCredit.setOnClickListener(null);
        viewCredit = null;
        viewAge.setOnClickListener(null);
        viewAge = null;
        viewNext.setOnClickListener(null);
        viewNext = null;
    }
}
