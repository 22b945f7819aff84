// Stand-in for noober BackgroundLibrary's BLFrameLayout: a plain android.widget.FrameLayout (backgrounds are set in code or layout).
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;

public class BLFrameLayout extends android.widget.FrameLayout {
    public BLFrameLayout(Context context) {
        super(context);
    }

    public BLFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
