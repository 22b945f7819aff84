package unnamed;

import android.graphics.Color;

/** Look of the divider lines of a wheel picker. */
public class LineConfig {
    private int color = Color.GRAY;
    private int alpha = 255;

    public void setColor(int color) {
        this.color = color;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public int getColor() {
        return color;
    }

    public int getAlpha() {
        return alpha;
    }
}
