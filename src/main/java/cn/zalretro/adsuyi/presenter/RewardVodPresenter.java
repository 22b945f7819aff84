/*
 * Presenter for reward video ads. createPresenter returns a RewardVodListener built from the given
 * ad and handler, and loading is left entirely to the base class.
 */
package cn.zalretro.adsuyi.presenter;

import android.os.Handler;

import cn.zalretro.adsuyi.ad.ADSuyiRewardVodAd;
import cn.zalretro.adsuyi.internal.base.BaseAdPresenter;
import cn.zalretro.adsuyi.internal.listener.RewardVodListener;

/**
 * 激励视频广告presenter
 */

public class RewardVodPresenter extends BaseAdPresenter<ADSuyiRewardVodAd, RewardVodListener> {

    RewardVodPresenter(ADSuyiRewardVodAd ad) {
        super(ad);
    }

    @Override
    protected RewardVodListener createPresenter(ADSuyiRewardVodAd ad, Handler handler) {
        return new RewardVodListener(ad,handler);
    }
}
