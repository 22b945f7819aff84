/*
 * Splits a "host:port" string at its last colon into a host and a port. When there is no colon, or
 * the suffix is not a positive integer, the supplied default port is used. For example,
 * parse("a.b:8080", 80) gives a.b and 8080, and parse("a.b:x", 80) gives a.b and 80.
 */
package unnamed;

import java.net.InetSocketAddress;

public final class HostPort {

    private String host;
    private int port;

    public HostPort(String host, int port) {
        this.host = host;
        this.port = port;
    }

    public static HostPort parse(String support, int port) {
        String host;
        int foundIndex = support.lastIndexOf(":");
        if (foundIndex != -1) {
            host = support.substring(0, foundIndex);
            try {
                int p = Integer.parseInt(support.substring(foundIndex + 1));
                if (p > 0) {
                    port = p;
                }
            } catch (NumberFormatException ignored) {
            }
        } else {
            host = support;
        }
        return new HostPort(host, port);
    }

    /**
     * InetSocketAddress built from a host name tries to resolve it and rejects ports outside 0 to
     * 65535.
     */
    public static InetSocketAddress toSocketAddress(String str, int defaultPort) {
        final HostPort hp = parse(str, defaultPort);
        return new InetSocketAddress(hp.getHost(), hp.getPort());
    }

    public int getPort() {
        return port;
    }

    public String getHost() {
        return host;
    }

    @Override
    public String toString() {
        // A port of zero or below is left out, so only the host is printed.
        if (port > 0) {
            return host + ":" + port;
        }
        return host;
    }
}
