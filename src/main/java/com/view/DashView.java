/*
 * Draws a dashed line horizontally or vertically from styled attributes: segment length lineWidth,
 * gap dashWidth, thickness lineHeight, color, and orientation. The constructor loads the
 * attributes into the paint, with px defaults of 100, 10 and 100. onMeasure stores the content
 * size and makes the view exactly one dash thick across the line. onDraw picks the horizontal or
 * vertical routine, and each routine steps the canvas by lineWidth + dashWidth per segment until
 * the content length is covered.
 */
package com.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.yuan.basemodule.R;

public class DashView extends View {

    private Paint paint;
    private float dashWidth;//虚线之间的空隙
    private float lineWidth;//虚线的宽度
    private float lineHeight;//虚线的高度
    private int lineColor;//虚线的颜色
    private int dashOrientation;//虚线的放置的方向，0代表放置在横向，1代表放置到纵向。默认为横向。
    private int contentWidth;//显示内容的宽度
    private int contentHeight;//显示内容的高度


    public DashView(Context context) {
        this(context, null);
    }

    public DashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DashView);

        dashWidth = typedArray.getDimension(R.styleable.DashView_dashWidth, 100);
        lineHeight = typedArray.getDimension(R.styleable.DashView_lineHeight, 10);
        lineWidth = typedArray.getDimension(R.styleable.DashView_lineWidth, 100);
        lineColor = typedArray.getColor(R.styleable.DashView_lineColor, 0xff9e9e9e);
        dashOrientation = typedArray.getInteger(R.styleable.DashView_dashOrientation, 0);
        paint.setColor(lineColor);
        // The stroke is centred on the drawn line, so drawing routines shift by lineHeight / 2 to
        // keep the whole thickness inside the view, e.g. a 10 px stroke drawn at y = 5 covers
        // 0–10.
        paint.setStrokeWidth(lineHeight);//注意需要将lineHeight的值复制给笔的strokeWidth

        typedArray.recycle();

    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Spec size minus padding; used as the drawing limit, and as the measured length when vertical.
        contentWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        contentHeight = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();

        // Horizontal: content width plus horizontal padding by dash thickness. Otherwise: dash
        // thickness by content height.
        if (dashOrientation == 0){
            setMeasuredDimension(contentWidth + getPaddingLeft() + getPaddingRight(), (int) lineHeight);
        } else {
            setMeasuredDimension((int) lineHeight, contentHeight);
        }

    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (dashOrientation != 1){
            drawHorizontalDash(canvas);
        } else {
            drawVerticalDash(canvas);
        }

    }


    /**
     * 绘制水平虚线
     */
    public void drawHorizontalDash(Canvas canvas){
        // save/restore undoes the per-segment translations so later drawing is unaffected.
        canvas.save();
        float line[] = {0, 0, lineWidth, 0};
        canvas.translate(getPaddingLeft(), lineHeight / 2);
        // Segment starts are at multiples of lineWidth + dashWidth up to contentWidth. For
        // example, contentWidth 250, lineWidth 100 and dashWidth 100 draw at 0 and 200, and the
        // last segment ends at 300.
        for (float i = 0; i <= contentWidth; i += lineWidth + dashWidth){
            canvas.drawLines(line, paint);
            canvas.translate(lineWidth + dashWidth, 0);
        }
        canvas.restore();
    }

    /**
     * 绘制竖直虚线
     */
    public void drawVerticalDash(Canvas canvas){
        canvas.save();
        float line[] = {0, 0, 0, lineWidth};
        canvas.translate(lineHeight / 2, 0);
        for (float i = 0; i <= contentHeight; i += lineWidth + dashWidth){
            canvas.drawLines(line, paint);
            canvas.translate(0, lineWidth + dashWidth);
        }
        canvas.restore();
    }

}
