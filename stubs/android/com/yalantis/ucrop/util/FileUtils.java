// Stand-in for uCrop's FileUtils.getPath: the file path behind a file: or content: Uri.
package com.yalantis.ucrop.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class FileUtils {
    /**
     * Document-provider Uris get no special handling here, unlike in uCrop's getPath.
     */
    public static String getPath(Context context, Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme())) return uri.getPath();
        String[] column = {MediaStore.MediaColumns.DATA};
        try (Cursor c = context.getContentResolver().query(uri, column, null, null, null)) {
            return c != null && c.moveToFirst() ? c.getString(0) : null;
        } catch (IllegalArgumentException | SecurityException e) {
            return null;
        }
    }
}
