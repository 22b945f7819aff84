/*
 * Binds ReceiveCouplePacketActivity's price text and routes taps on the back and lucky packet
 * views to its onClick, then undoes both on unbind. The two clickable views are kept in fields
 * because unbind must remove their listeners, and each listener holds a reference to the activity.
 */
package com.telvoro.carfriend.c2c.lucky_group.packet;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.carfriend.R;

public class ReceiveCouplePacketActivity_ViewBinding implements Unbinder {
    private ReceiveCouplePacketActivity target;

    /**
     * Kept only so unbind can detach the listener; the activity has no field for these views.
     */
    private View viewBack;
    private View viewLuckyRedPacket;

    @UiThread
    public ReceiveCouplePacketActivity_ViewBinding(final ReceiveCouplePacketActivity target, View source) {
        this.target = target;

        View view;
        target.tvRedPacketPrice = Utils.findRequiredViewAsType(source, R.id.tv_red_packet_price, "field 'tvRedPacketPrice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        viewBack = view;
        // DebouncingOnClickListener filters rapid repeat clicks before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // The clicked view is passed through so onClick can switch on its id.
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_lucky_red_packet, "method 'onClick'");
        viewLuckyRedPacket = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ReceiveCouplePacketActivity target = this.target;
        // A null target means unbind already ran, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvRedPacketPrice = null;

        // Listeners are cleared before the references are dropped, since each listener captures
        // target.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewLuckyRedPacket.setOnClickListener(null);
        viewLuckyRedPacket = null;
    }
}
