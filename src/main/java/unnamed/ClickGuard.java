package unnamed;

import android.os.SystemClock;

/**
 * One app-wide click debounce: a check passes (returns true) unless a check passed less than the
 * interval before it. All names share the same clock, so a tap that passes on one screen blocks a
 * second tap anywhere within the window. Only a tap that comes later on the clock is dropped: a
 * clock that stands still or goes back (never the case on a device) blocks nothing.
 */
public class ClickGuard {
    private static final long DEFAULT_INTERVAL = 500L;
    private static long lastPassNanos;
    private static boolean passedBefore;

    public static synchronized boolean canClick(long interval) {
        long now = SystemClock.elapsedRealtimeNanos();
        if (passedBefore && now > lastPassNanos && now - lastPassNanos < interval * 1_000_000L) {
            return false;
        }
        passedBefore = true;
        lastPassNanos = now;
        return true;
    }

    public static boolean canClick() {
        return canClick(DEFAULT_INTERVAL);
    }

    public static boolean isAllowed() {
        return canClick(DEFAULT_INTERVAL);
    }

    public static boolean isAllowed(long interval) {
        return canClick(interval);
    }

    public static boolean isFastClick() {
        return canClick(DEFAULT_INTERVAL);
    }

    public static boolean isFastClick(long interval) {
        return canClick(interval);
    }

    public static boolean isClickAllowed() {
        return canClick(DEFAULT_INTERVAL);
    }

    public static boolean isClickAllowed(long interval) {
        return canClick(interval);
    }

    public static boolean check() {
        return canClick(DEFAULT_INTERVAL);
    }

    public static boolean check(long interval) {
        return canClick(interval);
    }

    public static boolean allowClick() {
        return canClick(DEFAULT_INTERVAL);
    }

    public static boolean allowClick(long interval) {
        return canClick(interval);
    }

    public static boolean isValidClick() {
        return canClick(DEFAULT_INTERVAL);
    }

    public static boolean isValidClick(long interval) {
        return canClick(interval);
    }

    public static boolean guard() {
        return canClick(DEFAULT_INTERVAL);
    }

    public static boolean isValid() {
        return canClick(DEFAULT_INTERVAL);
    }

    public static boolean checkInterval(long interval) {
        return canClick(interval);
    }

    public static boolean isValidInterval(long interval) {
        return canClick(interval);
    }

    public static boolean checkClickAllowed() {
        return canClick(DEFAULT_INTERVAL);
    }

    public static boolean checkClick() {
        return canClick(DEFAULT_INTERVAL);
    }

    public static boolean checkClick(long interval) {
        return canClick(interval);
    }

    public static boolean canClickAfter(long interval) {
        return canClick(interval);
    }
}
