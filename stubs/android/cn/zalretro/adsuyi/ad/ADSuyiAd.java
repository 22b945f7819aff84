// Stand-in for the ADSuyi ad SDK, which can't run here: every load reports "no ad".
package cn.zalretro.adsuyi.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.ad.listener.ADSuyiAdListener;

/** One ad placement on a screen. A load answers, on the main thread, through onAdFailed. */
public abstract class ADSuyiAd<L extends ADSuyiAdListener> {
    private static final int ERROR_NO_AD = -20100;
    private final Activity activity;
    private L listener;
    private String onlySupportPlatform;

    protected ADSuyiAd(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    public L getListener() {
        return listener;
    }

    public void setListener(L listener) {
        this.listener = listener;
    }

    public void setOnlySupportPlatform(String platform) {
        onlySupportPlatform = platform;
    }

    public void loadAd(String posId) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null && !activity.isFinishing()) {
                listener.onAdFailed(new ADSuyiError(ERROR_NO_AD, "no ad for " + posId
                        + (onlySupportPlatform == null ? "" : " on " + onlySupportPlatform)));
            }
        });
    }
}
