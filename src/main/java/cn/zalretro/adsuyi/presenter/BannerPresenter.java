/*
 * Presenter for banner ads that builds a BannerListener through createPresenter. It passes the
 * position id to an intercepting container before the base class loads.
 */
package cn.zalretro.adsuyi.presenter;

import android.os.Handler;

import cn.zalretro.adsuyi.ad.ADSuyiBannerAd;
import cn.zalretro.adsuyi.ad.widget.ADSuyiInterceptContainer;
import cn.zalretro.adsuyi.internal.base.BaseAdPresenter;
import cn.zalretro.adsuyi.internal.listener.BannerListener;

/**
 * Banner广告presenter
 */

public class BannerPresenter extends BaseAdPresenter<ADSuyiBannerAd, BannerListener> {

    BannerPresenter(ADSuyiBannerAd ad) {
        super(ad);
    }

    @Override
    protected BannerListener createPresenter(ADSuyiBannerAd ad, Handler handler) {
        return new BannerListener(ad,handler);
    }

    @Override
    public void loadAd(String posId, int timeout) {
        ADSuyiBannerAd ad = getAd();
        // Only an ADSuyiInterceptContainer receives the position id. A missing container or any
        // other kind is left alone, and loading still goes ahead.
        if (ad != null && ad.getContainer() != null && ad.getContainer() instanceof ADSuyiInterceptContainer) {
            ((ADSuyiInterceptContainer) ad.getContainer()).setPosId(posId);
        }
        super.loadAd(posId, timeout);
    }
}
