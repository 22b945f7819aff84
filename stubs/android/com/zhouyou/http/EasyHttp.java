// Stand-in for RxEasyHttp (com.zhouyou.http), built on OkHttp: the global setup, request factories and reply cache.
package com.zhouyou.http;

import android.app.Application;

import com.zhouyou.http.model.HttpHeaders;
import com.zhouyou.http.request.DownloadRequest;

import java.io.File;
import java.math.BigInteger;
import java.net.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Comparator;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import unnamed.HttpRequest;

public class EasyHttp {
    private static Application context;
    private static EasyHttp instance;

    private final OkHttpClient.Builder builder = new OkHttpClient.Builder();
    private OkHttpClient client;
    private String baseUrl;
    private final HttpHeaders commonHeaders = new HttpHeaders();
    private int retryCount;
    private long retryDelay, retryIncreaseDelay;
    private long cacheMaxSize = Long.MAX_VALUE;
    private int cacheVersion;
    private String tag = "RxEasyHttp";
    private boolean printException;

    protected EasyHttp() {
    }

    public static void init(Application app) {
        context = app;
    }

    public static EasyHttp do__3() {
        if (instance == null) instance = new EasyHttp();
        return instance;
    }

    public static HttpRequest get(String url) {
        return new HttpRequest("GET", url);
    }

    public static HttpRequest if__6(String url) {
        return get(url);
    }

    public static HttpRequest post(String url) {
        return new HttpRequest("POST", url);
    }

    public static HttpRequest for__6(String url) {
        return post(url);
    }

    public static HttpRequest put(String url) {
        return new HttpRequest("PUT", url);
    }

    public static HttpRequest try__3(String url) {
        return put(url);
    }

    public static HttpRequest delete(String url) {
        return new HttpRequest("DELETE", url);
    }

    public static HttpRequest int__5(String url) {
        return delete(url);
    }

    public static DownloadRequest new__3(String url) {
        return new DownloadRequest(url);
    }

    // ---- global setup (the builder chain of AppInitializer) ----

    private EasyHttp changed() {
        client = null;
        return this;
    }

    public EasyHttp do__7(long readTimeoutMs) {
        builder.readTimeout(readTimeoutMs, TimeUnit.MILLISECONDS);
        return changed();
    }

    public EasyHttp if__4(long writeTimeoutMs) {
        builder.writeTimeout(writeTimeoutMs, TimeUnit.MILLISECONDS);
        return changed();
    }

    public EasyHttp for__4(long connectTimeoutMs) {
        builder.connectTimeout(connectTimeoutMs, TimeUnit.MILLISECONDS);
        return changed();
    }

    public EasyHttp do__8(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    public EasyHttp if__5(long retryDelayMs) {
        this.retryDelay = retryDelayMs;
        return this;
    }

    public EasyHttp for__5(long retryIncreaseDelayMs) {
        this.retryIncreaseDelay = retryIncreaseDelayMs;
        return this;
    }

    public EasyHttp do__13(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public EasyHttp do__9(Interceptor interceptor) {
        return do__11(interceptor);
    }

    public EasyHttp do__11(Interceptor interceptor) {
        builder.addInterceptor(interceptor);
        return changed();
    }

    public EasyHttp int__3(long cacheMaxSize) {
        this.cacheMaxSize = cacheMaxSize;
        return this;
    }

    public EasyHttp int__4(int cacheVersion) {
        this.cacheVersion = cacheVersion;
        return this;
    }

    /** setCertificates() with no certificates: the platform's own trust store is kept. */
    public EasyHttp do__6() {
        return this;
    }

    public EasyHttp do__10(HttpHeaders headers) {
        commonHeaders.putAll(headers);
        return this;
    }

    public EasyHttp do__5(String tag, boolean printException) {
        this.tag = tag;
        this.printException = printException;
        return this;
    }

    public EasyHttp do__12(Proxy proxy) {
        builder.proxy(proxy);
        return changed();
    }

    public static OkHttpClient getOkHttpClient() {
        EasyHttp h = do__3();
        if (h.client == null) h.client = h.builder.build();
        return h.client;
    }

    public static String getBaseUrl() {
        return do__3().baseUrl;
    }

    public static HttpHeaders getCommonHeaders() {
        return do__3().commonHeaders;
    }

    public static int getRetryCount() {
        return do__3().retryCount;
    }

    public static long getRetryDelay(int attempt) {
        return do__3().retryDelay + attempt * do__3().retryIncreaseDelay;
    }

    public static String getTag() {
        return do__3().tag;
    }

    public static boolean isPrintException() {
        return do__3().printException;
    }

    // ---- reply cache: one file per cache key under the app's cache folder ----

    private static File cacheDir() {
        return new File(context.getCacheDir(), "easyhttp/v" + do__3().cacheVersion);
    }

    private static File cacheFile(String key) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
            return new File(cacheDir(), String.format("%032x", new BigInteger(1, d)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static synchronized String readCache(String key) {
        File f = cacheFile(key);
        try {
            return f.exists() ? new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8) : null;
        } catch (Exception e) {
            return null;
        }
    }

    public static synchronized void writeCache(String key, String body) {
        File dir = cacheDir();
        dir.mkdirs();
        try {
            Files.write(cacheFile(key).toPath(), body.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            return;
        }
        File[] files = dir.listFiles();
        Arrays.sort(files, Comparator.comparingLong(File::lastModified).reversed());
        long total = 0;
        for (File f : files) {
            total += f.length();
            if (total > do__3().cacheMaxSize) f.delete();
        }
    }

    public static synchronized void removeCache(String key) {
        cacheFile(key).delete();
    }

    public static void byte__3(String key) {
        removeCache(key);
    }

    public static synchronized void clearCache() {
        File[] files = cacheDir().listFiles();
        if (files != null) for (File f : files) f.delete();
    }
}
