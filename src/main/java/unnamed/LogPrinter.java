/*
 * Writes messages to the Android log at four levels under the configured tag. Only debug checks
 * AppLogger.debugEnabled; the other levels always write.
 */
package unnamed;

import android.util.Log;

class LogPrinter {
    void debug(LogConfig config, Object msg) {
        if (AppLogger.debugEnabled) {
            Log.d(config.tag, LogConfig.stringify(msg));
        }
    }

    void info(LogConfig config, Object msg) {
        Log.i(config.tag, LogConfig.stringify(msg));
    }

    void warn(LogConfig config, Object msg) {
        Log.w(config.tag, LogConfig.stringify(msg));
    }

    void error(LogConfig config, Object msg) {
        Log.e(config.tag, LogConfig.stringify(msg));
    }
}
