/*
 * Receives WeChat callbacks for this app, creates a WeChat API handle and routes each response. A
 * mini program launch response starts the app's launch activity. A successful login authorization
 * response is posted on the default EventBus. Every response then finishes this activity.
 * onNewIntent replaces the stored intent before handling, so a reused instance processes the new
 * callback rather than the old one.
 */
package com.telvoro.carfriend.wxapi;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends WechatHandlerActivity {

    private IWXAPI api;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The API handle must exist before handleWxIntent runs, since both onCreate and
        // onNewIntent rely on it.
        api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp("YOUR_WECHAT_APP_ID");
        handleWxIntent();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent would still return the first callback and the new response
        // would be lost.
        setIntent(intent);
        handleWxIntent();
    }

    private void handleWxIntent() {
        api.handleIntent(getIntent(), new IWXAPIEventHandler() {
            @Override
            public void onReq(BaseReq baseReq) {
            }

            @Override
            public void onResp(BaseResp baseResp) {
                // Response to a mini program launch: bring the app back to front
                if (baseResp.getType() == 19) {
                    String extMsg = ((WXLaunchMiniProgram.Resp) baseResp).extMsg;
                    Intent launchIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
                    startActivity(launchIntent);
                    finish();
                } else {
                    int errCode = baseResp.errCode;
                    // The event is posted only when errCode equals ERR_OK and the response is a
                    // SendAuth.Resp; denied, cancelled and other results are dropped.
                    if (errCode != BaseResp.ErrCode.ERR_AUTH_DENIED && errCode == BaseResp.ErrCode.ERR_OK
                            && baseResp instanceof SendAuth.Resp) {
                        // 请求成功
                        String code = ((SendAuth.Resp) baseResp).code;
                        // The whole SendAuth.Resp is posted, so subscribers read the authorization
                        // code from it themselves.
                        EventBus.getDefault().post(baseResp);
                    }
                    // This activity closes on every non-launch response, whether or not anything
                    // was posted.
                    finish();
                }
            }
        });
    }
}
