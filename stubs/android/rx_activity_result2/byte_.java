// Stand-in for RxActivityResult under its scrambled name byte_ (do__4 = on).
package rx_activity_result2;

import android.app.Activity;

public class byte_ {
    public static <T extends Activity> RxActivityResult.Builder<T> do__4(T activity) {
        return RxActivityResult.on(activity);
    }
}
