// Stand-in for the addapp SinglePicker under its scrambled names: one NumberPicker wheel over the items' text, reporting the picked row.
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.LineConfig;
import unnamed.OnItemPickedListener;

public class do_<T> extends ConfirmPicker {
    private final List<T> items;
    private final NumberPicker wheel;
    private int selected;
    private OnItemPickedListener pickListener;
    private OnWheelListener wheelListener;

    public do_(Activity activity, List<T> items) {
        super(activity);
        this.items = new ArrayList<>(items);
        String[] names = new String[items.size()];
        for (int i = 0; i < names.length; i++) names[i] = String.valueOf(items.get(i));
        wheel = new NumberPicker(activity);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(0, names.length - 1));
        if (names.length > 0) wheel.setDisplayedValues(names);
        wheel.setOnValueChangedListener((picker, oldIndex, index) -> {
            selected = index;
            if (wheelListener != null) wheelListener.onWheeled(index, names[index]);
        });
    }

    public do_(Activity activity, T[] items) {
        this(activity, Arrays.asList(items));
    }

    public void for__5(boolean cycleDisable) {
        wheel.setWrapSelectorWheel(!cycleDisable);
    }

    public void class__2(int index) {
        selected = index;
        wheel.setValue(index);
    }

    public void short__3(int textColor) {
        wheel.setTextColor(textColor);
    }

    public void final__2(int textSizeSp) {
        wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp, activity.getResources().getDisplayMetrics()));
    }

    public void const__2(int widthDp) {
        wheel.setMinimumWidth((int) (widthDp * activity.getResources().getDisplayMetrics().density));
    }

    public void int__2(int height) {
        wheel.setMinimumHeight(height);
    }

    // Look settings that the framework NumberPicker has no counterpart for (unselected colour, divider, label, weights).
    public void float__2(int unselectedTextColor) {
    }

    public void super__2(int color) {
    }

    public void do__9(LineConfig config) {
    }

    public void do__8(boolean enable) {
    }

    public void if__6(boolean enable) {
    }

    public void do__11(OnWheelListener listener) {
        wheelListener = listener;
    }

    public void do__12(OnItemPickedListener listener) {
        pickListener = listener;
    }

    @Override
    protected View makeCenterView() {
        return wheel;
    }

    @Override
    protected void onSubmit() {
        if (pickListener != null && !items.isEmpty()) pickListener.onItemPicked(selected, items.get(selected));
    }

    public interface OnWheelListener {
        void onWheeled(int index, String item);
    }
}
