/*
 * A single-button message popup with a selectable title and a scrollable, selectable content text.
 * One constructor lets the caller decide both back-press and outside-tap dismissal and supplies
 * the button action. The other keeps the base class defaults and makes the button just dismiss.
 * Both constructors must call initViews before using sureView.
 */
package com.telvoro.carfriend.popup;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvoro.carfriend.R;

import razerdp.basepopup.BasePopupWindow;

public class SurePopup extends BasePopupWindow {
    private TextView titleView;
    private TextView contentView;
    private ImageView logoView;
    private TextView sureView;

    @Override
    public View onCreateAnimateView() {
        // Hands the content TextView to the library as the view to animate, instead of the whole
        // content layout.
        return getContentTextView();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_sure);
    }

    public SurePopup(Context context, boolean cancelable, View.OnClickListener listener) {
        super(context);
        initViews();
        this.setBackPressEnable(cancelable);
        this.setOutSideDismiss(cancelable);
        // The caller's listener replaces the default dismissing, so it has to dismiss the popup
        // itself if that is wanted.
        sureView.setOnClickListener(listener);
    }

    public SurePopup(Context context) {
        super(context);
        initViews();
        sureView.setOnClickListener(this::onSureClick);
    }

    private void onSureClick(View view) {
        dismiss();
    }

    /**
     * Arguments map in order to the title, the content and the button label.
     */
    public void setTexts(String zhuti, String zhuti2, String zhuti3) {
        titleView.setText(zhuti);
        contentView.setText(zhuti2);
        sureView.setText(zhuti3);
    }

    public TextView getContentTextView() {
        return contentView;
    }

    private void initViews() {
        sureView = findViewById(R.id.tv_sure);
        titleView = findViewById(R.id.tv_title);
        titleView.setTextIsSelectable(true);
        contentView = findViewById(R.id.tv_content);
        contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
        contentView.setTextIsSelectable(true);
        logoView = findViewById(R.id.iv_logo);
    }
}
