/*
 * Presenter for native feed ads that creates a NativeListener through createPresenter. It answers
 * isPreloadEnabled with a constant true and leaves all loading to the base presenter.
 */
package cn.zalretro.adsuyi.presenter;

import android.os.Handler;

import cn.zalretro.adsuyi.ad.ADSuyiNativeAd;
import cn.zalretro.adsuyi.internal.base.BaseAdPresenter;
import cn.zalretro.adsuyi.listener.NativeListener;

/**
 * 信息流广告presenter
 */

public class NativePresenter extends BaseAdPresenter<ADSuyiNativeAd, NativeListener> {

    NativePresenter(ADSuyiNativeAd ad) {
        super(ad);
    }

    @Override
    protected NativeListener createPresenter(ADSuyiNativeAd ad, Handler handler) {
        return new NativeListener(ad,handler);
    }

    @Override
    protected boolean isPreloadEnabled() {
        return true;
    }
}
