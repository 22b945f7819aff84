// Stand-in for the Xiaomi push SDK's connection statistics record, which is not served: it holds what the reporters set.
package unnamed;

class StatsPacket {
    int errorCode;
    int kind;
    private String errorMessage;
    private String connectionInfo;
    private String channelInfo;
    private byte state;

    void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    void setConnectionInfo(String connectionInfo) {
        this.connectionInfo = connectionInfo;
    }

    void setChannelInfo(String channelInfo) {
        this.channelInfo = channelInfo;
    }

    void setState(byte state) {
        this.state = state;
    }
}
