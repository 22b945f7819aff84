// Stand-in for the iPaynow payment plugin: there is no payment channel here, so every payment comes back cancelled.
package com.ipaynow.plugin.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ipaynow.plugin.manager.route.dto.ResponseParams;

public class IpaynowPlugin {
    public interface ReceivePayResult {
        void onIpaynowTransResult(ResponseParams params);
    }

    private static final IpaynowPlugin instance = new IpaynowPlugin();
    private ReceivePayResult receiver;

    public static IpaynowPlugin getInstance() {
        return instance;
    }

    public IpaynowPlugin init(Context context) {
        return this;
    }

    public IpaynowPlugin setCallResultReceiver(ReceivePayResult receiver) {
        this.receiver = receiver;
        return this;
    }

    /**
     * Ignores the order string and only posts respCode 02 to the receiver on the main thread,
     * unlike the real plugin, which starts a payment.
     */
    public void pay(String params) {
        ResponseParams result = new ResponseParams();
        result.respCode = "02";
        result.errorCode = "";
        result.respMsg = "";
        ReceivePayResult r = receiver;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (r != null) r.onIpaynowTransResult(result);
        });
    }

    public void onActivityDestroy() {
        receiver = null;
    }
}
