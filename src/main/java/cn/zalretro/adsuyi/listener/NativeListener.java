/*
 * Forwards native feed render failures to the app's listener and reports close events with a count
 * of 1. Render state lives in ActiveFlagItem objects from getStateMap(), the type createAdapter
 * returns. The app's listener is reached only when canCallBack accepts getCallbackTarget().
 */
package cn.zalretro.adsuyi.listener;

import android.os.Handler;

import cn.zalretro.adsuyi.ad.ADSuyiNativeAd;
import cn.zalretro.adsuyi.ad.data.ADSuyiNativeAdInfo;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.ad.listener.ADSuyiNativeAdListener;
import cn.zalretro.adsuyi.internal.base.BaseFlagModel;
import cn.zalretro.adsuyi.internal.base.BaseRenderAdListener;
import cn.zalretro.adsuyi.config.ActiveFlagItem;
import cn.zalretro.adsuyi.internal.report.AdReporter;
import cn.zalretro.adsuyi.util.ADSuyiAdUtil;

/**
 * 信息流广告监听器
 */

public class NativeListener extends BaseRenderAdListener implements ADSuyiNativeAdListener {


    public NativeListener(ADSuyiNativeAd ad, Handler handler) {
        super(ad, handler);
    }

    @Override
    protected BaseFlagModel createAdapter() {
        return createRenderState();
    }

    @Override
    protected boolean isRetryAllowed() {
        return false;
    }

    protected ActiveFlagItem createRenderState() {
        return new ActiveFlagItem();
    }

    @Override
    public void onRenderFailed(ADSuyiNativeAdInfo adInfo, ADSuyiError adSuyiError) {
        if (adInfo == null || getStateMap() == null) return;
        ActiveFlagItem state = (ActiveFlagItem) getStateMap().get(adInfo);
        // An already active flag means the failure was forwarded or consumed before, so duplicates
        // stop here.
        if (state == null || state.isActive()) return;
        state.setActive(true);
        if (ADSuyiAdUtil.canCallBack(getCallbackTarget())) {
            ((ADSuyiNativeAdListener) getListener()).onRenderFailed(adInfo,adSuyiError);
        }
    }

    /**
     * 上报关闭事件
     */
    @Override
    protected void reportClose() {
        // Sends the close event with the position id, platform, platform position id and request
        // id held by the base listener.
        AdReporter.report("close", getPosId(), 1, getPlatform(), getPlatformPosId(), getRequestId());
    }
}
