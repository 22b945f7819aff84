/*
 * Closes a Closeable that may be null and drops any IOException thrown by close.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;

final class StreamCloser {
    static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
