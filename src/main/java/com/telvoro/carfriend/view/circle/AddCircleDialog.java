/*
 * A bottom-anchored, full-width action sheet offering take-picture, pick-from-album and cancel.
 * The two picking choices close the dialog and then call the matching PickListener method. Click
 * handlers are wired by ButterKnife through AddCircleDialog_ViewBinding when onCreate binds the
 * inflated view.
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

public class AddCircleDialog extends Dialog {

    private Context context;
    /**
     * Must be non-null, because both picking branches call it without a check.
     */
    private PickListener listener;

    public AddCircleDialog(Context context, PickListener listener) {
        super(context, R.style.ActionSheetDialogStyle);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_add_circle, null, false);
        setContentView(view);

        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The window is pinned to the bottom edge, spans the screen width, and has its height
        // fitted to the content.
        lp.gravity = Gravity.BOTTOM;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;

        setCanceledOnTouchOutside(true);

        // Binding happens after setContentView so the required ids exist in the inflated view.
        ButterKnife.bind(this, view);
    }

    @OnClick({R.id.ll_take_picture, R.id.ll_select_photo, R.id.ll_cancel})
    public void onClick(View view) {
        // Returns early when ClickGuard.isClickAllowed() is false, so such a click neither
        // dismisses the sheet nor calls the listener.
        if (!ClickGuard.isClickAllowed()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_take_picture:  //拍照
                // The sheet is closed before the listener runs.
                dismiss();
                listener.onTakePicture();
                break;
            case R.id.ll_select_photo:  //从相册选择
                dismiss();
                listener.onSelectPhoto();
                break;
            case R.id.ll_cancel:
                dismiss();
                break;
        }
    }

    public interface PickListener {
        void onTakePicture();

        void onSelectPhoto();
    }
}
