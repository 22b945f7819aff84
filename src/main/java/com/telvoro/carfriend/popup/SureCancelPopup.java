/*
 * A two-button confirm dialog with scale show and dismiss animations. Each button dismisses first,
 * then calls the matching OnSureCancelListener method if a listener was given. The setters only
 * change the text, color or visibility of views found in the constructor, so they can be called
 * before or after the popup is shown.
 */
package com.telvoro.carfriend.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.telvoro.carfriend.R;

import razerdp.basepopup.BasePopupWindow;

public class SureCancelPopup extends BasePopupWindow {
    private TextView titleView;
    private TextView contentView;
    private TextView cancelView;
    private TextView sureView;

    public SureCancelPopup(Context context, OnSureCancelListener listener) {
        super(context);
        titleView = findViewById(R.id.tv_title);
        contentView = findViewById(R.id.tv_content);
        cancelView = findViewById(R.id.tv_cancel);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss runs before the callback, so a callback that opens another popup does so
                // after this one has started closing.
                dismiss();
                if (listener != null){
                    listener.onCancelClick();
                }
            }
        });
        sureView = findViewById(R.id.tv_sure);
        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // A null listener makes both buttons just close the dialog.
                if (listener != null){
                    listener.onSureClick();
                }
            }
        });
    }

    public void setTitle(String title){
        titleView.setText(title);
    }

    public void setContent(String content){
        contentView.setText(content);
    }

    public void setCancelText(String content){
        // A null or empty label hides the cancel button with GONE, so it takes no space. A
        // non-empty label makes it visible again, so repeated calls can toggle it either way.
        if (TextUtils.isEmpty(content)){
            cancelView.setVisibility(View.GONE);
        }else{
            cancelView.setVisibility(View.VISIBLE);
            cancelView.setText(content);
        }
    }
    /**
     * Takes a color value, as TextView.setTextColor expects, not a color resource id.
     */
    public void setTitleColor(int color){
        titleView.setTextColor(color);
    }

    public void setSureText(String sure){
        sureView.setText(sure);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_sure_cancel);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return getDefaultScaleAnimation(true);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getDefaultScaleAnimation(false);
    }

    public interface OnSureCancelListener {

        void onSureClick();

        void onCancelClick();


    }
}
