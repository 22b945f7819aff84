/*
 * Message outcomes whose code is the constant's own name.
 */
package unnamed;

public enum MessageType {
    HANDLE_SUCCESS, HANDLE_ERROR, HANDLE_NET_TIME_OUT;

    public String getCode() {
        return name();
    }
}
