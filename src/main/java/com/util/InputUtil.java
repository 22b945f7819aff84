package com.util;

import android.text.InputFilter;
import android.widget.EditText;

public class InputUtil {

    /** Limits the text to max characters, keeping the field's other input filters. */
    public static void setMaxLength(EditText editText, int max) {
        InputFilter[] old = editText.getFilters();
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = new InputFilter.LengthFilter(max);
        editText.setFilters(filters);
    }
}
