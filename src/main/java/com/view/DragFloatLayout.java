/*
 * Lets the user drag this layout around the screen and slides it to a side edge on release. The
 * constructors measure the screen and status bar once. onTouchEvent moves the view by
 * raw-coordinate deltas between MOVE events, keeping it on screen, below topBound and marginBottom
 * above the bottom. On UP it animates x to an edge chosen by place. The margin setters convert dp
 * to pixels and affect the next gesture.
 */
package com.view;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import com.util.AppUtils;

public class DragFloatLayout extends RelativeLayout {

    /**
     * Raw screen coordinates of the previous event; each MOVE measures its delta from these.
     */
    private int lastTouchX;
    private int lastTouchY;
    /**
     * Set only after a MOVE actually shifts the view. It decides whether UP snaps and whether
     * events are consumed instead of reaching the click handling in super.
     */
    private boolean dragging;
    /**
     * The 10 defaults are raw pixels; the setters store dp converted to pixels.
     */
    private int marginLeft = 10;
    private int marginRight = 10;
    private int marginBottom = 10;
    /**
     * Starts as the status bar height, or -1 if that lookup fails; setMarginTop replaces it.
     */
    private int topBound;
    /**
     * Defaults to 0; values other than 0, 1 and 2 leave the view where it was dropped.
     */
    private int place;
    private int screenWidth;
    private int screenHeight;
    /**
     * On a 1080-pixel screen this is 540, so a release at raw x 540 snaps right and 539 snaps
     * left.
     */
    private int halfScreenWidth;

    public DragFloatLayout(Context context) {
        super(context);
        initSizes();
    }

    public DragFloatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSizes();
    }

    public DragFloatLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSizes();
    }

    public void setPlace(int place) {
        this.place = place;
    }

    private void initSizes() {
        screenWidth = getScreenWidth(getContext());
        halfScreenWidth = screenWidth / 2;
        screenHeight = getScreenHeight(getContext());
        topBound = getStatusBarHeight(getContext());
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Raw screen coordinates stay stable while the view itself moves, unlike view-relative
        // ones.
        final int x = (int) ev.getRawX();
        final int y = (int) ev.getRawY();
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                dragging = false;
                // Keeps a scrolling parent from stealing the gesture.
                getParent().requestDisallowInterceptTouchEvent(true);
                lastTouchX = x;
                lastTouchY = y;
                break;
            }

            case MotionEvent.ACTION_MOVE:
                final int dx = x - lastTouchX;
                final int dy = y - lastTouchY;
                int distance = (int) Math.sqrt(dx * dx + dy * dy);

                // A tap with no movement leaves dragging false, so it is still handled as a click.
                if (distance == 0) {
                    break;
                }
                dragging = true;
                float newX = getX() + dx;
                float newY = getY() + dy;
                // With a 1080 screen and a 200-pixel view, a proposed x of 950 is clamped to 880.
                if (newX < 0) {
                    newX = 0;
                } else if (newX > screenWidth - getWidth()) {
                    newX = screenWidth - getWidth();
                }
                if (newY < topBound) {
                    newY = topBound;
                } else if (newY + getHeight() + marginBottom > screenHeight) {
                    newY = screenHeight - getHeight() - marginBottom;
                }
                setX(newX);
                setY(newY);
                // Updated only after a real move, so the next delta starts from the last applied
                // position.
                lastTouchX = x;
                lastTouchY = y;
                break;


            case MotionEvent.ACTION_UP: {
                if (dragging) {
                    setPressed(false);
                    // place: 0 snaps to the nearer side, 1 to the left, 2 to the right
                    switch (place) {
                        case 2:
                            // xBy covers the distance to screenWidth - width - marginRight, for
                            // example 1080 - 200 - 10 = 870.
                            animate()
                                    .setInterpolator(new DecelerateInterpolator())
                                    .setDuration(500)
                                    .xBy(screenWidth - getWidth() - getX() - marginRight)
                                    .start();
                            break;
                        case 1:
                            ObjectAnimator oa = ObjectAnimator.ofFloat(DragFloatLayout.this, "x", getX(), marginLeft);
                            oa.setInterpolator(new DecelerateInterpolator());
                            oa.setDuration(500);
                            oa.start();
                            break;
                        case 0:
                            // The side follows where the finger is released, not where the view
                            // is.
                            if (x >= halfScreenWidth) {
                                animate()
                                        .setInterpolator(new DecelerateInterpolator())
                                        .setDuration(500)
                                        .xBy(screenWidth - getWidth() - getX() - marginRight)
                                        .start();
                            } else {
                                ObjectAnimator oa1 = ObjectAnimator.ofFloat(DragFloatLayout.this, "x", getX(), marginLeft);
                                oa1.setInterpolator(new DecelerateInterpolator());
                                oa1.setDuration(500);
                                oa1.start();
                            }
                            break;
                            default:
                                break;
                    }

                }
                break;
            }
            default:
                break;
        }
        // After a drag the event never reaches super, so lifting the finger does not fire a click.
        return dragging || super.onTouchEvent(ev);
    }

    public void setMarginTop(int topDp) {
        topBound = AppUtils.dp2px(getContext(), topDp);
    }

    public void setMarginLeft(int leftDp) {
        marginLeft = AppUtils.dp2px(getContext(), leftDp);
    }

    public void setMarginRight(int rightDp) {
        marginRight = AppUtils.dp2px(getContext(), rightDp);
    }

    public void setMarginBottom(int bottomDp) {
        marginBottom = AppUtils.dp2px(getContext(), bottomDp);
    }

    public int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    public int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    /**
     * Reads the platform's internal status_bar_height resource id by reflection; any exception is
     * printed and -1 is returned.
     */
    public int getStatusBarHeight(Context context) {
        int statusHeight = -1;
        try {
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            int height = Integer.parseInt(clazz.getField("status_bar_height")
                    .get(object).toString());
            statusHeight = context.getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusHeight;
    }

}
