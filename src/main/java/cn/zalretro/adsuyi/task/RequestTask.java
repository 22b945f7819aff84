/*
 * Base for ad request tasks used as HttpRequestManager request listeners. It weakly holds a target
 * and an ADSuyiPosId plus an order index, and run forwards them to the subclass's doRequest until
 * release clears the references.
 */
package cn.zalretro.adsuyi.task;

import cn.zalretro.adsuyi.a.b.AdTarget;
import cn.zalretro.adsuyi.ad.data.ADSuyiPosId;
import cn.zalretro.adsuyi.ad.data.IBaseRelease;
import cn.zalretro.adsuyi.database.HttpRequestManager;

import java.lang.ref.WeakReference;

/**
 * 广告请求任务<br>
 * 实现{@link IBaseRelease}接口，可释放所持有的引用
 */
public abstract class RequestTask<T extends AdTarget> implements HttpRequestManager.RequestListener, IBaseRelease {

    /**
     * 任务执行对象
     */
    private WeakReference<T> targetRef;

    /**
     * 广告位对象
     */
    private WeakReference<ADSuyiPosId> posIdRef;

    /**
     * 请求广告顺序
     */
    private int index;

    public RequestTask(T target, ADSuyiPosId posId, int index) {
        targetRef = new WeakReference<>(target);
        posIdRef = new WeakReference<>(posId);
        this.index = index;
    }

    @Override
    public void run() {
        // Copied to locals so a release() on another thread cannot null them between the check and
        // get().
        WeakReference<T> targetRef = this.targetRef;
        WeakReference<ADSuyiPosId> posIdRef = this.posIdRef;
        // After release both references are null and run returns without calling doRequest. Either
        // get() may still yield null after garbage collection, so doRequest must cope with null
        // arguments.
        if (targetRef != null && posIdRef != null) {
            doRequest(targetRef.get(), posIdRef.get(), index);
        }
    }

    @Override
    public void release() {
        targetRef = null;
        posIdRef = null;
    }

    /**
     * 处理具体请求任务
     */
    protected abstract void doRequest(T t, ADSuyiPosId posId, int index);

}
