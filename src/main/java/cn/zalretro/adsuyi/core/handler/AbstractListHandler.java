package cn.zalretro.adsuyi.core.handler;

import android.os.Handler;

import cn.zalretro.adsuyi.a.b.BaseItem;
import cn.zalretro.adsuyi.ad.ADSuyiAd;
import cn.zalretro.adsuyi.ad.data.ADSuyiAdInfo;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.ad.listener.ADSuyiAdInfoListListener;
import cn.zalretro.adsuyi.core.report.EventReporter;
import cn.zalretro.adsuyi.util.ADSuyiAdUtil;

import java.util.List;

/**
 * 广告加载成功回调处理抽象类（用于批量回调）
 */
public abstract class AbstractListHandler<K extends BaseItem, T extends ADSuyiAdInfo, R extends ADSuyiAdInfoListListener<T>,
    E extends ADSuyiAd<R>> extends BaseAdHandler<K, T, R, E> implements ADSuyiAdInfoListListener<T> {

    public AbstractListHandler(E ad,Handler handler) {
        super(ad,handler);
    }

    @Override
    public void onAdReceive(List<T> data) {

        // Callbacks after destroy or cancel are dropped: no cache clear, no flags, no report and
        // no listener call.
        if (isDestroyed() || isCanceled()) {
            return;
        }

        // A null or empty list becomes a failure with code -20110 instead of a success with
        // nothing in it.
        if (data == null || data.isEmpty()) {
            onAdFailed(ADSuyiError.createErrorDesc(getPlatformId(), getSlotId(), -20110, "\u8fd4\u56de\u7684\u5e7f\u544a\u6570\u636e\u4e3a\u7a7a"));
            return;
        }

        //移除缓存数据
        clearCache();

        //添加新的标记控制类
        for (int i = 0; i < data.size(); i++) {
            // Flags are keyed by the ad item, one per item. The old cache is cleared first, so
            // flags from an earlier load don't linger.
            getFlagMap().put(data.get(i), createFlag());
        }

        EventReporter.reportWithStartTime("success", getRequestId(), data.size(),
                getAdPlatform(), getAdSource(), getPosition(), getStartTime());

        markLoaded();

        // The success report and loaded mark happen in every case. Only the listener call depends
        // on canCallBack.
        if (ADSuyiAdUtil.canCallBack(getAdObject())) {
            getListener().onAdReceive(data);
        }
    }

}
