// Stand-in for RxEasyHttp's DownloadProgressCallBack: progress and the saved file's path.
package unnamed;

import com.zhouyou.http.callback.SimpleCallBack;

public abstract class DownloadCallback<T> extends SimpleCallBack<T> {

    public void onStart() {
    }

    public abstract void onProgress(long progress, long total, boolean done);

    public abstract void onComplete(String path);
}
