/*
 * Confirms a lucky-card purchase by showing how many cards the user now holds. It offers one
 * button whose effect depends on the type given to the constructor. The popup closes without
 * animation before either action runs.
 */
package com.telvoro.carfriend.view.popup;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.telvoro.carfriend.R;
import com.telvoro.carfriend.c2c.lucky_group.LuckyGroupActivity;

import razerdp.basepopup.BasePopupWindow;

public class LGBugSucceedPopup extends BasePopupWindow {

    public LGBugSucceedPopup(Context context, int num, int type) {
        super(context);
        TextView goGroupText = findViewById(R.id.goGroup);
        goGroupText.setOnClickListener(v -> {
            onGoGroupClick(type, v);
        });
        TextView numText = findViewById(R.id.use_num);
        // %d takes the count as an int, so a num of 3 puts 3 into the sentence.
        numText.setText(String.format("您当前有%d张幸运卡", num));
    }

    private void onGoGroupClick(int type, View v) {
        dismiss(false);
        // Type 1 finishes the host activity returned by getContext; any other type opens the
        // lucky-group screen instead.
        if (type == 1) {
            getContext().finish();
        } else {
            Intent intent = new Intent(getContext(), LuckyGroupActivity.class);
            getContext().startActivity(intent);
        }
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_buy_card_succeed);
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
