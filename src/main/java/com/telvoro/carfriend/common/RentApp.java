package com.telvoro.carfriend.common;

import android.app.Application;
import android.content.Context;

import com.AppInitializer;
import com.amap.api.location.AMapLocation;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.telvoro.carfriend.singleton.UserManager;
import com.telvoro.carfriend.user.bean.UserInfoBean;
import com.util.SpUtils;
import com.view.header.LoadingHeader;

import org.greenrobot.eventbus.EventBus;

import unnamed.ChatHelper;
import unnamed.MediaDownloader;

/**
 * The application: starts the SDKs once the privacy terms are accepted and holds the logged-in member.
 */
public class RentApp extends Application {

    private static RentApp instance;
    private static AMapLocation location;

    static {
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new LoadingHeader(context));
    }

    public static RentApp getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        if ((Boolean) SpUtils.getValue(this, "privacy", false)) {
            AppInitializer.init(this);
            initSdk();
        }
    }

    /**
     * Starts what needs the accepted privacy terms: the IM and the media downloader. A token the
     * server rejects is posted as "TokenInvalidate".
     */
    public static void initSdk() {
        ChatHelper.getInstance();
        MediaDownloader.initDownloader(getInstance());
        AppInitializer.setNetErrorListener((code, message) -> EventBus.getDefault().post("TokenInvalidate"));
    }

    /** The logged-in member (LitePal row 1), or null. */
    public static UserInfoBean getUserInfo() {
        return UserManager.getInstance().getUserInfo();
    }

    public String getUid() {
        UserInfoBean user = getUserInfo();
        return user == null || user.getUid() == null ? "" : user.getUid();
    }

    public String getMobile() {
        return getUserInfo().getMobile();
    }

    public String getLevel_id() {
        return getUserInfo().getLevel_id();
    }

    public String getIs_safety_set() {
        return getUserInfo().getIs_safety_set();
    }

    public static AMapLocation getLocation() {
        return location;
    }

    public static void setCurrentLocation(AMapLocation currentLocation) {
        location = currentLocation;
    }
}
