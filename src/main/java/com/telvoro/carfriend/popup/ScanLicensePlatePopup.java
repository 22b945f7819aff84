/*
 * Shows a recognized plate number in a popup that back press and outside taps can't close. It
 * offers two exits: re-identify posts the "SCAN_PLATE_EVENT" string on the default EventBus and
 * dismisses, while manual input dismisses and opens LicensePlateInputPopup. Both constructors call
 * initViews first, because the text and click wiring that follow use the views it looks up.
 */
package com.telvoro.carfriend.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.telvoro.carfriend.R;

import org.greenrobot.eventbus.EventBus;

import razerdp.basepopup.BasePopupWindow;

public class ScanLicensePlatePopup extends BasePopupWindow {
    private TextView manualInputView;
    private TextView plateNumberView;
    private TextView reidentifyView;
    private TextView titleView;

    @Override
    public View onCreateContentView() {
        return this.createPopupById(R.layout.scan_license_plate_popup);
    }

    public ScanLicensePlatePopup(Context context, String plateNumber) {
        super(context);
        this.initViews();
        plateNumberView.setText(plateNumber);

        manualInputView.setOnClickListener(__ -> {
            dismiss();

            // getContext() still returns this popup's context after dismiss, so the input popup
            // opens on the same screen.
            new LicensePlateInputPopup(getContext()).showPopupWindow();
        });
    }

    public ScanLicensePlatePopup(Context context, String plateNumber, String title) {
        super(context);
        this.initViews();
        plateNumberView.setText(plateNumber);

        manualInputView.setOnClickListener(__ -> {
            dismiss();

            new LicensePlateInputPopup(getContext()).showPopupWindow();
        });

        // A null or empty title keeps the text the layout already gives the title view.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }

    private void initViews() {
        setBackPressEnable(false);
        setOutSideDismiss(false);

        titleView = findViewById(R.id.title);
        plateNumberView = findViewById(R.id.tv_license_plate);
        manualInputView = findViewById(R.id.scan_manual_input);
        reidentifyView = findViewById(R.id.scan_reidentification);
        reidentifyView.setOnClickListener(__ -> {
            // Posted before dismissing, so any subscriber to String events on the default bus gets
            // this exact string.
            EventBus.getDefault().post("SCAN_PLATE_EVENT");

            dismiss();
        });
    }
}
