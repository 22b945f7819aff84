// Stand-in for the ADSuyi ad SDK, which can't run here: every load reports "no ad".
package cn.zalretro.adsuyi.ad.listener;

import java.util.List;

import cn.zalretro.adsuyi.ad.data.ADSuyiNativeAdInfo;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;

public interface ADSuyiNativeAdListener extends ADSuyiAdListener {
    void onAdReceive(List<ADSuyiNativeAdInfo> adInfos);

    void onRenderFailed(ADSuyiNativeAdInfo adInfo, ADSuyiError error);
}
