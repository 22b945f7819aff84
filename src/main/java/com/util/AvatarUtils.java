/*
 * Draws a 64dp square bitmap filled with the given colour and centres the first character of the
 * text on it in white; a null or empty text gives the plain square.
 */
package com.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/** A default avatar: the first character of a name, white on a coloured square. */
public class AvatarUtils {

    public static Bitmap createDefaultAvatar(Context context, int color, String text) {
        int size = AppUtils.dp2px(context, 64);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(color);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(size * 0.45f);
        paint.setTextAlign(Paint.Align.CENTER);
        String first = text == null || text.isEmpty() ? "" : text.substring(0, 1);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Subtracting half of ascent plus descent centres the glyph box vertically; ascent is
        // negative, so the baseline lands below the middle.
        canvas.drawText(first, size / 2f, size / 2f - (fm.ascent + fm.descent) / 2, paint);
        return bitmap;
    }
}
