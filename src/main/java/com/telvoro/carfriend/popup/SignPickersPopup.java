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

/**
 * A single-choice wheel picker in a popup. The confirm button reports the currently selected item.
 */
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
        // An index at or past the end of items is reset to 0 when the picker is built.
        this.selectedIndex = index;

        confirmView = findViewById(R.id.confirm);
        titleView = findViewById(R.id.title);
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        pickerContainer = findViewById(R.id.pully1);
        confirmView.setOnClickListener(this::onConfirmClick);

        // Built last, because createPickerView reads selectedIndex and pickerContainer.
        pickerContainer.addView(createPickerView(items));
    }

    /**
     * The listener is called before the popup closes, and it receives whatever item was selected
     * last.
     */
    private void onConfirmClick(View view) {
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
        picker.for__5(false);
        picker.if__6(true);
        picker.super__2(ContextCompat.getColor(getContext(), R.color.main_blue));
        picker.final__2(22);
        // For example, index 5 with 3 items falls back to the first item. items must not be empty,
        // or get(0) throws.
        if (items.size() <= selectedIndex) {
            selectedIndex = 0;
        }
        picker.class__2(selectedIndex);
        // Preselected so that confirming without scrolling returns the initial item rather than
        // null.
        selectedItem = items.get(selectedIndex);

        picker.do__8(true);
        picker.const__2(200);
        picker.int__2(pickerContainer.getHeight());
        picker.short__3(ContextCompat.getColor(getContext(), R.color.grey1000));
        picker.float__2(ContextCompat.getColor(getContext(), R.color.grey500));
        picker.do__11((index, item) -> {
            this.onPickerItemSelected(items, index, item);
        });
        picker.do__12((index, item) -> {
            onPickerOptionSelected(index, item);
        });

        return picker.else__3();
    }

    /**
     * Both picker callbacks overwrite selectedItem, so whichever fires last decides what confirm
     * returns.
     */
    private void onPickerItemSelected(List items, int index, String i) {
        selectedItem = (T) items.get(index);
    }

    private void onPickerOptionSelected(int Index, Object t) {
        selectedItem = (T) t;
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return else__4(true);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return else__4(false);
    }

    public interface OnPickListener<T> {
        void result(T data);
    }

}
