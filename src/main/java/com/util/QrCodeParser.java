/*
 * Decodes a code in a bitmap with ZXing. parse starts a new thread that shrinks the picture and
 * decodes it, then posts the outcome to a main-looper Handler, so the callback runs on the main
 * thread. decode can also be called directly and blocks while it works.
 */
package com.util;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

/** Finds a QR code (or barcode) in a picture off the main thread; the answer comes back on the main thread. */
public class QrCodeParser {

    public interface Callback {
        void onFailed();

        void onSuccess(Bitmap compressedBmp, String content);
    }

    public static void parse(Bitmap bitmap, Callback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            // Capping the longest side at 800 pixels limits decoding work. For example, 2000x1500
            // becomes 800x600, and a picture already within the cap is passed on as the same
            // bitmap.
            Bitmap small = scaleDown(bitmap, 800);
            String content = decode(small);
            main.post(() -> {
                if (content == null) callback.onFailed();
                else callback.onSuccess(small, content);
            });
        }).start();
    }

    /** The text of the code in the picture, or null. */
    public static String decode(Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        // TRY_HARDER trades speed for a more thorough search.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))), hints).getText();
        } catch (Exception e) {
            return null;
        }
    }

    private static Bitmap scaleDown(Bitmap bitmap, int max) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        if (Math.max(w, h) <= max) return bitmap;
        float s = (float) max / Math.max(w, h);
        return Bitmap.createScaledBitmap(bitmap, Math.round(w * s), Math.round(h * s), true);
    }
}
