package cn.zalretro.adsuyi.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;

import cn.zalretro.adsuyi.internal.startup.SdkStarter;
import cn.zalretro.adsuyi.device.AdPlatformManager;

import java.util.ArrayList;
import java.util.List;

public class ActivityLifecycleObserver implements Application.ActivityLifecycleCallbacks {

    private final List<ActivityStateListener> listeners = new ArrayList<>();
    private boolean initialized;

    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {

    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        initSdkIfNeeded(activity);
        if(listeners.size() > 0) {
            for(int i = 0; i < listeners.size(); i++) {
                listeners.get(i).onResumed(activity);
            }
        }
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        if(listeners.size() > 0) {
            for(int i = 0; i < listeners.size(); i++) {
                listeners.get(i).onPaused(activity);
            }
        }
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        if(listeners.size() > 0) {
            for(int i = 0; i < listeners.size(); i++) {
                listeners.get(i).onDestroyed(activity);
            }
        }
    }

    /**
     * 初始化SDK
     */
    private void initSdkIfNeeded(Activity activity) {
        if(!initialized && activity != null && AdPlatformManager.getInstance().getCurrentPlatform() != null) {
            initialized = true;
            SdkStarter.start();
        }
    }

    public void addListener(ActivityStateListener listener) {
        if(listener != null) {
            listeners.add(listener);
        }
    }

    public void removeListener(ActivityStateListener listener) {
        if(listener != null) {
            listeners.remove(listener);
        }
    }

    public interface ActivityStateListener {

        /**
         * OnResumed
         */
        void onResumed(Activity activity);

        /**
         * OnPaused
         */
        void onPaused(Activity activity);

        /**
         * OnDestroyed
         */
        void onDestroyed(Activity activity);
    }

}
