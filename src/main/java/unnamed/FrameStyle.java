/*
 * Holds the mutable drawing settings of a frame: visibility, highlight state, colour, alpha,
 * thickness, size and spacing values and a fill mode, read and written through plain accessors and
 * summarised by toString.
 */
package unnamed;

import androidx.annotation.ColorInt;
import androidx.annotation.IntRange;

public class FrameStyle {

    public FillMode getFillMode() {
        return fillMode;
    }

    public enum FillMode { FILL, WRAP }

    private boolean visible = true;
    private boolean highlighted = false;
    private int color = 0xFF83CDE6;
    // 透明度
    private int alpha = 220;
    private float ratio = 0.16666667f;
    /**
     * thick, ratio and fillMode have no setter, so from outside they keep their initial values.
     */
    private float thick = 1.0f;
    private int width = 0;
    private int inset = 0;
    private int margin = 0;
    private int gap = 0;
    private FillMode fillMode = FillMode.WRAP;

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    @ColorInt
    public int getColor() {
        return color;
    }

    public void setColor(@ColorInt int color) {
        this.color = color;
    }

    @IntRange(from = 1, to = 255)
    public int getAlpha() {
        return alpha;
    }

    /**
     * The 1 to 255 range is only an annotation for lint; the setter stores any int without
     * checking it.
     */
    public void setAlpha(@IntRange(from = 1, to = 255) int alpha) {
        this.alpha = alpha;
    }

    public float getThick() {
        return thick;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getInset() {
        return inset;
    }

    public void setInset(int inset) {
        this.inset = inset;
    }

    public int getMargin() {
        return margin;
    }

    public void setMargin(int margin) {
        this.margin = margin;
    }

    public int getGap() {
        return gap;
    }

    public void setGap(int gap) {
        this.gap = gap;
    }

    @Override
    public String toString() {
        // Reports only visible, color, alpha, thick and width, and color prints as a signed
        // decimal int.
        return "visible=" + visible +
                "color=" + color +
                ", alpha=" + alpha +
                ", thick=" + thick +
                ", width=" + width;
    }

}
