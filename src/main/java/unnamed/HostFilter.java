/*
 * Contract for deciding, host by host, whether a host is accepted.
 */
package unnamed;

public interface HostFilter {
    boolean accept(String host);
}
