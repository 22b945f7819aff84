// Stand-in for XToast: a layout shown in its own window over the activity for a set time, with per-view click listeners.
package com.hjq.xtoast;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

@SuppressWarnings("unchecked")
public class XToast<X extends XToast<?>> {
    private final Activity activity;
    private final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
    private View view;
    private int duration;
    private boolean showing;
    private OnToastListener listener;
    private final Runnable cancel = this::cancel;

    public XToast(Activity activity) {
        this.activity = activity;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        params.format = PixelFormat.TRANSLUCENT;
        params.gravity = Gravity.CENTER;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
    }

    public X setView(int layoutId) {
        view = LayoutInflater.from(activity).inflate(layoutId, null);
        return (X) this;
    }

    public X setAnimStyle(int style) {
        params.windowAnimations = style;
        return (X) this;
    }

    public X setDuration(int millis) {
        duration = millis;
        return (X) this;
    }

    public X setGravity(int gravity) {
        params.gravity = gravity;
        return (X) this;
    }

    public X setYOffset(int y) {
        params.y = y;
        return (X) this;
    }

    public X setText(int id, CharSequence text) {
        ((TextView) view.findViewById(id)).setText(text);
        return (X) this;
    }

    public X setImageDrawable(int id, int drawableId) {
        ((ImageView) view.findViewById(id)).setImageResource(drawableId);
        return (X) this;
    }

    public X setBackground(int id, int drawableId) {
        view.findViewById(id).setBackgroundResource(drawableId);
        return (X) this;
    }

    public <V extends View> X setOnClickListener(int id, OnClickListener<V> listener) {
        params.flags &= ~WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        view.findViewById(id).setOnClickListener(v -> listener.onClick(this, (V) v));
        return (X) this;
    }

    public X setOnToastListener(OnToastListener listener) {
        this.listener = listener;
        return (X) this;
    }

    public X show() {
        if (showing || activity.isFinishing()) return (X) this;
        activity.getWindowManager().addView(view, params);
        showing = true;
        if (listener != null) listener.onShow(this);
        if (duration > 0) view.postDelayed(cancel, duration);
        return (X) this;
    }

    public boolean isShow() {
        return showing;
    }

    public void cancel() {
        if (!showing) return;
        view.removeCallbacks(cancel);
        activity.getWindowManager().removeViewImmediate(view);
        showing = false;
        if (listener != null) listener.onDismiss(this);
    }
}
