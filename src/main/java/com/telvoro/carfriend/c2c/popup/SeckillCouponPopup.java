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

/**
 * Seckill result popup. Only status 2 changes the look: grey background, a different icon, "sorry"
 * in dark text. Other status values keep the layout defaults.
 */
public class SeckillCouponPopup extends BasePopupWindow {
    TextView reasonView;
    ImageView iconView;
    TextView statusView;
    RoundLinearLayout contentLayout;

    public SeckillCouponPopup(Context context, int status, String reason) {
        super(context);

        ((ImageView) int__3(R.id.close)).setOnClickListener(this::onCloseClick);
        contentLayout = (RoundLinearLayout) int__3(R.id.content);
        iconView = (ImageView) int__3(R.id.icon);
        statusView = (TextView) int__3(R.id.status);
        reasonView = (TextView) int__3(R.id.reason);

        if(status == 2) {
            contentLayout.getDelegate().setBackgroundColor(context.getResources().getColor(R.color.grey400)).apply();
            iconView.setImageResource(R.drawable.seckill_get_redbag);
            statusView.setText("sorry");
            statusView.setTextColor(context.getResources().getColor(R.color.grey900));
        }

        // A null or empty reason leaves the layout's own text in place.
        if(!TextUtils.isEmpty(reason))
            reasonView.setText(reason);
    }

    private void onCloseClick(View view) {
        int__6();
    }

    @Override
    public View do__3() {
        return for__6(R.layout.popup_seckill_coupon);
    }

    @Override
    protected Animation if__6() {
        return else__4(true);
    }

    @Override
    protected Animation for__7() {
        return else__4(false);
    }
}
