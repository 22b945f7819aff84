/*
 * Static logging helpers built on android.util.Log. error, warning and logThrowable write only
 * while KeywordFlags.doKeyword is true, while logException ignores that flag.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

public class KeplerLogger {
    public static void error(String tag, String message) {
        // An empty or null tag or message suppresses the call. The single & still evaluates every
        // operand.
        if (KeywordFlags.doKeyword & !TextUtils.isEmpty(tag) & !TextUtils.isEmpty(message)) {
            Log.e(tag, message);
        }
    }

    public static void warning(String tag, String message) {
        if (KeywordFlags.doKeyword & !TextUtils.isEmpty(tag) & !TextUtils.isEmpty(message)) {
            Log.w(tag, message);
        }
    }

    public static void logThrowable(Throwable throwable) {
        if (KeywordFlags.doKeyword && throwable != null) {
            throwable.printStackTrace();
        }
    }

    public static void logException(Throwable throwable, String message) {
        // This method checks no flag, so it logs under a fixed tag even after resetKeywordFlags.
        if (!TextUtils.isEmpty(message)) {
            Log.w("kepler_exception_info", message);
        }
        if (throwable != null) {
            throwable.printStackTrace();
        }
    }
}
