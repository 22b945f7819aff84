/*
 * Opens a cash packet when the user taps the open button, and closes only through the close button
 * or a successful open. A tap spins the button endlessly, disables it and PUTs a JSON body to
 * cashpacket/v1/cash_packet_receive. The raw response is parsed into an ApiResult. A recode of 0
 * notifies the listener, may post a wallet refresh, opens the detail activity and dismisses; any
 * other recode shows the server message. The dismissPopup override also stops the spin.
 */
package com.telvoro.carfriend.view.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;
import android.widget.ImageView;

import com.AppInitializer;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.util.AppUtils;
import com.util.SpUtils;
import com.util.XToastHelper;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.c2c.bean.packet.CashPacketReceiveDetailBean;
import com.telvoro.carfriend.c2c.lucky_group.packet.CashPacketReceiveDetailActivity;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.model.ApiResult;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import razerdp.basepopup.BasePopupWindow;

import unnamed.ApiException;
import unnamed.ClickGuard;
import unnamed.HttpCallback;

public class OpenPacketPopup extends BasePopupWindow {

    /**
     * Used to start the detail activity and, cast to Activity, for error toasts, so callers are
     * expected to pass an Activity.
     */
    private Context context;
    private String packetId;

    public interface OpenPacketListener {
        void onOpenPacketSuccess();
    }

    OpenPacketListener listener;

    ImageView openButton;
    ImageView closeButton;

    public OpenPacketPopup(Context context, String packetId, OpenPacketListener listener) {
        super(context);
        this.context = context;
        this.packetId = packetId;
        this.listener = listener;

        // With back-press and outside-tap dismissal off, the popup closes only through iv_close or
        // a successful open.
        setBackPressEnable(false);
        setOutSideDismiss(false);

        openButton = (ImageView) findViewById(R.id.iv_open_packet);
        openButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The 500 ms guard drops rapid taps. The button is also disabled for the whole
                // request.
                if (!ClickGuard.isAllowed(500L)) return;
                requestOpenPacket();
            }
        });

        closeButton = (ImageView) findViewById(R.id.iv_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenPacketPopup.this.dismissPopup();
            }
        });
    }

    private void requestOpenPacket() {
        // keeps the open button spinning until the request finishes
        FlipAnimation rotateAnimation = new FlipAnimation();
        // Repeats forever. Only clearAnimation stops it, which both callbacks and the dismissPopup
        // override call.
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        openButton.startAnimation(rotateAnimation);
        openButton.setEnabled(false);

        // The body is a JSON object of four string fields: the packet id, a fixed os of "1", the
        // app version code turned into a string, and the stored token.
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("id", packetId);
        paramsMap.put("os", "1");
        paramsMap.put("version", AppUtils.getVersionCode(AppInitializer.getApplication()) + "");
        paramsMap.put("token", SpUtils.getToken());
        Gson gson = new Gson();
        String params = gson.toJson(paramsMap);

        EasyHttp.put("cashpacket/v1/cash_packet_receive")
                .upJson(params)
                .execute(new HttpCallback<String>() {
                    @Override
                    public void onError(ApiException e) {
                        // Both callbacks stop the spin and re-enable the button first. That way
                        // the button is usable again after a network failure or a refusal by the
                        // server.
                        openButton.clearAnimation();
                        openButton.setEnabled(true);
                        XToastHelper.showError((Activity) context, e.getMessage());
                    }

                    @Override
                    public void onSuccess(String data) {
                        openButton.clearAnimation();
                        openButton.setEnabled(true);
                        // The raw body arrives as a String and is parsed here with a TypeToken.
                        // The TypeToken keeps the full generic
                        // ApiResult<CashPacketReceiveDetailBean> type, which a plain Class object
                        // cannot express.
                        Gson g = new Gson();
                        ApiResult<CashPacketReceiveDetailBean> apiResult = g.fromJson(data,
                                new TypeToken<ApiResult<CashPacketReceiveDetailBean>>() {
                                }.getType());
                        // Any recode other than 0 shows the server's msg and leaves the popup
                        // open, so the user can try again.
                        if (apiResult.getRecode() == 0) {
                            if (listener != null) listener.onOpenPacketSuccess();
                            // A receive_status of 1 also posts "RefreshWallet"; other statuses
                            // still go on to the detail page.
                            if (apiResult.getData().getReceive_status() == 1) {
                                EventBus.getDefault().post("RefreshWallet");
                            }
                            context.startActivity(CashPacketReceiveDetailActivity.createIntentWithDetail(context, apiResult.getData()));
                            OpenPacketPopup.this.dismissPopup();
                        } else {
                            XToastHelper.showError((Activity) context, apiResult.getMsg());
                        }
                    }
                });
    }

    // Rotates the view a full turn around its vertical axis through its center
    private class FlipAnimation extends Animation {
        /**
         * A single Camera is reused every frame; save and restore keep each frame's rotation from
         * adding to the last.
         */
        Camera camera = new Camera();
        int centerX;
        int centerY;

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            // The pivot is half the view's size, so a 200x120 view turns about (100, 60).
            centerX = width / 2;
            centerY = height / 2;
            // Each cycle lasts 1000 ms at constant speed; with the infinite repeat set by the
            // caller, that is one full turn per second.
            this.setDuration(1000);
            this.setInterpolator(new LinearInterpolator());
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation transformation) {
            Matrix matrix = transformation.getMatrix();
            camera.save();
            // interpolatedTime runs from 0 to 1 and maps to 0–360 degrees; for example, 0.25 gives
            // 90 degrees, with the view seen edge-on.
            camera.rotateY(360 * interpolatedTime);
            camera.getMatrix(matrix);
            // preTranslate moves the center to the origin before the rotation, and postTranslate
            // moves it back. Without both, the view would swing about its top-left corner.
            matrix.preTranslate(-centerX, -centerY);
            matrix.postTranslate(centerX, centerY);
            camera.restore();
        }
    }

    @Override
    public void dismissPopup() {
        // Clearing after the base dismissal stops the spin even when the close button is tapped
        // while a request is still pending.
        super.dismissPopup();
        openButton.clearAnimation();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_open_packet);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return getDefaultScaleAnimation(true);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getDefaultScaleAnimation(false);
    }
}
