package com.telvoro.carfriend.common;

import android.app.Application;
import android.content.Context;

import com.telvoro.carfriend.user.bean.UserInfoBean;

import org.litepal.LitePal;

/**
 * The application: starts the SDKs once the privacy terms are accepted and holds the logged-in member.
 */
public class RentApp extends Application {

    private static RentApp instance;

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
    }

    /** The logged-in member (LitePal row 1), or null. */
    public static UserInfoBean getUserInfo() {
        return LitePal.find(UserInfoBean.class, 1L);
    }

    public String getUid() {
        UserInfoBean user = getUserInfo();
        return user == null || user.getUid() == null ? "" : user.getUid();
    }
}
