/*
 * Shows a popup for entering a price adjustment as either money or points, and hands the amount
 * and the chosen kind to a listener. The constructor's type picks the wording: 1 for a reduction
 * refunded from the deposit, 2 for a top-up paid as a difference. Two tabs switch the unit label
 * and the selectedType that the confirm press reports. The amount field is limited through
 * MaxPriceInputFilter with maxPrice. Confirming needs a non-empty amount and a registered listener
 * before the popup closes.
 */
package com.telvoro.carfriend.view.popup;

import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.base.BaseActivity;
import com.util.ToastUtil;
import com.telvoro.carfriend.R;

import razerdp.basepopup.BasePopupWindow;

import unnamed.MaxPriceInputFilter;

public class BootPricePopup extends BasePopupWindow {
    @Override
    public View onCreateAnimateView() {
        return getContentTextView();
    }

    /**
     * Receives the trimmed amount text and the selected kind, 1 for money or 2 for points.
     */
    public interface OnAmountConfirmListener {
        void onConfirm(String str, int i);
    }

    private OnAmountConfirmListener countListener;
    private TextView sureButton;
    private LinearLayout moneyTab, pointsTab;
    private TextView contentView,moneyTabTitle;
    private TextView pointsTabTitle;
    private View moneyLine, pointsLine;
    private TextView unitView;
    // 1 = money, 2 = points
    private int selectedType = 1;
    private EditText amountInput;
    /**
     * Field initialisers run before the constructor body, so this cap is already set when it is
     * passed to the input filter.
     */
    private double maxPrice = 999999999;

    public BootPricePopup(BaseActivity activity, int type) {
        super(activity);
        sureButton = findViewById(R.id.tv_sure);
        sureButton.setOnClickListener(v -> onSureClick(activity, v));
        moneyTab = findViewById(R.id.title);
        pointsTab = findViewById(R.id.title1);
        moneyTabTitle = findViewById(R.id.tv_title);
        pointsTabTitle = findViewById(R.id.tv_title1);
        unitView = findViewById(R.id.unit);
        moneyLine = findViewById(R.id.line);
        pointsLine = findViewById(R.id.line1);
        contentView=findViewById(R.id.tv_content);
        contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
        moneyTab.setOnClickListener(this::onSelectMoneyTab);
        pointsTab.setOnClickListener(this::onSelectPointsTab);
        amountInput = findViewById(R.id.input);
        amountInput.setFilters(new InputFilter[]{new MaxPriceInputFilter(amountInput, maxPrice)});
        // Any type other than 1 or 2 leaves the titles, button and description as the layout
        // defines them.
        switch (type) {
            case 1:
                moneyTabTitle.setText("减价钱");
                pointsTabTitle.setText("减积分");
                sureButton.setText("确定退还");
                contentView.setText("（实际服务产生的额外费用，从订金中退还雇主）");
                break;
            case 2:
                moneyTabTitle.setText("补价钱");
                pointsTabTitle.setText("补积分");
                sureButton.setText("支付差价");
                contentView.setText("（给予达人的实际服务产生的额外费用）");
                break;
        }
    }

    public void setOnAmountConfirmListener(OnAmountConfirmListener listener) {
        this.countListener = listener;
    }

    /**
     * An empty trimmed amount shows a toast and keeps the popup open. With no listener registered
     * the press does nothing at all, so setOnAmountConfirmListener must be called before
     * confirming can close the popup. Input " 25 " with the points tab selected is reported as
     * ("25", 2).
     */
    private void onSureClick(BaseActivity activity, View view) {
        if (TextUtils.isEmpty(amountInput.getText().toString().trim())) {
            ToastUtil.show(activity, "请输入金额！");
            return;
        }
        if (countListener != null) {
            if (!TextUtils.isEmpty(amountInput.getText().toString().trim())) {
                countListener.onConfirm(amountInput.getText().toString().trim(), selectedType);
                dismiss();
            } else {
                ToastUtil.show(activity, "请输入金额！");
            }

        }
    }

    /**
     * Highlights the money tab, hides the points underline and sets the unit, then stores 1 as the
     * selected kind. The points handler below mirrors this step for step, so the two must be
     * changed together.
     */
    private void onSelectMoneyTab(View view) {
        moneyTabTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.grey1000));
        moneyLine.setVisibility(View.VISIBLE);
        pointsTabTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.grey600));
        pointsLine.setVisibility(View.INVISIBLE);
        unitView.setText("元");
        selectedType = 1;
    }

    private void onSelectPointsTab(View view) {
        pointsTabTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.grey1000));
        pointsLine.setVisibility(View.VISIBLE);
        moneyTabTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.grey600));
        moneyLine.setVisibility(View.INVISIBLE);
        unitView.setText("积分");
        selectedType = 2;
    }

    public TextView getContentTextView() {
        return contentView;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.dialog_boot);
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
