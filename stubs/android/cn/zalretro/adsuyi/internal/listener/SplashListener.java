// Stand-in for the ADSuyi ad SDK's splash listener, which is not served: see BaseAdListener.
package cn.zalretro.adsuyi.internal.listener;

import android.os.Handler;

import cn.zalretro.adsuyi.ad.ADSuyiSplashAd;
import cn.zalretro.adsuyi.ad.data.ADSuyiAdInfo;
import cn.zalretro.adsuyi.ad.listener.ADSuyiSplashAdListener;
import cn.zalretro.adsuyi.config.ValidFlagItem;
import cn.zalretro.adsuyi.internal.base.BaseAdListener;
import cn.zalretro.adsuyi.internal.base.BaseFlagModel;
import cn.zalretro.adsuyi.util.ADSuyiAdUtil;

public class SplashListener extends BaseAdListener implements ADSuyiSplashAdListener {

    public SplashListener(ADSuyiSplashAd ad, Handler handler) {
        super(ad, handler);
    }

    @Override
    protected BaseFlagModel createAdapter() {
        return new ValidFlagItem();
    }

    @Override
    public void onAdSkip(ADSuyiAdInfo adInfo) {
        if (ADSuyiAdUtil.canCallBack(getCallbackTarget())) {
            ((ADSuyiSplashAdListener) getListener()).onAdSkip(adInfo);
        }
    }

    @Override
    public void onADTick(long millisUntilFinished) {
        if (ADSuyiAdUtil.canCallBack(getCallbackTarget())) {
            ((ADSuyiSplashAdListener) getListener()).onADTick(millisUntilFinished);
        }
    }
}
