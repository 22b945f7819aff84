// Stand-in for the ADSuyi ad SDK's reward video listener, which is not served: see BaseAdListener.
package cn.zalretro.adsuyi.internal.listener;

import android.os.Handler;

import cn.zalretro.adsuyi.ad.ADSuyiRewardVodAd;
import cn.zalretro.adsuyi.ad.data.ADSuyiRewardVodAdInfo;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.ad.listener.ADSuyiRewardVodAdListener;
import cn.zalretro.adsuyi.config.DisplayFlagItem;
import cn.zalretro.adsuyi.internal.base.BaseAdListener;
import cn.zalretro.adsuyi.internal.base.BaseFlagModel;
import cn.zalretro.adsuyi.util.ADSuyiAdUtil;

public class RewardVodListener extends BaseAdListener implements ADSuyiRewardVodAdListener {

    public RewardVodListener(ADSuyiRewardVodAd ad, Handler handler) {
        super(ad, handler);
    }

    @Override
    protected BaseFlagModel createAdapter() {
        return new DisplayFlagItem();
    }

    private ADSuyiRewardVodAdListener target() {
        return ADSuyiAdUtil.canCallBack(getCallbackTarget()) ? (ADSuyiRewardVodAdListener) getListener() : null;
    }

    @Override
    public void onReward(ADSuyiRewardVodAdInfo adInfo) {
        if (target() != null) {
            target().onReward(adInfo);
        }
    }

    @Override
    public void onVideoCache(ADSuyiRewardVodAdInfo adInfo) {
        if (target() != null) {
            target().onVideoCache(adInfo);
        }
    }

    @Override
    public void onVideoComplete(ADSuyiRewardVodAdInfo adInfo) {
        if (target() != null) {
            target().onVideoComplete(adInfo);
        }
    }

    @Override
    public void onVideoError(ADSuyiRewardVodAdInfo adInfo, ADSuyiError error) {
        if (target() != null) {
            target().onVideoError(adInfo, error);
        }
    }
}
