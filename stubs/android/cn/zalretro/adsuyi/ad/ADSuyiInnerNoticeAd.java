// Stand-in for the ADSuyi ad SDK, which can't run here: every load reports "no ad".
package cn.zalretro.adsuyi.ad;

import android.app.Activity;

import cn.zalretro.adsuyi.ad.listener.ADSuyiInnerNoticeAdListener;

public class ADSuyiInnerNoticeAd extends ADSuyiAd<ADSuyiInnerNoticeAdListener> {
    public ADSuyiInnerNoticeAd(Activity activity) {
        super(activity);
    }
}
