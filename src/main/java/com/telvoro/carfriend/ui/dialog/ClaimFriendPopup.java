/*
 * Shows a popup built from the claim-friend layout, in which the cancel and the confirm button
 * both just dismiss it.
 */
package com.telvoro.carfriend.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvoro.carfriend.R;

import razerdp.basepopup.BasePopupWindow;

public class ClaimFriendPopup extends BasePopupWindow {

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_claim_friend);
    }

    public ClaimFriendPopup(Context context){
        super(context);
        ImageView ivIcon = findViewById(R.id.iv_user_head);
        TextView tvCancel = findViewById(R.id.tv_cancel);
        TextView tvSure = findViewById(R.id.tv_sure);

        // Neither listener does anything beyond dismiss, so confirming has no other effect here.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


    }
}
