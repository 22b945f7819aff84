/*
 * Claims a couple cash packet in initData and shows the amount the server returns. It posts os,
 * version code and token as JSON to the cash_packet_couple_receive endpoint while a loading dialog
 * is up. A success sets the price text and broadcasts RefreshWallet, which MyChangeActivity uses
 * to reload its balance and list. The click handler either closes the screen or opens
 * CashPacketIndexActivity in its place, and a banner ad is shown from onCreate.
 */
package com.telvoro.carfriend.c2c.lucky_group.packet;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.BaseActivity;
import com.base.Presenter;
import com.AppInitializer;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.util.XToastHelper;
import com.util.SpUtils;
import com.util.AppUtils;
import com.telvoro.carfriend.R;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.model.ApiResult;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import unnamed.AdManager;
import unnamed.ApiException;
import unnamed.ClickGuard;
import unnamed.HttpCallback;

public class ReceiveCouplePacketActivity extends BaseActivity {

    @BindView(R.id.tv_red_packet_price)
    TextView tvRedPacketPrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before loadAd so findViewById can locate flContainer.
        setContentView(R.layout.activity_receive_couple_packet);
        loadAd();
    }

    @Override
    protected void initData() {
        showLoadingDialog("");
        // Every value put here is a string, including the version code, so Gson writes each field
        // as a JSON string.
        Map params = new HashMap();
        params.put("os", "1");
        params.put("version", AppUtils.getVersionCode(AppInitializer.getApplication()) + "");
        params.put("token", SpUtils.getToken());
        String json = new Gson().toJson(params);
        addDisposable(EasyHttp.post("cashpacket/v1/cash_packet_couple_receive")
                .upJson(json)
                .execute(new HttpCallback<String>() {
                    @Override
                    public void onError(ApiException e) {
                        // Both callbacks dismiss the loading dialog first, so it closes on every
                        // outcome, including a non-zero recode.
                        dismissLoadingDialog();
                        XToastHelper.showError(mContext, e.getMessage());
                    }

                    @Override
                    public void onSuccess(String data) {
                        dismissLoadingDialog();
                        Gson gson = new Gson();
                        ApiResult<String> apiResult = gson.fromJson(data, new TypeToken<ApiResult<String>>() {
                        }.getType());
                        if (apiResult.getRecode() == 0) {
                            tvRedPacketPrice.setText(apiResult.getData());
                            // Posted only after a success, so a failed claim does not make
                            // MyChangeActivity reload.
                            EventBus.getDefault().post("RefreshWallet");
                        } else {
                            XToastHelper.showError(mContext, apiResult.getMsg());
                        }

                    }
                }));

    }

    @Override
    public Presenter initPresenter() {
        return null;
    }

    @Override
    protected int showToolBarType() {
        return NO_TITLE;
    }

    @OnClick({R.id.iv_back, R.id.iv_lucky_red_packet})
    public void onClick(View view) {
        // Taps that ClickGuard refuses are dropped before the id switch, on top of the filtering
        // done by the binding's listeners.
        if (!ClickGuard.allowClick()) {
            return;
        }
        // Both ids are wired by ReceiveCouplePacketActivity_ViewBinding; any other id falls
        // through with no action.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_lucky_red_packet:
                readyGo(CashPacketIndexActivity.class);
                // Finishing after starting the index screen keeps this screen out of the back
                // stack, so pressing back there does not return here.
                finish();
                break;
        }
    }

    private void loadAd() {
        FrameLayout frameLayout = findViewById(R.id.flContainer);
        AdManager.getInstance().showBannerAd(this, frameLayout, "YOUR_AD_PLACEMENT_ID");
    }
}
