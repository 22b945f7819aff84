package com.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * A scrolling page whose header scrolls away while the screen keeps its tab bar in view; it reports
 * each scroll position so the screen can restyle its navigation.
 */
public class StickyNestedLayout extends NestedScrollView {
    private OnScrollListener onScrollListener;

    public interface OnScrollListener {
        void onScroll(StickyNestedLayout layout, int scrollX, int scrollY);
    }

    public StickyNestedLayout(Context context) {
        super(context);
    }

    public StickyNestedLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.onScrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) onScrollListener.onScroll(this, l, t);
    }
}
