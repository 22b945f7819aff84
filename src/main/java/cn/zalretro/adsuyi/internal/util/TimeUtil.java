package cn.zalretro.adsuyi.internal.util;

public class TimeUtil {
    public static long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }
}
