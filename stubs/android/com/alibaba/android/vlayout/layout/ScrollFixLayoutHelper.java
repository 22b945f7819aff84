// Stand-in for vlayout's ScrollFixLayoutHelper: its item is laid out as a full-width row (not pinned to a corner).
package com.alibaba.android.vlayout.layout;

import com.alibaba.android.vlayout.LayoutHelper;

public class ScrollFixLayoutHelper extends LayoutHelper {
    public ScrollFixLayoutHelper(int alignType, int x, int y) {
    }

    public void setShowType(int showType) {
    }
}
