/*
 * Follows one press on a ClickableSpan from ACTION_DOWN to ACTION_UP. Down finds the span under
 * the finger, remembers it and lays a background-colour span over its range. Up or cancel removes
 * that highlight, and up clicks only if the finger is still on the same span. passClick holds
 * whether the last down missed every span. In that case the method returns false, so the touch
 * stays with the TextView's own handling.
 */
package com.telvoro.carfriend.view.circle;

import android.text.Selection;
import android.text.Spannable;
import android.text.method.BaseMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Handles taps on the clickable spans of a comment (tinting the span while pressed). A tap outside
 * any span is left to the text view's own click listener: shouldPassClick() is then true.
 */
public class CircleMovementMethod extends BaseMovementMethod {
    /**
     * Colour of the temporary highlight laid over the pressed span. It is the first constructor
     * argument.
     */
    private final int pressedColor;
    /**
     * Set only between a down on a span and the matching up or cancel, and null at all other
     * times.
     */
    private ClickableSpan pressedSpan;
    private BackgroundColorSpan pressedBg;
    private boolean passClick = true;

    public CircleMovementMethod(int clickableSpanBgColor, int textViewBgColor) {
        this.pressedColor = clickableSpanBgColor;
    }

    public boolean shouldPassClick() {
        return passClick;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            ClickableSpan[] spans = spansAt(widget, buffer, event);
            // Decided once per gesture on down, then reused by every later event of that gesture,
            // including moves.
            passClick = spans.length == 0;
            if (!passClick) {
                // When spans overlap at the touch point, the first one getSpans returns is used.
                pressedSpan = spans[0];
                pressedBg = new BackgroundColorSpan(pressedColor);
                buffer.setSpan(pressedBg, buffer.getSpanStart(pressedSpan), buffer.getSpanEnd(pressedSpan), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                return true;
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // The span is captured before clearPressed nulls the field, because the click check
            // below still needs it.
            ClickableSpan span = pressedSpan;
            clearPressed(buffer);
            if (span != null && action == MotionEvent.ACTION_UP) {
                ClickableSpan[] spans = spansAt(widget, buffer, event);
                // Example: press a name, slide onto plain text and lift. spans is empty, so no
                // click fires, yet the event is still consumed.
                if (spans.length > 0 && spans[0] == span) span.onClick(widget);
                return true;
            }
        }
        // A move during a press on a span goes to BaseMovementMethod. When the press started
        // outside any span, false lets the view's click listener take the gesture.
        return passClick ? false : super.onTouchEvent(widget, buffer, event);
    }

    private void clearPressed(Spannable buffer) {
        if (pressedBg != null) buffer.removeSpan(pressedBg);
        pressedBg = null;
        pressedSpan = null;
        // Drops any selection left in the text by the press.
        Selection.removeSelection(buffer);
    }

    private static ClickableSpan[] spansAt(TextView widget, Spannable buffer, MotionEvent event) {
        // Turns view coordinates into layout coordinates. For example, a touch at x=50 with 16 px
        // total left padding and no scroll gives x=34.
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        // Before the first layout pass there is no Layout, so nothing can be hit.
        if (widget.getLayout() == null) return new ClickableSpan[0];
        int line = widget.getLayout().getLineForVertical(y);
        int off = widget.getLayout().getOffsetForHorizontal(line, x);
        // A zero-length range asks for the spans that cover the single character offset under the
        // finger.
        return buffer.getSpans(off, off, ClickableSpan.class);
    }
}
