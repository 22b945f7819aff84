/*
 * Popup with a title, a length-limited text field and a live character counter, which returns the
 * trimmed text through EditListener. The constructor looks up the views and wires the counter,
 * cancel and confirm handlers. setTitle and setMaxLength are called afterwards to configure it.
 */
package com.telvoro.carfriend.popup;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.TextView;

import com.util.XToastHelper;
import com.telvoro.carfriend.R;

import razerdp.basepopup.BasePopupWindow;

import unnamed.ChatUiHelper;

public class EditTextPopup extends BasePopupWindow {
    private TextView titleView, lengthView, cancelView, confirmView;
    private EditText editText;
    /**
     * Used as the denominator of the counter; it stays 0 until setMaxLength is called, so the
     * counter reads, for example, 5/0 before then.
     */
    private int maxLength = 0;

    public EditTextPopup(Context context, EditListener listener) {
        super(context);
        titleView = findViewById(R.id.tv_title);
        editText = findViewById(R.id.editText);
        lengthView = findViewById(R.id.tv_input_length);
        cancelView = findViewById(R.id.tv_cancel);
        confirmView = findViewById(R.id.tv_sure);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Updates after every edit; for example, three typed characters with a maximum of
                // 20 show 3/20.
                lengthView.setText(s.length() + "/" + maxLength);
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before the listener is told, and the listener may be
                // null.
                EditTextPopup.this.dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String trim = editText.getText().toString().trim();
                // Text that is empty after trimming, such as only spaces, shows a warning and
                // leaves the popup open without calling the listener.
                if (TextUtils.isEmpty(trim)){
                    XToastHelper.showWarning("请输入内容");
                    return;
                }
                EditTextPopup.this.dismiss();
                ChatUiHelper.hideSoftInput(context,editText);
                if (listener != null) {
                    listener.onConfirm(trim);
                }
            }
        });
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setMaxLength(int max) {
        maxLength = max;
        lengthView.setText("0/" + max);
        // Replaces the field's input filters with a single length limit, so no more than max
        // characters can be entered. The counter is reset to 0/max even if the field already holds
        // text.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(max)});
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_edittext);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return getDefaultScaleAnimation(true);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getDefaultScaleAnimation(false);
    }

    public interface EditListener {
        void onConfirm(String string);

        void onCancel();
    }
}
