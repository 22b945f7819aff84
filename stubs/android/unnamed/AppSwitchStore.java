// Stand-in for the push SDK's app switch store, which is not served: per-package switch values and a flags word kept in the app's SharedPreferences.
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

final class AppSwitchStore {
    private static final String FLAGS_KEY = "flags";
    private final SharedPreferences prefs;
    private final Map<String, AppSwitchEntry> entries = new HashMap<>();
    private int flags;

    AppSwitchStore(Context context) {
        prefs = context.getSharedPreferences("push_app_switch", Context.MODE_PRIVATE);
        reload();
    }

    static boolean isFlagSet(int flags) {
        return (flags & 1) != 0;
    }

    synchronized void reload() {
        entries.clear();
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            if (entry.getValue() instanceof String) {
                entries.put(entry.getKey(), new AppSwitchEntry((String) entry.getValue()));
            }
        }
        flags = prefs.getInt(FLAGS_KEY, 0);
    }

    void refresh() {
        reload();
    }

    synchronized AppSwitchEntry findByPackage(String packageName) {
        return entries.get(packageName);
    }

    synchronized int getFlags() {
        return flags;
    }
}
