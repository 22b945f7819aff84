/*
 * Receives WeChat payment callbacks and turns each response into a PayResult posted on the default
 * EventBus before the activity finishes. onCreate creates the API handle and onNewIntent replaces
 * the stored intent; both then pass the current intent to the handler. The handler's onResp maps
 * WeChat error codes to status strings and memos. onReq is empty, so only responses produce a
 * result.
 */
package com.telvoro.carfriend.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.bean.PayResult;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity {

    private IWXAPI api;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp("YOUR_WECHAT_APP_ID");
        handleWxIntent();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Refreshing the stored intent first makes a reused instance handle the new payment
        // callback instead of the earlier one.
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
                PayResult payResult = new PayResult();
                // Status "1" is the fallback for any error code the switch does not list; such
                // responses still post a result, with no memo.
                payResult.setResultStatus("1");
                // For example, a payment the user cancels arrives as ERR_USER_CANCEL and becomes
                // status "-2" with the cancel memo, while ERR_OK becomes "0".
                switch (baseResp.errCode) {
                    case BaseResp.ErrCode.ERR_OK:
                        payResult.setResultStatus("0");
                        payResult.setMemo("支付成功");
                        break;
                    case BaseResp.ErrCode.ERR_COMM:
                        payResult.setResultStatus("-1");
                        // General errors put the raw WeChat code into the memo.
                        payResult.setMemo("错误code" + baseResp.errCode);
                        break;
                    case BaseResp.ErrCode.ERR_USER_CANCEL:
                        payResult.setResultStatus("-2");
                        payResult.setMemo("用户取消支付");
                        break;
                    case BaseResp.ErrCode.ERR_SENT_FAILED:
                        payResult.setResultStatus("-3");
                        payResult.setMemo("支付失败");
                        break;
                    case BaseResp.ErrCode.ERR_AUTH_DENIED:
                        payResult.setResultStatus("-4");
                        payResult.setMemo("用户拒绝授权");
                        break;
                    // The unsupported and banned cases set only a status, leaving the memo unset.
                    case BaseResp.ErrCode.ERR_UNSUPPORT:
                        payResult.setResultStatus("-5");
                        break;
                    case BaseResp.ErrCode.ERR_BAN:
                        payResult.setResultStatus("-6");
                        break;

                }
                // A result is posted for every response, including unmapped codes, before the
                // activity closes.
                EventBus.getDefault().post(payResult);
                finish();
            }
        });
    }
}
