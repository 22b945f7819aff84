/*
 * Shows a prize amount after a draw. The background turns orange when type is "1" and otherwise
 * keeps the layout's default. The close icon only dismisses. The main button may first open the
 * ticket center, depending on jumpType, and then dismisses.
 */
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

public class AwardsPopup  extends BasePopupWindow {
    /**
     * These are field initializers, which run after super(context) returns, so the content view
     * from onCreateContentView must already exist by then.
     */
    private ImageView bgImage = findViewById(R.id.bgImg);
    private ImageView closeView = findViewById(R.id.close);
    private TextView button = findViewById(R.id.btn);
    private TextView numberView = findViewById(R.id.number);

    public AwardsPopup(Context context, String type, String jumpType, String number) {
        super(context);
        // number is shown exactly as passed in, with no formatting.
        numberView.setText(number);
        closeView.setOnClickListener(this::onCloseClick);
        if(type.equals("1"))
            bgImage.setImageResource(R.mipmap.popup_c_orange);
        // The lambda captures jumpType and context, so onButtonClick decides with the values given
        // at construction.
        button.setOnClickListener(view -> this.onButtonClick(jumpType, context, view));
    }

    private void onCloseClick(View view) {
        dismissPopup();
    }

    private void onButtonClick(String jumpType, Context context, View view) {
        // jumpType "1" opens CardTicketCenterActivity, unless the popup was built from that
        // activity, which would stack a second copy. dismissPopup() runs in every case.
        if(jumpType.equals("1") && !(context instanceof CardTicketCenterActivity))
            getContext().startActivity(new Intent(getContext(), CardTicketCenterActivity.class));
        dismissPopup();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_awards);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getDefaultScaleAnimation(false);
    }

}
