// Stand-in for RxEasyHttp (com.zhouyou.http): downloads a URL into a folder, reporting progress on the main thread.
package com.zhouyou.http.request;

import com.zhouyou.http.EasyHttp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.disposables.Disposable;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import unnamed.ApiException;
import unnamed.DownloadCallback;

public class DownloadRequest {
    private final String url;
    private String savePath;

    public DownloadRequest(String url) {
        this.url = url;
    }

    public DownloadRequest savePath(String savePath) {
        this.savePath = savePath;
        return this;
    }

    public Disposable execute(DownloadCallback<?> callBack) {
        HttpUrl u = BaseRequest.resolve(null, url);
        Call call = EasyHttp.getOkHttpClient().newCall(new Request.Builder().url(u).build());
        BaseRequest.onMain(callBack::onStart);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                if (!c.isCanceled()) BaseRequest.onMain(() -> callBack.onError(new ApiException(1002, e.getMessage())));
            }

            @Override
            public void onResponse(Call c, Response response) {
                if (!response.isSuccessful()) {
                    onFailure(c, new IOException("HTTP " + response.code()));
                    return;
                }
                File dir = new File(savePath);
                File file = new File(dir, u.pathSegments().get(u.pathSize() - 1));
                long total = response.body().contentLength(), done = 0;
                dir.mkdirs();
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                        long d = done += n;
                        BaseRequest.onMain(() -> callBack.onProgress(d, total, false));
                    }
                } catch (IOException e) {
                    onFailure(c, e);
                    return;
                }
                long d = done;
                BaseRequest.onMain(() -> {
                    callBack.onProgress(d, total, true);
                    callBack.onComplete(file.getPath());
                });
            }
        });
        return new Disposable() {
            @Override
            public void dispose() {
                call.cancel();
            }

            @Override
            public boolean isDisposed() {
                return call.isCanceled();
            }
        };
    }
}
