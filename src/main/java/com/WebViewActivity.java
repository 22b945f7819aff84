/*
 * Shows either a web page or an HTML string in an X5 web view. The two static starters pass a URL
 * or content, and initData picks the branch from that. A URL loads with API headers, signed only
 * when its host matches the base URL's host, and gets a JS bridge plus custom chrome and
 * navigation clients. Content renders with JavaScript off. The navigation client hands payment,
 * map and other non-http schemes to outside apps and loads http links itself with a Referer. A
 * page's file chooser opens a system chooser with a camera option, and onActivityResult returns
 * the picked or captured file to the stored callback. Back first walks web history.
 */
package com;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.base.BaseActivity;
import com.base.Presenter;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.util.AppUtils;
import com.util.HashUtils;
import com.util.SpUtils;
import com.view.X5WebView;
import com.yalantis.ucrop.util.FileUtils;
import com.yuan.basemodule.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiResponseHandler;

public class WebViewActivity extends BaseActivity {

    private X5WebView webView;
    private String url;
    /**
     * Starts null; each intercepted http link is sent with the previous link as Referer and then
     * becomes the new value.
     */
    private String referer; // 请求页面
    private ProgressBar progressBar;
    private ValueCallback<Uri> filePathCallback;
    /**
     * Set by onShowFileChooser; onActivityResult answers it once, with a file or null, and clears
     * it.
     */
    private ValueCallback<Uri[]> filePathCallbackLollipop;
    /**
     * Camera output path, made new each time the chooser opens; used when the result carries no
     * data URI.
     */
    private String cameraImagePath;

    /**
     * The title extra is only added when non-empty, so initData then passes null to setTitle.
     */
    public static void startWithUrl(Context context, @NonNull String url, String title) {
        Intent start = new Intent(context, WebViewActivity.class);
        if (!TextUtils.isEmpty(title)) {
            start.putExtra("title", title);
        }
        start.putExtra("url", url);
        context.startActivity(start);
    }

