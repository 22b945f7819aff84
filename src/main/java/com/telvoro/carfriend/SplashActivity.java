/*
 * Startup screen that decides, from the locally stored user record, whether to go straight to
 * login or the main screen, or to first show a full-screen splash ad and move on when it closes or
 * fails. onCreate reads the user with id 1 through LitePal and sends users without a token to
 * login. A recent account without the "signFailed" extra skips the ad. Otherwise the ad is loaded
 * into flContainer, and its close or failure callbacks call goToNextPage. Both navigation methods
 * go through checkEmulator, which on an emulator shows a blocking dialog instead.
 */
package com.telvoro.carfriend;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import cn.zalretro.adsuyi.ad.ADSuyiSplashAd;
import cn.zalretro.adsuyi.ad.data.ADSuyiAdInfo;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.ad.listener.ADSuyiSplashAdListener;

import com.base.BaseActivity;
import com.base.Presenter;
import com.util.AppUtils;
import com.util.NumberUtils;
import com.view.dialog.SureDialog;
import com.telvoro.carfriend.user.bean.UserInfoBean;

import me.jessyan.autosize.AutoSizeCompat;

import org.litepal.LitePal;

import unnamed.AdConfig;
import unnamed.ChatUiHelper;

/**
 * 首页启动页
 */

public class SplashActivity extends BaseActivity {
    /**
     * Loaded once in onCreate and read again by goToNextPage when the ad ends.
     */
    private UserInfoBean userInfo;

    private ADSuyiSplashAd splashAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // When an already running task is brought to the front, this new instance closes at once
        // so the existing screen stays on top.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        userInfo = LitePal.find(UserInfoBean.class, 1L);
        if (userInfo == null || TextUtils.isEmpty(userInfo.getToken())) {
            goToLogin();
            return;
        }
        // With the signFailed extra the ad is always shown, and goToNextPage later returns to the
        // caller instead of navigating.
        if (getIntent().getBooleanExtra("signFailed", false)) {

        } else {
            // create_time is in seconds, hence the * 1000; the limit is 15 days, 1,296,000,000 ms.
            // An account created 10 days ago skips the ad and goes on directly, while an empty or
            // 20-day-old create_time falls through to the ad.
            if (userInfo == null || TextUtils.isEmpty(userInfo.getCreate_time()) ||
                    System.currentTimeMillis() - NumberUtils.parseLong(userInfo.getCreate_time()) * 1000L >= 15L * 24 * 60 * 60 * 1000) {

            } else {
                if (userInfo == null || TextUtils.isEmpty(userInfo.getToken())) {
                    goToLogin();
                } else {
                    goToMain();
                }
                return;
            }
        }

        FrameLayout container = findViewById(R.id.flContainer);
        splashAd = new ADSuyiSplashAd(this, container);
        //沉浸式
        splashAd.setImmersive(true);

        splashAd.setOnlySupportPlatform(AdConfig.supportPlatform);

        splashAd.setListener(new ADSuyiSplashAdListener() {
            @Override
            public void onAdSkip(ADSuyiAdInfo adSuyiAdInfo) {
                Log.d("ADLog", "广告跳过回调，不一定准确，埋点数据仅供参考... ");
            }

            @Override
            public void onAdExpose(ADSuyiAdInfo adSuyiAdInfo) {
                Log.d("ADLog", "广告展示回调，有展示回调不一定是有效曝光，如网络等情况导致上报失败");
            }

            @Override
            public void onAdReceive(ADSuyiAdInfo adSuyiAdInfo) {
                Log.d("ADLog", "广告获取成功回调... ");
            }

            @Override
            public void onAdFailed(ADSuyiError adSuyiError) {
                if (adSuyiError != null) {
                    Log.d("ADLog", "onAdFailed----->" + adSuyiError.toString());
                }
                // Failure leads onward just like closing, so a failed load does not leave the user
                // on the splash screen.
                goToNextPage();
            }

            @Override
            public void onAdClose(ADSuyiAdInfo adSuyiAdInfo) {
                Log.d("ADLog", "广告关闭回调，需要在此进行页面跳转");
                goToNextPage();
            }

            @Override
            public void onAdClick(ADSuyiAdInfo adSuyiAdInfo) {
                Log.d("ADLog", "广告点击回调，有点击回调不一定是有效点击，如网络等情况导致上报失败");
            }


            @Override
            public void onADTick(long l) {

            }


        });

        splashAd.loadAd(AdConfig.adSlotKey5);
    }

    private void goToNextPage() {
        // In the signFailed case the starting intent is handed back with RESULT_OK and this screen
        // finishes, leaving navigation to whoever started it.
        if (getIntent().getBooleanExtra("signFailed", false)) {
            setResult(RESULT_OK, getIntent());
            finish();
        } else if (userInfo == null || TextUtils.isEmpty(userInfo.getToken())) {
            goToLogin();
        } else {
            goToMain();
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected int showToolBarType() {
        return NO_TITLE;
    }

    @Override
    public Presenter initPresenter() {
        return null;
    }

    /**
     * Back is ignored, so the user cannot leave during the ad or the emulator dialog.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public Resources getResources() {
        // AutoSize converts the global display density each time resources are requested, before
        // they are returned.
        AutoSizeCompat.autoConvertDensityOfGlobal((super.getResources()));
        return super.getResources();
    }

    public void goToMain() {
        // On an emulator nothing navigates here; the dialog's confirm button finishes the activity
        // instead.
        if (checkEmulator()) {
            ChatUiHelper.openMainActivity(this);
            finish();
        }
    }

    public void goToLogin() {
        if (checkEmulator()) {
            startActivity(new Intent(this, LauncherActivity.class));
            finish();
        }
    }

    /**
     * 检测是不是模拟器
     *
     * @return 检测结果
     */
    private boolean checkEmulator() {
        // The dialog cannot be dismissed by back or by outside taps, so confirming it is the only
        // way out, and that closes the screen.
        if (AppUtils.isEmulator(this)) {
            SureDialog dialog = new SureDialog(this);
            dialog.setContentText("检测到您的设备为模拟器，模拟器不能使用全部功能，请使用手机重试");
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.setOnConfirmClickListener(v -> onEmulatorDialogConfirm(dialog, v));
            dialog.show();
            return false;
        }
        return true;
    }

    private void onEmulatorDialogConfirm(SureDialog dialog, View v) {
        dialog.dismiss();
        finish();
    }
}
