// Stand-in for the ADSuyi ad SDK, which can't run here: every load reports "no ad".
package cn.zalretro.adsuyi.ad.entity;

/** Extra load settings (the ad size); the stand-in shows no ad, so it keeps none of them. */
public class ADSuyiExtraParams {

    public static class Builder {
        public Builder adSize(ADSuyiAdSize adSize) {
            return this;
        }

        public ADSuyiExtraParams build() {
            return new ADSuyiExtraParams();
        }
    }
}
