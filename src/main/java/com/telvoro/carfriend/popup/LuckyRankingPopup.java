/*
 * Builds a popup that shows a member's draw rank and prize as formatted strings and dismisses
 * itself from its confirm button.
 */
package com.telvoro.carfriend.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.telvoro.carfriend.R;

import razerdp.basepopup.BasePopupWindow;

/** The lucky-draw ranking notice: the member's rank and prize, closed by its button. */
public class LuckyRankingPopup extends BasePopupWindow {

    public LuckyRankingPopup(Context context, String rank, String prize) {
        // The views looked up below come from the layout returned by onCreateContentView.
        super(context);
        ((TextView) findViewById(R.id.tv_rank)).setText(context.getString(R.string.lucky_ranking_rank, rank));
        ((TextView) findViewById(R.id.tv_prize)).setText(context.getString(R.string.lucky_ranking_prize, prize));
        findViewById(R.id.tv_sure).setOnClickListener(v -> dismiss());
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_lucky_ranking);
    }
}
