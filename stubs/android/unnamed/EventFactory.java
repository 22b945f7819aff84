// Stand-in for the push SDK's stats event factory, which is not served: builds view and message events.
package unnamed;

import android.content.Context;

final class EventFactory {
    static BaseEvent createEvent(Context context, int fromType, long internalFromId, long timeStamp) {
        return new ViewEvent(fromType, internalFromId, timeStamp);
    }

    static BaseEvent createEvent(Context context, String messageType, String messageId, int position,
                                 long timeStamp, String extBaseInfo) {
        return new ActionEvent(messageType, messageId, position, timeStamp, extBaseInfo);
    }

    /** A negative (absent) type maps to no type. */
    static String getMessageType(int eventType) {
        return eventType < 0 ? null : String.valueOf(eventType);
    }
}
