/*
 * Keeps this layout collapsed to zero height once it has been measured. init schedules
 * updateContentHeight, whose posted runnable runs later on the UI thread. That runnable records
 * the first positive measured height and sets the layout height to it when expanded, or to 0
 * otherwise.
 */
package com.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class ExpandLayout extends RelativeLayout {

    private long animationDuration;
    private boolean expanded;
    private int contentHeight;
    private View content;

    public ExpandLayout(Context context) {
        this(context, null);
    }

    public ExpandLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        content = this;
        expanded = false;
        animationDuration = 300;
        updateContentHeight();
    }


    public void setAnimationDuration(long milliseconds) {
        animationDuration = milliseconds;
    }


    private void updateContentHeight() {
        content.post(new Runnable() {
            @Override
            public void run() {
                // Only the first positive measurement is cached; later calls reuse it even though
                // the collapsed view then measures 0.
                contentHeight = contentHeight > 0 ? contentHeight : content.getMeasuredHeight();
                setViewHeight(content, expanded ? contentHeight : 0);
            }
        });
    }


    /**
     * Needs the view to already have layout params, that is, to be added to a parent.
     */
    public static void setViewHeight(View view, int height) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = height;
        view.requestLayout();
    }
}
