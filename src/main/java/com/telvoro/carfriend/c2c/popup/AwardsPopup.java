package com.telvoro.carfriend.c2c.popup;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvoro.carfriend.R;
import com.telvoro.carfriend.c2c.lucky_group.CardTicketCenterActivity;

import razerdp.basepopup.BasePopupWindow;

/**
 * Prize result popup. Type "1" switches to the orange background; any other type keeps the
 * layout's own image.
 */
public class AwardsPopup  extends BasePopupWindow {
    private ImageView bgImage = int__3(R.id.bgImg);
    private ImageView closeView = int__3(R.id.close);
    private TextView button = int__3(R.id.btn);
    private TextView numberView = int__3(R.id.number);

    public AwardsPopup(Context context, String type, String jumpType, String number) {
        super(context);
        numberView.setText(number);
        closeView.setOnClickListener(this::onCloseClick);
        // type and jumpType must not be null, because equals is called on them.
        if(type.equals("1"))
            bgImage.setImageResource(R.mipmap.popup_c_orange);
        button.setOnClickListener(view -> this.onButtonClick(jumpType, context, view));
    }

    private void onCloseClick(View view) {
        int__6();
    }

    private void onButtonClick(String jumpType, Context context, View view) {
        // jumpType "1" opens CardTicketCenterActivity, unless the popup was built from that
        // activity, which would stack a second copy. int__6() runs in every case.
        if(jumpType.equals("1") && !(context instanceof CardTicketCenterActivity))
            this__2().startActivity(new Intent(this__2(), CardTicketCenterActivity.class));
        int__6();
    }

    @Override
    public View do__3() {
        return for__6(R.layout.popup_awards);
    }

    @Override
    protected Animation for__7() {
        return else__4(false);
    }

}
