/*
 * Hosts a shop web page in an X5 WebView and lets that page drive native screens and payments. The
 * start helpers and a deep link both turn the cached location, token and uid into a URL and a
 * header map, and initData loads the page from them; onNewIntent reloads it from fresh extras. The
 * page calls the JsBridge object, exposed as "Android" between onResume and onStop, to pay, share,
 * chat or open other activities. A payment request goes to the server and its reply to PayHelper.
 * On success the page either reloads at once or a trade number is saved, which checkPayOrder
 * queries on the next onResume. Gallery picks for web file inputs come back through
 * onActivityResult under request code 999.
 */
package com.telvoro.carfriend.c2c;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.base.BaseActivity;
import com.base.Presenter;
import com.bean.PayRequest;
import com.bean.PayResult;
import com.bean.ShareInfoBean;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.util.ToastUtil;
import com.util.XToastHelper;
import com.util.UriPathResolver;
import com.util.ScreenUtil;
import com.util.SpUtils;
import com.util.PermissionUtils;
import com.util.AppUtils;
import com.util.PictureHelper;
import com.view.X5WebView;
import com.Urls;
import com.telvoro.carfriend.LauncherActivity;
import com.telvoro.carfriend.MainActivity;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.c2c.lucky_group.LuckyGroupActivity;
import com.telvoro.carfriend.c2c.seckill.SeckillMainActivity;
import com.telvoro.carfriend.c2c.seckill.SeckillRedPackageActivity;
import com.telvoro.carfriend.c2c.subsidy.SubsidyMainActivity;
import com.telvoro.carfriend.c2c.subsidy.SuperiorProductsActivity;
import com.telvoro.carfriend.common.PayHelper;
import com.telvoro.carfriend.entity.MDemandBean;
import com.telvoro.carfriend.ui.mine.authen.AuthenCenterActivity;
import com.telvoro.carfriend.ui.mine.customer.CustomerActivity;
import com.telvoro.carfriend.ui.mine.vip.VipCentreActivity;
import com.telvoro.carfriend.ui.mine.vip.VipCommodityListActivity;
import com.telvoro.carfriend.ui.mine.wallet.MyWalletActivity;
import com.telvoro.carfriend.user.bean.UserInfoBean;
import com.telvoro.maplib.LocationCache;
import com.zhouyou.http.EasyHttp;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;

import unnamed.ChatUiHelper;
import unnamed.ShareHelper;
import unnamed.HttpCallback;
import unnamed.ApiException;
import unnamed.ClickGuard;
import unnamed.PayCallback;

/**
 * Payment state lives in fields (payType, price, orderSn, returnUrl, tradeNo). Bridge calls write
 * these fields, and the later HTTP and pay callbacks read them, so a value from one payment stays
 * for the next unless a call resets it.
 */
public class ShoppingActivity extends BaseActivity {

    /**
     * Found in the layout in initData and set to null in onDestroy; onKeyDown checks for null,
     * while the other methods assume initData has run.
     */
    private X5WebView webView;
    private String url;
    private Map<String, String> headers;
    /**
     * Static, so every instance of this activity shares one uid; initData and onNewIntent each
     * overwrite it, and payment requests send whatever value was written last.
     */
    private static String userId;
    /**
     * Order number from the page for topay; topay resets it to null before parsing, and the other
     * two pay flows clear it once the server replies.
     */
    String orderSn = null;
    /**
     * Channel name chosen from payIndex ("alipay", "wechat" or "money") and sent both to the
     * server and to PayHelper; a payIndex outside 0 to 2 leaves the previous call's value in
     * place.
     */
    String payType = "";
    /**
     * Page that refreshAfterPay opens after a completed payment; when it is empty, the current
     * page is reloaded instead.
     */
    private String returnUrl;
    /**
     * Spacer view whose height initData sets to the status bar height on Android 9 and later.
     */
    private View statusBarView;
    private LinearLayout rootLayout;

