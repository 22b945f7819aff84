/*
 * Presenter for splash ads that creates a SplashListener and answers isPreloadEnabled with true.
 * Before loading, it hands the position id to the ad's container.
 */
package cn.zalretro.adsuyi.presenter;

import android.os.Handler;

import cn.zalretro.adsuyi.ad.ADSuyiSplashAd;
import cn.zalretro.adsuyi.internal.base.BaseAdPresenter;
import cn.zalretro.adsuyi.internal.listener.SplashListener;

/**
 * 开屏广告presenter
 */

public class SplashPresenter extends BaseAdPresenter<ADSuyiSplashAd, SplashListener> {

    SplashPresenter(ADSuyiSplashAd ad) {
        super(ad);
    }

    @Override
    protected SplashListener createPresenter(ADSuyiSplashAd ad, Handler handler) {
        return new SplashListener(ad,handler);
    }

    @Override
    public void loadAd(String posId, int timeout) {
        ADSuyiSplashAd ad = getAd();
        // Any non-null container receives the position id. When the ad or its container is null,
        // the load still proceeds without it.
        if (ad != null && ad.getContainer() != null) {
            ad.getContainer().setPosId(posId);
        }
        super.loadAd(posId, timeout);
    }

    @Override
    protected boolean isPreloadEnabled() {
        return true;
    }
}
