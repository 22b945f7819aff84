// Stand-in for the ADSuyi ad SDK, which can't run here: every load reports "no ad".
package cn.zalretro.adsuyi.ad.listener;

import cn.zalretro.adsuyi.ad.data.ADSuyiAdInfo;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;

public interface ADSuyiNativeVideoListener {
    void onVideoLoad(ADSuyiAdInfo adInfo);

    void onVideoStart(ADSuyiAdInfo adInfo);

    void onVideoPause(ADSuyiAdInfo adInfo);

    void onVideoComplete(ADSuyiAdInfo adInfo);

    void onVideoError(ADSuyiAdInfo adInfo, ADSuyiError error);
}
