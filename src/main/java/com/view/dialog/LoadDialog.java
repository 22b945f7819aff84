/*
 * Builds a dialog fragment entirely in code. newInstance puts the message into the arguments,
 * onCreateDialog reads it back and builds a vertical panel with a progress bar and a text line,
 * and setMessage can change the text later. showMessage hides the text line when the message is
 * null or empty.
 */
package com.view.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/** The loading dialog: a spinner with an optional message on a dark rounded panel. */
public class LoadDialog extends DialogFragment {

    private TextView messageView;
    private String message;

    public static LoadDialog newInstance(String message) {
        LoadDialog dialog = new LoadDialog();
        Bundle args = new Bundle();
        args.putString("message", message);
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A message set through setMessage before the dialog is built takes priority over the one
        // in the arguments.
        if (message == null && getArguments() != null) message = getArguments().getString("message");
        float density = getResources().getDisplayMetrics().density;
        // Padding is 16dp in pixels; at density 3 that is 48px top and bottom and 96px left and
        // right.
        int pad = (int) (16 * density);
        LinearLayout panel = new LinearLayout(requireContext());
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER);
        panel.setPadding(pad * 2, pad, pad * 2, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC000000);
        bg.setCornerRadius(8 * density);
        panel.setBackground(bg);
        panel.addView(new ProgressBar(requireContext()));
        messageView = new TextView(requireContext());
        messageView.setTextColor(Color.WHITE);
        messageView.setPadding(0, pad / 2, 0, 0);
        panel.addView(messageView);
        showMessage();
        Dialog dialog = new Dialog(requireContext());
        dialog.setContentView(panel);
        if (dialog.getWindow() != null) {
            // An empty GradientDrawable replaces the window's default frame so only the rounded
            // panel shows, and a dim of 0 leaves the screen behind undimmed.
            dialog.getWindow().setBackgroundDrawable(new GradientDrawable());
            dialog.getWindow().setDimAmount(0f);
        }
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public void show(FragmentManager manager) {
        show(manager, "LoadDialog");
    }

    public void setMessage(String message) {
        this.message = message;
        showMessage();
    }

    private void showMessage() {
        // Until onCreateDialog creates the text view, setMessage only stores the text, and it is
        // shown once the view exists.
        if (messageView == null) return;
        messageView.setText(message);
        messageView.setVisibility(TextUtils.isEmpty(message) ? android.view.View.GONE : android.view.View.VISIBLE);
    }
}
