/*
 * Draws a radar display: five faint concentric rings plus a translucent sweep-gradient disc that
 * turns around the centre. The constructor posts rotateRunnable, which turns rotateMatrix by
 * rotateStep degrees, invalidates and reposts itself every 130 ms. drawSweep applies that
 * accumulated matrix to the gradient disc, while drawRings stays fixed. onMeasure sizes the view
 * from the width spec and rebuilds the gradient around the new centre.
 */
package com.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import com.yuan.basemodule.R;

public class RadarView extends View {
    /**
     * 矩阵 用于旋转扫描
     */
    private Matrix rotateMatrix = new Matrix();
    /**
     * 扫描渐变色
     */
    private Shader sweepShader;
    /**
     * 同心圆画笔
     */
    private Paint ringPaint;
    /**
     * 扫描渐变画笔
     */
    private Paint sweepPaint;
    /**
     * 中心图标画笔
     */
    private Paint centerPaint;
    /**
     * 扫描旋转角度
     */
    private int rotationAngle;
    /**
     * 同心圆半径占控件宽度的系数，由内向外递增
     */
    private static float ringRatios[] = {0.07692308F, 0.15384616F, 0.23076923F, 0.30769232F, 0.3846154F, 0.46153846F};
    /**
     * 控件宽高
     */
    private int width, height;
    /**
     * 中心头像
     */
    private Bitmap avatarBitmap;

    /**
     * 扫描转动时的步长，也就是速度
     */
    private int rotateStep = 5;

    private ScanningListener scanningListener;

    public RadarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
        // rotateRunnable is a field initializer, so it is already set when the constructor body
        // posts it.
        post(rotateRunnable);
    }

    public RadarView(Context context) {
        this(context, null);
    }

    public RadarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initPaints() {
        ringPaint = new Paint();
        ringPaint.setColor(Color.parseColor("#40ffffff"));
        ringPaint.setAntiAlias(true);

        centerPaint = new Paint();
        centerPaint.setColor(getResources().getColor(R.color.transparent));
        centerPaint.setAntiAlias(true);

        sweepPaint = new Paint();
        sweepPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    public void setScanningListener(ScanningListener scanningListener) {
        this.scanningListener = scanningListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both sides come from the width spec, so the view is always square.
        setMeasuredDimension(measureSize(widthMeasureSpec), measureSize(widthMeasureSpec));
        width = getMeasuredWidth();
        height = getMeasuredHeight();

        width = height = Math.min(width, height);

        avatarBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_default_avatar);
        // Null positions spread the two colors evenly around the centre, so the disc fades from
        // the first color to the second over one full turn.
        sweepShader = new SweepGradient(width / 2, height / 2, new int[]{
                0x00,  0x59fce4ec
        }, null);
    }

    private int measureSize(int res) {
        int mode = MeasureSpec.getMode(res);
        int size = MeasureSpec.getSize(res);
        switch (mode) {
            case MeasureSpec.EXACTLY:
                break;
            case MeasureSpec.AT_MOST:
                // Exact sizes are kept, AT_MOST is capped at 300 px, and an unspecified size
                // becomes 300 px.
                size = Math.min(300, size);
                break;
            case MeasureSpec.UNSPECIFIED:
            default:
                size = 300;
        }
        return size;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //同心圆
        drawRings(canvas);

        //扫描渐变
        drawSweep(canvas);

    }

    private void drawRings(Canvas canvas) {
        // 第一个同心圆由背景显现，在这里不再绘制
        canvas.drawCircle(width / 2, height / 2, width * ringRatios[1], ringPaint);
        canvas.drawCircle(width / 2, height / 2, width * ringRatios[2], ringPaint);
        canvas.drawCircle(width / 2, height / 2, width * ringRatios[3], ringPaint);
        canvas.drawCircle(width / 2, height / 2, width * ringRatios[4], ringPaint);
        canvas.drawCircle(width / 2, height / 2, width * ringRatios[5], ringPaint);
    }

    private void drawSweep(Canvas canvas) {
        canvas.save();//旋转之前保存canvas 当前状态

        sweepPaint.setShader(sweepShader);
        // The matrix holds the sum of all rotations so far, about the view centre, and turns only
        // the gradient disc because the canvas is restored afterwards.
        canvas.concat(rotateMatrix);
        canvas.drawCircle(width / 2, height / 2, width * ringRatios[5], sweepPaint);

        canvas.restore();//获取之前保存的 canvas 状态，避免操作相互影响
    }

    //旋转任务
    private Runnable rotateRunnable = new Runnable() {
        @Override
        public void run() {
            //角度
            rotationAngle = (rotationAngle + rotateStep) % 360;
            //通过 Matrix 设置旋转角度
            rotateMatrix.postRotate(rotateStep, width / 2, height / 2);
            invalidate();
            //每 130ms 扫描一定角度
            postDelayed(this, 30 * 4 + 10);
        }
    };

    /**
     * Declares no methods; setScanningListener only stores the instance.
     */
    public interface ScanningListener {

    }
}
