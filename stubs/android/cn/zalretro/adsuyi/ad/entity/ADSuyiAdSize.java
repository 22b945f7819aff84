// Stand-in for the ADSuyi ad SDK, which can't run here: every load reports "no ad".
package cn.zalretro.adsuyi.ad.entity;

/** Requested ad size in pixels; 0 leaves that side to the ad. Unused by the stand-in. */
public class ADSuyiAdSize {
    public ADSuyiAdSize(int width, int height) {
    }
}
