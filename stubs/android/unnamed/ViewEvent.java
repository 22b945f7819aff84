// Stand-in for the push SDK's view event, which is not served: a view reached from a given source.
package unnamed;

final class ViewEvent extends BaseEvent {
    final int fromType;
    final long internalFromId;

    ViewEvent(int fromType, long internalFromId, long timeStamp) {
        super(timeStamp);
        this.fromType = fromType;
        this.internalFromId = internalFromId;
    }
}
