/*
 * Builds a two-row dialog in code, with no layout file. 复制 puts the comment's content on the
 * clipboard and shows a toast. 删除 passes the choice to the caller's OnDeleteListener. Every row
 * dismisses the dialog before running its action.
 */
package com.telvoro.carfriend.view.circle;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvoro.carfriend.entity.circle.CircleCommentBean;
import com.util.ClipboardUtils;
import com.util.XToastHelper;

/** Options for one's own comment: copy its text or delete it. */
public class DeleteCommentDialog extends Dialog {

    /**
     * The dialog only reports the choice. The actual deletion belongs to the caller.
     */
    public interface OnDeleteListener {
        void onDelete();
    }

    public DeleteCommentDialog(Context context, CircleCommentBean comment, OnDeleteListener listener) {
        super(context);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        list.addView(option(context, "复制", () -> {
            ClipboardUtils.copyToClipboard(context, comment.getContent());
            XToastHelper.showSuccess("已复制");
        }));
        // The method reference is evaluated at construction, so a null listener throws
        // NullPointerException here, not on tap.
        list.addView(option(context, "删除", listener::onDelete));
        setContentView(list);
    }

    private TextView option(Context context, String text, Runnable action) {
        // Converts dp to pixels. With density 3, the 20 dp left padding becomes 60 px and the 80
        // dp right padding becomes 240 px.
        float d = context.getResources().getDisplayMetrics().density;
        TextView v = new TextView(context);
        v.setText(text);
        v.setTextSize(16);
        v.setTextColor(0xFF212121);
        v.setGravity(Gravity.CENTER_VERTICAL);
        v.setPadding((int) (20 * d), (int) (14 * d), (int) (80 * d), (int) (14 * d));
        v.setOnClickListener(view -> {
            // The dialog is dismissed before the action runs, so a listener that opens another
            // dialog doesn't stack on this one.
            dismiss();
            action.run();
        });
        return v;
    }
}
