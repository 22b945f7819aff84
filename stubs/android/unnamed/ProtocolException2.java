// Stand-in for the Xiaomi push SDK's Thrift protocol exception, which is not served.
package unnamed;

public class ProtocolException2 extends Exception {
    public ProtocolException2(String message) {
        super(message);
    }
}
