package unnamed;

import java.io.Closeable;
import java.io.InputStream;
import okio.BufferedSource;
import okhttp3.internal.Util;

public abstract class ResponseBody implements Closeable {

    public abstract BufferedSource getSource();

    /** Byte stream of this body's source. */
    public final InputStream getByteStream() {
        return getSource().inputStream();
    }

    /**
     * Closes this, freeing any resources held by the response body.
     */
    @Override public void close() {
        // Releases the source from getSource(), which also backs getByteStream().
        Util.closeQuietly(getSource());
    }
}
