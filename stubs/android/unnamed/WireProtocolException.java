// Stand-in for the Xiaomi push SDK's Thrift protocol exception, which is not served.
package unnamed;

public class WireProtocolException extends Exception {
    public WireProtocolException(String message) {
        super(message);
    }
}
