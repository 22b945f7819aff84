// Stand-in for the evromex http library's client, which is not served: no server of the ad/data-report vendor exists, so a post sends nothing and reports failure on the client's pool.
package com.evromex.http.client;

import com.evromex.http.listener.SimpleHttpListener;

import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class AsyncHttpClient {
    private static final Executor DEFAULT_POOL = Executors.newCachedThreadPool();
    private Executor threadPool = DEFAULT_POOL;
    private long connectTimeout;
    private long readTimeout;

    public void setThreadPool(Executor threadPool) {
        this.threadPool = threadPool;
    }

    public void setConnectTimeout(long connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public void setReadTimeout(long readTimeout) {
        this.readTimeout = readTimeout;
    }

    public void post(final String url, Map<String, ?> params, final SimpleHttpListener listener) {
        threadPool.execute(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRequestFailed(-1, "no server for " + url);
                }
            }
        });
    }
}
