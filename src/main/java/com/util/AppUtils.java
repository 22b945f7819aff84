/*
 * Static helpers that query Android system services about the screen, the installed packages, the
 * running processes, the device and market apps, and hold no state of their own. The three package
 * lookups share one pattern: an empty package name or a NameNotFoundException yields null, or -1
 * for the version code. getDeviceInfo combines several of the other getters into one
 * slash-separated string and passes it through NumberUtils.encode. isEmulator combines
 * build-property checks with a dial-intent lookup and hasNoLightSensor.
 */
package com.util;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.WindowManager;

import java.util.List;

public class AppUtils {


    /***
     * 获取屏幕宽度DP
     * @param context
     * @return
     */
    public static int getScreenWidthDp(Context context) {
        // Reads the default display's width in pixels and converts it through px2dp, so the result
        // is rounded to the nearest whole dp.
        @SuppressWarnings("deprecation") int width = px2dp(context, ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth());
        return width;
    }


    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest for non-negative values: 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Inverse of dp2px with the same rounding: 28 px at density 2.75 gives about 10.18 + 0.5,
        // cast to 10 dp.
        return (int) (pxValue / scale + 0.5f);
    }


    /**
     * 启动三方package组件
     * 例如：AppUtils.startComponent(this, "com.android.calculator2","com.android.calculator2.Calculator");
     *
     * @param context
     * @param packageName   包名
     * @param componentName 组件名
     */
    public static void startComponent(Context context, String packageName, String componentName) {
        // No exception is caught here, so a failure inside startActivity propagates to the caller.
        Intent newIntent = IntentUtils.buildInstallIntent(context, packageName, componentName);
        context.startActivity(newIntent);
    }



    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getAppName(Context context) {
        return getAppNameOf(context, context.getPackageName());
    }

    public static String getAppNameOf(Context context, String packageName) {
        // An empty package name returns null before PackageManager is queried.
        if (NumberUtils.isEmpty(packageName)) {
            return null;
        }
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
            // The label comes from the package's ApplicationInfo via loadLabel, so it is the
            // displayed app name rather than the package name.
            return packageInfo != null? packageInfo.applicationInfo.loadLabel(pm).toString() : null;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Delegates with this app's own package name, so null only results if the lookup of itself
     * fails.
     */
    public static String getVersionName(Context context) {
        return getVersionNameOf(context, context.getPackageName());
    }

    public static String getVersionNameOf(Context context, String packageName) {
        if (NumberUtils.isEmpty(packageName)) {
            return null;
        }
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
            return packageInfo != null? packageInfo.versionName : null;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static int getVersionCode(Context context) {
        return getVersionCodeOf(context, context.getPackageName());
    }

    public static int getVersionCodeOf(Context context, String packageName) {
        if (NumberUtils.isEmpty(packageName)) {
            // -1 is the unknown value both for an empty package name and for a package that is not
            // installed.
            return -1;
        }
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
            return packageInfo != null? packageInfo.versionCode : -1;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public static boolean isAppForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> procs = am.getRunningAppProcesses();
        if(procs != null && procs.size() != 0) {
            // Only the first process with foreground importance decides the result; later entries
            // are never checked, and true needs that process name to equal this package name
            // exactly.
            for(ActivityManager.RunningAppProcessInfo proc : procs) {
                if(proc.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND)
                    return proc.processName.equals(context.getPackageName());
            }
            return false;
        } else {
            return false;
        }
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        // 能取到启动类即视为已安装
        return !NumberUtils.isEmpty(packageName) && IntentUtils.getLaunchIntent(context, packageName) != null;
    }


    /**
     * 判断当前设备是否正在运行指名Activity的
     *
     * @param context
     * @param className 判断的界面类名
     * @return true：在运行， false：不在运行
     */
    public static boolean isTopActivity(Context context, String className) {
        if (context == null || TextUtils.isEmpty(className)) {
            return false;
        }
        final ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for a single running task, the top one, and compares its top activity's full class
        // name with className.
        final List<ActivityManager.RunningTaskInfo> taskList = manager.getRunningTasks(1);


        return taskList != null && taskList.size() > 0 && className.equals(taskList.get(0).topActivity.getClassName());
    }

    /**
     * 手机型号
     */
    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * 手机品牌
     */
    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    /**
     * 操作系统版本
     */
    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }


    /**
     * 获取本机 IMEI 唯一识别码
     *
     * @param context 上下文
     * @return String
     */
    public static String getImei(Context context) {
        String imeIString = "";
        try {
            TelephonyManager mTelephonyMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Before Lollipop getDeviceId is called directly; otherwise getImei is looked up and
            // invoked by reflection, and any exception from either path is printed and leaves the
            // empty string.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                // 低版本
                imeIString = mTelephonyMgr.getDeviceId();
            } else {
                // 高版本
                imeIString = (String) mTelephonyMgr.getClass().getMethod("getImei").invoke(mTelephonyMgr);
            }
        } catch (Exception mE) {
            mE.printStackTrace();
        }

        // When no IMEI was obtained, the value stored under the ANDROID_ID key is returned
        // instead, so the result is not a hardware identifier in every case.
        if (TextUtils.isEmpty(imeIString)) {
            imeIString = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }

        return imeIString;
    }


    // 获取当前进程名
    public static String getCurrentProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Scans the running processes for the entry whose pid equals this process's pid and
        // returns its name; null means no entry matched.
        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager
                .getRunningAppProcesses()) {

            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }


    /**
     * 跳转市场
     *
     * @param context
     * @param appPackage 应用包名
     * @param uriPackage 市场包名
     */
    public static boolean openMarket(Context context, String appPackage, String uriPackage) {

        Uri uri = Uri.parse("market://details?id=" + appPackage);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);

        // FLAG_ACTIVITY_NEW_TASK lets the intent start from a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // With a null uriPackage any app that handles market URIs may be chosen; otherwise the
        // intent is limited to that one package.
        if (uriPackage != null)
            intent.setPackage(uriPackage);

        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * 腾讯市场
     *
     * @param context
     */
    public static boolean openTencentMarket(Context context, String appPackage) {
        return openMarket(context, appPackage, "com.tencent.android.qqdownloader");
    }


    /**
     * 获取当前设备信息，用于用户反馈，标注错误点
     * 1. 版本号、2. 设备信息、3. 版本标识、4. IMEI、5. Uid
     *
     * @param context
     * @return String
     */
    public static String getDeviceInfo(Context context) {
        // The result has the form
        // Android/versionName/versionCode/BrandModel/osVersion/IMEI:id/userId; brand and model are
        // joined with no separator, e.g. brand B and model M give BM.
        String version = getVersionName(context);
        int code = AppUtils.getVersionCode(context);
        String model = AppUtils.getDeviceModel();
        String osVersion = AppUtils.getOsVersion();
        String imei = "IMEI:" + AppUtils.getImei(context);

        StringBuilder builder = new StringBuilder();

        builder.append("Android/");
        builder.append(version);
        builder.append("/");
        builder.append(code);
        builder.append("/");
        builder.append(AppUtils.getDeviceBrand());
        builder.append(model);
        builder.append("/");
        builder.append(osVersion);
        builder.append("/");
        builder.append(imei);
        builder.append("/");
        builder.append(SpUtils.getUserId());

        // The plain string is never returned; it is passed through NumberUtils.encode first.
        return NumberUtils.encode(builder.toString());
    }


    /**
     * 是否支持该 Activity，始终返回 true
     *
     * @param context       上下文
     * @param activityClass Activity 对象
     * @return boolean
     */
    public static boolean isSupported(Context context, Class<?> activityClass) {
        return true;
    }


    /**
     * 获取友盟渠道
     *
     * @param context
     * @return
     */
    public static String getUmengChannel(Context context) {
        try {
            // Reads the UMENG_CHANNEL entry of the application's manifest meta-data; an absent key
            // gives null, and the empty string is returned only when the package lookup fails.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            String value = info.metaData.getString("UMENG_CHANNEL");
            return value;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }


    /**
     * 判断是否是模拟器
     *
     * @param context
     * @return
     */
    public static boolean isEmulator(Context context) {
        // A HUAWEI manufacturer, in any letter case, is reported as not an emulator before any
        // other check runs.
        if ("HUAWEI".equalsIgnoreCase(Build.MANUFACTURER)) {
            return false;
        }
        // 检查是否有可处理拨号的应用
        Intent intent = new Intent();
        // Resolves a dial intent for a sample number; telephoney is true when some installed
        // activity can handle dialing.
        intent.setData(Uri.parse("tel:" + "123456"));
        intent.setAction(Intent.ACTION_DIAL);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        boolean telephoney = componentName != null;
        // The return below already requires !telephoney, which is also the last term here, so that
        // branch always yields true; the method returns true exactly when no dial handler resolves
        // and a light sensor exists, and false otherwise.
        boolean isEmulator = Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.toLowerCase().contains("vbox")
                || Build.FINGERPRINT.toLowerCase().contains("test-keys")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("MuMu")
                || Build.MODEL.contains("virtual")
                || Build.SERIAL.equalsIgnoreCase("android")
                || Build.MANUFACTURER.contains("Genymotion")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || "google_sdk".equals(Build.PRODUCT)
                || ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperatorName().toLowerCase().equals("android")
                || !telephoney;
        // 仅在无拨号应用且有光线传感器时采用上面的判断结果
        return !telephoney && !hasNoLightSensor(context) ? isEmulator : false;
    }

    /**
     * 是否没有光线传感器
     */
    public static boolean hasNoLightSensor(Context context) {
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // True when SensorManager reports no default light sensor.
        return sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT) == null;
    }


}
