/*
 * Base for tasks that weakly hold a target together with a key and an order index, and pass all
 * three to the subclass's handle when run. release drops the target so that later runs do nothing.
 */
package cn.zalretro.adsuyi.task;

import cn.zalretro.adsuyi.a.b.AdTarget;
import cn.zalretro.adsuyi.ad.data.IBaseRelease;

import java.lang.ref.WeakReference;

/**
 * {@link TaskCallback}的带主键补充实现
 */
public abstract class KeyedTask<T extends AdTarget> implements TaskCallback, IBaseRelease {

    /**
     * 任务执行对象
     */
    private WeakReference<T> targetRef;

    /**
     * 任务主键
     */
    private String cacheKey;

    /**
     * 任务顺序
     */
    private int index;

    public KeyedTask(T target, String cacheKey, int index) {
        targetRef = new WeakReference<>(target);
        this.cacheKey = cacheKey;
        this.index = index;
    }

    @Override
    public void run() {
        WeakReference<T> targetRef = this.targetRef;
        if (targetRef != null) {
            // handle can receive a null target if it was garbage-collected.
            handle(targetRef.get(), cacheKey, index);
        }
    }

    @Override
    public void release() {
        targetRef = null;
    }

    public abstract void handle(T t, String key, int index);

}
