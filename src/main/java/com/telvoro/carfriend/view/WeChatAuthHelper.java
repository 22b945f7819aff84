/*
 * Starts a WeChat login. A static IWXAPI is created and registered once, and a refresh-broadcast
 * receiver is created once and registered on the given context on every call. Then an auth request
 * for the user-info scope is sent, or a toast is shown when the WeChat app is not installed.
 */
package com.telvoro.carfriend.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WeChatAuthHelper {

    /**
     * Returned to callers so that the same instance can be unregistered from the context it was
     * registered on.
     */
    public static BroadcastReceiver receiver;
    public static IWXAPI api;

    public static BroadcastReceiver loginWithWeChat(Context activity) {
        if (api == null) {
            api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", true);
            api.registerApp("YOUR_WECHAT_APP_ID");
        }
        if (receiver == null) {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // On each refresh broadcast, the shared api registers the app again.
                    api.registerApp("app_id");
                }
            };
        }
        activity.registerReceiver(receiver, new IntentFilter(
                "com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
        if (!api.isWXAppInstalled()) {
            Toast.makeText(activity, "您的设备未安装微信客户端", Toast.LENGTH_SHORT).show();
        } else {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo_test";
            api.sendReq(req);
        }
        return receiver;
    }
}
