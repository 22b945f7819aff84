// Stand-in for the Hyphenate EaseUI kit: an ImageView clipped to a circle (shape 1) or rounded square (shape 2).
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

public class EaseImageView extends ImageView {
    public EaseImageView(Context context) {
        super(context);
    }

    /**
     * Layout attributes are ignored here; EaseUI's view reads shape and radius from them.
     */
    public EaseImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EaseImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setShapeType(int shapeType) {
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                int w = view.getWidth(), h = view.getHeight();
                if (shapeType == 1) outline.setOval(0, 0, w, h);
                else outline.setRoundRect(0, 0, w, h, Math.min(w, h) / 8f);
            }
        });
        setClipToOutline(true);
    }
}
