// Stand-in for vlayout's LayoutHelper: how one sub-adapter's items are laid out (columns, margins, padding, background).
package com.alibaba.android.vlayout;

public abstract class LayoutHelper {
    int marginLeft, marginTop, marginRight, marginBottom;
    int paddingLeft, paddingTop, paddingRight, paddingBottom;
    int bgColor;

    public void setMargin(int left, int top, int right, int bottom) {
        marginLeft = left;
        marginTop = top;
        marginRight = right;
        marginBottom = bottom;
    }

    public void setPadding(int left, int top, int right, int bottom) {
        paddingLeft = left;
        paddingTop = top;
        paddingRight = right;
        paddingBottom = bottom;
    }

    public void setBgColor(int color) {
        bgColor = color;
    }

    /** Items per row; 1 for single-column helpers. */
    protected int getColumns() {
        return 1;
    }

    /** Share of the row's totalSpan that the item at index (of count items in the section) takes. */
    protected int getSpanSize(int index, int count, int totalSpan) {
        return totalSpan / getColumns();
    }

    protected int getVGap() {
        return 0;
    }

    protected int getHGap() {
        return 0;
    }
}
