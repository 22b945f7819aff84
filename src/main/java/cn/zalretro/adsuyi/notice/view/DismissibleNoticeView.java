/*
 * A RelativeLayout base for a notice that can be tapped, or dragged left, right or up and thrown
 * off screen, and that slides itself up ten seconds after it is attached. Touches pass through a
 * GestureDetector: a tap calls dismiss, scrolls move the view along one locked axis in dragBy, and
 * on finger up settle uses the drag distance to decide whether to animate the view out. These
 * steps share the locked direction, an origin recorded once, a start position refreshed on each
 * gesture, and the dismissing and touchEnabled flags. Subclasses supply the listener that hears
 * the outcome, and release, also run on detach, drops the detector, the pending timer and the
 * animator.
 */
package cn.zalretro.adsuyi.notice.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.zalretro.adsuyi.ad.data.IBaseRelease;
import cn.zalretro.adsuyi.ad.listener.ADSuyiNoticeListener;

public abstract class DismissibleNoticeView extends RelativeLayout implements IBaseRelease {

    private static final int DIRECTION_LEFT = 1;
    private static final int DIRECTION_RIGHT = 2;
    private static final int DIRECTION_UP = 3;

    private GestureDetector gestureDetector;
    private int direction = 0;
    /**
     * Marker meaning the origin is not recorded yet; it is only compared with ==.
     */
    private static final float INIT = -727272;
    /**
     * Set once, by the first recordTouchOrigin, and never overwritten afterwards; dragBy caps y at
     * originY and the exit animations are measured from this origin.
     */
    private float originX = INIT;
    private float originY = INIT;
    private float startX;
    private float startY;
    private Handler handler;
    private ObjectAnimator animator;
    private boolean touchEnabled = true;
    private boolean dismissing;
    private int measuredHeight;
    private int measuredWidth;
    /**
     * Based on the longer screen side, so the cap does not change with rotation; a 1080x2400
     * screen gives 2400 * 2 / 3 = 1600.
     */
    int maxWidth;

    public DismissibleNoticeView(@NonNull Context context) {
        this(context, null);
    }

