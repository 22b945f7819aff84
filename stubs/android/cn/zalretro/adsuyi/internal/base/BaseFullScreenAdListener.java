// Stand-in for the ADSuyi ad SDK's fullscreen ad listener base, which is not served: see BaseAdListener.
package cn.zalretro.adsuyi.internal.base;

import android.os.Handler;

import cn.zalretro.adsuyi.ad.ADSuyiAd;

public abstract class BaseFullScreenAdListener extends BaseAdListener {
    protected BaseFullScreenAdListener(ADSuyiAd<?> ad, Handler handler) {
        super(ad, handler);
    }
}
