// Stand-in for the mtop SDK's logger, which is not served: writes to the Android log.
package unnamed;

import android.util.Log;

final class MtopLog {
    static void logError(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
