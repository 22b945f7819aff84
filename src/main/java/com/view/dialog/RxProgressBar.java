/*
 * A custom progress view that draws a rounded border, a fill proportional to progress/maxProgress,
 * a centred status text and a sliding highlight bitmap. The fill and the highlight are painted
 * into an offscreen bitmap, which is then used as a BitmapShader for the rounded rect. A
 * background thread running run() moves the highlight and calls postInvalidate about every 16 ms
 * while the bar is not stopped. The paints, buffer and thread are first created in onMeasure, so
 * onDraw needs a measure pass first. Attach, detach, setStop and markFinished restart or interrupt
 * that thread.
 */
package com.view.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.yuan.basemodule.R;

public class RxProgressBar extends View implements Runnable {
    private Paint borderPaint, fillPaint, textPaint;
    private RectF borderRect;
    // 加载颜色, 停止颜色, 当前颜色, 完成颜色
    private int loadingColor, stopColor, currentColor, finishColor;
    // 进度, 最大进度
    private float progress,maxProgress = 100.0F;
    // 圆角, 边框宽度
    private int radius, borderWidth;
    // 进行和结束的状态控制
    private boolean stopped, finished;
    /**
     * run() loops only while the current thread equals this field, so assigning a new thread makes
     * any older one exit at its next check.
     */
    private Thread animThread;

