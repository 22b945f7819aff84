/*
 * Shows a losing-draw result with two caller-supplied messages and a button that leads to the
 * subsidy wallet. The wallet button closes the popup without animation and then opens the wallet
 * screen. A tap on the content view closes it with the normal animation.
 */
package com.telvoro.carfriend.view.popup;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.telvoro.carfriend.R;
import com.telvoro.carfriend.c2c.lucky_group.SubsidyWalletActivity;

import razerdp.basepopup.BasePopupWindow;

public class LGLosingLotPopup extends BasePopupWindow {
    public LGLosingLotPopup(Context context, String msg1, String msg2) {
        super(context);
        TextView msg1View = findViewById(R.id.msg1);
        TextView msg2View = findViewById(R.id.msg2);
        TextView btnWallet = findViewById(R.id.btn);
        btnWallet.setOnClickListener(v -> {
            onWalletClick(context, v);
        });
        msg1View.setText(msg1);
        msg2View.setText(msg2);

        // Tapping the content area also dismisses the popup, so it can be closed without going to
        // the wallet.
        findViewById(R.id.content).setOnClickListener(v -> {
            onContentClick(v);
        });
    }

    private void onWalletClick(Context context, View v) {
        dismiss(false);
        context.startActivity(new Intent(context, SubsidyWalletActivity.class));
    }

    private void onContentClick(View v) {
        dismiss();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_losing_lottery);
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
