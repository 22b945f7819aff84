/*
 * Holds one process-wide set of mutable settings as public fields with defaults, reached through
 * getInstance, plus a static table mapping network type names to integer codes.
 */
package unnamed;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class RemoteConfig {
    /**
     * Volatile so a thread reading a non-null instance outside the lock sees it fully constructed.
     */
    private static volatile RemoteConfig instance;
    private Map<String, String> extras = null;

    public boolean enabled = true;
    public boolean forceFlag = false;
    public long expiryHours = 24L;
    public boolean reportEnabled = true;
    @Deprecated
    public boolean legacyEnabled = true;
    public boolean retryEnabled = true;
    public boolean compressEnabled = true;
    public boolean verboseEnabled = false;
    public boolean testMode = false;
    public boolean fallbackEnabled = true;
    public long timeoutSeconds = 10L;
    public String endpointUrl = "";

    public String apiHost = "";
    public String deviceId = "";
    public String channelName = "";
    public String sdkVersion = "";

    public long uploadIntervalSeconds = 20L;
    public int maxRetries = 2;
    public boolean offlineMode = false;

    public int lastNetworkType = -1;
    public int lastErrorCode = -1;

    /**
     * Filled once in the static block; WIFI shares the 4G code and the last two keys share one
     * code, so a code does not identify a single name.
     */
    private static Map<String, Integer> networkTypeCodes = new HashMap<>();
    public final Set<String> allowedEvents = new HashSet<>();
    public final Set<String> blockedEvents = new HashSet<>();

    public boolean sampleEnabled = true;
    
    static {
        networkTypeCodes.put("2G", 32768);
        networkTypeCodes.put("3G", 65536);
        networkTypeCodes.put("4G", 524288);
        networkTypeCodes.put("WIFI", 524288);
        networkTypeCodes.put("UNKONWN", 131072);
        networkTypeCodes.put("NET_NO", 131072);
    }

    /**
     * The outer null check skips locking once created; the inner check under the class lock stops
     * two threads that both saw null from each creating an instance.
     */
    public static RemoteConfig getInstance() {
        if (instance == null) {
            synchronized (RemoteConfig.class) {
                if (instance == null) {
                    instance = new RemoteConfig();
                }
            }
        }
        return instance;

    }

}
