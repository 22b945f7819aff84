/*
 * Sets up app-wide services from the Application: it keeps a static reference for other code,
 * configures the global EasyHttp client with headers and interceptors, prepares the X5 web
 * environment and sets up the video player. Every EasyHttp request passes through
 * addCommonHeaders. That step signs the request with a seconds timestamp, an 8-character random
 * string and a fixed key, sorted, joined and hashed. WebViewActivity repeats the same signing for
 * pages on the API host. A network-error listener can be stored and read back statically.
 */
package com;

import android.app.Application;
import android.text.TextUtils;

import com.dueeeke.videoplayer.ijk.IjkPlayerFactory;
import com.dueeeke.videoplayer.player.VideoViewConfig;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.tencent.smtt.sdk.QbSdk;
import com.util.AppUtils;
import com.util.HashUtils;
import com.util.SpUtils;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.model.HttpHeaders;

import java.io.IOException;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import unnamed.ApiResponseHandler;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import unnamed.LogInterceptor;

public class AppInitializer {

    private static Application application;
    private static NetErrorListener netErrorListener;

    public static Application getApplication() {
        return application;
    }

    /**
     * The Application is stored first because initHttp reads it back through getApplication() for
     * the User-Agent, and the first touch of Urls reads it when loading the saved base URL.
     */
    public static void init(Application application) {
        AppInitializer.application = application;
        initHttp(application);
        // The settings map is handed to QbSdk before initX5Environment runs.
        Map<String, Object> map = new HashMap<>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);
        QbSdk.initX5Environment(application, null);
        // 关闭播放器log打印
        VideoViewManager.setConfig(VideoViewConfig.newBuilder()
                .setLogEnabled(false)
                .setPlayerFactory(IjkPlayerFactory.create())
                .build());
    }

    public static void setNetErrorListener(NetErrorListener netErrorListener) {
        AppInitializer.netErrorListener = netErrorListener;
    }

    public static NetErrorListener getNetErrorListener() {
        return netErrorListener;
    }

    /**
     * Callback shape for network errors, given a numeric code and a message.
     */
    public interface NetErrorListener {

        void netError(int code, String message);
    }

    public static void initHttp(Application application) {
        // Timeouts below are 60 × 1000 ms, which is 60 s each. The cache limit is 50 × 1024 ×
        // 1024, which is 52,428,800 bytes.
        EasyHttp.init(application);
        HttpHeaders headers = new HttpHeaders();
        headers.put("User-Agent", AppUtils.getDeviceInfo(getApplication()));
        // Brand and model are joined by a single space and sent with every request as a common
        // header.
        headers.put("Api-Device", AppUtils.getDeviceBrand() + " " + AppUtils.getDeviceModel());

        // global HTTP client setup: base URL, common headers and interceptors
        EasyHttp.getInstance()
                .setReadTimeOut(60 * 1000)
                .setWriteTimeOut(60 * 1000)
                .setConnectTimeout(60 * 1000)
                .setRetryCount(0)

                .setRetryDelay(500)
                .setRetryIncreaseDelay(500)
                .setBaseUrl(Urls.baseUrl)
                .addInterceptor(new LogInterceptor())
                .setCacheMaxSize(50 * 1024 * 1024)
                .setCacheVersion(1)
                .setCertificates()
                .addCommonHeaders(headers)
                .addInterceptor(new ApiResponseHandler())
                .addInterceptor(chain -> addCommonHeaders(chain))
                .debug("RxEasyHttp", false)
        ;
        // An exact string comparison with the default host; only then are requests made without
        // any proxy.
        if (Urls.baseUrl.equals("http://api.service.example")) { // no proxy for the default host
            EasyHttp.getInstance().setOkproxy(Proxy.NO_PROXY);
        }
    }

    /**
     * Adds the signed API headers to every request.
     */
    private static Response addCommonHeaders(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder2 = request.newBuilder();
        // Server time in milliseconds, cut to whole seconds: 1700000000123 becomes "1700000000".
        String timestamp = String.valueOf(ApiResponseHandler.getServerTime() / 1000);
        String randomStr = generateRandomString(8);
        List<String> tokenList2 = new ArrayList<>();
        tokenList2.add(timestamp);
        tokenList2.add(randomStr);
        tokenList2.add("YOUR_API_SECRET");
        // The three parts are sorted as strings before joining, so their order follows their
        // values and not the order they were added. With "1700000000" and "k2m9x0ab", the
        // timestamp comes first because '1' sorts before 'k'.
        Collections.sort(tokenList2);
        String token = TextUtils.join("", tokenList2);
        // The hash output is lowercased before it is sent as Api-Token.
        String token1 = HashUtils.hashString(token).toLowerCase();
        builder2.addHeader("Api-OS", "1");
        builder2.addHeader("Api-Version", AppUtils.getVersionCode(getApplication()) + "");
        builder2.addHeader("Api-Token", token1);
        builder2.addHeader("Api-Timestamp", timestamp);
        builder2.addHeader("Api-Random-Str", randomStr);
        builder2.addHeader("Login-Token", SpUtils.getToken());
        // The original method and body are set again on the rebuilt request, so only the headers
        // change.
        builder2.method(request.method(), request.body());
        return chain.proceed(builder2.build());
    }

    /**
     * Each character is drawn from 36 lowercase letters and digits with a new Random. Length 8
     * gives 36^8 = 2,821,109,907,456 possible strings, and length 0 returns "".
     */
    public static String generateRandomString(int length) {
        String candidateChars = "abcdefghijklmnopqrstuvwxyz0123456789";
        Random random = new Random();
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < length; i++) {
            buffer.append(candidateChars.charAt(random.nextInt(candidateChars.length())));
        }
        return buffer.toString();
    }
}
