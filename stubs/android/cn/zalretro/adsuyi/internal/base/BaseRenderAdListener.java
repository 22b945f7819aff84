// Stand-in for the ADSuyi ad SDK's listener base of rendered (list) ads, which is not served: see BaseAdListener.
package cn.zalretro.adsuyi.internal.base;

import android.os.Handler;

import cn.zalretro.adsuyi.ad.ADSuyiAd;
import cn.zalretro.adsuyi.ad.data.ADSuyiAdInfo;
import cn.zalretro.adsuyi.ad.listener.ADSuyiAdInfoListListener;
import cn.zalretro.adsuyi.util.ADSuyiAdUtil;

import java.util.List;

public abstract class BaseRenderAdListener extends BaseAdListener {
    protected BaseRenderAdListener(ADSuyiAd<?> ad, Handler handler) {
        super(ad, handler);
    }

    /** Several delivered ads at once (raw, so it serves each ad type's list). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void onAdReceive(List adInfos) {
        if (adInfos == null) {
            return;
        }
        for (Object adInfo : adInfos) {
            getStateMap().put((ADSuyiAdInfo) adInfo, createAdapter());
        }
        if (ADSuyiAdUtil.canCallBack(getCallbackTarget()) && getListener() instanceof ADSuyiAdInfoListListener) {
            ((ADSuyiAdInfoListListener) getListener()).onAdReceive(adInfos);
        }
    }
}
