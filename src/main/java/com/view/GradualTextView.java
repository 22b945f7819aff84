/*
 * Animates a colour sweep across the text. For the first positive width, onSizeChanged builds a
 * horizontal gradient of firstColor, nextColor, firstColor spanning the view and sets it as the
 * text paint's shader. Each onDraw shifts that gradient by a fifth of the width and schedules
 * another draw after delay milliseconds. The attribute defaults are blue, red and 100 ms.
 */
package com.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.yuan.basemodule.R;

/**
 * 渐变字体
 *
 * @attr ref R.styleable#GradualTextView_firstColor
 * @attr ref R.styleable#GradualTextView_nextColor
 * @attr ref R.styleable#GradualTextView_delay
 */
public class GradualTextView extends AppCompatTextView {
    private LinearGradient gradient; // 实现文字渐变类
    private Paint paint; // 就是一个画笔，关于文字的绘制
    private int viewWidth;
    private int firstColor;
    private int nextColor;
    private int delay;
    private Matrix matrix;
    private int offset;

    public GradualTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.GradualTextView);
        firstColor = array.getInt(R.styleable.GradualTextView_firstColor, Color.BLUE);
        nextColor = array.getInt(R.styleable.GradualTextView_nextColor, Color.RED);
        delay = array.getInt(R.styleable.GradualTextView_delay, 100);
        array.recycle();
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Later size changes keep the gradient built for the first width.
        if (viewWidth == 0) {
            viewWidth = getMeasuredWidth();// 获得view宽度
            if (viewWidth > 0) {
                paint = getPaint();
                /*
                 * 渐变色颜色数组最后一位还是设置firstColor，是为了方便首尾相接
                 */
                gradient = new LinearGradient(0, 0, viewWidth, 0, new int[] {firstColor, nextColor, firstColor}, null,
                        Shader.TileMode.CLAMP);
                paint.setShader(gradient);
                matrix = new Matrix();
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // matrix stays null until a positive width is seen, so nothing animates before then.
        if (matrix != null) {
            offset += viewWidth / 5;// 每次移动的距离

            // With width 500 the offset steps by 100 and, on reaching 1100, restarts at -500.
            if (offset > viewWidth * 2) {
                // 重新从起点开始
                offset = -viewWidth;
            }
            matrix.setTranslate(offset, 0);// 移动matrix
            gradient.setLocalMatrix(matrix);// 将matrix给线性渐变gradient
            // Each draw schedules the next, so the sweep loops for as long as the view keeps being
            // drawn.
            postInvalidateDelayed(delay);// 每delay毫秒更新一次view
        }
    }
}
