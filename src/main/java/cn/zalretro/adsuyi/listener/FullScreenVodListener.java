/*
 * Relays full-screen video cache, complete and error callbacks to the app's listener. Each
 * callback is guarded by its own flag in the DisplayFlagItem stored for the ad info. Every handler
 * takes the same steps: look up the entry in getStateMap(), return if it is missing or its flag is
 * already set, set the flag, then forward only when canCallBack accepts getCallbackTarget().
 */
package cn.zalretro.adsuyi.listener;

import android.os.Handler;

import cn.zalretro.adsuyi.ad.ADSuyiFullScreenVodAd;
import cn.zalretro.adsuyi.ad.data.ADSuyiFullScreenVodAdInfo;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.ad.listener.ADSuyiFullScreenVodAdListener;
import cn.zalretro.adsuyi.internal.base.BaseFlagModel;
import cn.zalretro.adsuyi.internal.base.BaseFullScreenAdListener;
import cn.zalretro.adsuyi.config.DisplayFlagItem;
import cn.zalretro.adsuyi.util.ADSuyiAdUtil;

/**
 * 全屏视频广告监听
 */

public class FullScreenVodListener extends BaseFullScreenAdListener implements ADSuyiFullScreenVodAdListener {

    @Override
    protected BaseFlagModel createAdapter() {
        return createVideoState();
    }

    public FullScreenVodListener(ADSuyiFullScreenVodAd ad, Handler handler) {
        super(ad, handler);
    }

    protected DisplayFlagItem createVideoState() {
        return new DisplayFlagItem();
    }

    @Override
    public void onVideoCache(ADSuyiFullScreenVodAdInfo adInfo) {
        if (adInfo == null || getStateMap() == null) return;
        DisplayFlagItem state = (DisplayFlagItem) getStateMap().get(adInfo);
        // The cache event uses the clickable flag, so a second cache event for the same ad info
        // returns here.
        if (state == null || state.isClickable()) return;
        state.setClickable(true);
        if (ADSuyiAdUtil.canCallBack(getCallbackTarget())) {
            ((ADSuyiFullScreenVodAdListener) getListener()).onVideoCache(adInfo);
        }
    }

    @Override
    public void onVideoComplete(ADSuyiFullScreenVodAdInfo adInfo) {
        if (adInfo == null || getStateMap() == null) return;
        DisplayFlagItem state = (DisplayFlagItem) getStateMap().get(adInfo);
        // Completion is tracked by the loaded flag, separate from the cache and error flags, so
        // one of each event can pass for the same ad info.
        if (state == null || state.isLoaded()) return;
        state.setLoaded(true);
        if (ADSuyiAdUtil.canCallBack(getCallbackTarget())) {
            ((ADSuyiFullScreenVodAdListener)getListener()).onVideoComplete(adInfo);
        }
    }

    @Override
    public void onVideoError(ADSuyiFullScreenVodAdInfo adInfo, ADSuyiError error) {
        if (adInfo == null || getStateMap() == null) return;
        DisplayFlagItem state = (DisplayFlagItem) getStateMap().get(adInfo);
        // Errors use the visible flag. Because the flag is set before the callback check, an error
        // dropped by canCallBack is not sent later.
        if (state == null || state.isVisible()) return;
        state.setVisible(true);
        if (ADSuyiAdUtil.canCallBack(getCallbackTarget())) {
            ((ADSuyiFullScreenVodAdListener) getListener()).onVideoError(adInfo,error);
        }
    }
}
