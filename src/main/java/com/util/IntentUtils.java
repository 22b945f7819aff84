/*
 * Builds intents for installing a local APK file and for launching an installed app by package
 * name.
 */
package com.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.List;

/**
 * 常用的intent工具类
 */
public class IntentUtils {

    /**
     * 安装指定apk
     */
    public static Intent buildInstallIntent(Context context,String localPath,String authority) {
        // Returns null when the file is missing, so callers must check before starting the intent.
        File apkFile = new File(localPath);
        if (!apkFile.exists()) {
            return null;
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri data;
        // 在Android 7.0及以上，需要用FileProvider来访问apk
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The grant flags let the receiving installer read the content URI that FileProvider
            // hands out; authority must match a provider the app declares, or getUriForFile
            // throws.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            data = FileProvider.getUriForFile(context, authority, apkFile);
        } else {
            data = Uri.fromFile(apkFile);
        }

        intent.setDataAndType(data, "application/vnd.android.package-archive");
        // Each activity able to handle the intent also gets an explicit grant on the URI, in
        // addition to the flags carried by the intent.
        List<ResolveInfo> resInfoList = context.getPackageManager()
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            context.grantUriPermission(packageName, data, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        return intent;
    }

    /**
     * Returns null when the package is not installed or has no launchable activity.
     */
    public static Intent getLaunchIntent(Context cxt, String packageName) {
        return buildLaunchIntent(cxt, packageName);
    }

    private static Intent buildLaunchIntent(Context cxt, String packageName) {
        return cxt.getPackageManager().getLaunchIntentForPackage(packageName);
    }

}
