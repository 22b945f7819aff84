/*
 * setDatas keeps only the character count, capped at six, and redraws. onDraw then draws the grid
 * and one dot per counted character from the left.
 */
package com.view.inputpwd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** Six boxes for a payment PIN; each entered digit shows as a dot. */
public class PswView extends View {
    private static final int LENGTH = 6;
    private final Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dot = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count;

    public PswView(Context context) {
        this(context, null);
    }

    public PswView(Context context, AttributeSet attrs) {
        super(context, attrs);
        line.setStyle(Paint.Style.STROKE);
        line.setColor(0xFFBDBDBD);
        line.setStrokeWidth(2);
        dot.setColor(0xFF212121);
    }

    public void setDatas(String text) {
        count = text == null ? 0 : Math.min(LENGTH, text.length());
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        // Height is one sixth of the given width, so each cell is square; 600px wide gives 100px
        // tall.
        setMeasuredDimension(w, w / LENGTH);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / (float) LENGTH, h = getHeight();
        // The outline is inset by 1px so the 2px stroke is not cut off at the view's edges.
        canvas.drawRect(1, 1, getWidth() - 1, h - 1, line);
        for (int i = 1; i < LENGTH; i++) canvas.drawLine(i * cell, 0, i * cell, h, line);
        // Dot i sits at the centre of cell i with radius h/8; with 100px cells, the third dot is
        // at (250, 50) with radius 12.5.
        for (int i = 0; i < count; i++) canvas.drawCircle(i * cell + cell / 2, h / 2, h / 8, dot);
    }
}
