/*
 * Turns server strings into numbers without throwing: a null, blank or unparsable string becomes
 * 0, and most variants go through the double parser. Alongside are helpers for header encoding,
 * link extraction, masking card and phone numbers, and copying a JSONObject into a string map.
 */
package com.util;

import android.text.TextUtils;
import android.widget.TextView;

import org.json.JSONObject;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Lenient number parsing of server strings (empty or malformed gives 0) and small text helpers.
 */
public class NumberUtils {

    private static final Pattern LINK = Pattern.compile("(https?://|www\\.)[\\w\\-.~:/?#\\[\\]@!$&'()*+,;=%]+");

    public static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    public static double toDouble(String s) {
        try {
            return isEmpty(s) ? 0 : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static int toInt(String s) {
        // Truncates toward zero, so "3.9" gives 3 and "-3.9" gives -3; values beyond the int range
        // clamp to its limits.
        return (int) toDouble(s);
    }

    public static long toLong(String s) {
        try {
            // Parsing as a long first keeps precision above 2^53. On failure, e.g. "12.7", it
            // falls back to the double path and truncates to 12.
            return isEmpty(s) ? 0 : Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return (long) toDouble(s);
        }
    }

    public static float toFloat(String s) {
        return (float) toDouble(s);
    }

    public static int parseInt(String s) {
        return toInt(s);
    }

    public static long parseLong(String s) {
        return toLong(s);
    }

    public static float parseFloat(String s) {
        return toFloat(s);
    }

    public static double parseDouble(String s) {
        return toDouble(s);
    }

    public static double parseNumber(String s) {
        return toDouble(s);
    }

    public static double parseAmount(String s) {
        return toDouble(s);
    }

    /** A match score such as "87.456" rounded to two decimals. */
    public static double roundScore(String s) {
        // BigDecimal.valueOf uses the double's shortest decimal form, so "2.345" rounds half up to
        // 2.35.
        return BigDecimal.valueOf(toDouble(s)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static int toViewType(String type) {
        return toInt(type);
    }

    public static void setText(TextView textView, String text) {
        textView.setText(text == null ? "" : text);
    }

    /** Keeps header-safe ASCII and percent-encodes every other character. */
    public static String encode(String s) {
        if (s == null) return "";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c <= '\u001f' || c >= '\u007f') {
                // Control and non-ASCII characters are encoded as whole code points, so a
                // surrogate pair gives one UTF-8 sequence; "é" becomes %C3%A9, and i then skips
                // the pair's second half.
                int n = Character.charCount(s.codePointAt(i));
                try {
                    sb.append(URLEncoder.encode(s.substring(i, i + n), "UTF-8"));
                } catch (Exception e) {
                    sb.append('?');
                }
                i += n - 1;
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    public static ArrayList<String> extractLinks(String text) {
        ArrayList<String> links = new ArrayList<>();
        if (TextUtils.isEmpty(text)) return links;
        Matcher m = LINK.matcher(text);
        while (m.find()) links.add(m.group());
        return links;
    }

    /** A bank card or account number with all but the last four digits hidden. */
    public static String maskNumber(String number) {
        // Example: a 16-digit number keeps its last four digits behind twelve asterisks; null, or
        // four characters or fewer, comes back unchanged.
        if (number == null || number.length() <= 4) return number;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < number.length() - 4; i++) sb.append('*');
        return sb.append(number.substring(number.length() - 4)).toString();
    }

    /** 13812345678 becomes 138****5678. */
    public static String maskMobile(String mobile) {
        if (mobile == null || mobile.length() < 11) return mobile;
        // Characters 3 to 6 are replaced. Strings shorter than 11 come back unchanged, and longer
        // ones keep everything from index 7.
        return mobile.substring(0, 3) + "****" + mobile.substring(7);
    }

    public static Map<String, String> jsonToMap(JSONObject json) {
        Map<String, String> map = new HashMap<>();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // optString stores each value in string form, so nested objects and arrays become
            // their JSON text.
            map.put(key, json.optString(key));
        }
        return map;
    }
}
