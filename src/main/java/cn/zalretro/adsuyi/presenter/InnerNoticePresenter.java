/*
 * Presenter for in-app notice ads. Its only specialisation is createPresenter, which returns an
 * InnerNoticeListener built from the given ad and handler.
 */
package cn.zalretro.adsuyi.presenter;

import android.os.Handler;

import cn.zalretro.adsuyi.ad.ADSuyiInnerNoticeAd;
import cn.zalretro.adsuyi.internal.base.BaseAdPresenter;
import cn.zalretro.adsuyi.listener.InnerNoticeListener;

/**
 * 应用内通知广告
 */

public class InnerNoticePresenter extends BaseAdPresenter<ADSuyiInnerNoticeAd, InnerNoticeListener> {

    /**
     * The constructor is package-private, so only this package creates the presenter.
     */
    InnerNoticePresenter(ADSuyiInnerNoticeAd ad) {
        super(ad);
    }

    @Override
    protected InnerNoticeListener createPresenter(ADSuyiInnerNoticeAd ad, Handler handler) {
        return new InnerNoticeListener(ad,handler);
    }
}
