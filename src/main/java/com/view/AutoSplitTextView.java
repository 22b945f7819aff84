/*
 * Forces hard line breaks into a TextView's text so that each line fits the view's content width.
 * onMeasure replaces the text with the result of wrapText, but only when both measure specs are
 * EXACTLY, the view already has a nonzero size and autoSplitEnabled (switched by the setter) is
 * on. wrapText measures with the view's own Paint, keeps paragraphs that fit as they are, and
 * breaks longer ones character by character.
 */
package com.view;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * @Description: 自定义TextView 强制换行
 */
public class AutoSplitTextView extends AppCompatTextView {

    private boolean autoSplitEnabled = true;

    public AutoSplitTextView(Context context) {
        super(context);
    }

    public AutoSplitTextView(Context context,
                             AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoSplitTextView(Context context,
                             AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 设置是否强制换行
     */
    public void setAutoSplitEnabled(boolean enable) {
        autoSplitEnabled = enable;
    }

    /**
     * 强制换行
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width_mode = MeasureSpec.getMode(widthMeasureSpec);
        int height_mode = MeasureSpec.getMode(heightMeasureSpec);
        // A nonzero current size is required because wrapText measures against getWidth(), which
        // is 0 before the first layout.
        if (width_mode == MeasureSpec.EXACTLY
                && height_mode == MeasureSpec.EXACTLY && getWidth() > 0 && getHeight() > 0) {
            // 需要强制换行
            if (autoSplitEnabled) {
                // 强制换行
                String text = AutoSplitTextView.wrapText(this, null);
                if (!TextUtils.isEmpty(text)) {
                    setText(text);
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 文本自动换行
     * @return 换行后的字符串
     */
    public static String wrapText(TextView textView, String space) {
        String text = textView.getText().toString();
        Paint mPaint = textView.getPaint();

        // Available line width, e.g. a width of 300 with 10 px padding on each side gives 280.
        float mMaxWidth = textView.getWidth() - textView.getPaddingLeft()
                - textView.getPaddingRight();
        StringBuilder charSpaceBuilder = new StringBuilder();
        float mixSpaceWidth = 0;
        if (!TextUtils.isEmpty(space)) {
            mixSpaceWidth = mPaint.measureText(space);
            if (mixSpaceWidth < mMaxWidth) {
                while (mPaint.measureText(charSpaceBuilder.toString()) < mixSpaceWidth) {
                    charSpaceBuilder.append(" ");
                }
            }
        }
        // Carriage returns are dropped so CRLF splits like LF. split discards trailing empty
        // strings, so "a\n\n" yields only "a".
        String[] paragraphs = text.replaceAll("\r", "").split("\n");
        StringBuilder fixedText = new StringBuilder();
        for (String paragraph : paragraphs) {
            float startW = 0;
            if (mPaint.measureText(paragraph) <= mMaxWidth) {
                fixedText.append(paragraph);
            } else {
                for (int pos = 0; pos != paragraph.length(); ++pos) {
                    char ch = paragraph.charAt(pos);
                    startW += mPaint.measureText(String.valueOf(ch));
                    // A character stays on the current line while the running width fits, or when
                    // it would start a line, so a glyph wider than the whole line is still placed.
                    // Otherwise a break is written and pos-- retries the same character on the new
                    // line. For example, a 100 px width with 40 px glyphs turns "abc" into
                    // "ab\nc".
                    if (startW <= mMaxWidth || fixedText.length() == 0
                            || fixedText.charAt(fixedText.length() - 1) == '\n') {
                        fixedText.append(ch);
                    } else {
                        fixedText.append("\n");
                        pos--;
                        startW = 0;
                    }
                }
            }
            fixedText.append("\n");
        }

        // Every paragraph received a trailing newline; the last one is removed unless the source
        // text ended with a newline.
        if (!text.endsWith("\n")) {
            fixedText.deleteCharAt(fixedText.length() - 1);
        }

        return fixedText.toString();
    }
}
