/*
 * Opens its stream lazily through the subclass's openStream on the first getStream call, reuses it
 * on later calls, and passes it to StreamCloser on close.
 */
package unnamed;

import android.content.Context;

import java.io.InputStream;

public abstract class ConfigStreamSource {
    private final Context context;
    private InputStream stream;

    public ConfigStreamSource(Context context) {
        this.context = context;
    }

    public final void close() {
        StreamCloser.close(stream);
    }

    public InputStream getStream() {
        if(stream == null){
            stream = openStream(context);
        }
        return stream;
    }

    public abstract InputStream openStream(Context context);

}
