/*
 * Measures and clears the app's cache. getCacheSize sums the internal cache directory with
 * getFolderSize, adds the external cache directory only when external storage reports
 * MEDIA_MOUNTED, and turns the byte total into short text with formatSize. clearCache runs
 * deleteRecursive over the same two directories under the same mount check.
 */
package com.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

public class CacheUtil {

    /**
     * 获取缓存大小
     */
    public static String getCacheSize(Context context){
        long fileSize = 0;
        //1,先获取内部缓存文件夹大小
        fileSize += getFolderSize(context.getCacheDir());
        //2,获取SD卡缓存大小
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            // When external storage is not mounted, the total covers the internal cache only.
            fileSize += getFolderSize(context.getExternalCacheDir());
        }

        return formatSize(fileSize);
    }

    /**
     * 将Byte长度 转成 K、M、GB、TB等形式
     */
    public static String formatSize(double fileSize){
        // Divides by 1024 at each step and stops at the first unit whose value is below 1024. For
        // example, 1536 bytes gives 1.5 KB, which is under 1 MB, so the result is 1.50K; anything
        // under 1024 bytes, zero included, is 0K.
        double kiloByte = fileSize/1024;
        if(kiloByte < 1){//0 KB
            return "0K";
        }

        double megaByte = kiloByte/1024;
        if(megaByte < 1){//小于1M
            BigDecimal bigDecimal = new BigDecimal(Double.toString(kiloByte));
            return bigDecimal.setScale(2,BigDecimal.ROUND_HALF_UP).toPlainString()+"K";//保留二位小数
        }

        double gigaByte = megaByte/1024;
        if(gigaByte < 1){//小于1G
            BigDecimal bigDecimal = new BigDecimal(Double.toString(megaByte));
            return bigDecimal.setScale(2,BigDecimal.ROUND_HALF_UP).toPlainString()+"M";//保留二位小数
        }

        double teraBytes = gigaByte/1024;
        if(teraBytes < 1){//小于1T
            BigDecimal bigDecimal = new BigDecimal(Double.toString(gigaByte));
            return bigDecimal.setScale(2,BigDecimal.ROUND_HALF_UP).toPlainString()+"GB";//保留二位小数
        }

        //至少为1T
        BigDecimal bigDecimal = new BigDecimal(teraBytes);
        return bigDecimal.setScale(2,BigDecimal.ROUND_HALF_UP).toPlainString()+"TB";//保留二位小数
    }


    /**
     * 清除缓存记录
     */
    public static void clearCache(Context context){
        deleteRecursive(context.getCacheDir());
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
            deleteRecursive(context.getExternalCacheDir());
    }

    //删除指定目录还有文件
    private static boolean deleteRecursive(File dir){
        // Children are deleted before their directory because File.delete fails on a non-empty
        // directory. The first child that cannot be deleted stops the walk and makes the call
        // return false.
        if(dir != null && dir.isDirectory()){
            String children[] = dir.list();
            for(int i = 0; i < children.length; i++){
                boolean success = deleteRecursive(new File(dir, children[i]));
                if(!success)
                    return false;
            }
        }

        // The directory passed in is deleted too, so clearCache removes the cache folders
        // themselves. A plain file comes straight here and is deleted.
        return dir != null && dir.delete();
    }


    //递归求取目录文件的大小
    public static long getFolderSize(File f){
        long size = 0;
        try{
            // If f is null, not a directory or unreadable, the exception is caught and the size
            // summed so far, possibly 0, is returned.
            File[] fList = f.listFiles();
            for(int i = 0; i < fList.length; i++)
            {
                if(fList[i].isDirectory())
                    size += getFolderSize(fList[i]);
                else
                    size += fList[i].length();
            }
        }catch(Exception e){
            e.printStackTrace();
        }

        return size;
    }


}
