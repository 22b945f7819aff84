/*
 * Shows the result of a flash-sale coupon grab. Status 2 switches the card to a grey background, a
 * different icon, the "sorry" status text and a dark text color. Any other status keeps the
 * layout's own styling. The close icon only dismisses.
 */
package com.telvoro.carfriend.c2c.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.view.roundview.RoundLinearLayout;
import com.telvoro.carfriend.R;

import razerdp.basepopup.BasePopupWindow;

public class SeckillCouponPopup extends BasePopupWindow {
    TextView reasonView;
    ImageView iconView;
    TextView statusView;
    RoundLinearLayout contentLayout;

    public SeckillCouponPopup(Context context, int status, String reason) {
        super(context);

        ((ImageView) findViewById(R.id.close)).setOnClickListener(this::onCloseClick);
        contentLayout = (RoundLinearLayout) findViewById(R.id.content);
        iconView = (ImageView) findViewById(R.id.icon);
        statusView = (TextView) findViewById(R.id.status);
        reasonView = (TextView) findViewById(R.id.reason);

        if(status == 2) {
            contentLayout.getDelegate().setBackgroundColor(context.getResources().getColor(R.color.grey400)).apply();
            iconView.setImageResource(R.drawable.seckill_get_redbag);
            statusView.setText("sorry");
            statusView.setTextColor(context.getResources().getColor(R.color.grey900));
        }

        // TextUtils.isEmpty is true for both null and "", so either one leaves the layout's
        // default reason text in place.
        if(!TextUtils.isEmpty(reason))
            reasonView.setText(reason);
    }

    private void onCloseClick(View view) {
        dismissPopup();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_seckill_coupon);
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
