/*
 * Reports an app-open event to a server. A call with open type 0 and a non-null activity first
 * checks the network, the stored machine id, the HTTP client and the open URL. If all pass, it
 * builds an OpenEvent from the host package name, its version name, the activity's local class
 * name and the current time, turns it into request parameters and posts them asynchronously. Any
 * failed check returns quietly with nothing sent and no error.
 */
package com.evromex.data.report;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.evromex.data.core.api.OpenReporter;
import com.evromex.data.core.app.AppContextHolder;
import com.evromex.data.core.bean.OpenEvent;
import com.evromex.data.core.net.config.ClientHolder;
import com.evromex.data.core.net.config.UrlHolder;
import com.evromex.data.core.store.MachineIdStore;
import com.evromex.data.util.LogUtil;
import com.evromex.data.util.NetworkUtil;
import com.evromex.data.util.ParamUtil;
import cn.zalretro.adsuyi.internal.util.TimeUtil;
import com.evromex.http.client.AsyncHttpClient;
import com.evromex.http.listener.SimpleHttpListener;

import java.util.Map;

public class AppOpenReporter implements OpenReporter {
    /**
     * One listener instance serves every post; on success it only writes an empty info log, so the
     * response body is never inspected.
     */
    private SimpleHttpListener listener = new SimpleHttpListener() {

        @Override
        public void onRequestSuccess(String response) {
            LogUtil.i("");
        }
    };

    @Override
    public void reportOpen(int openType, Activity currentActivity) {
        if (currentActivity == null) {
            return;
        }

        // Only open type 0 sends anything; every other value falls to the default branch and does
        // nothing.
        switch (openType) {
            case 0:
                if (!NetworkUtil.isNetworkAvailable()) {
                    return;
                }

                long machineId = MachineIdStore.getInstance().getMachineId();
                // Zero or below means no machine id has been stored yet (DataUploader stores one
                // from a successful upload response), so open events are skipped until then.
                if (machineId <= 0) {
                    return;
                }

                AsyncHttpClient client = ClientHolder.getInstance().getClient();
                String url = UrlHolder.getInstance().getOpenUrl();
                if (client == null || TextUtils.isEmpty(url)) {
                    return;
                }

                String packageName = AppContextHolder.getInstance().getContext().getPackageName();

                OpenEvent event = new OpenEvent();
                event.setMachineId(machineId);
                event.setPackageName(packageName);
                event.setVersionNo(fetchVersionName(packageName));
                // The local class name is the activity's class name relative to the package, for
                // example "ui.MainActivity", and it is sent as the scheme field.
                event.setScheme(currentActivity.getLocalClassName());
                event.setStartTime(TimeUtil.getCurrentTimeMillis());
                event.setOperationType("OPEN");
                Map<String, String> params = ParamUtil.buildOpenParams(event);
                // Null or empty parameters abort the report instead of posting an empty body.
                if (params == null || params.size() <= 0){
                    return;
                }

                client.post(url, params, listener);

                break;
            default:break;
        }
    }

    /**
     * Looks up the installed package's versionName through the package manager; any exception,
     * such as an unknown package name, is printed and turned into an empty string.
     */
    public static String fetchVersionName(String packageName) {
        try {
            PackageInfo packageInfo = AppContextHolder.getInstance().getContext()
                    .getPackageManager().getPackageInfo(packageName, 0);
            return packageInfo.versionName;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }
}
