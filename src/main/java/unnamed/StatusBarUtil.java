/*
 * Static helpers that change a Window's status bar through window flags and the decor view's
 * system UI visibility bits; setTransparentStatusBar only forwards to setTransparent.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar looks: fully transparent with the content drawn under it, translucent (the system's
 * dark scrim), and dark icons for light backgrounds.
 */
public class StatusBarUtil {

    public static void setTransparent(Window window) {
        // Clearing the translucent flag first matters: while it is set, the system scrim stays and
        // the transparent colour set below has no effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        // The existing bits are ORed in, so an earlier light mode survives. LAYOUT_FULLSCREEN lets
        // content draw under the bar, and LAYOUT_STABLE keeps the insets steady.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    public static void setTransparentStatusBar(Window window) {
        setTransparent(window);
    }

    public static void setTranslucent(Window window) {
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    public static void setLightMode(Window window) {
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
