// Stand-in for the push SDK's settings store, which is not served: string settings kept in the app's SharedPreferences.
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

final class SettingsStore {
    private final SharedPreferences prefs;
    private final Map<String, String> values = new HashMap<>();

    SettingsStore(Context context) {
        prefs = context.getSharedPreferences("push_settings", Context.MODE_PRIVATE);
        refresh();
    }

    synchronized void refresh() {
        values.clear();
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            if (entry.getValue() instanceof String) {
                values.put(entry.getKey(), (String) entry.getValue());
            }
        }
    }

    synchronized String getString(String key) {
        return values.get(key);
    }
}
