// Stand-in for FlycoRoundView's delegate (moved into com.view.roundview): paints its view a rounded solid-colour background.
package com.view.roundview;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * Only a fill colour and one corner radius are kept; the library's stroke and pressed colours are
 * not.
 */
public class RoundViewDelegate {
    private final View view;
    private int backgroundColor;
    private float cornerRadius;

    RoundViewDelegate(View view) {
        this.view = view;
    }

    public RoundViewDelegate setBackgroundColor(int color) {
        backgroundColor = color;
        return apply();
    }

    public RoundViewDelegate setCornerRadius(int radiusDp) {
        cornerRadius = radiusDp * view.getResources().getDisplayMetrics().density;
        return apply();
    }

    public RoundViewDelegate apply() {
        GradientDrawable background = new GradientDrawable();
        background.setColor(backgroundColor);
        background.setCornerRadius(cornerRadius);
        view.setBackground(background);
        return this;
    }

    public RoundViewDelegate build() {
        return apply();
    }
}
