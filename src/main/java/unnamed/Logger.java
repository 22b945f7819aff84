/*
 * Writes errors and exception stack traces to the Android log under the tag "Logger".
 */
package unnamed;

import android.util.Log;

final class Logger {
    private static final String TAG = "Logger";

    static void error(String message) {
        Log.e(TAG, message);
    }

    static void logException(Throwable e) {
        Log.e(TAG, "", e);
    }
}
