/*
 * Receives upload progress as bytes written so far and total length.
 */
package unnamed;

/**
 * 进度回调接口
 */
public interface ProgressListener {
    void onProgress(final long progress, final long total);
}
