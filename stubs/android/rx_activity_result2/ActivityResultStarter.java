// Stand-in for RxActivityResult.
package rx_activity_result2;

import android.app.Activity;

public class ActivityResultStarter {
    public static <T extends Activity> RxActivityResult.Builder<T> on(T activity) {
        return RxActivityResult.on(activity);
    }
}
