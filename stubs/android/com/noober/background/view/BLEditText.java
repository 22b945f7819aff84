// Stand-in for noober BackgroundLibrary's BLEditText: a plain android.widget.EditText (backgrounds are set in code or layout).
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;

public class BLEditText extends android.widget.EditText {
    public BLEditText(Context context) {
        super(context);
    }

    public BLEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
