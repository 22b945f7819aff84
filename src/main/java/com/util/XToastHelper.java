/*
 * Shows styled floating messages with XToast. The success, error and warning variants share the
 * toast_hint layout and differ only in icon, background and duration: 2500, 3500 and 2500 ms.
 * Their overloads without an Activity use ActivityStack.getTopActivity. showTip and
 * showCommonMessage use their own layouts with a caller-supplied click listener and a close view,
 * and each shows for 5000 ms.
 */
package com.util;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.hjq.xtoast.OnClickListener;
import com.hjq.xtoast.XToast;
import com.yuan.basemodule.R;

public class XToastHelper {
    /**
     * Relies on ActivityStack having a top activity at the moment of the call.
     */
    public static void showSuccess(CharSequence text) {
        showSuccess(ActivityStack.getTopActivity(), text);
    }

    public static void showError(CharSequence text) {
        showError(ActivityStack.getTopActivity(), text);
    }

    public static void showWarning(CharSequence text) {
        showWarning(ActivityStack.getTopActivity(), text);
    }

    public static void showSuccess(Activity activity, CharSequence text) {
        // Each call builds a new XToast and cancels none shown earlier.
        XToast<?> xToast = new XToast<>(activity);
        xToast.setView(R.layout.toast_hint)
                .setAnimStyle(android.R.style.Animation_Dialog)
                .setDuration(2500)
                .setImageDrawable(android.R.id.icon, R.drawable.ic_dialog_tip_finish)
                .setBackground(R.id.toastLl, R.drawable.dialog_toast_succeed)
                .setText(android.R.id.message, text)
                .show();
    }

    public static void showError(Activity activity, CharSequence text) {
        XToast<?> xToast = new XToast<>(activity);
        // Stays up a second longer than success and warning, and a tap on the icon closes it
        // early.
        xToast.setView(R.layout.toast_hint)
                .setAnimStyle(android.R.style.Animation_Dialog)
                .setDuration(3500)
                .setImageDrawable(android.R.id.icon, R.drawable.ic_dialog_tip_error)
                .setBackground(R.id.toastLl, R.drawable.dialog_toast_fail)
                .setOnClickListener(android.R.id.icon, (toast, viewI) -> {
                    dismissIconToast(toast, (ImageView) viewI);
                })
                .setText(android.R.id.message, text)
                .show();
    }

    /**
     * Cancels the toast whose icon was tapped.
     */
    private static void dismissIconToast(XToast xToast, ImageView view3) {
        xToast.cancel();
    }

    public static void showWarning(Activity activity, CharSequence text) {
        XToast<?> xToast = new XToast<>(activity);
        xToast.setView(R.layout.toast_hint)
                .setAnimStyle(android.R.style.Animation_Dialog)
                .setDuration(2500)
                .setImageDrawable(android.R.id.icon, R.drawable.ic_dialog_tip_warning)
                .setBackground(R.id.toastLl, R.drawable.dialog_toast_warn)
                .setText(android.R.id.message, text)
                .show();
    }

    public static void showTip(Activity activity, String message, OnClickListener clickListener) {
        XToast<?> xToast = new XToast<>(activity);
        // Sits at the bottom, raised by 90 dp converted to pixels for this activity; the btn view
        // runs the caller's listener.
        xToast.setView(R.layout.toast_tip)
                .setAnimStyle(android.R.style.Animation_Dialog)
                .setDuration(5000)
                .setGravity(Gravity.BOTTOM)
                .setYOffset(AppUtils.dp2px(activity, 90f))
                .setText(R.id.message, message)
                .setOnClickListener(R.id.btn, clickListener)
                .setOnClickListener(R.id.close, (toast, viewI) -> {
                    dismissTipToast(toast, viewI);
                })
                .show();
    }

    /**
     * Cancels the tip when its close view is tapped.
     */
    private static void dismissTipToast(XToast xToast, View view1) {
        xToast.cancel();
    }

    public static void showCommonMessage(String text, OnClickListener clickListener) {
        // The toast and the 60 dp offset both use the top activity at the time of the call, and
        // the whole root view runs the caller's listener.
        XToast<?> xToast = new XToast<>(ActivityStack.getTopActivity());
        xToast.setView(R.layout.toast_common_message)
                .setAnimStyle(android.R.style.Animation_Dialog)
                .setDuration(5000)
                .setYOffset(AppUtils.dp2px(ActivityStack.getTopActivity(), 60f))
                .setText(R.id.text, text)
                .setOnClickListener(R.id.rootLl, clickListener)
                .setOnClickListener(R.id.close, (toast, viewI) -> {
                    dismissCommonMessage(toast, viewI);
                })
                .show();
    }

    /**
     * Cancels the message when its close view is tapped.
     */
    private static void dismissCommonMessage(XToast xToast, View viewI) {
        xToast.cancel();
    }


}
