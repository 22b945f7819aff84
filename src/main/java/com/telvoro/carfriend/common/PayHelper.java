/*
 * Turns a server payment response into a client-side payment launch. payByChannel parses the JSON
 * as CustomApiResult and calls onFailure with its message when it is not ok; otherwise the channel
 * picks a route. For "alipay" that is the Ipaynow plugin, an H5 or scheme URL, or the native
 * Alipay SDK on a worker thread; for "wechat" a mini program or in-app pay; for "money" an
 * immediate success. Outcomes reach PayCallback from Ipaynow's result receiver, from AlipayHandler
 * on the thread that created it, or at once for URL and mini-program launches. The static
 * ipaynowPlugin keeps the last initialised plugin so releasePlugin can tear it down.
 */
package com.telvoro.carfriend.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.bean.PayRequest;
import com.bean.PayResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ipaynow.plugin.api.IpaynowPlugin;
import com.ipaynow.plugin.manager.route.dto.ResponseParams;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhouyou.http.model.ApiResult;
import com.zhouyou.http.model.CustomApiResult;

import java.lang.reflect.Type;
import java.util.Map;

import unnamed.PayCallback;

public class PayHelper {

    /**
     * Replaced by each payIpaynow call and read by releasePlugin; null until the first Ipaynow
     * payment.
     */
    public static IpaynowPlugin ipaynowPlugin;

