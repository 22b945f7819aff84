/*
 * Shows a received address in a popup and reports which of its two buttons was pressed. The
 * constructor fills the text views from the bean. A caller may attach an AddressActionListener
 * with setListener before or after showing, because the click handlers read the listener field at
 * click time.
 */
package com.telvoro.carfriend.c2c.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.bean.RecivedAddressBean;
import com.telvoro.carfriend.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * Popup showing a received address with cancel and open buttons. Both buttons call dismiss(false)
 * first and then notify the listener.
 */
public class AddressPopup extends BasePopupWindow {
    /**
     * Field initializers run after super(context) returns, so these lookups depend on the base
     * constructor having already attached the layout from onCreateContentView.
     */
    TextView nameView = findViewById(R.id.tv_received_name);
    TextView phoneView = findViewById(R.id.tv_received_phone);
    TextView cityView = findViewById(R.id.tv_received_city);
    TextView addressView = findViewById(R.id.tv_received_address);
    TextView cancelView = findViewById(R.id.cancel);
    TextView openView = findViewById(R.id.open);

    AddressActionListener listener;
    public void setListener(AddressActionListener listener) {
        this.listener = listener;
    }

    public AddressPopup(Context context, RecivedAddressBean bean) {
        super(context);
        nameView.setText(bean.getName() != null ? bean.getName() : "");
        // The mobile value becomes text through string concatenation, and a null value shows an
        // empty string.
        phoneView.setText(bean.getMobile() != null ? "" + bean.getMobile() : "");
        // Province, city and district are joined with no separator, and empty or null parts are
        // skipped. With province "A", an empty city and district "C", the view shows "AC".
        cityView.setText((TextUtils.isEmpty(bean.getProvince_name()) ? "" : bean.getProvince_name())
                + (TextUtils.isEmpty(bean.getCity_name()) ? "" : bean.getCity_name())
                + (TextUtils.isEmpty(bean.getDistrict_name()) ? "" : bean.getDistrict_name()));
        addressView.setText(bean.getAddress());

        cancelView.setOnClickListener(this::onCancelClick);
        openView.setOnClickListener(this::onOpenClick);
    }

    /**
     * The listener is optional. If none is set, a click only runs dismiss(false).
     */
    private void onCancelClick(View view) {
        dismiss(false);
        if(listener != null)
            listener.onCancel();
    }

    private void onOpenClick(View view) {
        dismiss(false);
        if(listener != null)
            listener.onConfirm();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.layout_address);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return getDefaultScaleAnimation(true);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getDefaultScaleAnimation(false);
    }

    public interface AddressActionListener {
        void onConfirm();
        void onCancel();
    }

}
