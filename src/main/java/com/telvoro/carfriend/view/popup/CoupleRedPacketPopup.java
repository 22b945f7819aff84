/*
 * Shows a red-packet notice that the user can answer only through its own buttons. Back press and
 * outside taps are turned off, so only the close icon or the receive button ends it. Receiving
 * opens the couple-packet screen and then dismisses the popup.
 */
package com.telvoro.carfriend.view.popup;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.telvoro.carfriend.R;
import com.telvoro.carfriend.c2c.lucky_group.packet.ReceiveCouplePacketActivity;

import razerdp.basepopup.BasePopupWindow;

public class CoupleRedPacketPopup extends BasePopupWindow {
    ImageView closeView, receiveView;

    public CoupleRedPacketPopup(Context context) {
        super(context);
        setBackPressEnable(false);
        setOutSideDismiss(false);
        closeView = findViewById(R.id.iv_close_dialog);
        receiveView = findViewById(R.id.iv_receive_immediate);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        receiveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new screen is started before dismissing, using the constructor's context
                // captured by this listener.
                context.startActivity(new Intent(context, ReceiveCouplePacketActivity.class));
                dismiss();
            }
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_couple_red_packet);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return getDefaultScaleAnimation(true);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getDefaultScaleAnimation(false);
    }
}
