// Stand-in for the push SDK's message action event, which is not served: what happened to which message, where.
package unnamed;

final class ActionEvent extends BaseEvent {
    final String messageType;
    final String messageId;
    final int position;
    final String extBaseInfo;

    ActionEvent(String messageType, String messageId, int position, long timeStamp, String extBaseInfo) {
        super(timeStamp);
        this.messageType = messageType;
        this.messageId = messageId;
        this.position = position;
        this.extBaseInfo = extBaseInfo;
    }
}
