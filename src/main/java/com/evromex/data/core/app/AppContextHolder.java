/*
 * Hands out the application context from RentApp through one eagerly created instance, so callers
 * need no reference of their own.
 */
package com.evromex.data.core.app;

import android.content.Context;

import com.telvoro.carfriend.common.RentApp;

/**
 * Gives the reporting code the application context.
 */
public class AppContextHolder {
    private static final AppContextHolder INSTANCE = new AppContextHolder();

    public static AppContextHolder getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return RentApp.getContext();
    }
}
