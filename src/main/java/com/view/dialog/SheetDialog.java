/*
 * A bottom-anchored sheet assembled by its Builder. Callers set a title, add labelled items with
 * click callbacks and a cancel callback, then call create(). create() builds a full-width window
 * at the bottom and fills a container with one TextView per item, separated by 1 px lines. Each
 * item click passes the dialog and the item's index to that item's listener. The cancel label
 * either calls the cancel listener with 0 or simply dismisses. Item clicks do not dismiss the
 * dialog themselves.
 */
package com.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yuan.basemodule.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部弹窗
 */
public class SheetDialog extends Dialog {

    public SheetDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Collects settings in a Params object; each create() builds a new dialog from the current
     * state. cancelable and canceledOnTouchOutside stay true because no method here changes them.
     */
    public static class Builder{
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;
        private final Params params;
        public Builder(Context context) {
            this.params = new Params();
            this.params.context = context;
        }
        public Builder setTitle(String title) {
            params.title = title;
            return this;
        }
        public Builder addItem(String text, android.content.DialogInterface.OnClickListener listener) {
            // Rejecting nulls up front lets the click handlers in create() call item.listener
            // without a check.
            if (listener == null || text == null) {
                throw new NullPointerException("text or  listener null");
            }
            SheetOption item = new SheetOption(text, listener);
            params.items.add(item);
            return this;
        }

        /**
         * 点击取消按钮的回调
         */
        public Builder setCancelListener(android.content.DialogInterface.OnClickListener listener) {
            // Replaces the default dismiss on the cancel label, so the listener must dismiss the
            // dialog itself if needed.
            params.cancelListener = listener;
            return this;
        }

        public SheetDialog create() {
            // Theme depends on canceledOnTouchOutside; cleared decor padding plus a MATCH_PARENT
            // width make the sheet span the screen.
            final SheetDialog dialog = new SheetDialog(params.context, canceledOnTouchOutside ? R.style.Theme_Light_NoTitle_Dialog : R.style.Theme_Light_NoTitle_NoShadow_Dialog);
            Window win = dialog.getWindow();
            win.setWindowAnimations(R.style.DialogBottom);
            win.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = win.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            win.setAttributes(lp);
            win.setGravity(Gravity.BOTTOM);

            LayoutInflater inflater = LayoutInflater.from(params.context);
            // 加载弹窗布局，为每个SheetOption添加按钮
            View lay = inflater.inflate(R.layout.sheet_dialog, null);
            TextView vCancel = lay.findViewById(R.id.vCancel);
            final ViewGroup layContainer = lay.findViewById(R.id.layContainer);
            LinearLayout.LayoutParams btnLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            LinearLayout.LayoutParams lineLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
            final float scale = params.context.getResources().getDisplayMetrics().density;
            // Density is rounded to the nearest int, then multiplied by 12. Density 2.75 gives
            // (int)3.25 = 3, so 36 px of padding.
            int vPadding = (int) (scale * 1.0f + 0.5f) * 12;
            // A non-empty title adds a grey label with the top background and a divider, and
            // changes the background of the first item.
            final boolean lenTop = !TextUtils.isEmpty(params.title);
            if (lenTop) {
                TextView vLabel = new TextView(params.context);
                vLabel.setLayoutParams(btnLp);
                vLabel.setGravity(Gravity.CENTER);
                vLabel.setTextColor(Color.parseColor("#8f8f8f"));
                vLabel.setText(params.title);
                vLabel.setTextSize(17);
                vLabel.setPadding(0, vPadding, 0, vPadding);
                vLabel.setBackgroundResource(R.drawable.sheet_dialog_top_selector);
                layContainer.addView(vLabel);
                //边线
                View line = new View(params.context);
                line.setLayoutParams(lineLp);
                line.setBackgroundColor(Color.parseColor("#ced2d6"));
                layContainer.addView(line);
            }
            for (int i = 0; i < params.items.size(); i++) {
                final SheetOption item = params.items.get(i);
                TextView vButton = new TextView(params.context);
                vButton.setLayoutParams(btnLp);
                // With several items, the first gets the top shape unless a title sits above it,
                // the last gets the bottom shape and the rest the centre shape. A single item gets
                // the bottom shape after a title and the singleton shape alone. Title plus 3 items
                // gives centre, centre, bottom.
                int res = R.drawable.sheet_dialog_center_selector;
                if (params.items.size() > 1) {
                    if (i == 0) {
                        res = lenTop ? R.drawable.sheet_dialog_center_selector : R.drawable.sheet_dialog_top_selector;
                    } else if (i == (params.items.size() - 1)) {
                        res = R.drawable.sheet_dialog_bottom_selector;
                    }
                } else if (params.items.size() == 1) {
                    res = lenTop ? R.drawable.sheet_dialog_bottom_selector : R.drawable.sheet_dialog_singleton_selector;
                }
                vButton.setBackgroundResource(res);
                vButton.setPadding(0, vPadding, 0, vPadding);
                vButton.setGravity(Gravity.CENTER);
                vButton.setText(item.text);
                vButton.setTextColor(Color.parseColor("#007aff"));
                vButton.setTextSize(19);
                // Captured per iteration so each listener receives its own position.
                final int index = i;
                vButton.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        item.listener.onClick(dialog, index);
                    }
                });
                layContainer.addView(vButton);
                //边线
                if (i != (params.items.size() - 1)) {
                    View line = new View(params.context);
                    line.setLayoutParams(lineLp);
                    line.setBackgroundColor(Color.parseColor("#ced2d6"));
                    layContainer.addView(line);
                }
            }
            // No builder method sets cancelText, so the layout's own label text is kept.
            if (!TextUtils.isEmpty(params.cancelText)) {
                vCancel.setText(params.cancelText);
            }
            if (params.cancelListener != null) {
                vCancel.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        // Passes 0 as the position; the dialog is not dismissed automatically.
                        params.cancelListener.onClick(dialog, 0);
                    }
                });
            } else {
                vCancel.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
            dialog.setContentView(lay);
            // Both use cancelable, which stays true in this Builder.
            dialog.setCanceledOnTouchOutside(cancelable);
            dialog.setCancelable(cancelable);
            return dialog;
        }
    }

    /**
     * Holder the Builder fills; items keep insertion order, which becomes top-to-bottom order.
     */
    public static class Params{
        private Context context;
        private String title;
        private final List<SheetOption> items = new ArrayList<>();
        private android.content.DialogInterface.OnClickListener cancelListener;
        private String cancelText;
    }
    /**
     * One row: its label and click callback, both non-null when added through addItem.
     */
    static class SheetOption{
        public String text;
        public android.content.DialogInterface.OnClickListener listener;
        public SheetOption(String text, DialogInterface.OnClickListener listener) {
            this.text = text;
            this.listener = listener;
        }
    }
}
