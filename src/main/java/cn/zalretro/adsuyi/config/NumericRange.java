/*
 * Stores two bounds as text and parses each one to a long on every read.
 */
package cn.zalretro.adsuyi.config;

import android.text.TextUtils;

public class NumericRange {
    private String startValue;
    private String endValue;

    public NumericRange(String startValue, String endValue) {
        this.startValue = startValue;
        this.endValue = endValue;
    }

    public long getStart() {
        // Null or empty text reads as 0, while other non-numeric text makes Long.parseLong throw
        // NumberFormatException.
        return TextUtils.isEmpty(startValue) ? 0 : Long.parseLong(startValue);
    }

    public long getEnd() {
        return TextUtils.isEmpty(endValue) ? 0 : Long.parseLong(endValue);
    }
}
