/*
 * Asks for a lucky-coupon amount and moves it into or out of a prize pool. The constructor sets
 * its texts and the input cap from the type, the pool total and the available amount. Confirming a
 * positive amount disables OK and posts type and number to app/luckyCoupon/deposit. On error, a
 * toast is shown and OK is re-enabled. On success, a toast is shown, "RefreshLuckyCoupon" is
 * posted on EventBus, the callback gets the amount and the popup closes.
 */
package com.telvoro.carfriend.view.popup;

import android.app.Activity;
import android.text.InputFilter;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.util.NumberUtils;
import com.util.XToastHelper;
import com.telvoro.carfriend.R;

import razerdp.basepopup.BasePopupWindow;

import com.zhouyou.http.EasyHttp;

import org.greenrobot.eventbus.EventBus;

import unnamed.ApiException;
import unnamed.ClickGuard;
import unnamed.HttpCallback;
import unnamed.MaxPriceInputFilter;

public class LuckyDepositPopup extends BasePopupWindow {

    private ImageView closeButton;
    private TextView titleText;
    private TextView descText;
    private TextView allButton;
    private EditText inputEdit;
    private TextView okButton;
    /**
     * Set only through setCallback; onSuccess calls it unchecked, so it must be assigned before a
     * request can succeed.
     */
    private DepositCallback callback;

    public interface DepositCallback {
        void success(String luckyAmount);
    }

    public LuckyDepositPopup(Activity activity, int type, String totalAmount, String availableAmount) {
        super(activity);

        closeButton = (ImageView) findViewById(R.id.close);
        titleText = (TextView) findViewById(R.id.title);
        descText = (TextView) findViewById(R.id.desc);
        allButton = (TextView) findViewById(R.id.all);
        inputEdit = (EditText) findViewById(R.id.input);
        okButton = (TextView) findViewById(R.id.btnOk);

        // type 2 moves coupons out of the prize pool, type 1 puts them in
        if (type == 2) {
            titleText.setText("转出奖金池");
            descText.setText(String.format("奖金池内幸运券%s", totalAmount));
            allButton.setText("全部转出");
            okButton.setText("确认转出");
        } else if (type == 1) {
            titleText.setText("存入奖金池");
            descText.setText(String.format("您有可用的幸运券%s", availableAmount));
            allButton.setText("全部转入");
            okButton.setText("确认存入");
        }

        allButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, type 2 with totalAmount "50" puts "50" into the field, whatever was
                // typed before.
                String fillText = type == 2 ? totalAmount : availableAmount;
                inputEdit.setText(fillText);
            }
        });

        // The limit follows the same choice as the fill button: the pool total for type 2, and the
        // available amount otherwise.
        double maxAmount = NumberUtils.parseNumber(type == 2 ? totalAmount : availableAmount);
        inputEdit.setFilters(new InputFilter[]{new MaxPriceInputFilter(inputEdit, maxAmount)});

        closeButton.setOnClickListener(this::onCloseClick);
        okButton.setOnClickListener(v -> onConfirmClick(type, v));
    }

    private void onCloseClick(View v) {
        dismissPopup();
    }

    private void onConfirmClick(int type, View v) {
        // Taps that the guard rejects within its 300 ms window end here, before the text is read.
        if (!ClickGuard.isAllowed(300L)) return;

        // Amounts that parse to zero or less, such as "0" or "0.00", stop here with OK still
        // enabled.
        if (NumberUtils.parseNumber(inputEdit.getText().toString().trim()) <= 0.0) return;
        // OK stays disabled while the request is in flight, so a second submit cannot start. Only
        // onError re-enables it, because success closes the popup.
        okButton.setEnabled(false);
        submitDeposit(type, inputEdit.getText().toString().trim());
    }

    private void submitDeposit(int type, String amount) {
        // The type is sent as a string via "" + type, and number is the trimmed text as typed, not
        // the parsed double.
        EasyHttp.post("app/luckyCoupon/deposit")
                .params("type", "" + type)
                .params("number", amount)
                .execute(new HttpCallback<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        XToastHelper.showError(LuckyDepositPopup.this.getContext(), e.getMessage());
                        okButton.setEnabled(true);
                    }

                    @Override
                    public void onSuccess(Object data) {
                        XToastHelper.showSuccess(LuckyDepositPopup.this.getContext(), "操作成功");
                        EventBus.getDefault().post("RefreshLuckyCoupon");
                        // The callback receives the same trimmed string that was sent as number.
                        callback.success(amount);
                        LuckyDepositPopup.this.dismissPopup();
                    }
                });
    }

    public void setCallback(DepositCallback callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_lucky_deposit);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return getDefaultScaleAnimation(true);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getDefaultScaleAnimation(false);
    }
}
