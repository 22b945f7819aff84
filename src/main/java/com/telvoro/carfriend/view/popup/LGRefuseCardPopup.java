/*
 * Asks the user to confirm a lucky-card refund by filling four labels from the order bean: unused
 * card count, amount, payment method and account nickname. Cancel only closes the popup. Confirm
 * passes a click guard, calls the listener and then closes the popup.
 */
package com.telvoro.carfriend.view.popup;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.telvoro.carfriend.R;
import com.telvoro.carfriend.c2c.bean.LGCardOrderBean;

import razerdp.basepopup.BasePopupWindow;

import unnamed.ClickGuard;

public class LGRefuseCardPopup extends BasePopupWindow {
    public interface OnRefuseConfirmListener {
        void confirm();
    }

    public LGRefuseCardPopup(Context context, LGCardOrderBean bean, OnRefuseConfirmListener listener) {
        super(context);
        TextView numberText = findViewById(R.id.number);
        TextView priceText = findViewById(R.id.price);
        TextView typeText = findViewById(R.id.type);
        TextView accountText = findViewById(R.id.nickname);
        TextView cancelText = findViewById(R.id.cancel);
        TextView confirmText = findViewById(R.id.confirm);

        // Each value is inserted with %s, so whatever the bean getters return is shown in its
        // string form, and a null value appears as "null".
        numberText.setText(String.format("退款张数：%s", bean.getNo_use_sum()));
        priceText.setText(String.format("退款金额：%s", bean.getMoney()));
        typeText.setText(String.format("退款方式：%s", bean.getPayment_name()));
        accountText.setText(String.format("退款账号：%s", bean.getNickname()));

        cancelText.setOnClickListener(v -> onCancelClick(v));
        confirmText.setOnClickListener(v -> onConfirmClick(listener, v));
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    /**
     * The listener is called directly, so the constructor must be given a non-null one. It runs
     * before dismiss is called.
     */
    private void onConfirmClick(OnRefuseConfirmListener listener, View v) {
        // Ignore repeated clicks
        if (!ClickGuard.canClick()) {
            return;
        }
        listener.confirm();
        dismiss();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_lg_refuse_card);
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
