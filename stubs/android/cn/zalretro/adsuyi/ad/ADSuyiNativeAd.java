// Stand-in for the ADSuyi ad SDK, which can't run here: every load reports "no ad".
package cn.zalretro.adsuyi.ad;

import android.app.Activity;

import cn.zalretro.adsuyi.ad.entity.ADSuyiExtraParams;
import cn.zalretro.adsuyi.ad.listener.ADSuyiNativeAdListener;

public class ADSuyiNativeAd extends ADSuyiAd<ADSuyiNativeAdListener> {
    public ADSuyiNativeAd(Activity activity) {
        super(activity);
    }

    public void setLocalExtraParams(ADSuyiExtraParams params) {
        // sizes only matter for an ad that is shown
    }

    /** count: how many ads the page asks for at most. */
    public void loadAd(String posId, int count) {
        loadAd(posId);
    }
}
