/*
 * AppContext variant that keeps the Android context passed to its constructor.
 */
package unnamed;

import android.content.Context;

class DefaultAppContext extends AppContext {
    private final Context context;

    DefaultAppContext(Context context) {
        this.context = context;
    }
}
