// Stand-in for noober BackgroundLibrary's BLTextView: a plain android.widget.TextView (backgrounds are set in code or layout).
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;

public class BLTextView extends android.widget.TextView {
    public BLTextView(Context context) {
        super(context);
    }

    public BLTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
