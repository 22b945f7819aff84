/*
 * Holds the recording folder path, fixed at class load under the external storage root.
 */
package com;

import android.os.Environment;

public class StoragePaths {

    private static final String rootDir = Environment.getExternalStorageDirectory().getPath() + "/rent_friend/";
    public static final String recordDir = rootDir + "/record/";

}
