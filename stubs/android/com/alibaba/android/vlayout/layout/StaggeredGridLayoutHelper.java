// Stand-in for vlayout's StaggeredGridLayoutHelper: items in the given number of lanes (laid out in rows here).
package com.alibaba.android.vlayout.layout;

import com.alibaba.android.vlayout.LayoutHelper;

public class StaggeredGridLayoutHelper extends LayoutHelper {
    private final int lanes;

    public StaggeredGridLayoutHelper(int lanes) {
        this.lanes = Math.max(1, lanes);
    }

    @Override
    protected int getColumns() {
        return lanes;
    }
}
