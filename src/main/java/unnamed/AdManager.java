/*
 * Loads and shows reward-video ads and banner ads through the ADSuyi SDK, and caps reward videos
 * per device per day with a counter kept in preferences. showRewardVod starts a load, and its
 * listener keeps the received ad info; requestRewardVod then displays whatever info is stored.
 * Closing a reward video notifies the caller and preloads the next one. Failed loads retry on the
 * UI thread from one retry budget that every load shares and that each close resets.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import cn.zalretro.adsuyi.ad.ADSuyiBannerAd;
import cn.zalretro.adsuyi.ad.ADSuyiRewardVodAd;
import cn.zalretro.adsuyi.ad.data.ADSuyiAdInfo;
import cn.zalretro.adsuyi.ad.data.ADSuyiRewardVodAdInfo;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.ad.listener.ADSuyiBannerAdListener;
import cn.zalretro.adsuyi.ad.listener.ADSuyiRewardVodAdListener;
import cn.zalretro.adsuyi.util.ADSuyiAdUtil;

import com.util.DateUtil;
import com.util.NumberUtils;
import com.util.PermissionUtils;
import com.util.SpUtils;
import com.util.XToastHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AdManager {
    /**
     * Created on the first getInstance call and shared afterwards, so the counter date, the loaded
     * ad and the retry budget live in this one object.
     */
    private static AdManager instance;

    private String lastViewDate;
    /**
     * The formatted date contains no letter W, so splitting the stored value on W keeps the date
     * part whole.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    private int maxDailyViews = 16;
    private boolean rewardEnabled = true;
    private ADSuyiRewardVodAd rewardVodAd;
    private ADSuyiRewardVodAdInfo rewardVodInfo;
    /**
     * Remaining automatic reloads after a failed load or video error; each retry uses one, and
     * closing an ad restores it to 5.
     */
    private int retryCount = 5;

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }


    public void recordView(Activity activity) {
        lastViewDate = DateUtil.formatDate(new Date(), dateFormat);
        // Stores today's date, then W, then today's count plus one. With today's count at 3 the
        // stored value becomes today's date followed by W4; when the stored date is older the
        // count restarts from 0, giving W1.
        SpUtils.putValue(activity, "ADCb", lastViewDate + "W" + (getTodayViewCount(activity) + 1));
    }


    public boolean canShowRewardVod(Activity activity) {
        return getTodayViewCount(activity) < maxDailyViews;
    }

    // 存储格式：日期 + "W" + 当日观看次数，日期不是今天时计为 0
    private int getTodayViewCount(Activity activity) {
        // Returns 0 for an empty value and for a value whose date part is not today, so the cap
        // starts over each day. The call also overwrites lastViewDate with today's date.
        String adCount = (String) SpUtils.getValue(activity, "ADCb", "");
        int viewCount = 0;
        if (!TextUtils.isEmpty(adCount)) {
            String[] split = adCount.split("W");
            if (split.length > 0) {
                lastViewDate = DateUtil.formatDate(new Date(), dateFormat);
                if (lastViewDate.equals(split[0])) {
                    viewCount = NumberUtils.parseInt(split[1]);
                }
            }
        }
        return viewCount;
    }

    // ==================== 激励广告 ====================

    public void showRewardVod(Activity activity, RewardCallback callback) {
        // Under the cap this only starts a fresh load; nothing is displayed until requestRewardVod
        // runs after the ad has been received.
        if (getTodayViewCount(activity) < 16) {
            rewardEnabled = true;
            loadRewardVod(activity, callback);
        }
    }

    public void requestRewardVod(Activity activity, boolean showing) {
        // The daily cap is checked only when showing is true; with false, the permission request
        // and the display go ahead whatever today's count is.
        if (showing && !canShowRewardVod(activity)) {
            XToastHelper.showWarning(activity, "该设备观看广告次数已达上限，如有需要，请更换设备再试！");
            return;
        }
        PermissionUtils.requestPermissions(activity, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (rewardEnabled) {
            showLoadedRewardVod(activity);
        }
    }

    public void showRewardVodIfAllowed(Activity activity) {
        requestRewardVod(activity, true);
    }

    private void showLoadedRewardVod(Activity activity) {
        ADSuyiAdUtil.showRewardVodAdConvenient(activity, rewardVodInfo);
    }

    private void loadRewardVod(Activity activity, RewardCallback callback) {
        // Cleared first, so a display requested before the new ad arrives passes null instead of
        // the previous ad's info.
        rewardVodInfo = null;
        rewardVodAd = new ADSuyiRewardVodAd(activity);
        rewardVodAd.setOnlySupportPlatform(AdConfig.rewardVodPlatform);
        rewardVodAd.setListener(new ADSuyiRewardVodAdListener() {
            @Override
            public void onReward(ADSuyiRewardVodAdInfo rewardVodAdInfo) {
                callback.onRewarded();
            }

            @Override
            public void onVideoCache(ADSuyiRewardVodAdInfo adSuyiRewardVodAdInfo) {
            }

            @Override
            public void onVideoComplete(ADSuyiRewardVodAdInfo adSuyiRewardVodAdInfo) {
            }

            @Override
            public void onVideoError(ADSuyiRewardVodAdInfo adSuyiRewardVodAdInfo, ADSuyiError adSuyiError) {
                Log.d("ADLog", "onVideoError..." + adSuyiError.toString());
                // Each retry builds a new ad object on the UI thread while the shared budget
                // lasts. With the budget at 5, five failures in a row are retried and the sixth is
                // dropped.
                if (retryCount > 0) {
                    retryCount--;
                    activity.runOnUiThread(() -> {
                        loadRewardVod(activity, callback);
                    });
                }
            }

            @Override
            public void onAdFailed(ADSuyiError adSuyiError) {
                // Draws on the same shared budget as the video-error path.
                if (retryCount > 0) {
                    retryCount--;
                    activity.runOnUiThread(() -> {
                        loadRewardVod(activity, callback);
                    });
                }
            }

            @Override
            public void onAdClick(ADSuyiAdInfo adSuyiAdInfo) {
                handleClick((ADSuyiRewardVodAdInfo) adSuyiAdInfo);
            }

            public void handleClick(ADSuyiRewardVodAdInfo rewardVodAdInfo) {
            }

            @Override
            public void onAdClose(ADSuyiAdInfo adSuyiAdInfo) {
                handleClose((ADSuyiRewardVodAdInfo) adSuyiAdInfo);
            }

            public void handleClose(ADSuyiRewardVodAdInfo rewardVodAdInfo) {
                callback.onClose();
                // The budget is restored before the preload so the next load gets all 5 retries;
                // showRewardVod skips the preload once the daily cap is reached.
                retryCount = 5;
                showRewardVod(activity, callback);
            }

            @Override
            public void onAdExpose(ADSuyiAdInfo adSuyiAdInfo) {
                handleExpose((ADSuyiRewardVodAdInfo) adSuyiAdInfo);
            }

            public void handleExpose(ADSuyiRewardVodAdInfo rewardVodAdInfo) {
            }

            @Override
            public void onAdReceive(ADSuyiAdInfo adSuyiAdInfo) {
                handleReceive((ADSuyiRewardVodAdInfo) adSuyiAdInfo);
            }

            public void handleReceive(ADSuyiRewardVodAdInfo rewardVodAdInfo) {
                // Kept for showLoadedRewardVod, which displays whatever info is stored at the
                // moment it is called.
                rewardVodInfo = rewardVodAdInfo;
            }
        });
        rewardVodAd.loadAd("YOUR_REWARD_VOD_AD_SLOT_ID");
    }

    public void showBannerAd(Activity activity, ViewGroup viewGroup, String key) {
        // Each call builds a new banner object in the given container and loads the given slot
        // key; the listener below only logs.
        ADSuyiBannerAd bannerAd = new ADSuyiBannerAd(activity, viewGroup);
        bannerAd.setAutoRefreshInterval(AdConfig.bannerRefreshInterval);
        bannerAd.setOnlySupportPlatform(AdConfig.bannerPlatform);
        bannerAd.setListener(new ADSuyiBannerAdListener() {
            @Override
            public void onAdReceive(ADSuyiAdInfo suyiAdInfo) {
                Log.d("ADLog", "onAdReceive...");
            }

            @Override
            public void onAdExpose(ADSuyiAdInfo suyiAdInfo) {
                Log.d("ADLog", "onAdExpose...");
            }

            @Override
            public void onAdClick(ADSuyiAdInfo suyiAdInfo) {
                Log.d("ADLog", "onAdClick...");
            }

            @Override
            public void onAdClose(ADSuyiAdInfo suyiAdInfo) {
                Log.d("ADLog", "onAdClose...");
            }

            @Override
            public void onAdFailed(ADSuyiError adSuyiError) {
                if (adSuyiError != null) {
                    Log.d("ADLog", "onAdFailed..." + adSuyiError.toString());
                }
            }
        });
        bannerAd.loadAd(key);
    }

    // ==================== 回调接口 ====================

    public interface RewardCallback {
        void onRewarded();

        void onClose();
    }
}
