// Stand-in for the ADSuyi ad SDK, which can't run here: every load reports "no ad".
package cn.zalretro.adsuyi.ad.data;

public interface ADSuyiDrawVodAdInfo extends ADSuyiAdInfo {
}
