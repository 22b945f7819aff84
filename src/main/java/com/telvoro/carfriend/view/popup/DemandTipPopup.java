/*
 * Shows a tip popup that closes from its close icon. The one-argument constructor keeps the
 * layout's own text. The two-argument constructor with type 1 replaces the title and body with a
 * note on the two payment options and hides the extra tip line. Any other type behaves like the
 * one-argument form, apart from using a separate close handler.
 */
package com.telvoro.carfriend.view.popup;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvoro.carfriend.R;

import razerdp.basepopup.BasePopupWindow;

public class DemandTipPopup extends BasePopupWindow {
    public DemandTipPopup(Activity context) {
        super(context);
        ((ImageView) findViewById(R.id.close)).setOnClickListener(this::onCloseClick);
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    public DemandTipPopup(Activity context, int type) {
        super(context);
        ((ImageView) findViewById(R.id.close)).setOnClickListener(this::onCloseTapped);
        TextView contentText = findViewById(R.id.text);
        TextView titleText = findViewById(R.id.title);
        TextView tipText = findViewById(R.id.tip);
        // Only type 1 changes anything; other values leave all three text views untouched.
        if (type == 1) {
            titleText.setText("关于价格");
            contentText.setText("*当前所有用户预约技能/发布需求/微店购物等均可使用两种支付方式：\n1.人民币+积分支付\n2.人民币全额支付\n\n*付款所得的积分，会直接转入商家账户中");
            tipText.setVisibility(View.GONE);
        }

    }

    private void onCloseTapped(View view) {
        dismiss();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_demand_tip);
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
