/*
 * Shows a hint that prompts the user to open VIP. A close button dismisses it, and an open button
 * dismisses it and goes to the VIP centre. A given non-empty hint replaces the layout's text. Both
 * opening and closing use a scale animation.
 */
package com.telvoro.carfriend.popup;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvoro.carfriend.R;
import com.telvoro.carfriend.ui.mine.vip.VipCentreActivity;

import razerdp.basepopup.BasePopupWindow;

import unnamed.ClickGuard;

public class OpenVipHintPopup extends BasePopupWindow {
    public OpenVipHintPopup(Context context, String hintMessage) {
        super(context);
        TextView contentView = (TextView) findViewById(R.id.tv_content);
        ImageView closeView = (ImageView) findViewById(R.id.iv_close_dialog);
        TextView openView = (TextView) findViewById(R.id.tv_open_vip);

        // A null or empty hint keeps the text from the layout.
        if (!TextUtils.isEmpty(hintMessage)) {
            contentView.setText(hintMessage);
        }
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        openView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup closes before the click guard runs, so even a guarded repeat tap
                // closes it without starting the activity.
                dismiss();
                if (!ClickGuard.isAllowed()){
                    return;
                }
                context.startActivity(new Intent(context, VipCentreActivity.class));
            }
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_open_vip_hint);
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
