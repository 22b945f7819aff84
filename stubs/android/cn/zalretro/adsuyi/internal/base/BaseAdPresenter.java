// Stand-in for the ADSuyi ad SDK's presenter base, which is not served: a load makes the ad type's listener and, as no platform serves an ad, tells it "no ad".
package cn.zalretro.adsuyi.internal.base;

import android.os.Handler;
import android.os.Looper;

import cn.zalretro.adsuyi.ad.ADSuyiAd;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;

public abstract class BaseAdPresenter<A extends ADSuyiAd<?>, L extends BaseAdListener> {
    private static final int ERROR_NO_AD = -20100;
    private final A ad;
    private final Handler handler = new Handler(Looper.getMainLooper());

    protected BaseAdPresenter(A ad) {
        this.ad = ad;
    }

    public A getAd() {
        return ad;
    }

    protected abstract L createPresenter(A ad, Handler handler);

    /** Whether the ad type loads ahead of showing (the stand-in loads nothing either way). */
    protected boolean isPreloadEnabled() {
        return false;
    }

    public void loadAd(final String posId, int timeout) {
        final L listener = createPresenter(ad, handler);
        listener.setPosId(posId);
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdFailed(new ADSuyiError(ERROR_NO_AD, "no ad for " + posId));
            }
        });
    }
}
