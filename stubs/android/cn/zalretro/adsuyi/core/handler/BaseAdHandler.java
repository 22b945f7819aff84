// Stand-in for the ADSuyi ad SDK's load-result handler base, which is not served: it keeps a flag per delivered ad and hands results on to the ad's own listener.
package cn.zalretro.adsuyi.core.handler;

import android.app.Activity;
import android.os.Handler;

import cn.zalretro.adsuyi.a.b.BaseItem;
import cn.zalretro.adsuyi.ad.ADSuyiAd;
import cn.zalretro.adsuyi.ad.data.ADSuyiAdInfo;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.ad.listener.ADSuyiAdListener;
import cn.zalretro.adsuyi.util.ADSuyiAdUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public abstract class BaseAdHandler<K extends BaseItem, T extends ADSuyiAdInfo, R extends ADSuyiAdListener, E extends ADSuyiAd<R>> {
    private final E ad;
    private final Map<ADSuyiAdInfo, BaseItem> flagMap = new HashMap<>();
    private final String requestId = UUID.randomUUID().toString();
    private final long startTime = System.currentTimeMillis();
    private boolean loaded;

    public BaseAdHandler(E ad, Handler handler) {
        this.ad = ad;
    }

    /** A new flag for one delivered ad. */
    protected abstract K createFlag();

    /** The ad is gone, or its screen is finishing. */
    protected boolean isDestroyed() {
        Activity activity = ad == null ? null : ad.getActivity();
        return activity == null || activity.isFinishing();
    }

    /** A result that came after the load was already answered. */
    protected boolean isCanceled() {
        return loaded;
    }

    protected void markLoaded() {
        loaded = true;
    }

    protected Map<ADSuyiAdInfo, BaseItem> getFlagMap() {
        return flagMap;
    }

    protected void clearCache() {
        flagMap.clear();
    }

    protected E getAdObject() {
        return ad;
    }

    protected R getListener() {
        return ad == null ? null : ad.getListener();
    }

    /** The platform and slot that answered: none answers here. */
    protected String getPlatformId() {
        return null;
    }

    protected String getSlotId() {
        return null;
    }

    protected String getAdPlatform() {
        return null;
    }

    protected String getAdSource() {
        return null;
    }

    /** Place of the platform in the position's order. */
    protected int getPosition() {
        return 0;
    }

    protected String getRequestId() {
        return requestId;
    }

    protected long getStartTime() {
        return startTime;
    }

    public void onAdFailed(ADSuyiError error) {
        if (isDestroyed()) {
            return;
        }
        markLoaded();
        if (ADSuyiAdUtil.canCallBack(ad) && getListener() != null) {
            getListener().onAdFailed(error);
        }
    }
}
