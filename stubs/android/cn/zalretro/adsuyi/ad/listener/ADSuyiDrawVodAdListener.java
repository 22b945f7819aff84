// Stand-in for the ADSuyi ad SDK, which can't run here: every load reports "no ad".
package cn.zalretro.adsuyi.ad.listener;

import cn.zalretro.adsuyi.ad.data.ADSuyiDrawVodAdInfo;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;

public interface ADSuyiDrawVodAdListener extends ADSuyiAdInfoListListener<ADSuyiDrawVodAdInfo> {
    void onRenderFailed(ADSuyiDrawVodAdInfo adInfo, ADSuyiError error);
}
