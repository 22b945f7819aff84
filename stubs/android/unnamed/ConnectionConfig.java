// Stand-in for the Xiaomi push SDK's connection configuration, which is not served: only the connection's description.
package unnamed;

class ConnectionConfig {
    private final String connectionInfo;

    ConnectionConfig(String connectionInfo) {
        this.connectionInfo = connectionInfo;
    }

    String getConnectionInfo() {
        return connectionInfo;
    }
}
