/*
 * Passes the in-app notice ready event to the app's listener, then ignores it for that ad info
 * while its EnabledFlagItem stays enabled. createAdapter returns a fresh EnabledFlagItem, which
 * matches the cast onAdReady applies to entries from getStateMap().
 */
package cn.zalretro.adsuyi.listener;

import android.os.Handler;

import cn.zalretro.adsuyi.ad.ADSuyiInnerNoticeAd;
import cn.zalretro.adsuyi.ad.data.ADSuyiInnerNoticeAdInfo;
import cn.zalretro.adsuyi.ad.listener.ADSuyiInnerNoticeAdListener;
import cn.zalretro.adsuyi.internal.base.BaseFlagModel;
import cn.zalretro.adsuyi.internal.base.BaseNoticeAdListener;
import cn.zalretro.adsuyi.config.EnabledFlagItem;
import cn.zalretro.adsuyi.util.ADSuyiAdUtil;

/**
 * 应用内通知监听
 */

public class InnerNoticeListener extends BaseNoticeAdListener implements ADSuyiInnerNoticeAdListener {

    @Override
    protected BaseFlagModel createAdapter() {
        return createNoticeState();
    }

    public InnerNoticeListener(ADSuyiInnerNoticeAd ad, Handler handler) {
        super(ad, handler);
    }

    protected EnabledFlagItem createNoticeState() {
        return new EnabledFlagItem();
    }

    @Override
    public void onAdReady(ADSuyiInnerNoticeAdInfo adInfo) {
        if (adInfo == null || getStateMap() == null) return;
        EnabledFlagItem state = (EnabledFlagItem) getStateMap().get(adInfo);
        // Without an entry the event is dropped, and an enabled flag means onAdReady already ran
        // for this ad info.
        if (state == null || state.isEnabled()) return;
        state.setEnabled(true);
        // Enabling the flag before this check consumes the event even when no callback is made.
        if (ADSuyiAdUtil.canCallBack(getCallbackTarget())) {
            ((ADSuyiInnerNoticeAdListener) getListener()).onAdReady(adInfo);
        }
    }
}