    /**
     * Pending callback from onShowFileChooser; onActivityResult delivers the picks to it and then
     * clears it.
     */
    private ValueCallback<Uri[]> filePathCallback;
    /**
     * Pending callback from the older openFileChooser path, which accepts a single Uri.
     */
    private ValueCallback<Uri> uploadCallback;
    /**
     * Amount read from the page by topay and toPayDeposit; toPayDeposit sends it as bond_amount,
     * so a deposit call without a price reuses the last amount seen.
     */
    String price = "";

    /**
     * Builds the launch intent. Latitude, longitude, token and uid go into a new map, which
     * Urls.buildUrl combines with strUrl. The same map travels as the "Headers" extra so the load
     * can also send it as request headers. The coordinates become strings by concatenation with an
     * empty string.
     */
    public static Intent createIntent(Context context, String strUrl, String token, String uid) {
        String latitude2 = "" + LocationCache.getInstance().getLatitude();
        String longitude2 = "" + LocationCache.getInstance().getLongitude();
        Intent intent = new Intent(context, ShoppingActivity.class);

        Map<String, String> headers = new HashMap<>();
        headers.put("latitude", latitude2);
        headers.put("longitude", longitude2);
        headers.put("token", token);
        headers.put("uid", uid);
        intent.putExtra("uid", uid);
        String urlTemp = strUrl;
        strUrl = Urls.buildUrl(urlTemp, headers);
        intent.putExtra("URL", strUrl);
        intent.putExtra("Headers", (Serializable) headers);
        return intent;
    }

    /**
     * Starts the activity with the intent from createIntent; the uid also travels as its own extra
     * for initData to read.
     */
    public static void start(Context context, String strUrl, String token, String uid) {
        context.startActivity(createIntent(context, strUrl, token, uid));
    }

    /**
     * Same as createIntent, but writes the four entries into the caller's map, so that map is
     * changed and its other entries are sent as headers too. The map must be mutable, and
     * Serializable for the cast to succeed.
     */
    public static void startWithHeaders(Context context, String strUrl, Map<String, String> headers, String token, String uid) {
        String latitude2 = "" + LocationCache.getInstance().getLatitude();
        String longitude2 = "" + LocationCache.getInstance().getLongitude();
        Intent intent = new Intent(context, ShoppingActivity.class);
        headers.put("latitude", latitude2);
        headers.put("longitude", longitude2);
        headers.put("token", token);
        headers.put("uid", uid);
        intent.putExtra("uid", uid);
        String urlTemp = strUrl;
        urlTemp = Urls.buildUrl(urlTemp, headers);
        intent.putExtra("URL", urlTemp);
        intent.putExtra("Headers", (Serializable) headers);
        context.startActivity(intent);
    }

