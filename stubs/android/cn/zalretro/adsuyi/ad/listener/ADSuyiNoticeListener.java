// Stand-in for the ADSuyi ad SDK, which can't run here: every load reports "no ad".
package cn.zalretro.adsuyi.ad.listener;

/** How an in-app notice went away. */
public interface ADSuyiNoticeListener {
    void onAutoDismiss();

    void onManuallyDismiss();

    /** fromSwipe: false for a tap. */
    void onClick(boolean fromSwipe);
}
