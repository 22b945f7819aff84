/*
 * Reads and writes values in the private preferences file share_data, choosing the typed
 * SharedPreferences call from the runtime type of the value or default. A null context falls back
 * to the application instance. The token helpers use the same file, while getUserId comes from the
 * application.
 */
package com.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.telvoro.carfriend.common.RentApp;

/**
 * SharedPreferences access: the stored type follows the value (or the default value) given.
 */
public class SpUtils {

    private static final String FILE_NAME = "share_data";

    private static SharedPreferences sp(Context context) {
        Context ctx = context != null ? context : RentApp.getInstance();
        return ctx.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void putValue(Context context, String key, Object value) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Other types are stored by toString, so a Double 1.5 becomes the string "1.5". A null
            // value is stored as a null string, which SharedPreferences treats as removing the
            // key.
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    public static Object getValue(Context context, String key, Object defaultValue) {
        SharedPreferences sp = sp(context);
        // The default must have the type the key was stored with, since SharedPreferences throws
        // ClassCastException on a mismatch; a value stored as a string comes back only through a
        // String default.
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        }
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }

    public static void removeValue(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }

    public static void saveToken(String token) {
        putValue(null, "TOKEN", token);
    }

    public static String getToken() {
        return (String) getValue(null, "TOKEN", "");
    }

    public static String getUserId() {
        return RentApp.getInstance().getUid();
    }
}
