// Stand-in for the addapp DateTimePicker: year, month, day, hour and minute wheels within a date range, reported as zero-padded strings.
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Locale;

public class DateTimePicker extends ConfirmPicker {
    private final NumberPicker[] wheels = new NumberPicker[5];
    private int[] start = {1970, 1, 1}, end = {2100, 12, 31};
    private final int[] selected = new int[5];
    private boolean cycleDisable;
    private int textSizeSp;
    private OnYearMonthDayTimePickListener listener;

    /**
     * The mode argument is ignored in this stub, which always shows all five wheels (year, month,
     * day, hour 0 to 23, minute); in the addapp library the mode decides which wheels the picker
     * shows.
     */
    public DateTimePicker(Activity activity, int mode) {
        super(activity);
        Calendar now = Calendar.getInstance();
        setSelectedItem(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH), now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE));
    }

    public void setDateRangeStart(int year, int month, int day) {
        start = new int[]{year, month, day};
    }

    public void setDateRangeEnd(int year, int month, int day) {
        end = new int[]{year, month, day};
    }

    public void setSelectedItem(int year, int month, int day, int hour, int minute) {
        int[] values = {year, month, day, hour, minute};
        System.arraycopy(values, 0, selected, 0, 5);
    }

    public void setCycleDisable(boolean cycleDisable) {
        this.cycleDisable = cycleDisable;
    }

    public void setTextSize(int textSizeSp) {
        this.textSizeSp = textSizeSp;
    }

    /** Label switch; the wheels here carry no unit labels. */
    public void setLabelVisible(boolean show) {
    }

    public void setOnDateTimePickListener(OnYearMonthDayTimePickListener listener) {
        this.listener = listener;
    }

    @Override
    protected View makeCenterView() {
        LinearLayout row = new LinearLayout(activity);
        for (int i = 0; i < 5; i++) {
            NumberPicker wheel = new NumberPicker(activity);
            wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            if (textSizeSp > 0)
                wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp, activity.getResources().getDisplayMetrics()));
            int index = i;
            wheel.setOnValueChangedListener((picker, oldValue, value) -> {
                selected[index] = value;
                updateRanges();
            });
            wheels[i] = wheel;
            row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, i == 0 ? 1.4f : 1));
        }
        updateRanges();
        return row;
    }

    /** Limits each wheel to the range allowed by the ones before it, keeping the selection inside. */
    private void updateRanges() {
        boolean atStart = true, atEnd = true;
        int[][] bounds = {{start[0], end[0]}, {1, 12}, {1, 31}, {0, 23}, {0, 59}};
        for (int i = 0; i < 5; i++) {
            int min = bounds[i][0], max = bounds[i][1];
            if (i == 2) {
                Calendar month = Calendar.getInstance();
                month.set(selected[0], selected[1] - 1, 1);
                max = month.getActualMaximum(Calendar.DAY_OF_MONTH);
            }
            if (i > 0 && i < 3) {
                if (atStart) min = Math.max(min, start[i]);
                if (atEnd) max = Math.min(max, end[i]);
            }
            selected[i] = Math.max(min, Math.min(max, selected[i]));
            if (i < 3) {
                atStart = atStart && selected[i] == start[i];
                atEnd = atEnd && selected[i] == end[i];
            }
            NumberPicker wheel = wheels[i];
            wheel.setMinValue(min);
            wheel.setMaxValue(max);
            wheel.setValue(selected[i]);
            wheel.setWrapSelectorWheel(!cycleDisable);
        }
    }

    @Override
    protected void onSubmit() {
        if (listener == null) return;
        listener.onDateTimePicked(String.valueOf(selected[0]), two(selected[1]), two(selected[2]), two(selected[3]), two(selected[4]));
    }

    private static String two(int value) {
        return String.format(Locale.US, "%02d", value);
    }

    /** Picked date and time. */
    public interface OnYearMonthDayTimePickListener {
        void onDateTimePicked(String year, String month, String day, String hour, String minute);
    }
}