    public static void startWithContent(Context context, @NonNull String content, String title) {
        Intent start = new Intent(context, WebViewActivity.class);
        if (!TextUtils.isEmpty(title)) {
            start.putExtra("title", title);
        }
        start.putExtra("content", content);
        context.startActivity(start);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_app_web_view);
        // The toolbar listener routes clicks to onNavigationClick; only action 1 is handled there.
        setListener((toolBar, actionId, title) -> onNavigationClick(toolBar, actionId, title));
    }

    private void onNavigationClick(View toolBar, int actionId, String title) {
        // 1: left (back) button of the toolbar
        if (actionId == 1) {
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        }
    }

    @Override
    protected void initData() {
        progressBar = findViewById(R.id.progressbar);
        webView = findViewById(R.id.webView);

        // url is null when the activity was started with content.
        url = getIntent().getStringExtra("url");
        setTitle(getIntent().getStringExtra("title"));
        String content = getIntent().getStringExtra("content");

        // Empty content selects URL mode, so starting with an empty content string falls through
        // to loading a null url.
        if (TextUtils.isEmpty(content)) {
            Map<String, String> extraHeaders = new HashMap<>();
            extraHeaders.put("Api-OS", "1");
            extraHeaders.put("Api-Version", AppUtils.getVersionCode(mContext) + "");
            // Signed and login headers go only to pages on the API host; other hosts get just
            // Api-OS and Api-Version.
            if (isApiHost(url)) {
                // Mirrors the signing steps in AppInitializer.addCommonHeaders; changing one
                // without the other makes web pages and API calls signed differently.
                String timestamp = String.valueOf(ApiResponseHandler.getServerTime() / 1000);
                String randomStr = AppInitializer.generateRandomString(8);
                List<String> tokenList2 = new ArrayList<>();
                tokenList2.add(timestamp);
                tokenList2.add(randomStr);
                tokenList2.add("YOUR_API_SECRET");
                Collections.sort(tokenList2);
                String token = TextUtils.join("", tokenList2);
                String token1 = HashUtils.hashString(token).toLowerCase();
                extraHeaders.put("Api-Token", token1);
                extraHeaders.put("Api-Timestamp", timestamp);
                extraHeaders.put("Api-Random-Str", randomStr);
                extraHeaders.put("Login-Token", SpUtils.getToken());
            }

            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            webView.getSettings().setSupportZoom(false);
            webView.getSettings().setBuiltInZoomControls(false);
            // These extra headers apply only to this first load; later http links go through
            // shouldOverrideUrlLoading and carry only a Referer.
            webView.loadUrl(url, extraHeaders);
            enableHardwareAcceleration();
            webView.getSettings().setGeolocationEnabled(true);
            webView.getSettings().setUserAgent("Android");
            // Exposed to page script as the name Android; onStop removes it and onResume adds it
            // back.
            webView.addJavascriptInterface(new JsBridge(), "Android");
            webView.setWebChromeClient(chromeClient);
            webView.setWebViewClient(webViewClient);
        } else {
            loadHtmlContent(content);
        }
    }

    /**
     * Compares only hosts, ignoring case and scheme, so "A.b" and "a.B" match. An empty input, or
     * a page URL with no host such as "about:blank", gives false.
     */
    public static boolean isApiHost(String pageUrl) {
        if (TextUtils.isEmpty(pageUrl) || TextUtils.isEmpty(Urls.baseUrl)) {
            return false;
        }
        String pageHost = Uri.parse(pageUrl).getHost();
        String apiHost = Uri.parse(Urls.baseUrl).getHost();
        return pageHost != null && pageHost.equalsIgnoreCase(apiHost);
    }

    /**
     * Empty content loads nothing. The HTML renders with JavaScript off, a 40-point font, no cache
     * and no base URL.
     */
    private void loadHtmlContent(String content) {
        if (!TextUtils.isEmpty(content)) {
            WebSettings webSettings = webView.getSettings();
            webSettings.setDefaultTextEncodingName("UTF-8");
            webSettings.setJavaScriptEnabled(false);
            webSettings.setDefaultFontSize(40);
            webSettings.setMinimumFontSize(40);
            webSettings.setDomStorageEnabled(true);
            webSettings.setUseWideViewPort(true); // 将图片调整到适合WebView的大小
            webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            webSettings.setSupportZoom(false);
            webSettings.setBuiltInZoomControls(false);
            webView.loadDataWithBaseURL(null, content, "text/html", "charset=UTF-8", null);
        }
    }

    @Override
    public Presenter initPresenter() {
        return null;
    }

    public class JsBridge {

        @JavascriptInterface
        public void isback() {
            finish();
        }

        @JavascriptInterface
        public void setTBAuthorizeResult(String message) {
            // Only the exact string "true" sets RESULT_OK with the starting intent; other values
            // leave the result as it is, and a null message throws.
            if (message.equals("true")) {
                setResult(RESULT_OK, getIntent());
            }
        }
    }

    private WebChromeClient chromeClient = new WebChromeClient() {

        @Override
        public boolean onJsAlert(WebView webView, String url, String message,
                                 JsResult jsResult) {
            // A dialog is only shown while the activity is alive. confirm() runs right after
            // show(), so page script continues without waiting for the button.
            if (!WebViewActivity.this.isFinishing()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setMessage(message).setPositiveButton("确定", null);
                builder.setCancelable(false);
                AlertDialog dialog = builder.create();
                dialog.show();
                jsResult.confirm();
            }
            return true;
        }

        @Override
        public void onReceivedTitle(WebView webView, String title) {
            super.onReceivedTitle(webView, title);
            // The page's title replaces the toolbar text only when non-empty.
            if (!TextUtils.isEmpty(title)) {
                setTitleText(title);
            }
        }

        @Override
        public void onProgressChanged(WebView view, int progress) {
            progressBar.setProgress(progress);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            // The callback is kept for onActivityResult; returning true tells the view this
            // activity handles the chooser.
            filePathCallbackLollipop = filePathCallback;
            launchFileChooserFromPage(filePathCallback);
            return true;
        }

        // The argument is unused; the callback is already stored in filePathCallbackLollipop.
        private void launchFileChooserFromPage(ValueCallback<Uri[]> filePathCallback) {
            launchFileChooser();
        }
    };

    /**
     * Links the chooser launch to its result in onActivityResult.
     */
    private int requestCodeFileChooser = 123;

    private WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onPageFinished(WebView webView, String url) {
            progressBar.setVisibility(View.INVISIBLE);
            // On URLs containing this partner string, the toolbar is shown with a right-hand
            // button that closes the activity.
            if (url.contains("partner.example")) {
                toolbar.setVisibility(View.VISIBLE);
                toolbar.getRightTextView().setText("关闭");
                toolbar.getRightTextView().setOnClickListener(v -> onCloseClick(v));
            }
        }

        private void onCloseClick(View v) {
            finish();
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // Payment-app schemes open externally, with a toast if that fails. One map web host is
            // reloaded in this view without extra headers. The map app scheme opens externally,
            // falling back to the store page. Other map web hosts are swallowed without loading.
            // http and https links load here with a Referer. Anything else goes to an outside app,
            // and false is returned if that throws.
            if (url == null)
                return false;
            if (url.startsWith("weixin://") || isAlipayUrl(url)) {// 如果是微信或支付宝，则打开
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(mContext, "未安装相应的客户端", Toast.LENGTH_LONG).show();
                }
                return true;
            } else if (url.startsWith("http://m.amap.com")) {
                WebViewActivity.this.webView.loadUrl(url);
                return true;
            } else if (url.startsWith("androidamap://")) {
                try {
                    Intent intent1 = new Intent();
                    intent1.setAction(Intent.ACTION_VIEW);
                    intent1.setData(Uri.parse(url));
                    startActivity(intent1);
                } catch (Exception e) {
                    openMarket("com.autonavi.minimap");
                }
                return true;
            } else if (url.startsWith("http://ditu.amap.com") || url.startsWith("https://ditu.amap.com") || url.startsWith("https://wap.amap.com")) {
                return true;
            } else {
                try {
                    if (url.startsWith("http:") || url.startsWith("https:")) {
                        Map<String, String> extraHeaders = new HashMap<>();
                        extraHeaders.put("Referer", referer);
                        webView.loadUrl(url, extraHeaders);
                        referer = url;
                        return true;
                    }
                    // Non-http schemes such as tel: go to another app; if none handles the intent,
                    // startActivity throws and false lets the web view try the URL itself.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    return true;
                } catch (Exception e) {
                    return false;
                }
            }
        }
    };

    private void launchFileChooser() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("*/*");

        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraImagePath = mContext.getCacheDir().getPath() + File.separator + System.currentTimeMillis() + ".jpg";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            camera.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(mContext, getPackageName() + ".fileprovider", new File(cameraImagePath)));
        } else {
            camera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(cameraImagePath)));
        }
        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "File Chooser");
        chooserIntent.putExtra(Intent.EXTRA_INTENT, i);
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[] { camera });
        startActivityForResult(chooserIntent, requestCodeFileChooser);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A picked data URI wins when the result is OK. Otherwise the camera file is used if it
        // exists, and a media-scan broadcast is sent for it. The chosen URI must then resolve to
        // an existing regular file, or the callbacks receive null.
        if (requestCode == requestCodeFileChooser) {
            Uri result = null;
            if (intent != null && resultCode == RESULT_OK) {
                result = intent.getData();
            }
            if (result == null) {
                if (!TextUtils.isEmpty(cameraImagePath)) {
                    File file = new File(cameraImagePath);
                    if (file.exists()) {
                        result = Uri.fromFile(file);
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, result));
                    }
                }
            }

            if (result != null) {
                String path = FileUtils.getPath(this, result);
                if (!TextUtils.isEmpty(path)) {
                    File file = new File(path);
                    if (file.exists() && file.isFile()) {
                        // From Lollipop the array callback is answered; below it, the single-Uri
                        // callback.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            if (filePathCallbackLollipop != null && result != null) {
                                filePathCallbackLollipop.onReceiveValue(new Uri[] {result });
                                filePathCallbackLollipop = null;
                                return;
                            }
                        } else {
                            if (filePathCallback != null && result != null) {
                                filePathCallback.onReceiveValue(result);
                                filePathCallback = null;
                                return;
                            }
                        }
                    }
                }
            }
            // No usable file, so we have to pass null
            resetFilePathCallbacks();
            return;
        }
    }

    /**
     * Answers any pending callback with null and clears it, so the page can open a chooser again.
     */
    private void resetFilePathCallbacks() {
        if (filePathCallbackLollipop != null) {
            filePathCallbackLollipop.onReceiveValue(null);
            filePathCallbackLollipop = null;
        }
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
        }
    }

    /**
     * Opens the store page for the package, showing a toast when no app handles market links.
     */
    public void openMarket(String packageName) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(mContext, "手机未安装应用商店", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 判断是否是 支付宝支付连接 支付宝的scheme分别为alipay和alipays
     */
    private boolean isAlipayUrl(String url) {
        // The "alipay" prefix alone already matches "alipays:" too.
        return !TextUtils.isEmpty(url) && (url.startsWith("alipays:")
                || url.startsWith("alipay"));
    }

    private void enableHardwareAcceleration() {
        // 启用硬件加速
        try {
            // Sets the window hardware-acceleration flag when the SDK level string parses to 11 or
            // more; any failure is ignored.
            if (Integer.parseInt(android.os.Build.VERSION.SDK) >= 11) {
                getWindow()
                        .setFlags(
                                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-added on every resume because onStop removed it.
        webView.addJavascriptInterface(new JsBridge(), "Android");
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Removed while stopped, so page script cannot reach the bridge when the activity is
        // hidden.
        webView.removeJavascriptInterface("Android");
    }

    @Override
    protected void onDestroy() {
        // The bridge is removed and the view destroyed before super.onDestroy; nulling webView
        // makes the null checks in the back handlers pass safely.
        if (webView != null) {
            webView.removeJavascriptInterface("Android");
            webView.destroyWebView();
            webView = null;
        }
        super.onDestroy();
    }

}
