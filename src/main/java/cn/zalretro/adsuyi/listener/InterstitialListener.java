/*
 * Passes the interstitial ready event to the app's listener. It builds on the full-screen base
 * listener and keeps an EnabledFlagItem per ad info to suppress repeats. createAdapter builds that
 * flag type, and onAdReady casts each looked-up entry to it.
 */
package cn.zalretro.adsuyi.listener;

import android.os.Handler;

import cn.zalretro.adsuyi.ad.ADSuyiInterstitialAd;
import cn.zalretro.adsuyi.ad.data.ADSuyiInterstitialAdInfo;
import cn.zalretro.adsuyi.ad.listener.ADSuyiInterstitialAdListener;
import cn.zalretro.adsuyi.internal.base.BaseFlagModel;
import cn.zalretro.adsuyi.internal.base.BaseFullScreenAdListener;
import cn.zalretro.adsuyi.config.EnabledFlagItem;
import cn.zalretro.adsuyi.util.ADSuyiAdUtil;

/**
 * 插屏广告监听器
 */

public class InterstitialListener extends BaseFullScreenAdListener implements ADSuyiInterstitialAdListener {

    @Override
    protected BaseFlagModel createAdapter() {
        return createNoticeState();
    }

    public InterstitialListener(ADSuyiInterstitialAd ad, Handler handler) {
        super(ad, handler);
    }

    protected EnabledFlagItem createNoticeState() {
        return new EnabledFlagItem();
    }

    @Override
    public void onAdReady(ADSuyiInterstitialAdInfo adInfo) {
        if (adInfo == null || getStateMap() == null) return;
        EnabledFlagItem state = (EnabledFlagItem) getStateMap().get(adInfo);
        // A null adInfo, a null map, a missing entry or an already enabled flag ends the call
        // without forwarding.
        if (state == null || state.isEnabled()) return;
        state.setEnabled(true);
        // The flag is set first, so a rejected callback target still marks the event as handled.
        if (ADSuyiAdUtil.canCallBack(getCallbackTarget())) {
            ((ADSuyiInterstitialAdListener) getListener()).onAdReady(adInfo);
        }
    }
}
