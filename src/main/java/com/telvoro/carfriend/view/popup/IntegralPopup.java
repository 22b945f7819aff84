/*
 * Shows a popup where the user types a phone number, ID or invitation code, and reports the
 * trimmed text to a listener as a search. The constructor's type sets the mode: 2 asks for a
 * mentor's invite code, 1 gives away a lucky voucher. Any other value keeps the record entry,
 * which closes the popup and opens the record screen. Searching rejects empty input, and also
 * input equal to the logged-in user's mobile number when one is stored.
 */
package com.telvoro.carfriend.view.popup;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.util.ToastUtil;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.common.RentApp;
import com.telvoro.carfriend.ui.mine.spread.RecordActivity;

import razerdp.basepopup.BasePopupWindow;

public class IntegralPopup extends BasePopupWindow {
    private Activity activity;
    private EditText mobileInput;
    private LinearLayout listLayout;
    private TextView searchButton;
    private OnInviteSearchListener listener;
    private ImageView closeView;
    private TextView titleView;

    public interface OnInviteSearchListener {
        void onSearch(String str);
    }

    public IntegralPopup(Activity activity, int type) {
        super(activity);
        this.activity = activity;
        mobileInput = findViewById(R.id.mobile);
        listLayout = findViewById(R.id.listLl);
        searchButton = findViewById(R.id.search);
        closeView = findViewById(R.id.close);
        titleView = findViewById(R.id.title);

        // In modes 1 and 2 the record entry is hidden and gets no click handler; only the default
        // mode wires it.
        if (type == 2) {
            titleView.setText("填写导师");
            listLayout.setVisibility(View.GONE);
            mobileInput.setHint("输入导师邀请码");
        } else if (type == 1) {
            titleView.setText("转赠幸运券");
            listLayout.setVisibility(View.GONE);
        } else {
            // The record screen is opened with 0 after the popup is closed without animation.
            listLayout.setOnClickListener(v -> onListClick(activity, v));
        }

        searchButton.setOnClickListener(this::onSearchClick);
        closeView.setOnClickListener(this::onCloseClick);
    }

    public void setOnInviteSearchListener(OnInviteSearchListener listener) {
        this.listener = listener;
    }

    private void onListClick(Activity activity, View v) {
        dismiss(false);
        RecordActivity.start(activity, 0);
    }

    /**
     * Checks stop at the first failure and leave the popup open. The popup is not dismissed here
     * even on success. Only the mobile number is compared, so typing one's own number shows the
     * self-gift toast, and a non-empty input of "abc" is passed on as "abc".
     */
    private void onSearchClick(View v) {
        String mobile = mobileInput.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtil.show(getContext(), "手机号或ID不能为空");
            return;
        }
        if (RentApp.getUserInfo() != null && !TextUtils.isEmpty(RentApp.getUserInfo().getMobile())
                && mobile.equals(RentApp.getUserInfo().getMobile())) {
            ToastUtil.show(getContext(), "不能赠送给自己");
            return;
        }
        if (listener != null) {
            listener.onSearch(mobile);
        }
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_integral);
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
