// Stand-in for the push SDK's stats sender, which is not served: there is no stats server here, so nothing is sent and false is returned.
package unnamed;

import android.content.Context;

final class EventSender {
    static boolean sendEvent(Context context, ActionEvent event) {
        return false;
    }

    static boolean sendEvent(Context context, ViewEvent event) {
        return false;
    }
}
