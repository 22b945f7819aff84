/*
 * Process-wide HTTP entry point: a lazily created singleton owns an AsyncHttpClient and two
 * identically configured thread pools. sendRequest wraps each call in a RequestRunnable and
 * submits it to the request pool, which is also handed to the client. The second pool is only
 * exposed through getCallbackExecutor for other code to use.
 */
package cn.zalretro.adsuyi.http;

import cn.zalretro.adsuyi.http.callback.ResponseCallback;

import com.evromex.http.client.AsyncHttpClient;

import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 对外的HTTP请求管理器
 *
 */
public class HttpManager {

    private static HttpManager instance;
    private final ThreadPoolExecutor callbackExecutor;
    private final ThreadPoolExecutor threadPool;
    private final AsyncHttpClient httpClient;

    /**
     * 私有的构造函数
     */
    private HttpManager() {
        callbackExecutor = createThreadPool();
        threadPool = createThreadPool();
        httpClient = new AsyncHttpClient();
        // threadPool must already be assigned at this point, or the client would be given null;
        // requests and the client thus share one pool.
        httpClient.setThreadPool(getThreadPool());
        //连接超时
        httpClient.setConnectTimeout(5000L);
        //读取超时
        httpClient.setReadTimeout(5000L);

    }

    /**
     * 创建线程池
     */
    private ThreadPoolExecutor createThreadPool() {
        // Two core threads run tasks, and further tasks wait in a 16-slot queue. Extra threads, up
        // to 10, start only when that queue is full, and idle ones end after 20 seconds. With 10
        // threads busy and 16 tasks queued, a 27th submission silently drops the oldest queued
        // task.
        return new ThreadPoolExecutor(2, 10,
                20, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(16),
                new ThreadPoolExecutor.DiscardOldestPolicy());
    }

    /**
     * 获取实例对象
     */
    public static HttpManager getInstance() {
        if (instance == null) {
            synchronized (HttpManager.class) {
                // Rechecked under the lock so that two threads which both saw null do not build
                // two instances.
                if (instance == null) {
                    instance = new HttpManager();
                }
            }
        }
        return instance;
    }

    /**
     * 发送请求(在线程池中异步执行)
     *
     * @param url
     * @param responseCallback 回调接口
     */
    public void sendRequest(String url,
                            Map<String, Object> bodys,
                            ResponseCallback responseCallback) {
        // Delegates with null headers.
        sendRequest(url, bodys, null, responseCallback);
    }

    /**
     * 发送请求(在线程池中异步执行)
     *
     * @param url
     * @param responseCallback 回调接口
     */
    public void sendRequest(String url,
                            Map<String, Object> bodys,
                            Map<String, Object> headers,
                            ResponseCallback responseCallback) {
        getThreadPool().execute(new RequestRunnable(url, bodys, headers, responseCallback));
    }

    AsyncHttpClient getHttpClient() {
        return this.httpClient;
    }

    public ThreadPoolExecutor getCallbackExecutor() {
        return callbackExecutor;
    }

    public ThreadPoolExecutor getThreadPool() {
        return threadPool;
    }
}
