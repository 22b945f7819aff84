/*
 * Hosts a custom on-screen keyboard in a dialog pinned to the bottom at full width, and hands the
 * typed text to a listener. The constructor inflates the popup layout, sets up the dialog window
 * and creates a KeyboardHelper over the same popupView, so the dialog and the helper share one
 * view tree. A caller opens it with showForEditText or showForTextViews, which show the dialog and
 * then hand the target to the helper so it can pick a panel. The finish button reports the
 * helper's text and closes the dialog, the hide button closes it without reporting, and every
 * dismissal clears focus from the bound EditText.
 */
package com.belrotra.keyboard;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class KeyboardDialog implements View.OnClickListener {
    private Activity activity;
    private EditText editText;
    protected Dialog popupDialog;
    private OnFinishListener onFinishListener;
    protected View popupView;
    private KeyboardHelper keyboardHelper;
    private List<String> items;

    public interface OnFinishListener {
        void onFinish(String str);
    }

    public void setOnFinishListener(OnFinishListener onFinishListener) {
        this.onFinishListener = onFinishListener;
    }

    public KeyboardDialog(Activity activity) {
        // The show methods use popupDialog and keyboardHelper without checks, so they rely on this
        // constructor completing; an exception here is only printed.
        try {
            this.activity = activity;
            if (items == null) {
                items = new ArrayList<>();
            }
            if (popupDialog == null) {
                this.popupView = LayoutInflater.from(activity).inflate(
                        R.layout.keyboard_key_board_popu, null);
                this.popupDialog = new Dialog(activity,
                        R.style.keyboard_popupAnimation);
                this.popupView.findViewById(R.id.keyboard_finish)
                        .setOnClickListener(this);
                this.popupView.findViewById(R.id.keyboard_back_hide)
                        .setOnClickListener(this);
            }
            this.popupDialog.setContentView(this.popupView);
            // Cancelling by an outside touch also dismisses the dialog, so the dismiss listener
            // below clears focus on that path too.
            this.popupDialog.setCanceledOnTouchOutside(true);
            Window window = this.popupDialog.getWindow();
            window.setWindowAnimations(R.style.keyboard_popupAnimation);
            // SOFT_INPUT_STATE_ALWAYS_HIDDEN keeps the system keyboard from opening over this
            // one.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            window.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            this.popupDialog
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            // Runs on every dismissal, whether from a button, an outside touch or
                            // dismissDialog, and releases the field that showForEditText focused.
                            if (KeyboardDialog.this.editText != null
                                    && KeyboardDialog.this.editText.isFocused()) {
                                KeyboardDialog.this.editText.clearFocus();
                            }
                        }
                    });
            initHelper();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initHelper() {
        try {
            if (this.keyboardHelper == null) {
                this.keyboardHelper = new KeyboardHelper(this.activity,
                        this.popupView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The field is focused before the dialog shows, which gives the dismiss listener focus to
     * clear later; attachEditText runs after show and picks the number or province panel from the
     * field's input type.
     */
    public void showForEditText(EditText editText) {
        this.editText = editText;
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        this.popupDialog.show();
        this.keyboardHelper.attachEditText(editText);
    }

    public void showForTextViews(TextView[] textViewArr) {
        this.popupDialog.show();
        this.keyboardHelper.bindTextViews(textViewArr);
    }

    public void dismissDialog() {
        Dialog dialog = this.popupDialog;
        if (dialog != null && dialog.isShowing()) {
            this.popupDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        try {
            int id = v.getId();
            // The listener gets the helper's display text before the panels hide and the dialog
            // closes; with no listener set, that text is dropped.
            if (id == R.id.keyboard_finish) {
                OnFinishListener onFinishListener = this.onFinishListener;
                if (onFinishListener != null) {
                    onFinishListener.onFinish(this.keyboardHelper
                            .getInputText());
                }
                this.keyboardHelper.hideKeyboard();
                dismissDialog();
            } else if (id == R.id.keyboard_back_hide) {
                this.keyboardHelper.hideKeyboard();
                dismissDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
