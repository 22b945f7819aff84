/*
 * Reports analytics events through a single shared instance that holds the Context from its first
 * creation. Each public report method checks its inputs, builds a BaseEvent through EventFactory,
 * stamps it with the event name and a fixed SDK version string, and hands it to dispatchEvent. The
 * intent-based methods read the message id and type from intent extras, and the reportMessage
 * variants fill in a fixed position code and the current time, all before reaching reportMessage.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

public class MessageReporter {

    /**
     * Volatile so that a thread reading it outside the lock in getInstance sees a fully
     * constructed object.
     */
    private static volatile MessageReporter instance;

    private Context context;

    private MessageReporter(Context content) {
        this.context = content;
    }

    /**
     * Double-checked locking: only the first call creates the instance, so the Context passed on
     * any later call is ignored and the first one is kept.
     */
    public static MessageReporter getInstance(Context content) {
        if (instance == null) {
            synchronized (MessageReporter.class) {
                if (instance == null) {
                    instance = new MessageReporter(content);
                }
            }
        }
        return instance;
    }

    /**
     * Only ActionEvent and ViewEvent are forwarded to EventSender, and any other BaseEvent subtype
     * is dropped without notice.
     */
    private void dispatchEvent(BaseEvent event) {
        if (event instanceof ActionEvent) {
            EventSender.sendEvent(context, (ActionEvent) event);
        } else if (event instanceof ViewEvent) {
            EventSender.sendEvent(context, (ViewEvent) event);
        }
    }

    public void reportEvent(String eventName, int fromType, long internalFromId, long timeStamp) {
        // Bad input is discarded rather than reported: for example internalFromId 0 or timeStamp
        // -1 returns before any event is built.
        if (fromType < 0 || timeStamp < 0 || internalFromId <= 0) {
            return;
        }
        BaseEvent event = EventFactory.createEvent(context, fromType, internalFromId, timeStamp);
        event.setEventName(eventName);
        event.setSdkVersion("4_5_0");
        dispatchEvent(event);
    }

    public void reportIntentEvent(String eventName, Intent intent, int action, String message) {
        if (intent == null) {
            return;
        }
        String messageId = intent.getStringExtra("messageId");
        // A missing type extra becomes -1, and a missing messageId becomes null, which
        // reportMessage then rejects as empty.
        int eventType = intent.getIntExtra("eventMessageType", -1);
        String messageType = EventFactory.getMessageType(eventType);
        reportMessage(eventName, messageType, messageId, action, System.currentTimeMillis(), message);
    }

    public void reportIntentEventDefault(String eventName, Intent intent, String message) {
        if (intent == null) {
            return;
        }
        String messageId = intent.getStringExtra("messageId");
        int eventType = intent.getIntExtra("eventMessageType", -1);
        String messageType = EventFactory.getMessageType(eventType);
        reportMessage(eventName, messageType, messageId, 5001, System.currentTimeMillis(), message);
    }

    /**
     * Every message report passes through here, and an empty messageType or messageId means
     * nothing is sent.
     */
    public void reportMessage(String eventName, String messageType, String messageId, int postion,
                              long timeStamp, String extBaseInfo) {
        if (TextUtils.isEmpty(messageType) || TextUtils.isEmpty(messageId)) {
            return;
        }
        BaseEvent event = EventFactory.createEvent(context, messageType, messageId, postion, timeStamp, extBaseInfo);
        event.setEventName(eventName);
        event.setSdkVersion("4_5_0");
        dispatchEvent(event);
    }

    public void reportMessageNow(String eventName, String messageType, String messageId, int postion, String extBaseInfo) {
        reportMessage(eventName, messageType, messageId, postion, System.currentTimeMillis(), extBaseInfo);
    }

    /**
     * Same as reportMessageNow with the position fixed at 5002; the two methods below differ only
     * in the position code.
     */
    public void reportMessage5002(String eventName, String messageType, String messageId, String extBaseInfo) {
        reportMessage(eventName, messageType, messageId, 5002, System.currentTimeMillis(), extBaseInfo);
    }

    public void reportMessage4002(String eventName, String messageType, String messageId, String extBaseInfo) {
        reportMessage(eventName, messageType, messageId, 4002, System.currentTimeMillis(), extBaseInfo);
    }

    public void reportMessage5001(String eventName, String messageType, String messageId, String extBaseInfo) {
        reportMessage(eventName, messageType, messageId, 5001, System.currentTimeMillis(), extBaseInfo);
    }
}
