package com.telvoro.carfriend.view.popup;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvoro.carfriend.R;
import com.telvoro.carfriend.c2c.lucky_group.CardTicketCenterActivity;

import razerdp.basepopup.BasePopupWindow;

/**
 * Popup that shows four text values and offers two ways into CardTicketCenterActivity.
 */
public class LGWinLotPopup extends BasePopupWindow {

    public LGWinLotPopup(Context context,
                         String copyText,
                         String title,
                         String winPrice,
                         String desc) {
        super(context);

        TextView titleText = (TextView) int__3(R.id.msg);
        TextView descText = (TextView) int__3(R.id.msg1);
        TextView priceText = (TextView) int__3(R.id.msg2);
        TextView restartText = (TextView) int__3(R.id.msg3);
        TextView allocatedText = (TextView) int__3(R.id.btn);
        
        LinearLayout tapButton = (LinearLayout) int__3(R.id.btn2);
        // The btn2 area and the btn text run identical handlers: int__6, then start
        // CardTicketCenterActivity from this__2().
        tapButton.setOnClickListener(this::goToTicketCenter);

        allocatedText.setOnClickListener(this::goToTicketCenterFromButton);

        // Arguments fill the views in parameter order, whatever their names: copyText to msg,
        // title to msg1, winPrice to msg2, desc to msg3.
        titleText.setText(copyText);
        descText.setText(title);
        priceText.setText(winPrice);
        restartText.setText(desc);
        
        // A tap on the content view only calls int__6 and does not open the ticket center.
        int__3(R.id.content).setOnClickListener(this::onContentClick);
    }

    private void goToTicketCenter(View v) {
        int__6();
        this__2().startActivity(new Intent(this__2(), CardTicketCenterActivity.class));
    }

    private void goToTicketCenterFromButton(View v) {
        int__6();
        this__2().startActivity(new Intent(this__2(), CardTicketCenterActivity.class));
    }

    private void onContentClick(View v) {
        int__6();
    }

    @Override
    public View do__3() {
        return for__6(R.layout.popup_win_lottery);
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
