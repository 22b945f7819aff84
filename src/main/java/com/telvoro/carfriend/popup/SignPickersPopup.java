/*
 * Wraps a SinglePicker wheel in a popup with a title and a confirm button. Confirm passes the
 * currently tracked item to OnPickListener and dismisses. The constructor looks up the views
 * before calling createPickerView, because that method reads pickerContainer's height and sets
 * selectedItem to the starting entry. The wheel listener and the item-pick listener both update
 * selectedItem, so confirm returns the last reported entry, or the starting one if the wheel never
 * moved.
 */
package com.telvoro.carfriend.popup;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.addapp.pickers.picker.SinglePicker;

import com.telvoro.carfriend.R;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class SignPickersPopup<T> extends BasePopupWindow {

    private OnPickListener<T> pickListener;
    private FrameLayout pickerContainer;
    private TextView confirmView;
    private TextView titleView;
    private T selectedItem;
    private int selectedIndex;


    public SignPickersPopup(Activity context, String title, List<T> items, int index, OnPickListener<T> pickerListener) {
        super(context);
        this.pickListener = pickerListener;
        this.selectedIndex = index;

        confirmView = findViewById(R.id.confirm);
        titleView = findViewById(R.id.title);
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        pickerContainer = findViewById(R.id.pully1);
        confirmView.setOnClickListener(this::onConfirmClick);

        pickerContainer.addView(createPickerView(items));
    }

    private void onConfirmClick(View view) {
        // Without a listener the confirm button only dismisses.
        if (pickListener != null) {
            pickListener.result(selectedItem);
        }
        dismiss();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_sign_pickers);
    }

    /**
     * 创建单项选择器
     */
    private View createPickerView(List<T> items) {
        // 选择器
        SinglePicker<T> picker = new SinglePicker<>(getContext(), items);
        picker.setCycleDisable(false);
        picker.setWeightEnable(true);
        picker.setLineColor(ContextCompat.getColor(getContext(), R.color.main_blue));
        picker.setTextSize(22);
        // An out-of-range start falls back to the first entry; for example, index 5 with a 3-item
        // list becomes 0. The items list must be non-empty and the index non-negative, since
        // get(selectedIndex) follows.
        if (items.size() <= selectedIndex) {
            selectedIndex = 0;
        }
        picker.setSelectedIndex(selectedIndex);
        selectedItem = items.get(selectedIndex);

        picker.setLabelEnable(true);
        picker.setItemWidth(200);
        // The wheel height is taken from the container's size at the moment the popup is built.
        picker.setWheelHeight(pickerContainer.getHeight());
        picker.setSelectedTextColor(ContextCompat.getColor(getContext(), R.color.grey1000));
        picker.setUnSelectedTextColor(ContextCompat.getColor(getContext(), R.color.grey500));
        picker.setOnWheelListener((index, item) -> {
            this.onPickerItemSelected(items, index, item);
        });
        picker.setOnItemPickListener((index, item) -> {
            onPickerOptionSelected(index, item);
        });

        return picker.getContentView();
    }

    /**
     * Called on each wheel move. The item is read from the list by index, and the passed value is
     * ignored.
     */
    private void onPickerItemSelected(List items, int index, String i) {
        selectedItem = (T) items.get(index);
    }

    /**
     * Called from the picker's item-pick callback with the item itself, which is cast to T without
     * a check.
     */
    private void onPickerOptionSelected(int Index, Object t) {
        selectedItem = (T) t;
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return getDefaultScaleAnimation(true);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getDefaultScaleAnimation(false);
    }

    public interface OnPickListener<T> {
        void result(T data);
    }

}
