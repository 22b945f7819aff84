// Stand-in for the ADSuyi ad SDK, which can't run here: every load reports "no ad".
package cn.zalretro.adsuyi.ad.listener;

import cn.zalretro.adsuyi.ad.data.ADSuyiAdInfo;

public interface ADSuyiSplashAdListener extends ADSuyiAdInfoListener<ADSuyiAdInfo> {
    void onAdSkip(ADSuyiAdInfo adInfo);

    void onADTick(long millisUntilFinished);
}
