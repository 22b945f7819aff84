// Stand-in for the Xiaomi push SDK's Thrift missing-required-field exception, which is not served.
package unnamed;

public class RequiredFieldException extends WireProtocolException {
    public RequiredFieldException(String message) {
        super(message);
    }
}
