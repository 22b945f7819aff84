/*
 * An ImageView that can be dragged within screen bounds and, after a drag, slides horizontally to
 * an edge chosen by placement. Screen size and status-bar height are read once at construction.
 * onTouchEvent follows raw screen coordinates through DOWN, MOVE and UP: lastTouchX/Y hold the
 * previous point, and dragging records whether any movement happened since DOWN. Moves set x/y
 * clamped by screen width, topBound and marginBottom. UP snaps to the nearer side for placement 0,
 * the left for 1 and the right for 2. The margin setters take dp and convert them with
 * AppUtils.dp2px.
 */
package com.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

import com.util.AppUtils;

import java.lang.reflect.Field;

public class DragFloatImageView extends AppCompatImageView{

    private int screenWidth;                           //屏幕宽度
    private int halfScreenWidth;                       //屏幕宽度的一半
    private int screenHeight;                          //屏幕高度
    private int marginLeft = 10;
    private int marginRight = 10;
    private int marginBottom = 10;
    private int topBound;                              // 上方不可触摸的距离，因为状态栏

    /**
     * Edge rule applied on release: 0 picks the nearer side, 1 the left, 2 the right; any other
     * value skips the animation but still consumes the UP.
     */
    private int placement;

    private int lastTouchX;
    private int lastTouchY;

    private boolean dragging;


    public DragFloatImageView(Context context) {
        super(context);
        initScreenMetrics();
    }

    public DragFloatImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScreenMetrics();
    }

    public DragFloatImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initScreenMetrics();

    }

    public void setPlace(int place){
        placement = place;
    }

    private void initScreenMetrics() {

        screenWidth = getScreenWidth(getContext());
        halfScreenWidth = screenWidth / 2;
        screenHeight = getScreenHeight(getContext());


        topBound = getStatusBarHeight(getContext());
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int X = (int) ev.getRawX();
        int Y = (int) ev.getRawY();
        // Masking strips the pointer-index bits so multi-touch actions compare correctly.
        int eid = ev.getAction() & MotionEvent.ACTION_MASK;
        switch (eid) {
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    setPressed(false);
                    switch (placement){
                        case 0:
                            // 移动到两侧，哪边近移动到哪边
                            if (X >= halfScreenWidth) {
                                // Moves by the distance that ends at x = screenWidth - width -
                                // marginRight. For example, screen 1080, width 100, x 500 and
                                // margin 10 give xBy 470, ending at 970.
                                animate().setInterpolator(new DecelerateInterpolator())
                                        .setDuration(500)
                                        .xBy(screenWidth - getWidth() - getX() - marginRight)
                                        .start();
                            } else {
                                ObjectAnimator oa = ObjectAnimator.ofFloat(this, "x", getX(), marginLeft);
                                oa.setInterpolator(new DecelerateInterpolator());
                                oa.setDuration(500);
                                oa.start();
                            }
                            break;
                        case 1:
                            // 始终贴近左侧
                            ObjectAnimator oa = ObjectAnimator.ofFloat(this, "x", getX(), marginLeft);
                            oa.setInterpolator(new DecelerateInterpolator());
                            oa.setDuration(500);
                            oa.start();
                            break;
                        case 2:
                            // 始终贴近右侧
                            animate().setInterpolator(new DecelerateInterpolator())
                                    .setDuration(500)
                                    .xBy(screenWidth - getWidth() - getX() - marginRight)
                                    .start();
                            break;
                    }

                    // super.onTouchEvent is skipped for a drag release, so the release is not
                    // treated as a click.
                    return true;
                }
                break;
            case MotionEvent.ACTION_DOWN:
                dragging = false;
                getParent().requestDisallowInterceptTouchEvent(true);
                // 禁止父布局拦截触摸事件
                lastTouchX = X;
                lastTouchY = Y;
                break;
            case MotionEvent.ACTION_MOVE:
                int dx = X - lastTouchX;
                int dy = Y - lastTouchY;
                // Any displacement of at least one pixel starts a drag; a MOVE with no
                // displacement leaves dragging false.
                int distance = (int) Math.sqrt(dx * dx + dy * dy);
                if (distance == 0) {
                    break;
                }
                dragging = true;
                float newX = getX() + dx;
                float newY = getY() + dy;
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
                lastTouchX = X;
                lastTouchY = Y;
                break;
        }
        // While dragging, every event is consumed. Otherwise super decides, so after DOWN the view
        // receives later MOVE events only if super returned true, for example when the view is
        // clickable.
        return dragging || super.onTouchEvent(ev);
    }

    /**
     * 不可拖动的上边距
     */
    public void setMarginTop(int dimen) {
        // Converts dp to px and replaces the status-bar height read at construction.
        topBound = AppUtils.dp2px(getContext(),dimen);
    }

    /**
     * 不可拖动的左边距
     */
    public void setMarginLeft(int dimen) {
        marginLeft = AppUtils.dp2px(getContext(),dimen);
    }
    /**
     * 不可拖动的右边距
     */
    public void setMarginRight(int dimen) {
        marginRight = AppUtils.dp2px(getContext(),dimen);
    }
    /**
     * 不可拖动的下边距
     */
    public void setMarginBottom(int dimen) {
        marginBottom = AppUtils.dp2px(getContext(),dimen);
    }

    /**
     * 获取屏幕的宽度，单位是px
     */
    public int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * 获取屏幕的高度，单位是px
     */
    public int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    public int getStatusBarHeight(Context context) {
        int result;
        try {
            // Reads the status_bar_height resource id by reflection and converts it to px. Any
            // exception yields -1, which then becomes topBound.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object o = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(o).toString());
            result = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e1) {
            e1.printStackTrace();
            result = -1;
        }
        return result;
    }
}
