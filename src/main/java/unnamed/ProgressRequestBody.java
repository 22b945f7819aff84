/*
 * Request body wrapper that reports upload progress. writeTo wraps the sink in a counting
 * ForwardingSink, lets the delegate write through it and flushes, and each write posts the running
 * total to the ProgressHandler. Type and length come from the delegate.
 */
package unnamed;

import java.io.IOException;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

public class ProgressRequestBody extends RequestBody {

    private final RequestBody delegate;
    private ProgressHandler handler;
    private BufferedSink sink;

    public ProgressRequestBody(RequestBody delegate, ProgressListener progressListener) {
        this.delegate = delegate;
        if(progressListener != null) {
            handler = new ProgressHandler(progressListener);
        }
    }

    private Sink wrapSink(Sink sink) {
        return new ForwardingSink(sink) {
            long bytesWritten = 0L;
            long contentLength = 0L;

            @Override
            public void write(Buffer source, long b) throws IOException {
                super.write(source, b);
                // Length is read on the first write; for a 1000-byte body written as 600 then 400
                // bytes, messages carry 600 of 1000, then 1000 of 1000.
                if (contentLength == 0) {
                    contentLength = contentLength();
                }
                bytesWritten += b;
                if(handler != null) {
                    handler.obtainMessage(1, new ProgressInfo(bytesWritten, contentLength))
                            .sendToTarget();
                }
            }
        };
    }

    @Override public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
            this.sink = Okio.buffer(wrapSink(sink));
            delegate.writeTo(this.sink);
            // Flushing pushes the wrapper's buffered tail through the counting sink; without it
            // the last bytes and their progress message could be missed.
            this.sink.flush();
    }

    @Override public long contentLength() throws IOException {
        return delegate.contentLength();
    }
}
