/*
 * Presenter for draw video ads that supplies a DrawVodListener through createPresenter. Its
 * constructor is package-private, so only this package creates instances.
 */
package cn.zalretro.adsuyi.presenter;

import android.os.Handler;

import cn.zalretro.adsuyi.ad.ADSuyiDrawVodAd;
import cn.zalretro.adsuyi.internal.base.BaseAdPresenter;
import cn.zalretro.adsuyi.listener.DrawVodListener;

/**
 * 视频feed模板广告presenter
 */

public class DrawVodPresenter extends BaseAdPresenter<ADSuyiDrawVodAd, DrawVodListener> {

    DrawVodPresenter(ADSuyiDrawVodAd ad) {
        super(ad);
    }

    @Override
    protected DrawVodListener createPresenter(ADSuyiDrawVodAd ad, Handler handler) {
        return new DrawVodListener(ad,handler);
    }
}
