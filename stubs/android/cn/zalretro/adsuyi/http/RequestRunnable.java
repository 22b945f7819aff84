// Stand-in for the ADSuyi ad SDK's request job, which is not served: it posts through HttpManager's client and hands the answer to the callback.
package cn.zalretro.adsuyi.http;

import cn.zalretro.adsuyi.http.callback.ResponseCallback;

import com.evromex.http.listener.SimpleHttpListener;

import java.util.Map;

class RequestRunnable implements Runnable {
    private final String url;
    private final Map<String, Object> bodys;
    private final ResponseCallback callback;

    /** The headers are not kept: the client stand-in sends nothing. */
    RequestRunnable(String url, Map<String, Object> bodys, Map<String, Object> headers, ResponseCallback callback) {
        this.url = url;
        this.bodys = bodys;
        this.callback = callback;
    }

    @Override
    public void run() {
        HttpManager.getInstance().getHttpClient().post(url, bodys, new SimpleHttpListener() {
            @Override
            public void onRequestSuccess(String response) {
                if (callback != null) {
                    callback.onSuccess(response);
                }
            }

            @Override
            public void onRequestFailed(int statusCode, String msg) {
                if (callback != null) {
                    callback.onFailure(statusCode, msg);
                }
            }
        });
    }
}
