// Stand-in for the ADSuyi ad SDK's entry object, which is not served: the app never initialises the SDK here.
package cn.zalretro.adsuyi;

import android.content.Context;

import cn.zalretro.adsuyi.config.ADSuyiInitConfig;

import com.telvoro.carfriend.common.RentApp;

public class ADSuyiSdk {
    private static final ADSuyiSdk INSTANCE = new ADSuyiSdk();

    public static ADSuyiSdk getInstance() {
        return INSTANCE;
    }

    /** The application's context. */
    public Context getContext() {
        return RentApp.getContext();
    }

    /** The app passes the SDK no init config, so there is none. */
    public ADSuyiInitConfig getConfig() {
        return null;
    }
}
