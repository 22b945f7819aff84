/*
 * Produces a device identifier that is cached in memory and persisted through KeyValueStore, so
 * later calls and later runs return the same value. getMachineId checks the field first, then the
 * store, and only then derives a new id with resolveMachineId and writes it back.
 */
package cn.zalretro.adsuyi.device;

import android.content.Context;
import android.text.TextUtils;

import com.util.HashUtils;
import com.AppInitializer;

public class MachineIdManager {

    private static MachineIdManager instance;
    private String machineId;

    public static MachineIdManager getInstance() {
        if (instance == null) {
            synchronized (MachineIdManager.class) {
                if (instance == null) {
                    instance = new MachineIdManager();
                }
            }
        }
        return instance;
    }

    public String getMachineId(Context context) {
        // An empty string counts as absent here and at the store lookup, so neither is returned.
        if (!TextUtils.isEmpty(machineId)) {
            return machineId;
        }
        machineId = KeyValueStore.getInstance().getString("machine", "ADSUYI_MACHINE_ID");
        if (!TextUtils.isEmpty(machineId)) {
            return machineId;
        }
        machineId = resolveMachineId(context);
        // Storing the derived id before returning means derivation runs only once, unless the
        // stored entry is removed.
        KeyValueStore.getInstance().putString("machine", "ADSUYI_MACHINE_ID", machineId);
        return machineId;
    }

    /**
     * Tries IMEI, OAID, MAC address and Android ID in turn, hashes the first usable value,
     * and falls back to a random 32-character id.
     */
    private String resolveMachineId(Context context) {
        String temp = null;
        // A null context skips every device lookup, so the id falls through to the random
        // fallback.
        if (null != context) {
            temp = DeviceInfo.getInstance().getImei(context);
            if (TextUtils.isEmpty(temp)) {
                temp = DeviceInfo.getInstance().getOaid();
                if (TextUtils.isEmpty(temp)) {
                    temp = DeviceInfo.getInstance().getMacAddress(context);
                    // A MAC equal to this fixed value is treated as unusable, like an empty one,
                    // and Android ID is tried instead.
                    if (TextUtils.isEmpty(temp) || "02:00:00:00:00:00".equals(temp)) {
                        temp = DeviceInfo.getInstance().getAndroidId(context);
                    }
                }
            }
        }
        if (!TextUtils.isEmpty(temp)) {
            // Only device-derived values are hashed; the random fallback below is stored as
            // generated.
            temp = HashUtils.hashString(temp);
        }
        if (TextUtils.isEmpty(temp)) {
            temp = AppInitializer.generateRandomString(32);
        }
        return temp;
    }
}
