/*
 * Crops a centered region of the source bitmap that matches the output's aspect ratio and draws it
 * with rounded corners, then puts back square corners wherever a corner flag is false. The flags
 * default to false, so until setCorners is called every corner comes out square. The radius is
 * held in output pixels and scaled to source pixels for each image. Glide's shared BitmapPool
 * supplies the destination bitmap, and the result is returned wrapped so that it goes back to that
 * pool when released.
 */
package com.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;

import java.security.MessageDigest;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;


public class CornerTransform implements Transformation<Bitmap> {

    private BitmapPool bitmapPool;

    /**
     * Corner flags are read on each transform call; true keeps that corner rounded, false paints a
     * square patch over it.
     */
    private boolean topLeft = false;

    private boolean topRight = false;

    private boolean bottomLeft = false;

    private boolean bottomRight = false;

    /**
     * Radius in output pixels; transform derives a source-pixel radius from it without changing
     * this field.
     */
    private float radius;

    /**
     * Changes apply to later transform calls, so set the corners before the request that uses this
     * instance runs.
     */
    public void setCorners(boolean topLeft ,boolean topRight ,
                    boolean bottomLeft ,boolean bottomRight ){
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomLeft = bottomLeft;
        this.bottomRight = bottomRight;
    }

    /**
     * The pool comes from the Glide singleton for this context and is used both to get and to
     * recycle bitmaps.
     */
    public CornerTransform(Context context, float radius ) {
        bitmapPool = Glide.get(context).getBitmapPool();
        this.radius = radius;
    }

    @NonNull
    @Override
    public Resource<Bitmap> transform(@NonNull Context context, @NonNull Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap source = resource.get();
        int newW=0;
        int newH=0;
        // Wider output keeps the full source width and derives the height. Example: source
        // 1000x800, output 200x100 gives newW=1000 and newH=1000*(100/200)=500, which fits within
        // 800, so the crop is 1000x500.
        if(outWidth>outHeight){
            newW=source.getWidth();
            newH= (int) (source.getWidth() * (outHeight / (float) outWidth));
            // When the derived height exceeds the source, it switches to the full height and
            // derives the width instead.
            if(newH > source.getHeight()){
                newH=source.getHeight();
                newW= (int) (source.getHeight() * (outWidth / (float) outHeight));
            }
        }else if(outWidth<outHeight){
            newW= (int) (source.getHeight() * (outWidth / (float) outHeight));
            newH=source.getHeight();
            if(newW > source.getWidth()){
                newW=source.getWidth();
                newH= (int) (source.getWidth() * (outHeight / (float) outWidth));
            }
        } else if(outWidth==outHeight){
            // Square output uses the shorter source side for both sides.
            newW=Math.min(source.getWidth(), source.getHeight());
            newH=newW;
        }
        // Scales the radius from output pixels to source pixels. In the example above, 500/100
        // turns radius 10 into 50. The field keeps the output-pixel radius for the next image.
        float radius = this.radius * (newH / (float)outHeight);

        // ARGB_8888 keeps an alpha channel, so the area outside the rounded rectangle stays
        // transparent.
        Bitmap bitmap = bitmapPool.get(newW, newH, Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(newW, newH, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);

        // Half of the unused width or height on each side centers the crop. For a 1000x500 crop of
        // a 1000x800 source, offsetY is 150.
        int offsetX = (source.getWidth() - newW) / 2;
        int offsetY = (source.getHeight() - newH) / 2;

        // Translating the shader by the negative offsets makes the source pixel at (offsetX,
        // offsetY) land at the canvas origin.
        if (offsetX != 0 || offsetY != 0) {
            Matrix matrix = new Matrix();
            matrix.setTranslate(-offsetX, -offsetY);
            shader.setLocalMatrix(matrix);
        }

        paint.setShader(shader);
        paint.setAntiAlias(true);

        RectF rectF = new RectF(0f, 0f, canvas.getWidth(), canvas.getHeight());
        // The rounded rectangle covers the whole canvas, so only the four corner arcs are left
        // unpainted.
        canvas.drawRoundRect(rectF, radius, radius, paint);

        //左上
        if(!topLeft){
            // Drawing a radius-sized square with the same shader paint fills the cut-off arc with
            // source pixels, which makes this corner square again.
            canvas.drawRect(0, 0, radius, radius, paint);
        }
        //右上
        if(!topRight){
            canvas.drawRect(canvas.getWidth()-radius,0, canvas.getWidth(), radius, paint);
        }
        //左下
        if(!bottomLeft){
            canvas.drawRect(0,canvas.getHeight()-radius, radius, canvas.getHeight(), paint);
        }
        //右下
        if(!bottomRight){
            canvas.drawRect((canvas.getWidth()-radius),canvas.getHeight()-radius, canvas.getWidth(), canvas.getHeight(), paint);
        }

        // The result is tied to bitmapPool, so Glide can return the bitmap to the pool when it
        // releases the resource.
        return BitmapResource.obtain(bitmap, bitmapPool);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

    }
}
