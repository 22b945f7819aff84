// Stand-in for the Hyphenate EaseUI kit: opening and picking files, handed on to Android intents and the app's FileProvider.
package com.hyphenate.easeui.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.hyphenate.easeui.R;
import com.hyphenate.util.UriUtils;

import java.io.File;

public class EaseCompat {
    public static String getPath(Context context, Uri uri) {
        return UriUtils.getFilePath(context, uri);
    }

    public static Uri getUriForFile(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file);
    }

    public static void openFile(File file, Context context) {
        openFile(context, getUriForFile(context, file));
    }

    public static void openFile(Context context, Uri uri) {
        String ext = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
        String type = ext == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase());
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, type == null ? "*/*" : type)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, R.string.ease_cant_open_file, Toast.LENGTH_SHORT).show();
        }
    }

    public static void openImage(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), requestCode);
    }
}
