package unnamed;

import android.content.Context;

/**
 * Second name of ChatUiHelper.openMainActivity, used after login.
 */
public class AppNavigator {
    public static void openMainActivity(Context context) {
        ChatUiHelper.openMainActivity(context);
    }
}
