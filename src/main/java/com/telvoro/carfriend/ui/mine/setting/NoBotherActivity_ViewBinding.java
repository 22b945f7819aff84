/*
 * Binds NoBotherActivity's switch and two time labels, and routes taps on the start-time and
 * end-time rows to its onClick, which tells them apart by id. The two row views are kept only so
 * unbind can detach their listeners. unbind clears the target first and throws if it runs a second
 * time.
 */
package com.telvoro.carfriend.ui.mine.setting;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.carfriend.R;

public class NoBotherActivity_ViewBinding implements Unbinder {
    private NoBotherActivity target;
    private View viewStartTime;
    private View viewEndTime;

    @UiThread
    public NoBotherActivity_ViewBinding(final NoBotherActivity noBotherActivity, View view) {
        this.target = noBotherActivity;
        // Required, typed lookups: a missing id or a wrong view type fails here during binding,
        // with the quoted field name in the message.
        noBotherActivity.switchVoiceTip = Utils.findRequiredViewAsType(view, R.id.switch_voice_tip, "field 'switchVoiceTip'", Switch.class);
        noBotherActivity.tvStartTime = Utils.findRequiredViewAsType(view, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
        noBotherActivity.tvEndTime = Utils.findRequiredViewAsType(view, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
        View v = Utils.findRequiredView(view, R.id.rl_start_time, "method 'onClick'");
        this.viewStartTime = v;
        // The debouncing listener captures the activity through the final parameter, so unbind
        // must remove it.
        v.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                noBotherActivity.onClick(view2);
            }
        });
        View v2 = Utils.findRequiredView(view, R.id.rl_end_time, "method 'onClick'");
        this.viewEndTime = v2;
        v2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                noBotherActivity.onClick(view2);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NoBotherActivity noBotherActivity = this.target;
        if (noBotherActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        noBotherActivity.switchVoiceTip = null;
        noBotherActivity.tvStartTime = null;
        noBotherActivity.tvEndTime = null;
        // Removing each listener releases the activity reference it holds before the view field
        // itself is nulled.
        this.viewStartTime.setOnClickListener(null);
        this.viewStartTime = null;
        this.viewEndTime.setOnClickListener(null);
        this.viewEndTime = null;
    }
}
