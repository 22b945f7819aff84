package cn.zalretro.adsuyi.core.handler;

import android.os.Handler;

import cn.zalretro.adsuyi.ad.ADSuyiAd;
import cn.zalretro.adsuyi.ad.data.ADSuyiAdInfo;
import cn.zalretro.adsuyi.ad.listener.ADSuyiAdInfoSkipListener;
import cn.zalretro.adsuyi.config.ValidFlagItem;
import cn.zalretro.adsuyi.core.report.EventReporter;
import cn.zalretro.adsuyi.util.ADSuyiAdUtil;

/**
 * 广告加载成功回调处理抽象类(适用于单个对象返回并且具有关闭事件)
 */
public abstract class AbstractSkipHandler<K extends ValidFlagItem, T extends ADSuyiAdInfo, R extends ADSuyiAdInfoSkipListener<T>,
    E extends ADSuyiAd<R>> extends AbstractSingleHandler<K, T, R, E> implements ADSuyiAdInfoSkipListener<T> {

    public AbstractSkipHandler(E ad,Handler handler) {
        super(ad,handler);
    }

    @Override
    public void onAdSkip(T data) {

        // A skip can arrive for data that was never received. Without a flag map there is nothing
        // to check.
        if (data == null || getFlagMap() == null) {
            return;
        }

        K flag = (K)getFlagMap().get(data);
        // A flag that is already valid marks a close that was handled, so repeated skips for one
        // ad report and notify only once.
        if (flag == null || flag.isValid() || shouldSkip(flag)) {
            return;
        }
        flag.setValid(true);

        EventReporter.report("close", getRequestId(), 1,
                getAdPlatform(), getAdSource(), getPosition());

        if(ADSuyiAdUtil.canCallBack(getAdObject()))
            getListener().onAdSkip(data);
    }

    /**
     * Returning true drops this close without marking the flag, so a later skip can still go
     * through.
     */
    protected boolean shouldSkip(K flag){
        return false;
    }

}
