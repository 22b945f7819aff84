/*
 * Shows the amount the user has just received from a red packet, with one button that closes the
 * popup. Opening and closing both use a scale animation.
 */
package com.telvoro.carfriend.popup;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.telvoro.carfriend.R;
import com.telvoro.carfriend.entity.home.ReceiveDetailBean;

import razerdp.basepopup.BasePopupWindow;

public class ReceiveRedPacketPopup extends BasePopupWindow {
    private TextView amountView;
    private TextView receiveView;

    public ReceiveRedPacketPopup(Context context, ReceiveDetailBean receiveDetail) {
        super(context);
        amountView = (TextView) findViewById(R.id.tv_receive_amount);
        receiveView = (TextView) findViewById(R.id.tv_receive);
        // The amount is shown exactly as the bean gives it, with no formatting.
        amountView.setText(receiveDetail.getAmount());
        receiveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_receive_red_packet);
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
