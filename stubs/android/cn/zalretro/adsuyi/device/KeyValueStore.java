// Stand-in for the ADSuyi ad SDK's key-value store, which is not served: SharedPreferences files of the app's context.
package cn.zalretro.adsuyi.device;

import android.content.Context;
import android.content.SharedPreferences;

import cn.zalretro.adsuyi.ADSuyiSdk;

public class KeyValueStore {
    private static final KeyValueStore INSTANCE = new KeyValueStore();

    public static KeyValueStore getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs(String file) {
        Context context = ADSuyiSdk.getInstance().getContext();
        return context == null ? null : context.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public String getString(String file, String key) {
        SharedPreferences prefs = prefs(file);
        return prefs == null ? null : prefs.getString(key, null);
    }

    public void putString(String file, String key, String value) {
        SharedPreferences prefs = prefs(file);
        if (prefs != null) {
            prefs.edit().putString(key, value).apply();
        }
    }
}
