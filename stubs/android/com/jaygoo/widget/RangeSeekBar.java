// Stand-in for jaygoo RangeSeekBar: a track with one (app:rsb_mode="single") or two draggable thumbs between min and max, values drawn above them.
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.text.DecimalFormat;

public class RangeSeekBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final boolean single;
    private final float radius;
    private float min = 0, max = 100, left = 0, right = 100;
    private boolean draggingLeft;
    private DecimalFormat format = new DecimalFormat("0.0");
    private OnRangeChangedListener listener;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    /**
     * Only rsb_mode is read from the layout here, matched by name alone. Other rsb_ attributes,
     * such as rsb_min, rsb_max and the colours, are ignored, while the library applies them.
     */
    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        boolean singleMode = false;
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++)
            if ("rsb_mode".equals(attrs.getAttributeName(i))) singleMode = attrs.getAttributeIntValue(i, 2) == 1;
        single = singleMode;
        radius = 10 * getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setRange(float min, float max) {
        this.min = min;
        this.max = max;
        setValue(left, right);
    }

    public void setValue(float leftValue, float rightValue) {
        left = clamp(leftValue);
        right = single ? max : Math.max(left, clamp(rightValue));
        changed(false);
    }

    public void setProgress(float value) {
        setValue(value, right);
    }

    public void setIndicatorTextDecimalFormat(String pattern) {
        format = new DecimalFormat(pattern);
        invalidate();
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    private float clamp(float value) {
        return Math.max(min, Math.min(max, value));
    }

    private void changed(boolean fromUser) {
        invalidate();
        if (listener != null) listener.onRangeChanged(this, left, right, fromUser);
    }

    private float xOf(float value) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight() - 2 * radius;
        return getPaddingLeft() + radius + (max == min ? 0 : (value - min) / (max - min) * width);
    }

    private float valueAt(float x) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight() - 2 * radius;
        return clamp(min + (x - getPaddingLeft() - radius) / Math.max(1, width) * (max - min));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (48 * getResources().getDisplayMetrics().density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() * 2 / 3f;
        paint.setStrokeWidth(radius / 3);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(xOf(min), y, xOf(max), y, paint);
        paint.setColor(0xFF1676FE);
        canvas.drawLine(xOf(single ? min : left), y, xOf(single ? left : right), y, paint);
        drawThumb(canvas, left, y);
        if (!single) drawThumb(canvas, right, y);
    }

    private void drawThumb(Canvas canvas, float value, float y) {
        paint.setColor(0xFF1676FE);
        canvas.drawCircle(xOf(value), y, radius, paint);
        paint.setColor(Color.DKGRAY);
        canvas.drawText(format.format(value), xOf(value), y - radius * 1.5f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float value = valueAt(event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                draggingLeft = single || Math.abs(value - left) <= Math.abs(value - right);
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) listener.onStartTrackingTouch(this, draggingLeft);
            case MotionEvent.ACTION_MOVE:
                if (draggingLeft) left = single ? value : Math.min(value, right);
                else right = Math.max(value, left);
                changed(true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) listener.onStopTrackingTouch(this, draggingLeft);
                return true;
        }
        return super.onTouchEvent(event);
    }
}
