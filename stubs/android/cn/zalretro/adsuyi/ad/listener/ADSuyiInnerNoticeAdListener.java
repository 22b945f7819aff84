// Stand-in for the ADSuyi ad SDK, which can't run here: every load reports "no ad".
package cn.zalretro.adsuyi.ad.listener;

import cn.zalretro.adsuyi.ad.data.ADSuyiAdInfo;
import cn.zalretro.adsuyi.ad.data.ADSuyiInnerNoticeAdInfo;

public interface ADSuyiInnerNoticeAdListener extends ADSuyiAdInfoListener<ADSuyiAdInfo> {
    void onAdReady(ADSuyiInnerNoticeAdInfo adInfo);
}