    /**
     * result is the raw JSON body. It is parsed twice: once generically to check isOk, then again
     * with a typed TypeToken for the chosen channel. A channel outside the three cases does
     * nothing and never calls back.
     */
    public static void payByChannel(Activity context, String channel, String result, PayCallback callback) {
        CustomApiResult ar = new Gson().fromJson(result,CustomApiResult.class);
        if (ar.isOk()) {
            switch (channel) {
                case "alipay":
                    try{
                        Type modelType = new TypeToken<ApiResult<PayRequest>>() {}.getType();
                        // Any exception here falls into the catch, and the data is retried as a
                        // native Alipay order string. That includes a Gson mismatch when data is
                        // not an object, or a null data value reaching getType.
                        PayRequest payRequest = ((ApiResult<PayRequest>)(new Gson().fromJson(result, modelType))).getData();
                        // Type 1 with non-empty params goes to Ipaynow; otherwise a non-empty
                        // payUrl is opened. If both are missing, nothing is launched and no
                        // callback fires.
                        if(payRequest.getType()==1 && !TextUtils.isEmpty(payRequest.getParams())){
                            payIpaynow(context,payRequest.getParams(),callback);
                        }else if(!TextUtils.isEmpty(payRequest.getPayUrl())){
                            String payUrl = payRequest.getPayUrl();
                            if (null != callback) {
                                // Success is reported before the URL is opened. It only means the
                                // payment was handed off under this order id; the final outcome is
                                // not tracked here.
                                callback.onSuccess("alipayH5", payRequest.getOrderId());
                            }
                            if (payUrl.startsWith("alipays:") || payUrl.startsWith("alipay")) {
                                try {
                                    // Scheme URLs are handed to the system. If no app handles
                                    // them, startActivity throws and the dialog offers to open the
                                    // client's download page.
                                    context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(payUrl)));
                                } catch (Exception e) {
                                    new AlertDialog.Builder(context)
                                            .setMessage("未检测到支付宝客户端，请安装后重试。")
                                            .setPositiveButton("立即安装", (dialog, which) -> {
                                                Uri alipayUrl = Uri.parse("https://d.alipay.com");
                                                context.startActivity(new Intent("android.intent.action.VIEW", alipayUrl));
                                            }).setNegativeButton("取消", null).show();
                                }
                            } else {
                                // Other URLs load in H5AlipaysActivity, started for result with
                                // request code 100, so the calling activity's onActivityResult
                                // receives the answer.
                                Intent intent = new Intent(context,H5AlipaysActivity.class);
                                intent.putExtra("url",payUrl);
                                context.startActivityForResult(intent,100);
                            }
                        }
                        break;
                    }catch (Exception e){
                        // 解析失败，尝试作为原生支付宝订单
                        runAlipayPayAsync(context, ar.getData().toString(), new AlipayHandler(context, channel, callback));
                    }
                    break;
                case "wechat":
                    Type modelType = new TypeToken<CustomApiResult<PayRequest>>(){}.getType();
                    CustomApiResult<PayRequest> customApiResult = new Gson().fromJson(result, modelType);
                    // A non-empty out_trade_no selects the mini-program route; otherwise the data
                    // is treated as in-app pay fields.
                    if(!TextUtils.isEmpty(customApiResult.getData().getOut_trade_no())){
                        launchWechatMiniProgram(context,customApiResult.getData().getOut_trade_no(),callback);
                    }else{
                        payWechat(context, customApiResult.getData(), callback);
                    }
                    break;
                case "money":
                    // No SDK call is made; the callback is told at once with "ok", and it is used
                    // here without a null check.
                    callback.onSuccess(channel, "ok");
                    break;
            }
        }else{
            if(null!=callback){
                callback.onFailure(channel, ar.getMsg());
            }
        }
    }

    /**
     * Starts a new thread per call so the SDK's pay call does not hold the caller's thread; the
     * handler decides which thread sees the result.
     */
    public static void runAlipayPayAsync(Activity activity, String orderStr, Handler handler){
        Runnable payRunnable = ()-> payAlipaySync(activity, orderStr, handler);
        new Thread(payRunnable).start();
    }

    private static void payAlipaySync(Activity activity, String orderStr, Handler handler) {
        // 构造PayTask 对象
        PayTask alipay = new PayTask(activity);
        // 调用支付接口，获取支付结果
        Map<String, String> result = alipay.payV2(orderStr, true);
        // what = 1 is the only code AlipayHandler acts on; obj carries the SDK's result map
        // unchanged.
        Message msg = new Message();
        msg.what = 1;//"支付宝"
        msg.obj = result;
        handler.sendMessage(msg);
    }

    public static void payWechat(Activity activity, PayRequest payRequest, PayCallback callback) {
        //1.创建IWXAPI
        IWXAPI wxapi = WXAPIFactory.createWXAPI(activity, null);
        //2.注册APP
        wxapi.registerApp(payRequest.getAppid());
        //3.创建支付请求对象
        PayReq payReq = new PayReq();
        // Each field is copied straight from the server's PayRequest. The request is only sent,
        // and this method never calls callback, so the outcome must arrive elsewhere.
        payReq.appId = payRequest.getAppid();
        payReq.partnerId = payRequest.getPartnerid();
        payReq.prepayId = payRequest.getPrepayid();
        payReq.timeStamp = payRequest.getTimestamp();
        payReq.nonceStr = payRequest.getNoncestr();
        payReq.packageValue = payRequest.getPackageX();
        payReq.sign = payRequest.getSign();
        wxapi.sendReq(payReq);
    }

    private static void launchWechatMiniProgram(Activity activity, String orderNo, PayCallback callback) {
        if(null!=callback){
            // Reported as success with channel "xcx" before the mini program starts. The order id
            // and the user id from RentApp go into the page query; for example, order A1 gives
            // /pages/pay/pay?order=A1&userId= followed by the uid.
            callback.onSuccess("xcx", orderNo);
        }
        IWXAPI api = WXAPIFactory.createWXAPI(activity, "WECHAT_APP_ID_PLACEHOLDER");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "MINI_PROGRAM_ID_PLACEHOLDER";
        req.path = "/pages/pay/pay?order="+orderNo+"&userId="+ RentApp.getInstance().getUid();
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }

    private static void payIpaynow(Context activity, String params, PayCallback callback) {
        // init runs on every payment, and the new instance replaces the static field, so
        // releasePlugin acts on the latest one.
        ipaynowPlugin = IpaynowPlugin.getInstance().init(activity);
        ipaynowPlugin.setCallResultReceiver(responseParams -> handleIpaynowResult(callback, responseParams));
        ipaynowPlugin.pay(params);
    }

    /**
     * Maps the Ipaynow response code to the callback, always under channel "alipay". "00" is
     * success and "02" is cancel. "01" fails with respMsg appended, "03" fails with respMsg alone,
     * and any other code gives respCode followed by respMsg; "04" with "timeout" gives
     * "04timeout". respCode must be non-null, since equals is called on it.
     */
    private static void handleIpaynowResult(PayCallback callback, ResponseParams responseParams) {
        String respCode = responseParams.respCode;			//应答码
        String errorCode = responseParams.errorCode;	//错误码
        String respMsg = responseParams.respMsg;		//错误信息

        StringBuilder str = new StringBuilder();
        if (respCode.equals("00")) {
            str.append("交易状态:成功");
            if(null!=callback){
                callback.onSuccess("alipay", "ok");
            }
        }else if (respCode.equals("02")) {
            str.append("交易状态:取消");
            if(null!=callback){
                callback.onFailure("alipay","交易状态:取消");
            }
        } else if (respCode.equals("01")) {
            str.append("交易状态:失败").append("\n").append("错误码:")
                    .append(errorCode).append("原因:" + respMsg);
            if(null!=callback){
                callback.onFailure("alipay","交易失败："+respMsg);
            }
        } else if (respCode.equals("03")) {
            str.append("交易状态:未知").append("\n").append("原因:" + respMsg);
            if(null!=callback){
                callback.onFailure("alipay", respMsg);
            }
        } else {
            str.append("respCode=").append(respCode).append("\n").append("respMsg=")
                    .append(respMsg);
            if(null!=callback){
                callback.onFailure("alipay", respCode+respMsg);
            }
        }
    }

    /**
     * Does nothing before the first Ipaynow payment. The field is never cleared, so repeated calls
     * reach the same instance.
     */
    public static void releasePlugin(){
        if (ipaynowPlugin != null) {
            ipaynowPlugin.onActivityDestroy();  //插件销毁调用
        }
    }

    /**
     * Receives the map posted by payAlipaySync. The no-argument Handler constructor binds it to
     * the Looper of the creating thread, which must have one.
     */
    @SuppressLint("HandlerLeak")
    public static class AlipayHandler extends Handler{
        Activity activity;
        PayCallback callback;
        String orderId;
        public AlipayHandler(Activity activity, String orderId, PayCallback callback){
            super();
            this.activity = activity;
            this.callback = callback;
            this.orderId = orderId;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultInfo, "9000")) {
                        // On success the stored orderId is reported; on failure resultStatus
                        // becomes the first argument and memo the message. The callback must be
                        // non-null on this route.
                        callback.onSuccess(orderId, "ok");
                    } else {
                        callback.onFailure(resultInfo, payResult.getMemo());
                    }
                    break;
            }
        }
    }

}
