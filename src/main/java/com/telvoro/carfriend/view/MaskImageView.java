/*
 * An image view that can paint a translucent colour over whatever it has drawn, and that builds
 * Glide request options which centre-crop a loaded bitmap and then blur it. onDraw first lets the
 * parent draw the image, then fills the whole canvas with maskColor when maskEnabled is set.
 * createBlurOptions wraps the inner BlurTransformation, which centre-crops through CenterCrop and
 * then hands the result to blurBitmap at one fifth of the target size with radius 25. The Context
 * stored by every constructor is passed through the transformation to RenderScript.
 */
package com.telvoro.carfriend.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.request.RequestOptions;
import com.hyphenate.easeui.widget.EaseImageView;

import java.security.MessageDigest;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

@SuppressLint("AppCompatCustomView")
public class MaskImageView extends EaseImageView {

    /**
     * Parsed as #AARRGGBB, so the first byte is the alpha that drawColor blends over the image.
     */
    private int maskColor = Color.parseColor("#81FFFFFF");
    private boolean maskEnabled = false;

    private Context context;

    public MaskImageView(Context context) {
        super(context);
        this.context = context;
    }

    public MaskImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public MaskImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (maskEnabled){
            // Drawn after super.onDraw so the colour lies on top of the image rather than under
            // it.
            canvas.drawColor(maskColor);
        }

    }

    /**
     * 给imageView增加高斯模糊的功能，通过RenderScript实现
     * 高斯模糊的三个属性：
     * ScriptIntrinsicBlur sBlur.setRadius(25f)
     * sBlur.setInput(buffIn)
     * sBlur.forEach(buffOut)
     */
    public RequestOptions createBlurOptions() {
        // Each call makes a new transformation, but equals and hashCode treat all of them as one,
        // so Glide caches and reuses results across calls.
        return RequestOptions.bitmapTransform(new BlurTransformation(context));
    }




    /**
     * 此方法为RenderScript的简单使用，实现高斯模糊的功能
     *
     * @param context   上下文
     * @param bmp       需要模糊的图
     * @param radius    模糊半径
     * @param outWidth  输出图宽
     * @param outHeight 输出图高
     */
    public Bitmap blurBitmap(Context context, Bitmap bmp, float radius, int outWidth, int outHeight) {
        // ScriptIntrinsicBlur needs API 17; on older devices the bitmap is returned unscaled and
        // unblurred.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Blurring a smaller copy spreads the fixed radius over more of the picture and costs
            // less work.
            Bitmap blurbitmap = Bitmap.createScaledBitmap(bmp, outWidth, outHeight, false);
            // A second bitmap of the same size receives the blurred pixels, so the scaled input is
            // only read.
            Bitmap outbitmap = Bitmap.createBitmap(blurbitmap);
            RenderScript rs = RenderScript.create(context);
            ScriptIntrinsicBlur sBlurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));//用来创建高斯模糊对象
            Allocation allIn = Allocation.createFromBitmap(rs, blurbitmap);
            Allocation allOut = Allocation.createFromBitmap(rs, outbitmap);
            // The intrinsic accepts radii above 0 and up to 25, so callers must stay in that
            // range.
            sBlurScript.setRadius(radius);//设置模糊半径
            sBlurScript.setInput(allIn);
            sBlurScript.forEach(allOut);
            // The script writes into the output allocation, and this copy moves those pixels back
            // into outbitmap.
            allOut.copyTo(outbitmap);
            // RenderScript objects are created on each call and hold native resources, so all four
            // are released before returning.
            allIn.destroy();
            allOut.destroy();
            sBlurScript.destroy();
            rs.destroy();
            return outbitmap;
        } else {
            return bmp;
        }

    }

    public class BlurTransformation extends CenterCrop {
        /**
         * One fixed ID keys both the disk cache and hashCode, so every instance maps to the same
         * cache entries.
         */
        private static final String ID = "com.telvoro.carfriend.view.MaskImageView.BlurTransformation";
        private Context context;
        BlurTransformation(Context context) {
            this.context=context;
        }
        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            // The blur works on what super.transform returns, not on toTransform directly.
            Bitmap blurBitmap = super.transform(pool, toTransform, outWidth, outHeight);
            float r = 25f;//模糊半径
            // For a 500x300 target this blurs a 100x60 bitmap; the casts truncate, so a side under
            // 5 pixels becomes 0, which Bitmap.createScaledBitmap rejects with
            // IllegalArgumentException.
            return blurBitmap(context, blurBitmap, r, (int) (outWidth * 0.2), (int) (outHeight * 0.2));
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            messageDigest.update(ID.getBytes(Key.CHARSET));
        }

        @Override
        public boolean equals(Object o) {
            // Any two instances are equal, which matches hashCode always returning the ID's hash.
            return o instanceof BlurTransformation;
        }

        @Override
        public int hashCode() {
            return ID.hashCode();
        }
    }
}
