/*
 * Builds app-specific directory paths named from the app label plus a suffix, placing them under
 * the external storage root when it is mounted and under the app cache directory otherwise, and
 * creates them on demand. getDirectory drives the flow: it assembles the path, calls
 * ensureDirectory, and on failure retries on the second volume from the reflective
 * getStorageVolumes, returning null if that also fails. The directory names are static constants
 * computed once from AppInitializer's application, so that application must be available when the
 * class is first loaded.
 */
package com.util;

import android.content.Context;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.text.TextUtils;

import com.AppInitializer;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**************************************************
 * 媒体路径帮助类
 **************************************************/
public class StoragePaths {

    /**
     * Computed once at class initialization; a null label makes every directory name start with
     * the text null, e.g. nullImg.
     */
    public static final String appName = AppUtils.getAppName(AppInitializer.getApplication());

    public static final String voiceDir = appName + "Voice";
    public static final String imgDir = appName + "Img";
    public static final String fileDir = appName + "File";
    public static final String videoDir = appName + "Video";


    public static String getFilePath(Context context) {
        return getDirectory(fileDir, "", context);
    }

    public static String getImagePath(Context context) {
        return getDirectory(imgDir, "", context);
    }

    public static String getVideoPath(Context context) {
        return getDirectory(videoDir, "", context);
    }


    /**
     * 存储是否可用
     */
    public static boolean isExternalStorageMounted() {
        boolean flag = false;
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            flag = true;
        }
        return flag;
    }


    /***
     * 获取指定目录路径，不存在则创建；失败时尝试第二个存储卷
     */
    public static String getDirectory(String dirName, String value, Context context) {
        StringBuilder builder = new StringBuilder();
        // Both the root and the cache path end with a separator, so dirName is appended directly.
        if (StoragePaths.isExternalStorageMounted()) {
            builder.append(StoragePaths.getExternalRootPath());
        } else {
            builder.append(StoragePaths.getCachePath(context));
        }
        builder.append(dirName);
        builder.append(File.separator);
        if (!TextUtils.isEmpty(value)) {
            builder.append(value);
            builder.append(File.separator);
        }
        String path = builder.toString();

        // 自动创建目录
        boolean ifExist = StoragePaths.ensureDirectory(path);
        if (!ifExist) {
            List<String> volumes = StoragePaths.getStorageVolumes(context);
            if (volumes != null && volumes.size() >= 2) {
                // The fallback uses its own layout, volume/appName/dirName/value/, so an empty
                // value leaves a doubled separator such as .../File//.
                path = StoragePaths.getStorageVolumes(context).get(1) + File.separator + appName + File.separator + dirName + File.separator + value + File.separator;
                boolean ifExist2 = StoragePaths.ensureDirectory(path);
                if (ifExist2) {
                    return path;
                }
            }
            // Null when the first path could not be created and no second volume worked either.
            return null;
        }
        return path;
    }


    public static List<String> getStorageVolumes(Context context) {
        List<String> sdCardPath = new ArrayList<String>();
        StorageManager sm = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        Method getVolumePathsMethod = null;
        try {
            // getVolumePaths is reached by reflection; any of the caught failures leaves the list
            // empty, which getDirectory treats like having fewer than two volumes.
            getVolumePathsMethod = StorageManager.class.getMethod("getVolumePaths");
            getVolumePathsMethod.setAccessible(true);
            Object invoke = getVolumePathsMethod.invoke(sm);
            for (int i = 0; i < ((String[]) invoke).length; i++) {
                sdCardPath.add(((String[]) invoke)[i]);
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return sdCardPath;
    }


    public static boolean ensureDirectory(String path) {
        File file = new File(path);
        // If a plain file already sits at path, mkdirs cannot create the directory and false is
        // returned.
        if (!file.exists() || !file.isDirectory()) {
            return file.mkdirs();
        }
        return true;
    }


    public static String getExternalRootPath() {
        // Ends with a separator so callers can append a directory name directly.
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + appName + File.separator;
    }


    public static String getCachePath(Context context) {
        File cacheDirPath = context.getCacheDir();
        // Null when no cache directory is returned; otherwise the path ends with a slash.
        return cacheDirPath == null ? null : cacheDirPath.getAbsolutePath() + "/";
    }


}
