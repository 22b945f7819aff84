// Stand-in for the addapp SinglePicker: one NumberPicker wheel over the items' text, reporting the picked row.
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

public class SingleWheelPicker<T> extends ConfirmPicker {
    private final List<T> items;
    private final NumberPicker wheel;
    private int selected;
    private OnItemPickedListener pickListener;
    private OnWheelListener wheelListener;

    public SingleWheelPicker(Activity activity, List<T> items) {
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

    public SingleWheelPicker(Activity activity, T[] items) {
        this(activity, Arrays.asList(items));
    }

    public void setCycleDisable(boolean cycleDisable) {
        wheel.setWrapSelectorWheel(!cycleDisable);
    }

    public void setSelectedIndex(int index) {
        selected = index;
        wheel.setValue(index);
    }

    /**
     * The framework NumberPicker's setTextColor colours every row, so in this stub the selected
     * and unselected rows share this colour, unlike the library, where it colours only the
     * selected row.
     */
    public void setSelectedTextColor(int textColor) {
        wheel.setTextColor(textColor);
    }

    public void setTextSize(int textSizeSp) {
        wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp, activity.getResources().getDisplayMetrics()));
    }

    public void setItemWidth(int widthDp) {
        wheel.setMinimumWidth((int) (widthDp * activity.getResources().getDisplayMetrics().density));
    }

    public void setWheelHeight(int height) {
        wheel.setMinimumHeight(height);
    }

    // Look settings that the framework NumberPicker has no counterpart for (unselected colour, divider, label, weights).
    public void setUnSelectedTextColor(int unselectedTextColor) {
    }

    public void setLineColor(int color) {
    }

    public void setLineConfig(LineConfig config) {
    }

    public void setLabelEnable(boolean enable) {
    }

    public void setWeightEnable(boolean enable) {
    }

    public void setOnWheelListener(OnWheelListener listener) {
        wheelListener = listener;
    }

    public void setOnItemPickListener(OnItemPickedListener listener) {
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
