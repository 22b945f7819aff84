/*
 * A dialog with a selectable title, an editable text field and confirm and cancel labels, built on
 * BaseDialog's window setup. Both constructors call initView right after super; it inflates one
 * layout and caches its views in fields. The setters and getters work only on those cached views,
 * so callers attach click behaviour and read the entered text through them. initView sets no click
 * listeners, so any dismissal comes from listeners the caller adds.
 */
package com.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.view.GradualTextView;
import com.yuan.basemodule.R;

public class EditDialog extends BaseDialog {
    private TextView titleText, cancelText, sureText;
    private GradualTextView logoView;
    private EditText editText;

    public EditDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView();
    }

    public EditDialog(Activity context) {
        super(context);
        initView();
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }


    public EditText getEditText() {
        return editText;
    }

    public TextView getSureText() {
        return sureText;
    }


    public TextView getCancelText() {
        return cancelText;
    }

    public void setSureClickListener(View.OnClickListener listener) {
        sureText.setOnClickListener(listener);
    }

    public void setCancelClickListener(View.OnClickListener listener) {
        cancelText.setOnClickListener(listener);
    }


    private void initView() {
        View inflate = LayoutInflater.from(getContext())
                .inflate(R.layout.dialog_edittext_sure_false, null);
        logoView = inflate.findViewById(R.id.iv_logo);
        titleText = inflate.findViewById(R.id.tv_title);
        // Lets the user select and copy the title text.
        titleText.setTextIsSelectable(true);
        sureText = inflate.findViewById(R.id.tv_sure);
        cancelText = inflate.findViewById(R.id.tv_cancle);
        editText = inflate.findViewById(R.id.editText);

        // 设置自定义布局
        setContentView(inflate);
    }
}
