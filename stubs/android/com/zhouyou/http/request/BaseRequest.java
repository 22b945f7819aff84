// Stand-in for RxEasyHttp (com.zhouyou.http), built on OkHttp: one request (GET query, form or JSON body)
// sent against the base URL; the reply {"recode","msg","data"} is parsed into the callback's type with
// Gson and handed to it on the main thread. The app's names for request types
// (GetRequest, PostRequest ...) are subclasses of this one, ending in unnamed.HttpRequest.
package com.zhouyou.http.request;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.cache.model.CacheResult;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.model.ApiResult;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import unnamed.ApiException;
import unnamed.CacheConverter;
import unnamed.HttpRequest;

public class BaseRequest {
    private static final Gson GSON = new Gson();
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final String method;
    private String url;
    private String baseUrl;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, String> headers = new LinkedHashMap<>();
    private String json;
    private String cacheKey;
    private CacheMode cacheMode = CacheMode.NO_CACHE;

    protected BaseRequest(String method, String url) {
        this.method = method;
        this.url = url;
    }

    static void onMain(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private HttpRequest self() {
        return (HttpRequest) this;
    }

    public HttpRequest params(String key, String value) {
        params.put(key, value);
        return self();
    }

    public HttpRequest addParam(String key, String value) {
        return params(key, value);
    }

    public HttpRequest param(String key, String value) {
        return params(key, value);
    }

    public HttpRequest params(Map<String, String> map) {
        params.putAll(map);
        return self();
    }

    public HttpRequest headers(String key, String value) {
        headers.put(key, value);
        return self();
    }

    public HttpRequest addHeader(String key, String value) {
        return headers(key, value);
    }

    public HttpRequest header(String key, String value) {
        return headers(key, value);
    }

    public HttpRequest upJson(String json) {
        this.json = json;
        return self();
    }

    public HttpRequest setBody(String json) {
        return upJson(json);
    }

    /** The object as a JSON body. */
    public HttpRequest upObject(Object object) {
        return upJson(GSON.toJson(object));
    }

    public HttpRequest setJson(String json) {
        return upJson(json);
    }

    public HttpRequest setJsonBody(String json) {
        return upJson(json);
    }

    public HttpRequest cacheKey(String key) {
        this.cacheKey = key;
        return self();
    }

    public HttpRequest suffix(String key) {
        return cacheKey(key);
    }

    public HttpRequest cacheMode(CacheMode mode) {
        this.cacheMode = mode;
        return self();
    }

    public HttpRequest setCacheMode(CacheMode mode) {
        return cacheMode(mode);
    }

    /**
     * The converter is ignored in this stub, and the cache holds each reply's raw text; RxEasyHttp
     * uses the given converter to write and read its disk cache.
     */
    public HttpRequest diskConverter(CacheConverter converter) {
        return self();
    }

    public HttpRequest baseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return self();
    }

    public <T> Disposable execute(SimpleCallBack<T> callBack) {
        return new Task<>(callBack).start();
    }

    public <T> Disposable subscribe(SimpleCallBack<T> callBack) {
        return execute(callBack);
    }

    public <T> Disposable callback(SimpleCallBack<T> callBack) {
        return execute(callBack);
    }

    public <T> Disposable request(SimpleCallBack<T> callBack) {
        return execute(callBack);
    }

    public <T> Disposable fetch(SimpleCallBack<T> callBack) {
        return execute(callBack);
    }

    public <T> Disposable submit(SimpleCallBack<T> callBack) {
        return execute(callBack);
    }

    static HttpUrl resolve(String base, String url) {
        HttpUrl b = base == null ? null : HttpUrl.parse(base.endsWith("/") ? base : base + "/");
        if (b == null) b = HttpUrl.get(EasyHttp.getBaseUrl().endsWith("/") ? EasyHttp.getBaseUrl() : EasyHttp.getBaseUrl() + "/");
        return b.resolve(url.startsWith("/") ? url.substring(1) : url);
    }

