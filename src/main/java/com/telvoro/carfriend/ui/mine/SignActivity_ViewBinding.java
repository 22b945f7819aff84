/*
 * Connects SignActivity's view fields and click handling to an inflated layout, then releases them
 * again. The constructor looks up each view by id in source and stores it in a field of the
 * target. It also attaches listeners to four views; each forwards to target.onViewClicked.
 * unbind() reverses this: it nulls every field and listener, and it may run only once per binding.
 */
package com.telvoro.carfriend.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltalio.titlebar.widget.CommonTitleBar;
import com.telvoro.carfriend.R;

public class SignActivity_ViewBinding implements Unbinder {
    /**
     * Held from construction until unbind(), which sets it to null; a null value is what makes a
     * second unbind() throw.
     */
    private SignActivity target;

    /**
     * These four views carry click listeners, so they are kept here for unbind() to detach. Only
     * nextRight is also a field of the target.
     */
    private View nextRightView;
    private View nextLeftView;
    private View tab1View;
    private View tab2View;

    @UiThread
    public SignActivity_ViewBinding(SignActivity target, View source) {
        this.target = target;

        target.rlvDate = Utils.findRequiredViewAsType(source, R.id.rlv_date, "field 'rlvDate'", RecyclerView.class);
        target.tvSignInfo = Utils.findRequiredViewAsType(source, R.id.tv_sign_info, "field 'tvSignInfo'", TextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        target.sign_btn = Utils.findRequiredViewAsType(source, R.id.sign_btn, "field 'sign_btn'", TextView.class);
        // This id comes from com.telvoro.maplib.R, not the app's R, so the layout must contain the
        // library's titleBar id.
        target.titleBar = Utils.findRequiredViewAsType(source, com.telvoro.maplib.R.id.titleBar, "field 'titleBar'", CommonTitleBar.class);
        target.series = Utils.findRequiredViewAsType(source, R.id.series, "field 'series'", TextView.class);
        target.month = Utils.findRequiredViewAsType(source, R.id.month, "field 'month'", TextView.class);
        // next_right is both a field and a click target, so it is looked up once as a plain View.
        // It is then cast for the field, and the same instance gets the listener.
        View view = Utils.findRequiredView(source, R.id.next_right, "field 'nextRight' and method 'onViewClicked'");
        target.nextRight = Utils.castView(view, R.id.next_right, "field 'nextRight'", ImageView.class);
        nextRightView = view;
        // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, so
        // onViewClicked is not run several times for one burst of taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // All four listeners call the same target.onViewClicked, which has to tell the
                // clicked view apart by its id.
                target.onViewClicked(view);
            }
        });
        target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
        target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
        target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv3, "field 'iv3'", ImageView.class);
        target.iv4 = Utils.findRequiredViewAsType(source, R.id.iv4, "field 'iv4'", ImageView.class);
        target.iv5 = Utils.findRequiredViewAsType(source, R.id.iv5, "field 'iv5'", ImageView.class);
        target.signNum = Utils.findRequiredViewAsType(source, R.id.sign_num, "field 'signNum'", TextView.class);
        target.oneTv = Utils.findRequiredViewAsType(source, R.id.oneTv, "field 'oneTv'", TextView.class);
        target.twoTv = Utils.findRequiredViewAsType(source, R.id.twoTv, "field 'twoTv'", TextView.class);
        target.threeTv = Utils.findRequiredViewAsType(source, R.id.threeTv, "field 'threeTv'", TextView.class);
        target.fourTv = Utils.findRequiredViewAsType(source, R.id.fourTv, "field 'fourTv'", TextView.class);
        target.dayOneTv = Utils.findRequiredViewAsType(source, R.id.dayOneTv, "field 'dayOneTv'", TextView.class);
        target.dayTwoTv = Utils.findRequiredViewAsType(source, R.id.dayTwoTv, "field 'dayTwoTv'", TextView.class);
        target.dayThreeTv = Utils.findRequiredViewAsType(source, R.id.dayThreeTv, "field 'dayThreeTv'", TextView.class);
        target.dayFourTv = Utils.findRequiredViewAsType(source, R.id.dayFourTv, "field 'dayFourTv'", TextView.class);
        target.oneIv = Utils.findRequiredViewAsType(source, R.id.oneIv, "field 'oneIv'", ImageView.class);
        target.twoIv = Utils.findRequiredViewAsType(source, R.id.twoIv, "field 'twoIv'", ImageView.class);
        target.threeIv = Utils.findRequiredViewAsType(source, R.id.threeIv, "field 'threeIv'", ImageView.class);
        target.fourIv = Utils.findRequiredViewAsType(source, R.id.fourIv, "field 'fourIv'", ImageView.class);
        target.videoImage = Utils.findRequiredViewAsType(source, R.id.video_image, "field 'videoImage'", ImageView.class);
        target.videoNum = Utils.findRequiredViewAsType(source, R.id.video_num, "field 'videoNum'", TextView.class);
        target.videoLl = Utils.findRequiredViewAsType(source, R.id.video_ll, "field 'videoLl'", RelativeLayout.class);
        target.tvNumber1 = Utils.findRequiredViewAsType(source, R.id.number1, "field 'tvNumber1'", TextView.class);
        target.tvNumber2 = Utils.findRequiredViewAsType(source, R.id.number2, "field 'tvNumber2'", TextView.class);
        // next_left, tab1 and tab2 have no field on the target; they are bound only so their
        // clicks reach onViewClicked.
        nextLeftView = Utils.findRequiredView(source, R.id.next_left, "method 'onViewClicked'");
        nextLeftView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        tab1View = Utils.findRequiredView(source, R.id.tab1, "method 'onViewClicked'");
        tab1View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        tab2View = Utils.findRequiredView(source, R.id.tab2, "method 'onViewClicked'");
        tab2View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local and the field cleared before any other work, so a
        // repeated call fails fast at the null check.
        SignActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the target's references to views from the layout, so the
        // activity holds none of them after unbinding.
        target.rlvDate = null;
        target.tvSignInfo = null;
        target.scrollView = null;
        target.sign_btn = null;
        target.titleBar = null;
        target.series = null;
        target.month = null;
        target.nextRight = null;
        target.iv1 = null;
        target.iv2 = null;
        target.iv3 = null;
        target.iv4 = null;
        target.iv5 = null;
        target.signNum = null;
        target.oneTv = null;
        target.twoTv = null;
        target.threeTv = null;
        target.fourTv = null;
        target.dayOneTv = null;
        target.dayTwoTv = null;
        target.dayThreeTv = null;
        target.dayFourTv = null;
        target.oneIv = null;
        target.twoIv = null;
        target.threeIv = null;
        target.fourIv = null;
        target.videoImage = null;
        target.videoNum = null;
        target.videoLl = null;
        target.tvNumber1 = null;
        target.tvNumber2 = null;

        // The listeners capture the target, so each is removed from its view and the view
        // reference dropped; otherwise a view would keep the activity reachable.
        nextRightView.setOnClickListener(null);
        nextRightView = null;
        nextLeftView.setOnClickListener(null);
        nextLeftView = null;
        tab1View.setOnClickListener(null);
        tab1View = null;
        tab2View.setOnClickListener(null);
        tab2View = null;
    }
}
