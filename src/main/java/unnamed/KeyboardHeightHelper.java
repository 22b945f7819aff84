package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/**
 * Watches an activity's window for the soft keyboard: the keyboard height is the part of the
 * window that the visible frame no longer covers. Reports each change of height, and the hide.
 */
public class KeyboardHeightHelper {

    public interface OnKeyboardHeightListener {
        void onKeyboardShown(int keyboardHeight);

        void onKeyboardHidden(int keyboardHeight);
    }

    public interface KeyboardHeightListener extends OnKeyboardHeightListener {
        void onKeyboardHeightChanged(int height);

        @Override
        default void onKeyboardShown(int keyboardHeight) {
            onKeyboardHeightChanged(keyboardHeight);
        }
    }

    public static void register(Activity activity, OnKeyboardHeightListener listener) {
        View root = activity.getWindow().getDecorView();
        int[] last = {0};
        root.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect visible = new Rect();
            root.getWindowVisibleDisplayFrame(visible);
            int height = root.getHeight() - visible.bottom;
            // Less than a sixth of the window is the navigation bar or nothing, not a keyboard.
            if (height < root.getHeight() / 6) {
                height = 0;
            }
            if (height == last[0]) {
                return;
            }
            last[0] = height;
            if (height > 0) {
                listener.onKeyboardShown(height);
            } else {
                listener.onKeyboardHidden(0);
            }
        });
    }

    public static void setKeyboardHeightListener(Activity activity, KeyboardHeightListener listener) {
        register(activity, listener);
    }
}