    private Request build() {
        HttpUrl.Builder u = resolve(baseUrl, url).newBuilder();
        RequestBody body = null;
        if (method.equals("GET") || json != null) {
            for (Map.Entry<String, String> p : params.entrySet()) u.addQueryParameter(p.getKey(), p.getValue());
            if (json != null) body = RequestBody.create(JSON, json);
        } else {
            FormBody.Builder f = new FormBody.Builder();
            for (Map.Entry<String, String> p : params.entrySet()) if (p.getValue() != null) f.add(p.getKey(), p.getValue());
            body = f.build();
        }
        Request.Builder r = new Request.Builder().url(u.build()).method(method, body);
        for (Map.Entry<String, String> h : EasyHttp.getCommonHeaders().entrySet()) r.header(h.getKey(), h.getValue());
        for (Map.Entry<String, String> h : headers.entrySet()) r.header(h.getKey(), h.getValue());
        return r.build();
    }

    /** Parses a reply for the callback: a String callback gets the whole reply, any other type the reply's data. */
    static Object parse(String body, Type type, boolean fromCache) throws ApiException {
        boolean wrap = type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == CacheResult.class;
        Type t = wrap ? ((ParameterizedType) type).getActualTypeArguments()[0] : type;
        Object value = body;
        if (t != String.class) {
            ApiResult<?> r;
            try {
                r = GSON.fromJson(body, TypeToken.getParameterized(ApiResult.class, t).getType());
            } catch (RuntimeException e) {
                throw new ApiException(1001, e.getMessage());
            }
            if (r == null) throw new ApiException(1001, "empty reply");
            if (r.getRecode() != 0) throw new ApiException(r.getRecode(), r.getMsg());
            value = r.getData();
        }
        return wrap ? new CacheResult<>(fromCache, value) : value;
    }

    private class Task<T> implements Disposable, Callback {
        private final SimpleCallBack<T> callBack;
        private final Request request = build();
        private final String key = cacheKey != null ? cacheKey : request.url() + " " + params + " " + json;
        private volatile Call call;
        private volatile boolean disposed;
        private String cached;
        private int attempt;

        Task(SimpleCallBack<T> callBack) {
            this.callBack = callBack;
        }

        Disposable start() {
            if (cacheMode == CacheMode.FIRSTCACHE || cacheMode == CacheMode.CACHEANDREMOTE
                    || cacheMode == CacheMode.CACHEANDREMOTEDISTINCT) {
                cached = EasyHttp.readCache(key);
            }
            if (cached != null) {
                deliver(cached, true);
                if (cacheMode == CacheMode.FIRSTCACHE) return this;
            }
            send();
            return this;
        }

        private void send() {
            if (disposed) return;
            call = EasyHttp.getOkHttpClient().newCall(request);
            call.enqueue(this);
        }

        @Override
        public void onFailure(Call c, IOException e) {
            if (disposed) return;
            if (attempt < EasyHttp.getRetryCount()) {
                new Handler(Looper.getMainLooper()).postDelayed(this::send, EasyHttp.getRetryDelay(attempt++));
                return;
            }
            if (EasyHttp.isPrintException()) Log.e(EasyHttp.getTag(), "request failed", e);
            fail(new ApiException(1002, e.getMessage()));
        }

        @Override
        public void onResponse(Call c, Response response) throws IOException {
            String body = response.body() == null ? "" : response.body().string();
            if (!response.isSuccessful()) {
                fail(new ApiException(response.code(), response.message()));
            } else if (cacheMode != CacheMode.CACHEANDREMOTEDISTINCT || !body.equals(cached)) {
                if (deliver(body, false) && cacheMode != CacheMode.NO_CACHE && cacheMode != CacheMode.DEFAULT) {
                    EasyHttp.writeCache(key, body);
                }
            }
        }

        @SuppressWarnings("unchecked")
        private boolean deliver(String body, boolean fromCache) {
            Object value;
            try {
                value = parse(body, callBack.getType(), fromCache);
            } catch (ApiException e) {
                fail(e);
                return false;
            }
            onMain(() -> {
                if (!disposed) callBack.onSuccess((T) value);
            });
            return true;
        }

        private void fail(ApiException e) {
            onMain(() -> {
                if (!disposed) callBack.onError(e);
            });
        }

        @Override
        public void dispose() {
            disposed = true;
            if (call != null) call.cancel();
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }
}
