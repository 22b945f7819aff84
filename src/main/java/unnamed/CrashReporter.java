/*
 * Writes a throwable's full stack trace to AppLogger as one error message.
 */
package unnamed;

final class CrashReporter {
    static void report(Throwable e) {
        AppLogger.error(android.util.Log.getStackTraceString(e));
    }
}
