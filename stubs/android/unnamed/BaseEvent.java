// Stand-in for the push SDK's stats event base, which is not served: an event's name, SDK version and time.
package unnamed;

class BaseEvent {
    final long timeStamp;
    String eventName;
    String sdkVersion;

    BaseEvent(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    void setEventName(String eventName) {
        this.eventName = eventName;
    }

    void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }
}
