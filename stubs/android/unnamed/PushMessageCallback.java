// Stand-in for vivo push's app-side message callback, which is not served: receives what the push commands deliver.
package unnamed;

import android.content.Context;

public interface PushMessageCallback {
    void onNotificationMessageClicked(Context context, NotificationMessage message);

    void onTransmissionMessage(Context context, TransmissionMessage message);

    void onPublish(Context context, String message, String requestId);
}
