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

    public static EasyHttp getInstance() {
        if (instance == null) instance = new EasyHttp();
        return instance;
    }

    public static HttpRequest get(String url) {
        return new HttpRequest("GET", url);
    }

    public static HttpRequest post(String url) {
        return new HttpRequest("POST", url);
    }

    public static HttpRequest put(String url) {
        return new HttpRequest("PUT", url);
    }

    public static HttpRequest delete(String url) {
        return new HttpRequest("DELETE", url);
    }

    public static DownloadRequest downLoad(String url) {
        return new DownloadRequest(url);
    }

    // ---- global setup (the builder chain of AppInitializer) ----

    private EasyHttp changed() {
        client = null;
        return this;
    }

    public EasyHttp setReadTimeOut(long readTimeoutMs) {
        builder.readTimeout(readTimeoutMs, TimeUnit.MILLISECONDS);
        return changed();
    }

    public EasyHttp setWriteTimeOut(long writeTimeoutMs) {
        builder.writeTimeout(writeTimeoutMs, TimeUnit.MILLISECONDS);
        return changed();
    }

    public EasyHttp setConnectTimeout(long connectTimeoutMs) {
        builder.connectTimeout(connectTimeoutMs, TimeUnit.MILLISECONDS);
        return changed();
    }

    public EasyHttp setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    public EasyHttp setRetryDelay(long retryDelayMs) {
        this.retryDelay = retryDelayMs;
        return this;
    }

    public EasyHttp setRetryIncreaseDelay(long retryIncreaseDelayMs) {
        this.retryIncreaseDelay = retryIncreaseDelayMs;
        return this;
    }

    public EasyHttp setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public EasyHttp addInterceptor(Interceptor interceptor) {
        builder.addInterceptor(interceptor);
        return changed();
    }

    public EasyHttp setCacheMaxSize(long cacheMaxSize) {
        this.cacheMaxSize = cacheMaxSize;
        return this;
    }

    public EasyHttp setCacheVersion(int cacheVersion) {
        this.cacheVersion = cacheVersion;
        return this;
    }

    /** setCertificates() with no certificates: the platform's own trust store is kept. */
    public EasyHttp setCertificates() {
        return this;
    }

    public EasyHttp addCommonHeaders(HttpHeaders headers) {
        commonHeaders.putAll(headers);
        return this;
    }

    /**
     * Only the tag and the flag are stored and no logging interceptor is added, whereas the
     * library adds one to the client when printException is set.
     */
    public EasyHttp debug(String tag, boolean printException) {
        this.tag = tag;
        this.printException = printException;
        return this;
    }

    public EasyHttp setOkproxy(Proxy proxy) {
        builder.proxy(proxy);
        return changed();
    }

    public static OkHttpClient getOkHttpClient() {
        EasyHttp h = getInstance();
        if (h.client == null) h.client = h.builder.build();
        return h.client;
    }

    public static String getBaseUrl() {
        return getInstance().baseUrl;
    }

    public static HttpHeaders getCommonHeaders() {
        return getInstance().commonHeaders;
    }

    public static int getRetryCount() {
        return getInstance().retryCount;
    }

    public static long getRetryDelay(int attempt) {
        return getInstance().retryDelay + attempt * getInstance().retryIncreaseDelay;
    }

    public static String getTag() {
        return getInstance().tag;
    }

    public static boolean isPrintException() {
        return getInstance().printException;
    }

    // ---- reply cache: one file per cache key under the app's cache folder ----

    private static File cacheDir() {
        // Each cache version has its own folder, and older versions' folders stay on disk, whereas
        // the library's disk cache drops its entries when the version changes.
        return new File(context.getCacheDir(), "easyhttp/v" + getInstance().cacheVersion);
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
        // Eviction goes by write time, newest first, so reading an entry does not keep it, unlike
        // the library's least-recently-used disk cache. Once the running size passes cacheMaxSize,
        // every older file is deleted.
        Arrays.sort(files, Comparator.comparingLong(File::lastModified).reversed());
        long total = 0;
        for (File f : files) {
            total += f.length();
            if (total > getInstance().cacheMaxSize) f.delete();
        }
    }

    public static synchronized void removeCache(String key) {
        cacheFile(key).delete();
    }

    public static synchronized void clearCache() {
        File[] files = cacheDir().listFiles();
        if (files != null) for (File f : files) f.delete();
    }
}
