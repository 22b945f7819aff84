// Stand-in for the native licence-plate recognition engine: it recognises no plate (recognize gives null).
package com.bradero.licenseplate;

import android.content.Context;
import android.graphics.Bitmap;

public class LicensePlateRecognizer {

    public static long init(Context context) {
        return 0L;
    }

    public static String recognize(Bitmap bitmap, long handle) {
        return null;
    }

    public static void release(long handle) {
    }
}
