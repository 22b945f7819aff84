package cn.zalretro.adsuyi.core.handler;

import android.os.Handler;

import cn.zalretro.adsuyi.a.b.BaseItem;
import cn.zalretro.adsuyi.ad.ADSuyiAd;
import cn.zalretro.adsuyi.ad.data.ADSuyiAdInfo;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.ad.listener.ADSuyiAdInfoListener;
import cn.zalretro.adsuyi.core.report.EventReporter;
import cn.zalretro.adsuyi.util.ADSuyiAdUtil;

/**
 * 广告加载成功回调处理抽象类
 */
public abstract class AbstractSingleHandler<K extends BaseItem, T extends ADSuyiAdInfo, R extends ADSuyiAdInfoListener<T>,
    E extends ADSuyiAd<R>> extends BaseAdHandler<K, T, R, E> implements ADSuyiAdInfoListener<T> {

    public AbstractSingleHandler(E ad,Handler handler) {
        super(ad,handler);
    }

    @Override
    public void onAdReceive(T data) {

        if (isDestroyed() || isCanceled()) {
            return;
        }

        // Null data becomes a failure with code -20110, the same as an empty list in the batch
        // handler.
        if (data == null) {
            onAdFailed(ADSuyiError.createErrorDesc(getPlatformId(), getSlotId(), -20110, "\u8fd4\u56de\u7684\u5e7f\u544a\u6570\u636e\u4e3a\u7a7a"));
            return;
        }

        //移除缓存数据
        clearCache();

        //添加新的标记控制类
        getFlagMap().put(data, createFlag());

        // This hook runs after the flag is stored and before the report and listener call, so
        // overrides can already look up the flag.
        onPreCallback();

        EventReporter.reportWithStartTime("success", getRequestId(), 1,
                getAdPlatform(), getAdSource(), getPosition(), getStartTime());

        markLoaded();
        if (ADSuyiAdUtil.canCallBack(getAdObject())) {
            getListener().onAdReceive(data);
        }

    }

    /**
     * Does nothing by default.
     */
    protected void onPreCallback(){}

}
