// Stand-in for the Xiaomi push SDK's failure classifier, which is not served: socket failures get a number, others 0.
package unnamed;

import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;

public final class ErrorCodes {
    public static final int READ_TIMEOUT = 105;
    public static final int CONNECTION_RESET = 109;
    public static final int BROKEN_PIPE = 110;
    public static final int OTHER_IO = 199;

    private ErrorCodes() {
    }

    static int codeOf(Throwable error) {
        if (error instanceof SocketTimeoutException) {
            return READ_TIMEOUT;
        }
        String message = error.getMessage() == null ? "" : error.getMessage();
        if (error instanceof SocketException && message.contains("reset")) {
            return CONNECTION_RESET;
        }
        if (error instanceof SocketException && message.contains("Broken pipe")) {
            return BROKEN_PIPE;
        }
        if (error instanceof IOException) {
            return OTHER_IO;
        }
        return 0;
    }
}