    // shader着色
    BitmapShader shader;
    private Bitmap flickerBitmap, bufferBitmap;
    private Canvas bufferCanvas;
    /**
     * Left edge of the highlight in buffer coordinates; written by the animation thread and read
     * by onDraw on the UI thread.
     */
    private float flickerX;
    /**
     * SRC_ATOP paints the highlight only where the buffer already has pixels, that is over the
     * filled part.
     */
    private PorterDuffXfermode srcAtopMode = new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP);

    // 文本
    private int textSize;
    private String progressText;
    private Rect textBounds;


    public RxProgressBar(Context context) {
        this(context, null);
    }

    public RxProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RxProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
    }

    /**
     * In dp. Used when the height is wrap_content (AT_MOST), or unspecified with a size of zero.
     */
    private int defaultHeight = 35;// 默认高度

    /**
     * getDimension returns the fallback unchanged, so the defaults 12 and 1 are raw pixels.
     * recycle sits in finally so the TypedArray is returned even if a read throws.
     */
    private void initAttrs(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.FlikerProgressBar);
        try {
            // 设置文本大小
            textSize = (int) typedArray.getDimension(R.styleable.FlikerProgressBar_textSize, 12);

            // 获取进度条颜色，错误时提供默认值
            loadingColor = typedArray.getColor(R.styleable.FlikerProgressBar_loadingColor, Color.parseColor("#40c4ff"));
            // 获取停止颜色，错误时提供默认值
            stopColor = typedArray.getColor(R.styleable.FlikerProgressBar_stopColor, Color.parseColor("#ff9800"));
            // 获取结束颜色，错误时设置默认值
            finishColor = typedArray.getColor(R.styleable.FlikerProgressBar_finishColor, Color.parseColor("#3CB371"));

            // 获取圆角半径，默认为0
            radius = (int) typedArray.getDimension(R.styleable.FlikerProgressBar_radius, 0);

            // 获取边框宽度，错误时设置默认值
            borderWidth = (int) typedArray.getDimension(R.styleable.FlikerProgressBar_borderWidth, 1);

        } finally {
            typedArray.recycle();
        }
    }

    /**
     * Runs once from onMeasure after setMeasuredDimension, because borderRect and the buffer need
     * the measured size. The rect is inset by borderWidth on every side: for example, 200x40 with
     * width 1 gives (1,1,199,39).
     */
    private void initPaints() {
        // 初始化边框
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
        // 设置边框的宽度
        borderPaint.setStrokeWidth(borderWidth);
        // 初始化填充框
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        // 初始化文本画笔
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(textSize);
        textBounds = new Rect();
        // 初始化边框矩形，向内缩进边框宽度
        borderRect = new RectF(borderWidth, borderWidth, getMeasuredWidth() - borderWidth, getMeasuredHeight() - borderWidth);

        if (stopped) {
            currentColor = stopColor;
        } else {
            currentColor = loadingColor;
        }
        // 加载flicker图片
        flickerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.flicker);
        // 设置flicker的初始位置
        flickerX = -flickerBitmap.getWidth();
        // 初始化
        initBuffer();
    }

    // 创建离屏缓冲区create offscreen buffer
    private void initBuffer() {
        // createBitmap needs positive sizes, so the measured width and height must exceed
        // borderWidth. This method also starts the first animation thread.
        bufferBitmap = Bitmap.createBitmap(getMeasuredWidth() - borderWidth, getMeasuredHeight() - borderWidth, Bitmap.Config.ARGB_8888);
        bufferCanvas = new Canvas(bufferBitmap);
        // 创建线程
        animThread = new Thread(this);
        animThread.start();
    }

    // 重写onMeasure()方法，设置自定义高度
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        /**
         * MeasureSpec.EXACTLY：精确值类型，当设置布局大小为具体值或 match_parent 时使用。
         * MeasureSpec.AT_MOST
            最大值类型：对应 wrap_content，代表视图大小最大不能超过父布局给定的大小。
         * MeasureSpec.UNSPECIFIED:
            未指定类型：用于特殊场景，无大小限制。
         */
        // 设置最大高度为自定义高度
        if (heightMode == MeasureSpec.AT_MOST || (heightMode == MeasureSpec.UNSPECIFIED && heightSize == 0)) {
            heightSize = dpToPx(defaultHeight);
        } else if (heightMode == MeasureSpec.EXACTLY || heightMode == MeasureSpec.UNSPECIFIED) {
            // 如果高度是精确值或未指定，则无需调整
        } else {
            heightSize = 0;
        }
        setMeasuredDimension(widthSize, heightSize);

        // 测量完成后初始化paints和buffer
        if (bufferBitmap == null) {
            // First measure: the buffer is still null, so paints, buffer and thread are all
            // created.
            initPaints();
        } else if (bufferBitmap.getWidth() != getMeasuredWidth() - borderWidth
                || bufferBitmap.getHeight() != getMeasuredHeight() - borderWidth) {
            // Size changed: the rect and buffer are rebuilt at the new size, and the running
            // thread is left alone.
            borderRect.set(borderWidth, borderWidth, getMeasuredWidth() - borderWidth, getMeasuredHeight() - borderWidth);
            bufferBitmap = Bitmap.createBitmap(getMeasuredWidth() - borderWidth, getMeasuredHeight() - borderWidth, Bitmap.Config.ARGB_8888);
            bufferCanvas = new Canvas(bufferBitmap);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // flickerBitmap stays null until the first measure, so no thread is started here before
        // then; initBuffer starts it later.
        if (!stopped && flickerBitmap != null) {
            restartAnimThread();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The interrupt ends the loop at its next check or wakes it from sleep; reattaching
        // creates a fresh thread.
        if (animThread != null) {
            animThread.interrupt();
        }
        super.onDetachedFromWindow();
    }

    private void restartAnimThread() {
        if (animThread != null) {
            animThread.interrupt();
        }
        animThread = new Thread(this);
        animThread.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 绘制边框
        drawBorder(canvas);

        // 绘制进度
        drawProgress(canvas);

        // 绘制进度文本
        drawCenterText(canvas);

        // 绘制高亮文本
        drawHighlightText(canvas);

    }

    private void drawBorder(Canvas canvas) {
        borderPaint.setColor(currentColor);
        canvas.drawRoundRect(borderRect, radius, radius, borderPaint);
    }
    /**
     * 绘制进度条
     */
    @SuppressLint("WrongConstant")
    private void drawProgress(Canvas canvas) {
        fillPaint.setColor(currentColor);
        /**
         * progressWidth是进度条的宽度
         * 它是通过当前进度值progress除以最大进度值maxProgress，然后乘以控件的宽度getMeasuredWidth()计算得到的
         */
        float progressWidth = (progress / maxProgress) * getMeasuredWidth();
        bufferCanvas.save();
        // 裁剪进度条区域，从左上角到进度宽度，全高度
        bufferCanvas.clipRect(0, 0, progressWidth, getMeasuredHeight());
        // 绘制进度条，这个进度条在裁剪后的区域被填充
        bufferCanvas.drawColor(currentColor);
        bufferCanvas.restore();

        // 未停止时绘制flicker效果
        if(!stopped){
            // 设置混合模式
            fillPaint.setXfermode(srcAtopMode);
            // 在位图上绘制flicker效果的bitmap
            bufferCanvas.drawBitmap(flickerBitmap, flickerX, 0, fillPaint);
            // 清除混合模式
            fillPaint.setXfermode(null);
        }

        // 创建 BitmapShader 实例
        shader = new BitmapShader(bufferBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // 将 BitmapShader 设置为 Paint 的着色器
        fillPaint.setShader(shader);
        // 绘制圆角矩形
        canvas.drawRoundRect(borderRect, radius, radius, fillPaint);
    }

    // 在View中间绘制文本
    private void drawCenterText(Canvas canvas) {
        textPaint.setColor(currentColor);
        // Bounds rather than advance width give the glyph height for vertical centring. For
        // example, a 300x70 view with 80x20 text gives x=110 and a baseline at y=45.
        progressText = getProgressText();
        // 计算文本边界而不是宽度
        textPaint.getTextBounds(progressText, 0, progressText.length(), textBounds);
        int textWidth = textBounds.width();
        int textHeight = textBounds.height();
        // 计算文本居中的位置
        float x = (getMeasuredWidth() - textWidth) / 2;// 水平居中
        float y = (getMeasuredHeight() + textHeight) / 2;// 垂直居中
        // 绘制文本
        canvas.drawText(progressText, x, y, textPaint);
    }

    // 在进度已覆盖的区域用白色重绘文本
    @SuppressLint("WrongConstant")
    private void drawHighlightText(Canvas canvas) {
        textPaint.setColor(Color.WHITE);
        int textWidth = textBounds.width();
        int textHeight = textBounds.height();
        // 计算文本居中的位置
        float x = (getMeasuredWidth() - textWidth) / 2;// 水平居中
        float y = (getMeasuredHeight() + textHeight) / 2;// 垂直居中
        float progressWidth = (progress / maxProgress) * getMeasuredWidth();
        if(progressWidth > x) {
            canvas.save();
            canvas.clipRect(x, 0, Math.min(progressWidth, x + textWidth * 1.1f), getMeasuredHeight());
            // 绘制文本
            canvas.drawText(progressText, x, y, textPaint);
            canvas.restore();
        }
    }

    public void setProgress(float newProgress) {
        // Ignored while stopped, which includes the finished state because markFinished sets
        // stopped. Values at or above maxProgress are clamped and mark the bar finished.
        if (stopped) return;
        if(newProgress < maxProgress) {
            this.progress = newProgress;
        } else {
            this.progress = maxProgress;
            markFinished();
        }
        invalidate();
    }

    /**
     * Called only with true in this class, from markFinished.
     */
    private void setFinish(boolean finish) {
        this.stopped = finish;
        if (stopped) {
            currentColor = finishColor;
            if(this.animThread != null){
                this.animThread.interrupt();
            }
        } else {
            currentColor = loadingColor;
            this.animThread = new Thread(this);
            this.animThread.start();
        }
        invalidate();
    }
    public void setStop(boolean stop) {
        // Pausing keeps progress and switches to stopColor. Resuming restarts the thread only once
        // flickerBitmap exists. It never clears finished, so the text keeps the finished label.
        this.stopped = stop;
        if (stopped) {
            currentColor = stopColor;
            if(this.animThread != null){
                this.animThread.interrupt();
            }
        } else {
            currentColor = loadingColor;
            if (flickerBitmap != null) {
                restartAnimThread();
            }
        }
        invalidate();
    }

    // 完成并标记为完成
    public void markFinished() {
        finished = true;
        setFinish(true);
    }

    @Override
    public void run() {
        // Each frame moves the highlight 5 dp (10 px at density 2); once its left edge reaches the
        // fill width it wraps to minus the bitmap width. An interrupt during sleep leaves through
        // the catch.
        int flickerWidth = flickerBitmap.getWidth();
        try {
            while (!stopped && Thread.currentThread() == this.animThread && !(Thread.currentThread().isInterrupted())) {
                flickerX += dpToPx(5);
                float progressWidth = (progress / maxProgress) * getMeasuredWidth(); // 计算进度条宽度
                if (flickerX >= progressWidth) {
                    flickerX = -flickerWidth; // 如果保持动画可以让其进行循环
                }
                postInvalidate(); // 刷新视图以绘制流星
                Thread.sleep(16L); // 控制动画帧率（例如60fps）
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public float getProgress() {
        return progress;
    }

    /**
     * finished wins over stopped. Otherwise the raw float is embedded, so 42f prints as 42.0
     * before the percent sign.
     */
    private String getProgressText() {
        String text;
        if (finished) {
            text = "下载完成";
        } else {
            if (stopped) {
                text = "继续";
            } else {
                text = "下载中" +progress+ "%";
            }
        }
        return text;
    }
    /**
     * Truncates: 5 dp at density 2.75 gives 13 px.
     */
    private int dpToPx(int dp) {
        // 获取设备的像素密度
        float density = getContext().getResources().getDisplayMetrics().density;
        // 计算实际像素值
        return (int) (dp * density);
    }
}
