// Stand-in for razerdp BasePopup 2.x: a dimmed full-window android.widget.PopupWindow around the popup's content view.
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public abstract class BasePopupWindow {
    private final Activity context;
    private final FrameLayout root;
    private final Window window;
    private final View contentView;
    private int popupGravity = Gravity.CENTER;
    private boolean backPressEnable = true, outsideDismiss = true, alignBackground;
    private OnDismissListener dismissListener;

    public BasePopupWindow(Context context) {
        this.context = activityOf(context);
        root = new FrameLayout(context);
        root.setBackgroundColor(0x8F000000);
        root.setOnClickListener(v -> {
            if (outsideDismiss) dismiss();
        });
        contentView = onCreateContentView();
        contentView.setClickable(true);
        if (!(contentView.getLayoutParams() instanceof FrameLayout.LayoutParams))
            contentView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(contentView);
        window = new Window(root);
        window.setOnDismissListener(() -> {
            if (dismissListener != null) dismissListener.onDismiss();
        });
    }

    public View onCreateContentView() {
        throw new IllegalStateException(getClass().getName() + " must override onCreateContentView");
    }

    /** The view that the show and dismiss animations play on. */
    public View onCreateAnimateView() {
        return contentView;
    }

    protected Animation onCreateShowAnimation() {
        return null;
    }

    protected Animation onCreateDismissAnimation() {
        return null;
    }

    public View createPopupById(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, root, false);
    }

    public View getContentView() {
        return contentView;
    }

    public <T extends View> T findViewById(int id) {
        return contentView.findViewById(id);
    }

    public Activity getContext() {
        return context;
    }

    // animations
    public Animation getDefaultScaleAnimation(boolean in) {
        ScaleAnimation animation = new ScaleAnimation(in ? 0f : 1f, in ? 1f : 0f, in ? 0f : 1f, in ? 1f : 0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(300);
        return animation;
    }

    public Animation getTranslateVerticalAnimation(int fromY, int toY, int duration) {
        TranslateAnimation animation = new TranslateAnimation(0, 0, fromY, toY);
        animation.setDuration(duration);
        return animation;
    }

    // settings
    public void setBackPressEnable(boolean enable) {
        backPressEnable = enable;
    }

    public void setOutSideDismiss(boolean enable) {
        outsideDismiss = enable;
    }

    public void setCancelable(boolean cancelable) {
        backPressEnable = cancelable;
        outsideDismiss = cancelable;
    }

    /** Dims only the area below the anchor when shown at an anchor. */
    public void setAlignBackground(boolean align) {
        alignBackground = align;
    }

    public void setPopupGravity(int gravity) {
        popupGravity = gravity;
    }

    public void setGravity(int gravity) {
        setPopupGravity(gravity);
    }

    public void setOnDismissListener(OnDismissListener listener) {
        dismissListener = listener;
    }

    // show
    public void showPopupWindow() {
        show(null);
    }

    public void show() {
        showPopupWindow();
    }

    public void showPopup() {
        showPopupWindow();
    }

    public void showBottomPopup() {
        setPopupGravity(Gravity.BOTTOM);
        showPopupWindow();
    }

    public void showPopupWindow(View anchor) {
        show(anchor);
    }

    public void showAt(View anchor) {
        show(anchor);
    }

    public void showAtView(View anchor) {
        show(anchor);
    }

    public void showBelow(View anchor) {
        show(anchor);
    }

    public void showAsDropDown(View anchor) {
        show(anchor);
    }

    public void show(View anchor) {
        View host = anchor != null ? anchor.getRootView() : context.getWindow().getDecorView();
        if (host.getWindowToken() == null) {
            host.post(() -> show(anchor));
            return;
        }
        if (window.isShowing()) return;
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) contentView.getLayoutParams();
        if (anchor == null) {
            if (lp.gravity == FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY) lp.gravity = popupGravity;
            root.setPadding(0, 0, 0, 0);
        } else {
            int[] at = new int[2];
            anchor.getLocationInWindow(at);
            int below = at[1] + anchor.getHeight();
            root.setPadding(0, alignBackground ? below : 0, 0, 0);
            // With an anchor, this stub always puts the content just below it, either centred or
            // at the anchor's left edge. The vertical part of the popup gravity is ignored.
            // BasePopup uses that gravity to place the popup above, below or beside the anchor.
            lp.gravity = Gravity.TOP | ((popupGravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.CENTER_HORIZONTAL
                    ? Gravity.CENTER_HORIZONTAL : Gravity.START);
            lp.topMargin = alignBackground ? 0 : below;
            lp.leftMargin = lp.gravity == (Gravity.TOP | Gravity.START) ? at[0] : 0;
        }
        contentView.setLayoutParams(lp);
        window.showAtLocation(host, Gravity.NO_GRAVITY, 0, 0);
        Animation animation = onCreateShowAnimation();
        if (animation != null) onCreateAnimateView().startAnimation(animation);
    }

    private static Activity activityOf(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper)
            context = ((ContextWrapper) context).getBaseContext();
        return (Activity) context;
    }

    public boolean isShowing() {
        return window.isShowing();
    }

    // dismiss
    public void dismiss() {
        dismiss(true);
    }

    public void dismiss(boolean animate) {
        if (!window.isShowing()) return;
        Animation animation = animate ? onCreateDismissAnimation() : null;
        if (animation == null) {
            window.close();
            return;
        }
        onCreateAnimateView().startAnimation(animation);
        root.postDelayed(window::close, animation.getDuration());
    }

    public void dismissPopup() {
        dismiss();
    }

    public void close() {
        dismiss();
    }

    public abstract static class OnDismissListener {
        public abstract void onDismiss();
    }

    /** The framework window; its own dismiss (back key) goes through the popup's back-press setting. */
    private class Window extends PopupWindow {
        Window(View view) {
            super(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        }

        @Override
        public void dismiss() {
            if (backPressEnable) BasePopupWindow.this.dismiss();
        }

        void close() {
            if (isShowing()) super.dismiss();
        }
    }
}
