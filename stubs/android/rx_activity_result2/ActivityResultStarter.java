// Stand-in for RxActivityResult under its scrambled name byte_ (do__4 = on).
package rx_activity_result2;

import android.app.Activity;

public class ActivityResultStarter {
    public static <T extends Activity> RxActivityResult.Builder<T> on(T activity) {
        return RxActivityResult.on(activity);
    }
}
