/*
 * Collects a licence plate through a custom keyboard dialog and looks it up on the server. The
 * constructor creates the views and keyboard in initViews before wiring listeners. It turns off
 * back-press and outside-tap dismissal so only cancel or confirm closes the popup, and ties the
 * confirm button's enabled state to the input length. Confirm validates the plate, starts the
 * search and closes at once. The response then opens the owner's profile or a
 * ScanLicensePlatePopup.
 */
package com.telvoro.carfriend.popup;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belrotra.keyboard.KeyboardDialog;
import com.util.PhoneUtil;
import com.util.XToastHelper;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.entity.car.CarBean;
import com.zhouyou.http.EasyHttp;

import org.greenrobot.eventbus.EventBus;

import razerdp.basepopup.BasePopupWindow;

import unnamed.ApiException;
import unnamed.ChatUiHelper;
import unnamed.ClickGuard;
import unnamed.HttpCallback;

public class LicensePlateInputPopup extends BasePopupWindow {
	private TextView titleText;
	private EditText plateInput;
	private TextView cancelText;
	private TextView confirmText;
	private KeyboardDialog keyboard;

	@Override
	public View onCreateContentView() {
		return createPopupById(R.layout.scan_license_plate_input_popup);
	}


	public LicensePlateInputPopup(Context context) {
		super(context);
		initViews();
		setBackPressEnable(false);
		setOutSideDismiss(false);
		cancelText.setOnClickListener(this::onCancelClick);
		confirmText.setOnClickListener(this::onConfirmClick);
		plateInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Confirm is enabled only above six characters; for example, a seven-character
				// plate enables it and deleting one character disables it again.
				if (s.length() > 6) {
					confirmText.setEnabled(true);
				} else {
					confirmText.setEnabled(false);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		keyboard.setOnFinishListener(this::onKeyboardInput);
		plateInput.setOnClickListener(this::onPlateInputClick);
	}

	private void onCancelClick(View v) {
		// Posts the string SCAN_PLATE_EVENT on the default EventBus before closing, so String
		// subscribers are notified of a cancel.
		EventBus.getDefault().post("SCAN_PLATE_EVENT");
		dismiss();
	}

	private void onConfirmClick(View v) {
		if (!ClickGuard.isAllowed(500L)) return;
		String plate = plateInput.getText().toString().trim();
		// An invalid plate shows a toast and leaves the popup open. A valid plate is searched and
		// the popup is dismissed without waiting for the reply, so the callbacks call getContext()
		// after dismissal.
		if (PhoneUtil.isLicensePlate(plate)) {
			EasyHttp.get("car/v1/love/search/license_plate").params("license_plate", plate)
					.execute(new HttpCallback<CarBean>() {
				@Override
				public void onError(ApiException e) {
					XToastHelper.showError(getContext(), e.getMessage());
				}

				@Override
				public void onSuccess(CarBean result) {
					// A result with a non-empty member_id opens that member's profile. A null
					// result or empty id shows ScanLicensePlatePopup with the typed plate.
					if (result!=null && !TextUtils.isEmpty(result.getMember_id())) {
						ChatUiHelper.openFriendInfo(getContext(), result.getMember_id());
					} else {
						new ScanLicensePlatePopup(getContext(), plate).showPopupWindow();
					}
				}
			});
			dismiss();
		} else {
			XToastHelper.showError("车牌输入有误,请重新输入");
		}
	}

	/**
	 * Logs the keyboard's finished input and closes the keyboard dialog; this method does not
	 * write the text into the field.
	 */
	private void onKeyboardInput(String input) {
		Log.e("input", input);
		keyboard.dismissDialog();
	}

	private void onPlateInputClick(View v) {
		// Each tap on the field shows the custom keyboard dialog for plateInput.
		keyboard.showForEditText(plateInput);
	}

	private void initViews() {
		titleText = (TextView) findViewById(R.id.title);
		plateInput = (EditText) findViewById(R.id.et_license_plate);
		cancelText = (TextView) findViewById(R.id.cancel);
		confirmText = (TextView) findViewById(R.id.confirm);
		keyboard = new KeyboardDialog(getContext());
	}

}
