// Stand-in for vlayout's GridLayoutHelper: a fixed number of columns, gaps between cells, short last row stretched unless auto-expand is off.
package com.alibaba.android.vlayout.layout;

import com.alibaba.android.vlayout.LayoutHelper;

public class GridLayoutHelper extends LayoutHelper {
    private final int spanCount;
    private int vGap, hGap;
    private boolean autoExpand = true;

    public GridLayoutHelper(int spanCount) {
        this.spanCount = Math.max(1, spanCount);
    }

    public void setVGap(int vGap) {
        this.vGap = vGap;
    }

    public void setHGap(int hGap) {
        this.hGap = hGap;
    }

    public void setAutoExpand(boolean autoExpand) {
        this.autoExpand = autoExpand;
    }

    @Override
    protected int getColumns() {
        return spanCount;
    }

    @Override
    protected int getSpanSize(int index, int count, int totalSpan) {
        int lastRowSize = count % spanCount;
        boolean inShortLastRow = lastRowSize != 0 && index >= count - lastRowSize;
        return totalSpan / (autoExpand && inShortLastRow ? lastRowSize : spanCount);
    }

    @Override
    protected int getVGap() {
        return vGap;
    }

    @Override
    protected int getHGap() {
        return hGap;
    }
}
