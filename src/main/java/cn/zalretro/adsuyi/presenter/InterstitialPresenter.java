/*
 * Presenter for interstitial ads. createPresenter returns an InterstitialListener for the given ad
 * and handler, and every other step is inherited from the base presenter.
 */
package cn.zalretro.adsuyi.presenter;

import android.os.Handler;

import cn.zalretro.adsuyi.ad.ADSuyiInterstitialAd;
import cn.zalretro.adsuyi.internal.base.BaseAdPresenter;
import cn.zalretro.adsuyi.listener.InterstitialListener;

/**
 * 插屏广告
 */

public class InterstitialPresenter extends BaseAdPresenter<ADSuyiInterstitialAd, InterstitialListener> {

    InterstitialPresenter(ADSuyiInterstitialAd ad) {
        super(ad);
    }

    @Override
    protected InterstitialListener createPresenter(ADSuyiInterstitialAd ad, Handler handler) {
        return new InterstitialListener(ad,handler);
    }
}
