// Stand-in for the ADSuyi ad SDK, which can't run here: every load reports "no ad".
package cn.zalretro.adsuyi.ad;

import android.app.Activity;
import android.view.ViewGroup;

import cn.zalretro.adsuyi.ad.listener.ADSuyiSplashAdListener;

public class ADSuyiSplashAd extends ADSuyiAd<ADSuyiSplashAdListener> {

    public ADSuyiSplashAd(Activity activity, ViewGroup container) {
        super(activity);
    }

    public void setImmersive(boolean immersive) {
        // no ad is shown, so there is nothing to lay out under the status bar
    }
}
