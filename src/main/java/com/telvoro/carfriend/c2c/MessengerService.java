/*
 * Bound service that lets a client talk to the app through Messengers. Clients send what=1
 * messages carrying logout and payment fields, and the service replies with what=2 messages to the
 * last replyTo it received. While the service is alive, EventBus events feed those replies: a
 * "TokenInvalidate" string and a successful PayResult are both forwarded to the client.
 * Registering in onCreate and unregistering in onDestroy limit event delivery to the service's
 * lifetime.
 */
package com.telvoro.carfriend.c2c;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.text.TextUtils;

import com.bean.PayResult;
import com.hyphenate.EMCallBack;
import com.util.ActivityStack;
import com.util.ToastUtil;
import com.telvoro.carfriend.LauncherActivity;
import com.telvoro.carfriend.common.RentApp;
import com.telvoro.carfriend.singleton.UserManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessengerService extends Service {
    private String payType;
    private String payData;
    private Messenger clientMessenger;
    /**
     * The Handler uses the looper of the thread that builds the service, so incoming messages are
     * handled on that thread one at a time.
     */
    private final Messenger incomingMessenger = new Messenger(new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Bundle data = msg.getData();

                    // A "games" value of "1" logs out and closes every activity. A value of "2"
                    // does the same and also starts LauncherActivity. Any other value is ignored.
                    String log0ff = data.getString("games");
                    if (!TextUtils.isEmpty(log0ff)) {
                        switch (log0ff) {
                            case "1":
                                UserManager.getInstance().logout(new EMCallBack() {
                                    @Override
                                    public void onSuccess() {
                                        ActivityStack.finishAll();
                                    }

                                    @Override
                                    public void onError(int code, String error) {
                                        ActivityStack.finishAll();
                                    }

                                    @Override
                                    public void onProgress(int progress, String status) {
                                    }
                                });
                                break;
                            case "2":
                                UserManager.getInstance().logout(new EMCallBack() {
                                    @Override
                                    public void onSuccess() {
                                        // NEW_TASK is needed because the start comes from a
                                        // Service context, not an activity.
                                        startActivity(new Intent(MessengerService.this, LauncherActivity.class)
                                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                                        ActivityStack.finishAll();
                                    }

                                    @Override
                                    public void onError(int code, String error) {
                                        // A failed logout ends the same way as a successful one.
                                        startActivity(new Intent(MessengerService.this, LauncherActivity.class)
                                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                                        ActivityStack.finishAll();
                                    }

                                    @Override
                                    public void onProgress(int progress, String status) {
                                    }
                                });
                                break;
                        }
                    }

                    String payValue = data.getString("pay");
                    String payTypeValue = data.getString("type");
                    // pay and type may arrive in separate messages. Each non-empty value is kept
                    // until both are present, and then resetPayState clears both fields.
                    if (!TextUtils.isEmpty(payValue)) {
                        payData = payValue;
                    }
                    if (!TextUtils.isEmpty(payTypeValue)) {
                        payType = payTypeValue;
                    }
                    if (!TextUtils.isEmpty(payData) && !TextUtils.isEmpty(payType)) {
                        resetPayState(payType, payData);
                    }
                    // This is overwritten on every what=1 message, even with null, so replies go
                    // only to the most recent sender.
                    clientMessenger = msg.replyTo;
                    break;

                default:
            }
        }
    });

    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String event) {
        // Other string events are ignored, and nothing is sent if no client has sent a message
        // yet.
        if ("TokenInvalidate".equals(event)) {
            if (clientMessenger != null) {
                Message msg = Message.obtain();
                msg.what = 2;
                Bundle data = new Bundle();
                data.putString("TokenInvalidate", event);
                msg.setData(data);
                try {
                    clientMessenger.send(msg);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void resetPayState(String payType, String payData) {
        ActivityStack.getTopActivity();
        this.payData = null;
        this.payType = null;
    }

    @Subscribe
    public void onPayResult(PayResult result) {
        // Status "0" counts as success; a null status throws here. Any other status shows the
        // result's memo as the toast.
        if (result.getResultStatus().equals("0")) {
            ToastUtil.show(RentApp.getContext(), "支付成功");
            notifyPaySuccess();
        } else {
            ToastUtil.show(RentApp.getContext(), result.getMemo());
        }
    }

    private void notifyPaySuccess() {
        if (clientMessenger != null) {
            Message msg = Message.obtain();
            msg.what = 2;
            Bundle data = new Bundle();
            // Both replies use what=2, so the client tells them apart by the bundle key: "pay"
            // here versus "TokenInvalidate".
            data.putString("pay", "paySuccess");
            msg.setData(data);
            try {
                clientMessenger.send(msg);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Clients get a binder that wraps incomingMessenger, so every Message they send arrives in
        // the Handler above.
        return incomingMessenger.getBinder();
    }
}
