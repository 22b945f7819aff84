/*
 * Lets a WebView take part in vertical nested scrolling, so a parent can scroll along with the
 * page during a drag. onTouchEvent starts a nested scroll on ACTION_DOWN and offers each move to
 * the parent twice: before the page scrolls and again with the part the page did not take. It
 * stops the nested scroll on up, cancel or any pointer change. The NestedScrollingChild methods
 * all hand their work to one NestedScrollingChildHelper. The gesture state in lastMotionY and
 * nestedOffsetY shifts a copy of each event, so the WebView's own scrolling ignores how far the
 * parent has moved the view.
 */
package com.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

import androidx.core.view.MotionEventCompat;
import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.ViewCompat;

public class NestedScrollWebView extends WebView implements NestedScrollingChild {

    public static final String TAG = "NestedScrollWebView";
    private NestedScrollingChildHelper childHelper;
    /**
     * Finger y of the last event in view coordinates, corrected for the parent's shift of this
     * view, so the next deltaY measures only finger travel.
     */
    private int lastMotionY;
    /**
     * Both arrays are reused on every move, and the helper fills them; index 1 holds the vertical
     * value.
     */
    private final int[] scrollOffset = new int[2];
    private final int[] scrollConsumed = new int[2];
    /**
     * Total vertical distance the parent has moved this view during the current gesture; it is
     * added to every tracked event and reset on each ACTION_DOWN.
     */
    private int nestedOffsetY;

    public NestedScrollWebView(Context context) {
        super(context);
        initView();
    }

    public NestedScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public NestedScrollWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // The helper must exist before setNestedScrollingEnabled runs, because that override
        // forwards to it.
        childHelper = new NestedScrollingChildHelper(this);
        setNestedScrollingEnabled(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean returnValue = false;
        // A copy is passed to super, so offsets for the parent's movement don't change the
        // caller's event.
        MotionEvent trackedEvent = MotionEvent.obtain(event);
        int action = MotionEventCompat.getActionMasked(event);

        if (action == MotionEvent.ACTION_DOWN) {
            nestedOffsetY = 0;
        }
        int y = (int) event.getY();
        // shift the event by the offset the nested parent has scrolled so far
        trackedEvent.offsetLocation(0, nestedOffsetY);

        switch (action) {
            case MotionEvent.ACTION_DOWN:

                lastMotionY = y;
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
                returnValue = super.onTouchEvent(trackedEvent);
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Pointer changes end the nested scroll too, so after a second finger lands or
                // lifts the parent no longer follows this gesture.
                stopNestedScroll();
                returnValue = super.onTouchEvent(trackedEvent);

                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves up; for example, lastMotionY 500 and y 480 give
                // 20.
                int deltaY = lastMotionY - y;
                // The parent gets the first claim on the move; with deltaY 20 and 15 consumed, 5
                // is left for the page.
                if (dispatchNestedPreScroll(0, deltaY, scrollConsumed, scrollOffset)) {
                    deltaY -= scrollConsumed[1];
                    trackedEvent.offsetLocation(0, scrollOffset[1]);
                    nestedOffsetY += scrollOffset[1];
                }
                // Taking out the parent's shift keeps the next delta from counting the view's own
                // movement as finger travel.
                lastMotionY = y - scrollOffset[1];

                int oldY = getScrollY();
                // Only the top edge is clamped: oldY 3 and deltaY -10 give newScrollY 0, so
                // dyConsumed is -3 and dyUnconsumed is -7, which the parent may then take.
                int newScrollY = Math.max(0, oldY + deltaY);
                int dyConsumed = newScrollY - oldY;
                int dyUnconsumed = deltaY - dyConsumed;

                // These values only report to the parent; the page itself is scrolled by
                // super.onTouchEvent with the shifted event.
                if (dispatchNestedScroll(0, dyConsumed, 0, dyUnconsumed, scrollOffset)) {
                    lastMotionY -= scrollOffset[1];
                    trackedEvent.offsetLocation(0, scrollOffset[1]);
                    nestedOffsetY += scrollOffset[1];
                }
                returnValue = super.onTouchEvent(trackedEvent);
                break;

        }
        // Every action, including those the switch ignores, reaches this point, so the obtained
        // copy is returned to the pool on each call.
        trackedEvent.recycle();

        return returnValue;

    }

    /**
     * Each NestedScrollingChild method from here on forwards to childHelper, which finds the
     * parent and keeps the nested state of the gesture.
     */
    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        childHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return childHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return childHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        childHelper.stopNestedScroll();
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return childHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return childHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return childHelper.dispatchNestedPreFling(velocityX, velocityY);
    }
}
