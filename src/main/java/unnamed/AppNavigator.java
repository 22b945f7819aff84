package unnamed;

import android.content.Context;

/**
 * Second name of ChatHelper2.openMainActivity, used after login.
 */
public class AppNavigator {
    public static void openMainActivity(Context context) {
        ChatHelper2.openMainActivity(context);
    }
}