    @Override
    protected int showToolBarType() {
        return NO_TITLE;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_x5_web_view);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        userId = getIntent().getStringExtra("uid");
        url = getIntent().getStringExtra("URL");
        headers = (Map<String, String>) getIntent().getSerializableExtra("Headers");
        if (headers != null) {
            // Called on the main thread here, so runOnUiThread runs the load straight away.
            runOnUiThread(this::loadUrlWithHeaders);
        } else {
            runOnUiThread(this::loadUrl);
        }
    }

    /**
     * Loads url with the header map, then runs location.reload(true) on the page through a
     * javascript: URL.
     */
    private void loadUrlWithHeaders() {
        webView.loadUrl(url, headers);
        webView.loadUrl("javascript:window.location.reload( true )");
    }

    /**
     * Same as loadUrlWithHeaders but without request headers.
     */
    private void loadUrl() {
        webView.loadUrl(url);
        webView.loadUrl("javascript:window.location.reload( true )");
    }

    //屏幕适配 内容不高于状态栏
    @Override
    protected void initData() {
        rootLayout = findViewById(R.id.ll_root);
        statusBarView = findViewById(R.id.statusBar);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            int statusBarHeight = 0;
            try {
                // Prefers the top system window inset of the decor view. When the insets are null,
                // or the call throws NoSuchMethodError, ScreenUtil supplies the height.
                WindowInsets rootWindowInsets = mContext.getWindow().getDecorView().getRootWindowInsets();
                if (rootWindowInsets != null) {
                    statusBarHeight = rootWindowInsets.getSystemWindowInsetTop();
                } else {
                    statusBarHeight = ScreenUtil.getStatusBarHeight(mContext);
                }

            } catch (NoSuchMethodError ex) {
                statusBarHeight = ScreenUtil.getStatusBarHeight(mContext);
            }
            // Full width at the measured height; below Android 9 the spacer keeps its layout
            // height.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.
                    LayoutParams.FILL_PARENT, statusBarHeight);
            statusBarView.setLayoutParams(layoutParams);
        }
        webView = (X5WebView) findViewById(R.id.mWebView);
        webView.getSettings().setBuiltInZoomControls(false);
        //注册订阅
        registerEventBus();
        enableWindowFlags();
        // getData is non-null only when the activity was launched with a data Uri, which selects
        // the deep link branch.
        Uri uri = getIntent().getData();
        if (uri != null) {
            // The LitePal row with id 1 supplies the user; an empty token is treated as not logged
            // in.
            UserInfoBean userInfoBean = LitePal.find(UserInfoBean.class, 1);
            if (userInfoBean != null && !TextUtils.isEmpty(userInfoBean.getToken())) {
                userId = userInfoBean.getUid();
                String token = SpUtils.getToken();
                Map<String, String> headers = new HashMap<>();
                String latitude2 = "" + LocationCache.getInstance().getLatitude();
                String longitude2 = "" + LocationCache.getInstance().getLongitude();
                // Coordinates are sent only when the cached latitude does not read as "0".
                if (!latitude2.equals("0")) {
                    headers.put("latitude", latitude2);
                    headers.put("longitude", longitude2);
                }
                headers.put("token", token);
                headers.put("uid", userId);

                // Example: a link with url=goods/12 gives Urls.baseUrl +
                // "/c2c/index/forward/#/goods/12", and a link without it opens the route root;
                // either way Urls.buildUrl then adds the header map.
                String urlTemp = uri.getQueryParameter("url");
                if (!TextUtils.isEmpty(urlTemp)) {
                    urlTemp = Urls.baseUrl + "/c2c/index/forward/#/" + urlTemp;
                } else {
                    urlTemp = Urls.baseUrl + "/c2c/index/forward/#/";
                }
                url = Urls.buildUrl(urlTemp, headers);
                // This branch fills a local map, so the headers field stays unset and the page
                // loads without request headers.
                webView.loadUrl(url);
            } else {
                // After finish() the method keeps running and still installs the chrome client
                // below.
                startActivity(new Intent(this, LauncherActivity.class));
                finish();
            }
        } else {
            // Extras written by createIntent or startWithHeaders.
            userId = getIntent().getStringExtra("uid");
            url = getIntent().getStringExtra("URL");
            headers = (Map<String, String>) getIntent().getSerializableExtra("Headers");
            if (headers != null) {
                webView.loadUrl(url, headers);
            } else {
                webView.loadUrl(url);
            }
        }
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
                // Grants location to every origin and asks the WebView to retain the grant, so
                // pages get no prompt.
                callback.invoke(origin, true, true);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                ShoppingActivity.this.filePathCallback = filePathCallback;
                PictureHelper.openImageGallery(mContext, 9, new ArrayList<>(), 999);
                return true;
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                uploadCallback = uploadMsg;
                PictureHelper.openImageGallery(mContext, 9, new ArrayList<>(), 999);
            }

        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.addJavascriptInterface(new JsBridge(), "Android");
        checkPayOrder();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with the add in onResume.
        webView.removeJavascriptInterface("Android");
    }

    /**
     * Parses the legacy SDK string and sets the hardware acceleration flag from level 11 up; any
     * exception is ignored.
     */
    private void enableWindowFlags() {
        try {
            int sdkInt = Integer.parseInt(Build.VERSION.SDK);
            if (sdkInt >= 11) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        } catch (Exception ignored) {

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 999 && resultCode == Activity.RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            Uri[] yiYinImg = new Uri[selectList.size()];
            for (int i = 0; i < selectList.size(); i++) {
                // Each pick becomes a File from PictureHelper.getDisplayPath and then a Uri from
                // UriPathResolver, in the order picked.
                yiYinImg[i] = UriPathResolver.getUriForFile(mContext, new File(PictureHelper.getDisplayPath(selectList.get(i))));
            }
            if (uploadCallback != null) {
                // The legacy callback gets only the first image.
                uploadCallback.onReceiveValue(yiYinImg[0]);
                uploadCallback = null;
            }
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(yiYinImg);
                filePathCallback = null;
            }
        } else if (requestCode == 999 && resultCode == Activity.RESULT_CANCELED) {
            if (uploadCallback != null) {
                uploadCallback.onReceiveValue(null);
                uploadCallback = null;
            }
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
            }
        }
        // Any cancelled result, whatever its request code, drops both pending callbacks without
        // calling them.
        if (resultCode == Activity.RESULT_CANCELED) {
            uploadCallback = null;
            filePathCallback = null;
        }
    }

    /**
     * The methods on this class are what the page sees as window.Android. They can be called off
     * the main thread, which is why refreshAfterPay posts its WebView work with runOnUiThread.
     */
    public class JsBridge {

        // 对象必须和JS等待调用的一致,@JavascriptInterface不可忽略
        @JavascriptInterface
        public void topay(@NonNull String value) {
            // Returns at once when ClickGuard.check() is false, so a repeated tap starts no second
            // request.
            if (!unnamed.ClickGuard.check()) return;
            String payIndex = "";
            String coupon_pay_type = "";
            orderSn = null;
            try {
                JSONObject jsonObject = new JSONObject(value);
                if (jsonObject.has("order_sn")) {
                    orderSn = jsonObject.optString("order_sn");
                }
                if (jsonObject.has("payIndex")) {
                    payIndex = jsonObject.optString("payIndex");
                }
                if (jsonObject.has("price")) {
                    price = jsonObject.optString("price");
                }
                if (jsonObject.has("coupon_pay_type")) {
                    coupon_pay_type = jsonObject.optString("coupon_pay_type");
                }
            } catch (JSONException e) {
                Log.e("JSONException", e.getMessage());
            }
            if (TextUtils.isEmpty(orderSn)) {
                ToastUtil.show(mContext, "订单编号不能为空");
                return;
            }
            // Set before the request, so a completed payment later opens the payment success page.
            returnUrl = Urls.paySuccessUrl;
            showLoadingDialog("");
            if (payIndex.equals("0")) {
                payType = "alipay";
            } else if (payIndex.equals("1")) {
                payType = "wechat";
            } else if (payIndex.equals("2")) {
                payType = "money";
            }
            // The server reply string goes unchanged to PayHelper.payByChannel together with
            // payType.
            addDisposable(EasyHttp.post("C2c/ShowC2cOrder/dopay_c2c")
                    .addParam("uid", userId)
                    .addParam("order_sn", orderSn)
                    .addParam("pay_type", payType)
                    .addParam("coupon_pay_type", coupon_pay_type)
                    .execute(new HttpCallback<String>() {
                        @Override
                        public void onError(ApiException error) {
                            dismissLoadingDialog();
                            XToastHelper.showError(mContext, error.getMessage());
                        }

                        @Override
                        public void onSuccess(String orderPay) {
                            dismissLoadingDialog();
                            // Clears any trade number left from an earlier payment before the new
                            // one starts.
                            tradeNo = null;
                            PayHelper.payByChannel(mContext, payType, orderPay, new PayCallback() {
                                @Override
                                public void onSuccess(String payType, String data) {
                                    // For alipayH5 and xcx, the payment finishes outside the app,
                                    // so data is kept as tradeNo and checked by checkPayOrder on
                                    // the next onResume. Other channels refresh at once. payType
                                    // here is the callback's argument, not the field.
                                    if (payType.equals("alipayH5") || payType.equals("xcx")) {
                                        tradeNo = data;
                                    } else {
                                        refreshAfterPay();
                                    }
                                }

                                @Override
                                public void onError(String payType, String msg) {
                                    XToastHelper.showError(mContext, msg);
                                }
                            });


                        }
                    }));

        }

        @JavascriptInterface
        public void toPayDeposit(@NonNull String value) {
            if (!unnamed.ClickGuard.check()) return;
            String payIndex = "";
            try {
                JSONObject jsonObject = new JSONObject(value);
                if (jsonObject.has("payIndex")) {
                    payIndex = jsonObject.optString("payIndex");
                }
                if (jsonObject.has("price")) {
                    price = jsonObject.optString("price");
                }
            } catch (JSONException e) {
                Log.e("JSONException", e.getMessage());
            }
            returnUrl = Urls.paySuccessWebUrl;
            showLoadingDialog("");
            if (payIndex.equals("0")) {
                payType = "alipay";
            } else if (payIndex.equals("1")) {
                payType = "wechat";
            } else if (payIndex.equals("2")) {
                payType = "money";
            }
            addDisposable(EasyHttp.post("C2c/ShowC2cOrder/dopay_c2c_bond")
                    .addParam("uid", userId)
                    .addParam("bond_amount", price)
                    .addParam("pay_type", payType)
                    .execute(new HttpCallback<String>() {
                        @Override
                        public void onError(ApiException error) {
                            dismissLoadingDialog();
                            XToastHelper.showError(mContext, error.getMessage());
                        }

                        @Override
                        public void onSuccess(String orderPay) {
                            dismissLoadingDialog();
                            // A deposit has no order number, so orderSn is cleared.
                            orderSn = null;
                            tradeNo = null;
                            PayHelper.payByChannel(mContext, payType, orderPay, new PayCallback() {
                                @Override
                                public void onSuccess(String payType, String data) {
                                    if (payType.equals("alipayH5") || payType.equals("xcx")) {
                                        tradeNo = data;
                                    } else {
                                        refreshAfterPay();
                                    }
                                }

                                @Override
                                public void onError(String payType, String msg) {
                                    XToastHelper.showError(mContext, msg);
                                }
                            });
                        }
                    }));

        }

        @JavascriptInterface
        public void toDefPay(@NonNull String value) {
            if (!unnamed.ClickGuard.check()) return;
            String payIndex = "";
            // This local url shadows the field, so the page's choice never changes the address the
            // WebView loads.
            String url = "app/pay/luckyStore";
            try {
                JSONObject jsonObject = new JSONObject(value);
                if (jsonObject.has("payIndex")) {
                    payIndex = jsonObject.optString("payIndex");
                }
                if (jsonObject.has("url")) {
                    url = jsonObject.optString("url");
                }
                if (jsonObject.has("backUrl")) {
                    returnUrl = Urls.baseUrl + jsonObject.optString("backUrl");
                }
            } catch (JSONException e) {
                Log.e("JSONException", e.getMessage());
            }
            showLoadingDialog("");
            if (payIndex.equals("0")) {
                payType = "alipay";
            } else if (payIndex.equals("1")) {
                payType = "wechat";
            } else if (payIndex.equals("2")) {
                payType = "money";
            }
            addDisposable(EasyHttp.post(url)
                    .addParam("payment", payType)
                    .execute(new HttpCallback<String>() {
                        @Override
                        public void onError(ApiException error) {
                            dismissLoadingDialog();
                            XToastHelper.showError(mContext, error.getMessage());
                        }

                        @Override
                        public void onSuccess(String orderPay) {
                            dismissLoadingDialog();
                            orderSn = null;
                            tradeNo = null;
                            PayHelper.payByChannel(mContext, payType, orderPay, new PayCallback() {
                                @Override
                                public void onSuccess(String payType, String data) {
                                    if (payType.equals("alipayH5") || payType.equals("xcx")) {
                                        tradeNo = data;
                                    } else {
                                        refreshAfterPay();
                                    }
                                }

                                @Override
                                public void onError(String payType, String msg) {
                                    XToastHelper.showError(mContext, msg);
                                }
                            });
                        }
                    }));
        }

        @JavascriptInterface
        public void isback() {
            ShoppingActivity.this.finish();
        }

        @JavascriptInterface
        public void contactCustomerService() {
            ChatUiHelper.openCustomerService(mContext);
        }

        @JavascriptInterface
        public void contactCustomerService(String username, String second, String first, String groupId) {
            ChatUiHelper.openCustomerService(mContext);
        }

        @JavascriptInterface
        public void toContactSeller(@NonNull String mobile, @NonNull String nickName) {
            if (TextUtils.isEmpty(nickName) || TextUtils.isEmpty(mobile)) {
                ToastUtil.show(mContext, "商家手机号和昵称不能为空");
                return;
            }
            ChatUiHelper.openChatByTarget(mContext, mobile, nickName, "");
        }

        @JavascriptInterface
        public void toContactSeller(@NonNull String mobile, @NonNull String nickName, String count, String price, String sku, String pic) {
            if (TextUtils.isEmpty(nickName) || TextUtils.isEmpty(mobile)) {
                ToastUtil.show(mContext, "商家手机号和昵称不能为空");
                return;
            }
            ChatUiHelper.openChatByTarget(mContext, mobile, nickName, "");
        }

        @JavascriptInterface
        public void toProve() {
            startActivity(new Intent(mContext, AuthenCenterActivity.class));
        }

        @JavascriptInterface
        public void toOpenNewVip(String str) {
            startActivityForResult(new Intent(mContext, VipCentreActivity.class), 888);
        }

        @JavascriptInterface
        public void toOpenVip(String str) {
            startActivityForResult(new Intent(mContext, VipCommodityListActivity.class), 888);
        }

        @JavascriptInterface
        public void toXingyunShop(String str) {
            mContext.startActivity(new Intent(mContext, SubsidyMainActivity.class));
        }

        @JavascriptInterface
        public void toXingyunShop_Coupon(String str) {
            mContext.startActivity(new Intent(mContext, SuperiorProductsActivity.class));
            finish();
        }

        @JavascriptInterface
        public void toLuckyGroup(String str) {
            Intent intent = new Intent(mContext, LuckyGroupActivity.class);
            startActivity(intent);
            finish();
        }

        @JavascriptInterface
        public void goWallet() {
            startActivity(new Intent(mContext, MyWalletActivity.class));
        }

        @JavascriptInterface
        public void goWallet(String str) {
            startActivity(new Intent(mContext, MyWalletActivity.class));
        }

        @JavascriptInterface
        public void personalDetails(String uid) {
            ChatUiHelper.openFriendInfo(mContext, uid);
        }

        @JavascriptInterface
        public void toCustomerCenter() {
            startActivity(new Intent(mContext, CustomerActivity.class));
        }

        @JavascriptInterface
        public void toCustomerCenter(String str) {
            startActivity(new Intent(mContext, CustomerActivity.class));
        }

        @JavascriptInterface
        public void call(String mobile) {
            PermissionUtils.callPhone(mContext, mobile);
        }

        @JavascriptInterface
        public void share(String params) {
            String goods_id = params;
            try {
                JSONObject jsonObject = new JSONObject(goods_id);
                if (jsonObject.has("goodsId")) {
                    goods_id = jsonObject.optString("goodsId");
                }
            } catch (JSONException e) {
                Log.e("JSONException", e.getMessage());
            }
            String latitude2 = "" + LocationCache.getInstance().getLatitude();
            String longitude2 = "" + LocationCache.getInstance().getLongitude();
            showLoadingDialog("");
            // A copy the callback can capture, since goods_id is reassigned above.
            String finalGoods_id = goods_id;
            addDisposable(EasyHttp.post("c2c/showC2cOrder/shareDetail")
                    .addParam("goods_id", goods_id)
                    .addParam("latitude", latitude2)
                    .addParam("longitude", longitude2)
                    .execute(new HttpCallback<MDemandBean>() {
                        @Override
                        public void onError(ApiException error) {
                            dismissLoadingDialog();
                            XToastHelper.showError(mContext, error.getMessage());
                        }

                        @Override
                        public void onSuccess(MDemandBean demandBean) {
                            dismissLoadingDialog();
                            ShareInfoBean share_info = demandBean.getShare_info();
                            if (share_info != null) {
                                ShareHelper.shareWithCallbackTag(mContext, share_info.getShare_title(),
                                        share_info.getShare_desc(), Urls.getImageUrl(share_info.getShare_img()),
                                        share_info.getShare_url(), finalGoods_id);
                            }
                        }
                    }));
        }

        @JavascriptInterface
        public void couponGrab(String params) {
            String packId = params;
            try {
                JSONObject jsonObject = new JSONObject(packId);
                if (jsonObject.has("goodsId")) {
                    packId = jsonObject.optString("goodsId");
                }
                if (packId.equals("0") || packId.equals("undefined")) {
                    packId = "";
                }
            } catch (JSONException e) {
                Log.e("JSONException", e.getMessage());
            }
            Intent intent = new Intent(mContext, SeckillRedPackageActivity.class);
            intent.putExtra("goods_id", packId);
            startActivity(intent);
        }

        @JavascriptInterface
        public void seckillMain(String params) {
            Intent intent = new Intent(mContext, SeckillMainActivity.class);
            startActivity(intent);
        }

        @JavascriptInterface
        public void goLuckybodyList(String params) {
            Intent intent = new Intent(mContext, LuckyGroupActivity.class);
            startActivity(intent);
            finish();
        }

        @JavascriptInterface
        public void goskillShop(String params) {
            try {
                JSONObject jsonObject = new JSONObject(params);
                if (jsonObject.has("store_id")) {
                    jsonObject.optString("store_id");
                }
            } catch (JSONException e) {
                Log.e("JSONException", e.getMessage());
            }
        }
    }


    /**
     * After a payment, opens returnUrl when it is set and otherwise reloads the current page. The
     * work is posted with runOnUiThread because the callers include bridge and network callbacks.
     */
    private void refreshAfterPay() {
        if (!TextUtils.isEmpty(returnUrl)) {
            runOnUiThread(this::loadReturnUrl);
        } else {
            runOnUiThread(this::reloadWebView);
        }
    }

    /**
     * Loads returnUrl, then forces location.reload(true) through a javascript: URL.
     */
    private void loadReturnUrl() {
        webView.loadUrl(returnUrl);
        webView.loadUrl("javascript:window.location.reload(true)");
    }

    private void reloadWebView() {
        webView.reload();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (webView != null && webView.canGoBack()) {
                //返回上一页面
                webView.goBack();
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // When AppUtils.isSupported returns false for MainActivity, the main activity is opened
        // through ChatUiHelper before this page finishes.
        if (!AppUtils.isSupported(mContext, MainActivity.class)) {
            ChatUiHelper.openMainActivity(mContext);
        }
        finish();
    }

    /**
     * Trade number of a payment finished outside the app (alipayH5 or xcx). A pay callback sets
     * it, and it is cleared at the start of each new payment and after checkPayOrder gets any
     * answer.
     */
    private String tradeNo;

    @Override
    protected void onDestroy() {
        // Releases the pay plugin and deletes the picture cache files, then detaches the bridge
        // and destroys the WebView; setting the field to null keeps onKeyDown away from the
        // destroyed view.
        PayHelper.releasePlugin();
        PictureFileUtils.deleteAllCacheDirFile(mContext);
        if (webView != null) {
            webView.removeJavascriptInterface("Android");
            webView.destroyWebView();
            webView = null;
        }
        super.onDestroy();
    }

    @Subscribe
    public void onPayResult(PayResult result) {
        if (result.getResultStatus().equals("0")) {
            ToastUtil.show(mContext, "支付成功");
            refreshAfterPay();
        } else {
            XToastHelper.showError(mContext, result.getMemo());
        }
    }


    // 查询 H5/小程序支付后保存的订单号对应的支付状态
    private void checkPayOrder() {
        // Does nothing when tradeNo is empty. tradeNo is cleared on both outcomes, so each stored
        // number is queried once; only status "1" refreshes, and other statuses end without a
        // message.
        if (!TextUtils.isEmpty(tradeNo)) {
            showLoadingDialog("");
            addDisposable(EasyHttp.post("app/pay/order")
                    .addParam("out_trade_no", tradeNo)
                    .execute(new HttpCallback<PayRequest>() {
                        @Override
                        public void onError(ApiException error) {
                            dismissLoadingDialog();
                            XToastHelper.showError(mContext, error.getMessage());
                            tradeNo = null;
                        }

                        @Override
                        public void onSuccess(PayRequest body) {
                            dismissLoadingDialog();
                            tradeNo = null;
                            if (body.getStatus().equals("1")) {
                                refreshAfterPay();
                            }
                        }
                    }));
        }
    }

    @Override
    public Presenter initPresenter() {
        return null;
    }
}
