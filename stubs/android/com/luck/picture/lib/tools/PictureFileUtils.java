// Stand-in for PictureSelector's file tools: clears the folders its camera captures go to.
package com.luck.picture.lib.tools;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class PictureFileUtils {
    public static void deleteAllCacheDirFile(Context context) {
        for (String type : new String[]{Environment.DIRECTORY_PICTURES, Environment.DIRECTORY_MOVIES}) {
            File dir = context.getExternalFilesDir(type);
            File[] files = dir == null ? null : dir.listFiles();
            if (files == null) continue;
            for (File f : files) {
                if (f.isFile()) f.delete();
            }
        }
    }
}
