// Stand-in for noober BackgroundLibrary's BLRelativeLayout: a plain android.widget.RelativeLayout (backgrounds are set in code or layout).
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;

public class BLRelativeLayout extends android.widget.RelativeLayout {
    public BLRelativeLayout(Context context) {
        super(context);
    }

    public BLRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
