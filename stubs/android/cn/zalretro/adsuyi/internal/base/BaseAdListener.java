// Stand-in for the ADSuyi ad SDK's listener base, which is not served: it keeps a state per delivered ad and hands each event on to the ad's own listener.
package cn.zalretro.adsuyi.internal.base;

import android.os.Handler;

import cn.zalretro.adsuyi.ad.ADSuyiAd;
import cn.zalretro.adsuyi.ad.data.ADSuyiAdInfo;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.ad.listener.ADSuyiAdInfoListener;
import cn.zalretro.adsuyi.ad.listener.ADSuyiAdListener;
import cn.zalretro.adsuyi.internal.report.AdReporter;
import cn.zalretro.adsuyi.util.ADSuyiAdUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public abstract class BaseAdListener implements ADSuyiAdListener {
    private final ADSuyiAd<?> ad;
    private final Map<ADSuyiAdInfo, BaseFlagModel> stateMap = new HashMap<>();
    private final String requestId = UUID.randomUUID().toString();
    private String posId;

    protected BaseAdListener(ADSuyiAd<?> ad, Handler handler) {
        this.ad = ad;
    }

    /** A new state for one delivered ad. */
    protected abstract BaseFlagModel createAdapter();

    /** Whether a failed load may be tried again on another platform (the stand-in has none). */
    protected boolean isRetryAllowed() {
        return true;
    }

    void setPosId(String posId) {
        this.posId = posId;
    }

    protected Map<ADSuyiAdInfo, BaseFlagModel> getStateMap() {
        return stateMap;
    }

    protected Object getCallbackTarget() {
        return ad;
    }

    protected ADSuyiAdListener getListener() {
        return ad == null ? null : ad.getListener();
    }

    protected String getPosId() {
        return posId;
    }

    /** The platform that delivered the ad: none delivers here. */
    protected String getPlatform() {
        return null;
    }

    protected String getPlatformPosId() {
        return null;
    }

    protected String getRequestId() {
        return requestId;
    }

    protected void reportClose() {
        AdReporter.report("close", getPosId(), 1, getPlatform(), getPlatformPosId(), getRequestId());
    }

    /** One delivered ad. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void onAdReceive(ADSuyiAdInfo adInfo) {
        if (adInfo == null) {
            return;
        }
        stateMap.put(adInfo, createAdapter());
        if (ADSuyiAdUtil.canCallBack(getCallbackTarget()) && getListener() instanceof ADSuyiAdInfoListener) {
            ((ADSuyiAdInfoListener) getListener()).onAdReceive(adInfo);
        }
    }

    @Override
    public void onAdExpose(ADSuyiAdInfo adInfo) {
        if (ADSuyiAdUtil.canCallBack(getCallbackTarget())) {
            getListener().onAdExpose(adInfo);
        }
    }

    @Override
    public void onAdClick(ADSuyiAdInfo adInfo) {
        if (ADSuyiAdUtil.canCallBack(getCallbackTarget())) {
            getListener().onAdClick(adInfo);
        }
    }

    @Override
    public void onAdClose(ADSuyiAdInfo adInfo) {
        reportClose();
        if (ADSuyiAdUtil.canCallBack(getCallbackTarget())) {
            getListener().onAdClose(adInfo);
        }
    }

    @Override
    public void onAdFailed(ADSuyiError error) {
        if (ADSuyiAdUtil.canCallBack(getCallbackTarget()) && getListener() != null) {
            getListener().onAdFailed(error);
        }
    }
}
