/*
 * Wraps one feed entry that is either a normal content item or a native ad. Each constructor sets
 * only its own field and leaves the other null, so a caller can tell the kind by which getter
 * returns non-null.
 */
package com.telvoro.carfriend.entity.news;

import cn.zalretro.adsuyi.ad.data.ADSuyiNativeAdInfo;

public class NativeAdSampleData {

    /**
     * Null whenever the ad constructor was used.
     */
    private ContentBean normalData;
    /**
     * Null whenever the content constructor was used.
     */
    private ADSuyiNativeAdInfo nativeAdInfo;

    /**
     * 普通数据
     *
     * @param normalData 普通数据
     */
    public NativeAdSampleData(ContentBean normalData) {
        this.normalData = normalData;
    }

    /**
     * 广告数据
     *
     * @param nativeAdInfo 广告对象
     */
    public NativeAdSampleData(ADSuyiNativeAdInfo nativeAdInfo) {
        this.nativeAdInfo = nativeAdInfo;
    }

    public ContentBean getNormalData() {
        return normalData;
    }

    public ADSuyiNativeAdInfo getNativeAdInfo() {
        return nativeAdInfo;
    }
}
