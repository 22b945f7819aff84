/*
 * Shows a win notice built from the popup_win_lottery layout, filling four text views from the
 * constructor arguments and wiring taps that close the popup. Two of the tappable views also open
 * CardTicketCenterActivity. Showing and dismissing both use the base class's default scale
 * animation.
 */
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

public class LGWinLotPopup extends BasePopupWindow {

    public LGWinLotPopup(Context context,
                         String copyText,
                         String title,
                         String winPrice,
                         String desc) {
        super(context);

        // These lookups depend on the content view already being available once super(context)
        // returns.
        TextView titleText = (TextView) findViewById(R.id.msg);
        TextView descText = (TextView) findViewById(R.id.msg1);
        TextView priceText = (TextView) findViewById(R.id.msg2);
        TextView restartText = (TextView) findViewById(R.id.msg3);
        TextView allocatedText = (TextView) findViewById(R.id.btn);
        
        LinearLayout tapButton = (LinearLayout) findViewById(R.id.btn2);
        // The btn2 area and the btn text run identical handlers: dismissPopup, then start
        // CardTicketCenterActivity from getContext().
        tapButton.setOnClickListener(this::goToTicketCenter);

        allocatedText.setOnClickListener(this::goToTicketCenterFromButton);

        // Arguments are placed by position, not by name: copyText goes to msg, title to msg1,
        // winPrice to msg2 and desc to msg3. The btn view keeps its text from the layout.
        titleText.setText(copyText);
        descText.setText(title);
        priceText.setText(winPrice);
        restartText.setText(desc);
        
        // A tap on the content view only calls dismissPopup and does not open the ticket center.
        findViewById(R.id.content).setOnClickListener(this::onContentClick);
    }

    /**
     * The click view is ignored; the popup is dismissed before the activity is started with the
     * popup's own context.
     */
    private void goToTicketCenter(View v) {
        dismissPopup();
        getContext().startActivity(new Intent(getContext(), CardTicketCenterActivity.class));
    }

    private void goToTicketCenterFromButton(View v) {
        dismissPopup();
        getContext().startActivity(new Intent(getContext(), CardTicketCenterActivity.class));
    }

    private void onContentClick(View v) {
        dismissPopup();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_win_lottery);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // The same helper serves both directions: true scales in on show, and false scales out on
        // dismiss.
        return getDefaultScaleAnimation(true);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getDefaultScaleAnimation(false);
    }
}
