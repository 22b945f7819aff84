// Stand-in for the Hyphenate IM SDK (in-process replacement): local file URIs, handed on to the ContentResolver.
package com.hyphenate.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.InputStream;

public class UriUtils {
    /** The file path of a file: URI, or the _data column of a content: URI; null when there is none. */
    public static String getFilePath(Context context, Uri uri) {
        if (uri == null) return null;
        if ("file".equals(uri.getScheme()) || uri.getScheme() == null) return uri.getPath();
        try (Cursor c = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            return c != null && c.moveToFirst() ? c.getString(0) : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** A URI as given, or a file: URI for a plain path. */
    public static Uri getLocalUriFromString(String s) {
        if (s == null) return null;
        return s.contains("://") ? Uri.parse(s) : Uri.fromFile(new File(s));
    }

    public static boolean isFileExistByUri(Context context, Uri uri) {
        if (uri == null) return false;
        if ("file".equals(uri.getScheme()) || uri.getScheme() == null) return new File(uri.getPath()).exists();
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return in != null;
        } catch (Exception e) {
            return false;
        }
    }
}
