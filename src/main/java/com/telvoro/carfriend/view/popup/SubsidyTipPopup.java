/*
 * Shows a popup that scales in, with a title and description supplied by the caller and two
 * buttons that open LuckyTaskActivity. The get button passes 0 and the release button passes 1 as
 * the second argument of LuckyTaskActivity.getStartIntent. Each launch is started through the
 * context given to the constructor, and neither handler dismisses the popup.
 */
package com.telvoro.carfriend.view.popup;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.telvoro.carfriend.R;
import com.telvoro.carfriend.ui.pool.LuckyTaskActivity;

import razerdp.basepopup.BasePopupWindow;

public class SubsidyTipPopup extends BasePopupWindow {
    public SubsidyTipPopup(Context context, String title, String desc) {
        super(context);
        ((TextView) findViewById(R.id.title)).setText(title);
        ((TextView) findViewById(R.id.desc)).setText(desc);
        TextView get = findViewById(R.id.get);
        TextView release = findViewById(R.id.release);
        get.setOnClickListener(view -> onGetClick(context, view));
        release.setOnClickListener(view -> onReleaseClick(context, view));
    }

    private void onGetClick(Context context, View v) {
        // The intent is built from the popup's own context but started from the constructor's
        // context, so that context must be able to start an activity.
        Intent intent = LuckyTaskActivity.getStartIntent(getContext(), 0);
        context.startActivity(intent);
    }

    private void onReleaseClick(Context context, View v) {
        Intent intent = LuckyTaskActivity.getStartIntent(getContext(), 1);
        context.startActivity(intent);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_subsidy_tip);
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
