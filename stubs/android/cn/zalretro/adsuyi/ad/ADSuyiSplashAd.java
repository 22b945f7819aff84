// Stand-in for the ADSuyi ad SDK, which can't run here: every load reports "no ad".
package cn.zalretro.adsuyi.ad;

import android.app.Activity;
import android.view.ViewGroup;

import cn.zalretro.adsuyi.ad.listener.ADSuyiSplashAdListener;
import cn.zalretro.adsuyi.ad.widget.ADSuyiInterceptContainer;

public class ADSuyiSplashAd extends ADSuyiAd<ADSuyiSplashAdListener> {

    private final ADSuyiInterceptContainer container;

    public ADSuyiSplashAd(Activity activity, ViewGroup container) {
        super(activity);
        this.container = new ADSuyiInterceptContainer(activity);
    }

    /** The frame the splash ad would show in; no ad shows, so it is never put into the screen. */
    public ADSuyiInterceptContainer getContainer() {
        return container;
    }

    public void setImmersive(boolean immersive) {
        // no ad is shown, so there is nothing to lay out under the status bar
    }
}
