/*
 * Holds advertising settings as mutable public static fields that any code can change at runtime.
 * AdManager reads the reward-video platform, the banner platform and the banner refresh interval
 * from here each time it builds an ad.
 */
package unnamed;

public class AdConfig {
    public static boolean adEnabledFlag = true;
    public static String rewardVodPlatform;
    public static int maxRetryCount = 3;
    public static String bannerPlatform;
    /** Passed to setOnlySupportPlatform on the splash ad; null by default. */
    public static String supportPlatform;
    public static int bannerRefreshInterval = 60;
    public static int adStyleIndex = 1;

    /**
     * Slot keys without an initializer stay null until assigned.
     */
    public static String adSlotKey1;
    public static String adSlotKey3 = "YOUR_AD_SLOT_ID_3";
    public static String adSlotKey5 = "YOUR_AD_SLOT_ID_5";
    public static String adSlotKey6 = "YOUR_AD_SLOT_ID_6";
    public static String adSlotKey7 = "YOUR_AD_SLOT_ID_7";
    public static String adSlotKey9 = "YOUR_AD_SLOT_ID_9";
    public static String adSlotKey2;
    public static String adSlotKey4;
    public static String adSlotKey8;
    public static String adSlotKey10;
    public static String adSlotKey11 = "YOUR_AD_SLOT_ID_11";
    public static String adSlotKey12 = "YOUR_AD_SLOT_ID_12";
}
