package unnamed;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

/**
 * A long press with its own hold time: the listener runs once the finger has stayed down on the
 * view for holdMillis; lifting or cancelling earlier drops it.
 */
public class TouchDelayHelper {

    @SuppressLint("ClickableViewAccessibility")
    public static void attachLongClick(Handler handler, View view, long holdMillis, View.OnLongClickListener listener) {
        Runnable fire = () -> listener.onLongClick(view);
        view.setOnTouchListener((v, event) -> {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                handler.postDelayed(fire, holdMillis);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                handler.removeCallbacks(fire);
            } else if (action == MotionEvent.ACTION_MOVE) {
                float x = event.getX();
                float y = event.getY();
                if (x < 0 || y < 0 || x >= v.getWidth() || y >= v.getHeight()) {
                    handler.removeCallbacks(fire);
                }
            }
            return true;
        });
    }

    public static void bindLongPress(Handler handler, View view, long holdMillis, View.OnLongClickListener listener) {
        attachLongClick(handler, view, holdMillis, listener);
    }
}
