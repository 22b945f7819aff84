/*
 * Blurs a bitmap with RenderScript's ScriptIntrinsicBlur. setParams stores the callback, context,
 * bitmap and radius, and execute runs the stored Runnable. The blurred bitmap is handed to the
 * callback through a Handler on the main looper. setParams must come before execute, otherwise
 * blurBitmap throws IllegalArgumentException.
 */
package com.view.allangleexpandablebutton;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import androidx.annotation.WorkerThread;

public class BlurTask {
    private BlurCallback callback;
    private Context context;
    private Bitmap bitmap;
    /**
     * Stores a reference to the thread for reuse.
     */
    private Thread thread;
    /** 模糊半径 */
    private float radius;

    public BlurTask() {
        createThread();
    }

    /**
     * Created once in the constructor; the Runnable reads the fields when it runs, so each execute
     * blurs whatever setParams stored last.
     */
    private void createThread() {
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap blurred = blurBitmap(context, bitmap, radius);
                // Posting to the main looper delivers the result on the main thread whichever
                // thread ran the blur; a null callback drops the result.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onBlurred(blurred);
                        }
                    }
                });
            }
        });
    }

    /**
     * 设置模糊所需的参数
     */
    public void setParams(BlurCallback callback, Context context, Bitmap bitmap,
                          float radius) {
        this.callback = callback;
        this.context = context;
        this.bitmap = bitmap;
        this.radius = radius;
    }

    public void execute() {
        thread.run();
    }

    /**
     * 同步执行图片的模糊效果
     */
    @WorkerThread
    private Bitmap blurBitmap(Context context, Bitmap bitmap,
                             float radius) {

        // A null context or bitmap means setParams was not called or was given nulls.
        if (context == null || bitmap == null) {
            throw new IllegalArgumentException("have not called setParams() before call execute()");
        }
        // 创建一个等比例缩小的位图
        Bitmap outBitmap = Bitmap.createScaledBitmap(bitmap,
                Math.round(bitmap.getWidth() * 0.4f),
                Math.round(bitmap.getHeight() * 0.4f),
                false);
        // The input is first scaled to 40%, so 1000×500 becomes 400×200; the blur works on, and
        // returns, that smaller size. This copy of the scaled bitmap is the output target.
        Bitmap blurredBitmap = Bitmap.createBitmap(outBitmap);

        RenderScript renderScript = RenderScript.create(context);
        // 执行模糊效果
        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));

        // Both allocations wrap bitmaps of the same reduced size, which forEach needs for matching
        // input and output.
        Allocation inAllocation = Allocation.createFromBitmap(renderScript, outBitmap);
        Allocation outAllocation = Allocation.createFromBitmap(renderScript, blurredBitmap);
        // ScriptIntrinsicBlur accepts radii above 0 and up to 25; setRadius throws for other
        // values.
        blurScript.setRadius(radius);
        blurScript.setInput(inAllocation);
        // 通过allocation传递到out的输出
        blurScript.forEach(outAllocation);
        // 将数据复制到给定的输出位图里
        outAllocation.copyTo(blurredBitmap);

        //释放资源
        inAllocation.destroy();
        outAllocation.destroy();
        blurScript.destroy();
        renderScript.destroy();
        return blurredBitmap;
    }

    public interface BlurCallback {
        void onBlurred(Bitmap bitmap);
    }
}
