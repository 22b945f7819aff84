// Stand-in for the ADSuyi ad SDK, which can't run here: every load reports "no ad".
package cn.zalretro.adsuyi.util;

import android.app.Activity;

import cn.zalretro.adsuyi.ad.ADSuyiAd;
import cn.zalretro.adsuyi.ad.data.ADSuyiAdInfo;
import cn.zalretro.adsuyi.ad.data.ADSuyiRewardVodAdInfo;

public class ADSuyiAdUtil {

    /** Shows a loaded reward video; without one (the stand-in never loads any) nothing shows. */
    public static void showRewardVodAdConvenient(Activity activity, ADSuyiRewardVodAdInfo adInfo) {
    }

    /** Whether the ad is gone (released, or none at all). */
    public static boolean adInfoIsRelease(ADSuyiAdInfo adInfo) {
        return adInfo == null;
    }

    /** Whether a callback may still go to the target: it exists and, for an ad, its screen is not finishing. */
    public static boolean canCallBack(Object target) {
        if (target instanceof ADSuyiAd) {
            Activity activity = ((ADSuyiAd<?>) target).getActivity();
            return activity != null && !activity.isFinishing();
        }
        return target != null;
    }
}
