/*
 * Builds a dialog from the dialog_sure_false layout with a title, selectable content text and two
 * text buttons. Each constructor runs initView right after the BaseDialog constructor, so the view
 * fields are set before any setter can run. The setters only write text or click listeners into
 * those views. By default the cancel button dismisses the dialog.
 */
package com.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.yuan.basemodule.R;

/**
 * 带取消和确定按钮的弹窗
 */
public class ConfirmDialog extends BaseDialog {

    private TextView confirmButton;
    private TextView cancelButton;
    private TextView contentView;
    private TextView titleView;

    public void setTitleText(String text) {
        titleView.setText(text);
    }

    public void setContentText(String text) {
        contentView.setText(text);
    }

    public void setConfirmText(String text) {
        confirmButton.setText(text);
    }

    public void setCancelText(String text) {
        cancelButton.setText(text);
    }

    public void setOnConfirmClickListener(View.OnClickListener listener) {
        confirmButton.setOnClickListener(listener);
    }

    /**
     * Replaces the dismiss handler installed by initView, so the cancel button stops closing the
     * dialog unless the new listener calls dismiss itself.
     */
    public void setOnCancelClickListener(View.OnClickListener listener) {
        cancelButton.setOnClickListener(listener);
    }

    private void initView() {
        // Inflated with a null parent, so the root's own layout parameters are not applied until
        // setContentView places the view.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_sure_false, null);
        confirmButton = contentView.findViewById(R.id.tv_sure);
        cancelButton = contentView.findViewById(R.id.tv_cancel);
        this.contentView = contentView.findViewById(R.id.tv_content);
        this.contentView.setTextIsSelectable(true);
        titleView = contentView.findViewById(R.id.tv_title);
        cancelButton.setOnClickListener(this::onCancelClick);
        setContentView(contentView);
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    public ConfirmDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView();
    }

    public ConfirmDialog(Context context) {
        super(context);
        initView();
    }

    public ConfirmDialog(Activity context) {
        super(context);
        initView();
    }
}
