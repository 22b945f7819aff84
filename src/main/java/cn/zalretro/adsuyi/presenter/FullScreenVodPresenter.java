/*
 * Presenter for full-screen video ads. createPresenter binds a FullScreenVodListener to the given
 * ad and handler, and all loading stays with the base presenter.
 */
package cn.zalretro.adsuyi.presenter;

import android.os.Handler;

import cn.zalretro.adsuyi.ad.ADSuyiFullScreenVodAd;
import cn.zalretro.adsuyi.internal.base.BaseAdPresenter;
import cn.zalretro.adsuyi.listener.FullScreenVodListener;

/**
 * 全屏视频广告
 */

public class FullScreenVodPresenter extends BaseAdPresenter<ADSuyiFullScreenVodAd, FullScreenVodListener> {

    FullScreenVodPresenter(ADSuyiFullScreenVodAd ad) {
        super(ad);
    }

    @Override
    protected FullScreenVodListener createPresenter(ADSuyiFullScreenVodAd ad, Handler handler) {
        return new FullScreenVodListener(ad,handler);
    }

}
