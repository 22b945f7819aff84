// Stand-in for the evromex data-report module's machine id store, which is not served: SharedPreferences of the app's context.
package com.evromex.data.core.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.evromex.data.core.app.AppContextHolder;

public class MachineIdStore {
    private static final MachineIdStore INSTANCE = new MachineIdStore();

    public static MachineIdStore getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        Context context = AppContextHolder.getInstance().getContext();
        return context == null ? null : context.getSharedPreferences("evromex_data", Context.MODE_PRIVATE);
    }

    /** The server-assigned id, 0 before one was assigned. */
    public long getMachineId() {
        SharedPreferences prefs = prefs();
        return prefs == null ? 0L : prefs.getLong("machineId", 0L);
    }

    public void setMachineId(long machineId) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putLong("machineId", machineId).apply();
        }
    }
}
