// Stand-in for the ADSuyi ad SDK, which can't run here: every load reports "no ad".
package cn.zalretro.adsuyi.ad.data;

/** A delivered ad. The stand-in delivers none, so nothing implements this. */
public interface ADSuyiAdInfo {
}
