/*
 * Draws the image and, when the video flag is set, overlays a translucent dark circle with a white
 * triangle at its centre. Setting the flag redraws at once, but setting the path only stores the
 * reference for callers to read back.
 */
package com.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** A picture or video cover; a video cover gets a play mark in its middle and keeps the video's path. */
public class VideoImageView extends AppCompatImageView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean video;
    private MessagePicturesLayout.VideoUriBean path;

    public VideoImageView(Context context) {
        super(context);
    }

    public VideoImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideo(boolean video) {
        this.video = video;
        invalidate();
    }

    public boolean isVideo() {
        return video;
    }

    public void setPath(MessagePicturesLayout.VideoUriBean path) {
        this.path = path;
    }

    public MessagePicturesLayout.VideoUriBean getPath() {
        return path;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!video) return;
        // The radius is a sixth of the shorter side, so a 300×240 view gets r = 40 centred at
        // (150, 120).
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(getWidth(), getHeight()) / 6f;
        paint.setColor(0x99000000);
        canvas.drawCircle(cx, cy, r, paint);
        Path play = new Path();
        // The triangle runs from r/3 left of centre to r/2 right and r/2 up and down; with r = 40
        // its corners are about (136.7, 100), (170, 120) and (136.7, 140).
        play.moveTo(cx - r / 3, cy - r / 2);
        play.lineTo(cx + r / 2, cy);
        play.lineTo(cx - r / 3, cy + r / 2);
        play.close();
        paint.setColor(Color.WHITE);
        canvas.drawPath(play, paint);
    }
}
