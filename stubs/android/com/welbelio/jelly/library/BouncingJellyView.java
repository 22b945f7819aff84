// Stand-in for BouncingJellyView: a plain vertical ScrollView (the bounce at the ends is left out).
package com.welbelio.jelly.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class BouncingJellyView extends ScrollView {
    public BouncingJellyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
