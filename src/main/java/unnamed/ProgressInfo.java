/*
 * Bytes written so far and total length, carried as one progress message's payload.
 */
package unnamed;

import java.io.Serializable;

public class ProgressInfo implements Serializable {
    public long bytesWritten;
    public long totalBytes;

    public ProgressInfo(long bytesWritten, long totalBytes) {
        this.bytesWritten = bytesWritten;
        this.totalBytes = totalBytes;
    }
}
