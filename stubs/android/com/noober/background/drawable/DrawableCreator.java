// Stand-in for noober BackgroundLibrary's DrawableCreator: builds a GradientDrawable (or an enabled/disabled StateListDrawable).
package com.noober.background.drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

public class DrawableCreator {
    public static class Builder {
        private Integer solidColor, enabledColor, disabledColor, strokeColor;
        private float strokeWidth;
        private float[] radii;
        private int[] gradientColors;
        private int gradientAngle;

        public Builder setSolidColor(int color) {
            solidColor = color;
            return this;
        }

        public Builder setEnabledSolidColor(int enabledColor, int disabledColor) {
            this.enabledColor = enabledColor;
            this.disabledColor = disabledColor;
            return this;
        }

        public Builder setStrokeColor(int color) {
            strokeColor = color;
            return this;
        }

        public Builder setStrokeWidth(int width) {
            strokeWidth = width;
            return this;
        }

        public Builder setCornersRadius(int radius) {
            return setCornersRadius(radius, radius, radius, radius);
        }

        public Builder setCornersRadius(float bottomLeft, float bottomRight, float topLeft, float topRight) {
            radii = new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft};
            return this;
        }

        public Builder setGradientColor(int startColor, int endColor) {
            gradientColors = new int[]{startColor, endColor};
            return this;
        }

        public Builder setGradientAngle(int angle) {
            gradientAngle = angle;
            return this;
        }

        /**
         * Only the enabled and disabled states are told apart in this stub. The library's setters
         * for other states, such as pressed or selected colours, are not present.
         */
        public Drawable build() {
            if (enabledColor == null) return shape(solidColor);
            StateListDrawable states = new StateListDrawable();
            states.addState(new int[]{android.R.attr.state_enabled}, shape(enabledColor));
            states.addState(new int[]{-android.R.attr.state_enabled}, shape(disabledColor));
            return states;
        }

        private GradientDrawable shape(Integer color) {
            GradientDrawable drawable = new GradientDrawable();
            if (gradientColors != null) {
                drawable.setColors(gradientColors);
                GradientDrawable.Orientation[] byAngle = {GradientDrawable.Orientation.LEFT_RIGHT, GradientDrawable.Orientation.BL_TR,
                        GradientDrawable.Orientation.BOTTOM_TOP, GradientDrawable.Orientation.BR_TL, GradientDrawable.Orientation.RIGHT_LEFT,
                        GradientDrawable.Orientation.TR_BL, GradientDrawable.Orientation.TOP_BOTTOM, GradientDrawable.Orientation.TL_BR};
                drawable.setOrientation(byAngle[((gradientAngle % 360 + 360) % 360) / 45]);
            } else if (color != null) {
                drawable.setColor(color);
            }
            if (strokeColor != null) drawable.setStroke((int) strokeWidth, strokeColor);
            if (radii != null) drawable.setCornerRadii(radii);
            return drawable;
        }
    }
}