    public DismissibleNoticeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DismissibleNoticeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Bound to the main looper so the auto-dismiss runnable runs on the UI thread.
        handler = new Handler(Looper.getMainLooper());
        initGestureDetector(context);

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int screenWidth = Math.max(dm.heightPixels, dm.widthPixels);
        maxWidth = screenWidth * 2 / 3;
    }

    private void initGestureDetector(Context context) {
        gestureDetector = new GestureDetector(context, new SwipeGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                dismiss(false);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Measured from the down event e1 rather than from distanceX/Y, so dragBy receives
                // the total displacement since the finger went down.
                int offsetX = (int) (e2.getX() - e1.getX());
                int offsetY = (int) (e2.getY() - e1.getY());
                dragBy(offsetX, offsetY);
                return false;
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Sizing to the full space in the specs first makes getMeasuredWidth on the next line
        // equal the offered width; that width is then capped and forced EXACTLY, so a 2400 px
        // offer with maxWidth 1600 lays children out at exactly 1600.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(Math.min(maxWidth, getMeasuredWidth()), MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Cached for settle, which uses half of each size as the dismiss threshold and the full
        // size for the off-screen targets.
        measuredWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // 动画执行时，点击无效；非支持的手势过滤掉，缩短内部逻辑
        if (dismissing || !touchEnabled
                || MotionEvent.ACTION_POINTER_UP == action
                || MotionEvent.ACTION_POINTER_DOWN == action
                || 0xFF << MotionEvent.ACTION_POINTER_INDEX_SHIFT == action // ACTION_POINTER_INDEX_MASK
                || MotionEvent.ACTION_SCROLL == action
                || gestureDetector == null) {
            // Filtered events are still consumed, so the rest of the gesture keeps coming to this
            // view.
            return true;
        }

        // 记录应用需要恢复的位置
        if (MotionEvent.ACTION_DOWN == action) {
            // Refreshed on every down, so settle measures each drag from where that gesture
            // started.
            recordTouchOrigin();
            // 手指拖动时，取消自动dismiss
            cancelScheduledDismiss();
        }

        gestureDetector.onTouchEvent(event);

        // 手势作废后的逻辑处理
        if (!dismissing
                && (MotionEvent.ACTION_UP == action || MotionEvent.ACTION_CANCEL == action)) {
            settle(false);
            // Cleared after settle, so the next gesture locks its own direction afresh.
            direction = 0;
        }

        return true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The ten-second countdown starts when the view is attached to a window.
        scheduleAutoDismiss();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cleans up on detach, so no pending timer or running animation outlives the window.
        release();
    }

    @Override
    public void release() {
        gestureDetector = null;
        releaseHandler();
        cancelAnimation();
    }

    private void scheduleAutoDismiss() {
        if (handler != null) {
            // Clears any earlier post first, so only one timeout is ever pending.
            cancelScheduledDismiss();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onAutoDismissTimeout();
                }
            }, 10 * 1000);
        }
    }

    private void onAutoDismissTimeout() {
        // 上滑dismiss
        direction = DIRECTION_UP;
        cancelScheduledDismiss();
        // update start position for settle animation's reference
        recordTouchOrigin();
        settle(true);

    }

    private void recordTouchOrigin() {
        startX = getX();
        startY = getY();
        // Only the first call fills the origin, while both coordinates still hold the marker.
        if (originX == INIT && originY == INIT) {
            originX = startX;
            originY = startY;
        }
    }

    // deltaX  deltaY 相对与down事件的偏移量(包含上一次的delta)
    private void dragBy(int deltaX, int deltaY) {
        // 首次拖动时，记录方向，禁用其他方向的滑动
        if (this.direction == 0) {
            // Ties count as vertical, and only an upward move locks it: dx=5, dy=-20 locks up,
            // while dx=-3, dy=12 leaves direction 0 and the view does not move.
            if (Math.abs(deltaX) > Math.abs(deltaY)) {
                this.direction = deltaX > 0 ? DIRECTION_RIGHT : DIRECTION_LEFT;
            } else if (deltaY < 0) {
                this.direction = DIRECTION_UP;
            }
        }

        switch (this.direction) {
            case DIRECTION_UP: //上拉dismiss
                deltaX = 0;
                break;
            case DIRECTION_LEFT: // 左拉dismiss
            case DIRECTION_RIGHT: // 右拉dismiss
                deltaY = 0;
                break;
            case 0:
                // 排除初始状态(斜拉) （场景：过快出现的斜拉对于用户操作无意义）
                return;
            default:
                break;
        }

        float x = getX() + deltaX;

        float y = getY() + deltaY;

        setX(x);
        // The view may rise above its origin but never sink below it.
        y = Math.min(y, originY);
        setY(y);
    }

    // 结束动画
    private void settle(boolean isAutoDismiss) {
        // 未记录手势方向时不执行动画，重新开始自动dismiss计时 （场景：过快出现的斜拉对于用户操作无意义）
        if (direction == 0) {
            // With no locked direction there is no animation; the countdown simply restarts.
            scheduleAutoDismiss();
            return;
        }

        cancelAnimation();

        if (DIRECTION_LEFT == this.direction) // 左拉dismiss
        {
            float offsetX = getX() - startX;
            // The threshold is half the width: on an 800 px wide view a 400 px drag dismisses, and
            // an automatic dismiss always does.
            dismissing = isAutoDismiss || Math.abs(offsetX) >= measuredWidth / 2.0f;
            if (dismissing) {
                animator = ObjectAnimator.ofFloat(this, "translationX", offsetX - originX - measuredWidth);
            }
        } else if (DIRECTION_RIGHT == this.direction) // 右拉dismiss
        {
            float offsetX = getX() - startX;
            dismissing = isAutoDismiss || Math.abs(offsetX) >= measuredWidth / 2.0f;
            if (dismissing) {
                final ViewGroup group = (ViewGroup) getParent();
                // Falls back to the screen width when the view has no parent.
                int groupWith = group == null ? getResources().getDisplayMetrics().widthPixels : group.getWidth();
                // Sends the view past the right edge: parent 1080, originX 140 and width 800 give
                // 1080 - 140 + 800 = 1740.
                float distance = groupWith - originX + measuredWidth;
                animator = ObjectAnimator.ofFloat(this, "translationX", offsetX, distance);
            }
        } else if (DIRECTION_UP == this.direction) //上拉dismiss
        {
            float offsetY = getY() - startY;
            // A 200 px tall view must be dragged 100 px up before the drag dismisses.
            dismissing = isAutoDismiss || Math.abs(offsetY) >= measuredHeight / 2.0f;
            if (dismissing) {
                // The end translation is -originY - measuredHeight, e.g. originY 50 and height 200
                // end at -250.
                animator = ObjectAnimator.ofFloat(this, "translationY", offsetY, dismissing ? -originY - measuredHeight : 0);
            }
        }

        // Without a dismissing animator, dismiss(true) reports onClick(true), hides the view and
        // releases it.
        if (!dismissing || animator == null) {
            dismiss(true);
        } else {
            startDismissAnimation(isAutoDismiss);
        }
    }

    private void startDismissAnimation(final boolean isAutoDismiss) {
        if (animator != null) {
            try {
                // Blocks onTouchEvent for the whole 150 ms slide; dismissing also stays true, so
                // touches are still ignored after the end.
                touchEnabled = false;
                animator.setDuration(150);
                animator.start();
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        touchEnabled = true;
                        if (getNotificationListener() != null) {
                            if (isAutoDismiss) {
                                getNotificationListener().onAutoDismiss();
                            } else {
                                getNotificationListener().onManuallyDismiss();
                            }
                        }
                    }
                });
            } catch (Throwable tr) {
                tr.printStackTrace();
            }
        }
    }

    private void cancelAnimation() {
        if (animator != null) {
            try {
                animator.cancel();
            } catch (Throwable tr) {
                tr.printStackTrace();
            }
            // Cleared so that later checks in settle and startDismissAnimation see no stale
            // animator.
            animator = null;
        }
    }

    /**
     * Can return null; every caller checks before using it.
     */
    public abstract ADSuyiNoticeListener getNotificationListener();

    private void releaseHandler() {
        cancelScheduledDismiss();
        // Once it is null, scheduling and cancelling are no-ops; nothing in the class creates a
        // new handler.
        handler = null;
    }

    private void cancelScheduledDismiss() {
        if (handler != null) {
            // The null token removes every pending callback and message on this private handler,
            // including the auto-dismiss runnable.
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * The flag is forwarded to onClick: a tap passes false and settle passes true; the view is
     * then hidden and released.
     */
    private void dismiss(boolean view) {
        if (getNotificationListener() != null) {
            getNotificationListener().onClick(view);
        }
        setVisibility(GONE);
        release();
    }
}
