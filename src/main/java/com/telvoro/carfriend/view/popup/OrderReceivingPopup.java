/*
 * Collects a quoted price, a service description and an optional number from a dialog and hands
 * them to a submit listener. The price field is filtered at construction, the commit button checks
 * that price and description are non-empty, and cancel only closes the dialog.
 */
package com.telvoro.carfriend.view.popup;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.TextView;

import com.util.ToastUtil;
import com.telvoro.carfriend.R;

import razerdp.basepopup.BasePopupWindow;

import unnamed.MaxPriceInputFilter;

public class OrderReceivingPopup extends BasePopupWindow {

    private TextView commitButton;
    private TextView cancelButton;
    private OnSubmitListener listener;
    /**
     * These initializers run after the superclass constructor returns and before the constructor
     * body, so the body can use the fields directly.
     */
    private EditText explainEdit = (EditText) findViewById(R.id.explain);
    private EditText priceEdit = (EditText) findViewById(R.id.price);
    private EditText creditNumEdit = (EditText) findViewById(R.id.credit_num);

    public OrderReceivingPopup(Context context) {
        super(context);

        // setFilters replaces any filters the layout set on the price field with this single
        // filter built with 100000.0.
        priceEdit.setFilters(new InputFilter[]{new MaxPriceInputFilter(priceEdit, 100000.0)});

        cancelButton = (TextView) findViewById(R.id.cancel);
        commitButton = (TextView) findViewById(R.id.commit);

        commitButton.setOnClickListener(v -> {

            // Price and description are checked untrimmed, so whitespace-only text passes; only
            // the number field is trimmed before submission.
            String price = priceEdit.getText().toString();
            if (TextUtils.isEmpty(price)) {
                ToastUtil.show(context, "请输入报价");
                return;
            }

            String explain = explainEdit.getText().toString();
            if (TextUtils.isEmpty(explain)) {
                ToastUtil.show(context, "请输入服务优势");
                return;
            }
            // Without a listener the click validates but neither dismisses nor submits; with one,
            // the dialog closes before the callback runs.
            if (listener != null) {
                dismiss();
                listener.submit(price, creditNumEdit.getText().toString().trim(), explain);
            }
        });

        cancelButton.setOnClickListener(v -> {
            dismiss();
        });
    }

    public void setOnSubmitListener(OnSubmitListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_roder_receiving);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return getDefaultScaleAnimation(true);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getDefaultScaleAnimation(false);
    }

    public interface OnSubmitListener {
        void submit(String price, String num, String parse);
    }
}
