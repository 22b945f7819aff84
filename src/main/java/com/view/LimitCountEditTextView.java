/*
 * Adds a count/limit label such as 12/50 under an EditText's text. Constructors read maxLength,
 * colour and size attributes, then initPaint builds the label paint, installs a length filter and
 * computes the extra height. onMeasure adds that height and onDraw paints the label at the bottom
 * right inside the padding. With no positive maxLength, those three steps are skipped.
 */
package com.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.EditText;

import com.yuan.basemodule.R;

public class LimitCountEditTextView extends EditText {

    private Paint paint;
    private int maxLength;
    private float limitTextSize;
    private int limitTextColor;
    private int extraHeight;

    public LimitCountEditTextView(Context context) {
        this(context, null);
    }

    public LimitCountEditTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public LimitCountEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
        initPaint();
    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.LimitCountEditTextView);

        try {
            // -1 when the attribute is absent means no limit, no filter and no label.
            maxLength = a.getInt(R.styleable.LimitCountEditTextView_maxLength, -1);
            limitTextColor = a.getColor(R.styleable.LimitCountEditTextView_limitTextColor, Color.parseColor("#999999"));
            // The fallback 14 is used as pixels, not sp.
            limitTextSize = a.getDimension(R.styleable.LimitCountEditTextView_limitTextSize, 14);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (a != null) {
                a.recycle();
            }
        }
    }

    private void initPaint() {
        paint = new Paint();
        paint.setColor(limitTextColor);
        paint.setTextSize(limitTextSize);

        if (maxLength > 0) {
            // setFilters replaces any filters given earlier, such as from XML.
            setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }

        float extraSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        // Text size plus 4dp; for example, 14 pixels at density 2 gives 14 + 8 = 22.
        extraHeight = (int) (limitTextSize + extraSize);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (maxLength > 0) {
            setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight() + extraHeight);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (maxLength > 0) {
            StringBuilder sb = new StringBuilder();
            sb.append(getText().length()).append("/").append(maxLength);

            // Adding the scroll offsets keeps the label fixed at the visible bottom right while
            // the text scrolls. x is the right edge minus the label width and right padding; y is
            // the baseline just above the bottom padding.
            canvas.drawText(sb.toString(), getScrollX() + getMeasuredWidth() - paint.measureText(sb.toString()) - getPaddingRight(),
                    getScrollY() + getMeasuredHeight() - getPaddingBottom(), paint);
        }
    }
}
