// Stand-in for the ADSuyi ad SDK, which can't run here: every load reports "no ad".
package cn.zalretro.adsuyi.util;

import android.view.View;
import android.view.ViewGroup;

public class ADSuyiViewUtil {

    /** Puts the ad view alone into the container, taking it out of any former parent. */
    public static void addAdViewToAdContainer(ViewGroup container, View adView) {
        if (adView == null || adView.getParent() == container) {
            return;
        }
        if (adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        container.removeAllViews();
        container.addView(adView);
    }
}
