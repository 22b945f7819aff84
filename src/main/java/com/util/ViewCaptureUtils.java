package com.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;
import java.io.IOException;

/** Draws a view into a bitmap and saves it as a PNG; the callback gets the bitmap and the file path. */
public class ViewCaptureUtils {

    public interface SaveCallback {
        void onSaved(Bitmap bitmap, String path);
    }

    public static void saveView(View view, String path, SaveCallback callback) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            XToastHelper.showError("保存失败");
            return;
        }
        callback.onSaved(bitmap, path);
    }
}
