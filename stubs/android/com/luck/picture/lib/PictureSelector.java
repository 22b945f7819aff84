// Stand-in for PictureSelector: opens Android's own picker (and camera) and turns what comes back into LocalMedia.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PictureSelector {
    static Context appContext;
    static File lastCapture;
    static int lastMimeType;
    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
        appContext = activity.getApplicationContext();
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, mimeType);
    }

    /** The picks in a result intent of the picker; a capture made with the camera when it holds none. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> list = new ArrayList<>();
        ClipData clip = data == null ? null : data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) list.add(media(clip.getItemAt(i).getUri()));
        } else if (data != null && data.getData() != null) {
            list.add(media(data.getData()));
        } else if (lastCapture != null && lastCapture.length() > 0) {
            list.add(media(Uri.fromFile(lastCapture)));
        }
        // The library reads the picked list from the intent's extras, so repeated calls give the
        // same list. Here the capture file is forgotten, so only the first call after a camera
        // shot reports it.
        lastCapture = null;
        return list;
    }

    private static LocalMedia media(Uri uri) {
        LocalMedia m = new LocalMedia();
        boolean file = "file".equals(uri.getScheme());
        m.setPath(file ? uri.getPath() : uri.toString());
        String type = file ? null : appContext.getContentResolver().getType(uri);
        if (type == null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()));
        }
        if (type == null) type = lastMimeType == PictureMimeType.ofVideo() ? "video/mp4" : "image/jpeg";
        m.setMimeType(type);
        if (type.startsWith("video")) {
            MediaMetadataRetriever r = new MediaMetadataRetriever();
            try {
                r.setDataSource(appContext, uri);
                String ms = r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                m.setDuration(ms == null ? 0 : Long.parseLong(ms));
                r.release();
            } catch (IOException | RuntimeException ignored) {
            }
        }
        return m;
    }
}
