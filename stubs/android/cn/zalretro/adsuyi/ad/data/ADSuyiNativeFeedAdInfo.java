// Stand-in for the ADSuyi ad SDK, which can't run here: every load reports "no ad".
package cn.zalretro.adsuyi.ad.data;

import android.view.View;
import android.view.ViewGroup;

public interface ADSuyiNativeFeedAdInfo extends ADSuyiNativeAdInfo {
    boolean hasMediaView();

    View getMediaView(ViewGroup container);

    String getIconUrl();

    String getImageUrl();

    String getTitle();

    String getDesc();

    String getCtaText();

    int getPlatformIcon();

    void registerCloseView(View closeView);

    void registerViewForInteraction(ViewGroup adView, View... clickViews);
}
