// Stand-in for the ADSuyi ad SDK, which can't run here: every load reports "no ad".
package cn.zalretro.adsuyi.ad.listener;

import cn.zalretro.adsuyi.ad.data.ADSuyiAdInfo;

import java.util.List;

/** A listener that gets its ads as a list. */
public interface ADSuyiAdInfoListListener<T extends ADSuyiAdInfo> extends ADSuyiAdListener {
    void onAdReceive(List<T> adInfos);
}
