/*
 * Builds the external storage root path and checks whether a path names an existing file; a null
 * or empty path counts as missing.
 */
package com.util;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

public class StorageUtils {

    /** The external storage root, ending in a separator. */
    public static String getRootPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
    }

    public static boolean isFileExists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }
}
