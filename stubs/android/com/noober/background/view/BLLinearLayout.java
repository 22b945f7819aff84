// Stand-in for noober BackgroundLibrary's BLLinearLayout: a plain android.widget.LinearLayout (backgrounds are set in code or layout).
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;

public class BLLinearLayout extends android.widget.LinearLayout {
    public BLLinearLayout(Context context) {
        super(context);
    }

    public BLLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
