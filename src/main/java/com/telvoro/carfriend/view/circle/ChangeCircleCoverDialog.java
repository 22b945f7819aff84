/*
 * A bottom-anchored action sheet with a change-cover choice and a cancel choice. Change-cover
 * closes the dialog and then calls ConfirmListener.onConfirm(). onCreate inflates the layout,
 * sizes the window and binds the click handler through ButterKnife.
 */
package com.telvoro.carfriend.view.circle;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvoro.carfriend.R;

import unnamed.ClickGuard;

public class ChangeCircleCoverDialog extends Dialog {

    private Context context;
    /**
     * Must be non-null when the change-cover choice is tapped, because onConfirm is called without
     * a check.
     */
    private ConfirmListener listener;

    public ChangeCircleCoverDialog(Context context, ConfirmListener listener) {
        super(context, R.style.ActionSheetDialogStyle);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_change_circle_cover, null, false);
        setContentView(view);

        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The window is pinned to the bottom, at full screen width and content height.
        lp.gravity = Gravity.BOTTOM;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;

        // Touching outside the sheet cancels it without calling the listener.
        setCanceledOnTouchOutside(true);

        ButterKnife.bind(this, view);
    }

    @OnClick({R.id.ll_change_cover, R.id.ll_cancel})
    public void onClick(View view) {
        // Clicks refused by ClickGuard.isClickAllowed() are ignored entirely, including cancel.
        if (!ClickGuard.isClickAllowed()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_change_cover:  //更换圈子封面
                // The sheet is closed before the listener runs.
                dismiss();
                listener.onConfirm();
                break;
            case R.id.ll_cancel:
                dismiss();
                break;
        }
    }

    public interface ConfirmListener {
        void onConfirm();
    }
}
