/*
 * Builds the text the edit would produce, then checks its format with a regex, then its value
 * against max. Returning null keeps the edit and returning an empty string drops it. The
 * listener's defaults chain onMaxValueExceeded to onMaxValue to an empty showMaxValueToast, so
 * overriding any one of them is enough.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import java.math.BigDecimal;

/**
 * Money input: digits with at most one point and two decimals, never above max. An edit that
 * would go above max is dropped, the field is set to max and the listener is told.
 */
public class MaxPriceInputFilter implements InputFilter {
    private final EditText editText;
    private final double max;
    private final MaxValueListener listener;

    public interface MaxValueListener {
        default void onMaxValueExceeded(double maxValue) {
            onMaxValue(maxValue);
        }

        default void onMaxValue(double max) {
            showMaxValueToast(max);
        }

        default void showMaxValueToast(double maxValue) {
        }
    }

    public MaxPriceInputFilter(EditText editText) {
        this(editText, Double.MAX_VALUE);
    }

    public MaxPriceInputFilter(EditText editText, double max) {
        this(editText, max, null);
    }

    public MaxPriceInputFilter(EditText editText, double max, MaxValueListener listener) {
        this.editText = editText;
        this.max = max;
        this.listener = listener;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // For example, dest "12.3" with the cursor at the end and "4" typed gives "12.34".
        String text = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
        if (text.isEmpty()) {
            return null;
        }
        if (!text.matches("\\d*(\\.\\d{0,2})?")) {
            return "";
        }
        // A lone "." would make parseDouble throw, so it is let through unchecked.
        if (text.equals(".") || Double.parseDouble(text) <= max) {
            return null;
        }
        // toPlainString keeps a max of 100.0 as "100" rather than "1E+2".
        String capped = BigDecimal.valueOf(max).stripTrailingZeros().toPlainString();
        // Posted because setText inside filter would run this filter again while the current edit
        // is still being applied.
        editText.post(() -> {
            editText.setText(capped);
            editText.setSelection(editText.length());
        });
        if (listener != null) {
            listener.onMaxValueExceeded(max);
        }
        return "";
    }
}
