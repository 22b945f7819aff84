// Stand-in for the ADSuyi ad SDK's banner listener, which is not served: see BaseAdListener.
package cn.zalretro.adsuyi.internal.listener;

import android.os.Handler;

import cn.zalretro.adsuyi.ad.ADSuyiBannerAd;
import cn.zalretro.adsuyi.ad.listener.ADSuyiBannerAdListener;
import cn.zalretro.adsuyi.config.ValidFlagItem;
import cn.zalretro.adsuyi.internal.base.BaseAdListener;
import cn.zalretro.adsuyi.internal.base.BaseFlagModel;

public class BannerListener extends BaseAdListener implements ADSuyiBannerAdListener {

    public BannerListener(ADSuyiBannerAd ad, Handler handler) {
        super(ad, handler);
    }

    @Override
    protected BaseFlagModel createAdapter() {
        return new ValidFlagItem();
    }
}
