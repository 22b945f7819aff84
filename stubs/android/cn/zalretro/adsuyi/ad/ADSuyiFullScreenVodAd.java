// Stand-in for the ADSuyi ad SDK, which can't run here: every load reports "no ad".
package cn.zalretro.adsuyi.ad;

import android.app.Activity;

import cn.zalretro.adsuyi.ad.listener.ADSuyiFullScreenVodAdListener;

public class ADSuyiFullScreenVodAd extends ADSuyiAd<ADSuyiFullScreenVodAdListener> {
    public ADSuyiFullScreenVodAd(Activity activity) {
        super(activity);
    }
}
