/*
 * Builds a dialog from the dialog_sure layout with a title, a logo image, scrollable selectable
 * content text and a single confirm button. The constructors call initView, so the setters can
 * assume the views exist. startCountdown turns the confirm button into a timed gate: the button
 * shows a countdown and gets its click listener only when the timer finishes. Dismissing the
 * dialog cancels the timer.
 */
package com.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.yuan.basemodule.R;

/**
 * 只有一个确定按钮的弹窗
 */

public class SureDialog extends BaseDialog {

    private TextView titleView;
    private ImageView logoView;
    private TextView contentView;
    private TextView confirmButton;

    public SureDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView();
    }

    public SureDialog(Context context) {
        super(context);
        initView();
    }

    public void setOnConfirmClickListener(View.OnClickListener listener) {
        confirmButton.setOnClickListener(listener);
    }

    public void setTitleText(String text) {
        titleView.setText(text);
    }

    /**
     * 设置确认板块文字
     *
     * @param text txt
     */
    public void setConfirmText(String text) {
        confirmButton.setText(text);
    }

    /**
     * 设置提示文字
     *
     * @param text txt
     */
    public void setContentText(String text) {
        contentView.setText(text);
    }

    private void initView() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_sure, null);
        confirmButton = contentView.findViewById(R.id.tv_sure);
        titleView = contentView.findViewById(R.id.tv_title);
        titleView.setTextIsSelectable(true);
        this.contentView = contentView.findViewById(R.id.tv_content);
        // The scrolling movement method lets long content scroll inside the text view instead of
        // being cut off.
        this.contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
        this.contentView.setTextIsSelectable(true);
        logoView = contentView.findViewById(R.id.iv_logo);
        setContentView(contentView);
    }

    public void startCountdown(final String Button_text,
                               int countDownTime, final View.OnClickListener listener) {
        confirmButton.setTextColor(ContextCompat.getColor(getContext(), R.color.grey700));
        confirmButton.setText(Button_text + " " + countDownTime);
        setCanceledOnTouchOutside(false);

        // countDownTime is in seconds. With 5, the timer runs 5000 ms and ticks every 1000 ms;
        // each tick shows the remaining milliseconds divided by 1000 and truncated, so 3999 ms
        // shows 3.
        CountDownTimer timer = new CountDownTimer(countDownTime * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
                confirmButton.setText(Button_text + " " + millisUntilFinished / 1000);
            }

            public void onFinish() {
                // The caller's listener is attached only here, so taps made before the countdown
                // ends never reach it.
                confirmButton.setOnClickListener(listener);
                confirmButton.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
                confirmButton.setText(Button_text);
            }
        }.start();

        // Cancelling on dismiss keeps onFinish from changing the button after the dialog is gone.
        setOnDismissListener(dialog -> cancelTimer(timer, dialog));
    }

    private static void cancelTimer(CountDownTimer timer, DialogInterface dialog) {
        if (timer != null) {
            timer.cancel();
        }
    }
}
