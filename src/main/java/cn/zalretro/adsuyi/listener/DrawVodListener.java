/*
 * Forwards draw-video render failures to the app's listener, dropping repeats for the same ad info
 * while its flag stays set. The base render listener holds the state map. createAdapter returns a
 * new ActiveFlagItem, which is the type onRenderFailed casts map entries to. The constant false
 * from isRetryAllowed overrides the base class's answer for this ad type.
 */
package cn.zalretro.adsuyi.listener;

import android.os.Handler;

import cn.zalretro.adsuyi.ad.ADSuyiDrawVodAd;
import cn.zalretro.adsuyi.ad.data.ADSuyiDrawVodAdInfo;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.ad.listener.ADSuyiDrawVodAdListener;
import cn.zalretro.adsuyi.internal.base.BaseFlagModel;
import cn.zalretro.adsuyi.internal.base.BaseRenderAdListener;
import cn.zalretro.adsuyi.config.ActiveFlagItem;
import cn.zalretro.adsuyi.util.ADSuyiAdUtil;

/**
 * 视频feed模板广告监听器
 */

public class DrawVodListener extends BaseRenderAdListener implements ADSuyiDrawVodAdListener {


    public DrawVodListener(ADSuyiDrawVodAd ad, Handler handler) {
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
    public void onRenderFailed(ADSuyiDrawVodAdInfo adInfo, ADSuyiError error) {
        if (adInfo == null || getStateMap() == null) return;
        ActiveFlagItem state = (ActiveFlagItem) getStateMap().get(adInfo);
        // A missing entry or an already active flag drops the call, so a repeat failure for the
        // same ad info is ignored.
        if (state == null || state.isActive()) return;
        state.setActive(true);
        // The flag is set before this check, so a call dropped here is not sent later.
        if (ADSuyiAdUtil.canCallBack(getCallbackTarget())) {
            ((ADSuyiDrawVodAdListener) getListener()).onRenderFailed(adInfo,error);
        }
    }
}
