/*
 * Reads the system clock; getDate formats that time in the default time zone, and Locale.ROOT
 * keeps its digits plain ASCII whatever the device language.
 */
package cn.zalretro.adsuyi.internal.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {
    public static long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }

    /** Today's date, yyyy-MM-dd. */
    public static String getDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date(getCurrentTimeMillis()));
    }
}
