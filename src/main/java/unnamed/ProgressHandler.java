/*
 * Delivers progress messages, sent from any thread, to a ProgressListener on the main looper;
 * messages with what 1 carry a ProgressInfo.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class ProgressHandler extends Handler {
    /**
     * Held weakly so pending messages do not keep the listener alive; once it is collected,
     * progress messages are dropped.
     */
    private final WeakReference<ProgressListener> listener;

    public ProgressHandler(ProgressListener listener) {
        super(Looper.getMainLooper());
        this.listener = new WeakReference<>(listener);
    }

    @Override
    public void handleMessage(Message msg) {
        ProgressListener progressListener = listener.get();
        switch (msg.what) {
            case 1:
                if(progressListener != null) {
                    ProgressInfo info = (ProgressInfo) msg.obj;
                    progressListener.onProgress(info.bytesWritten, info.totalBytes);
                }
                break;
            default:
                super.handleMessage(msg);
        }
    }
}
