// Stand-in for vlayout's StickyLayoutHelper: its item is laid out as a full-width row (no sticking).
package com.alibaba.android.vlayout.layout;

import com.alibaba.android.vlayout.LayoutHelper;

public class StickyLayoutHelper extends LayoutHelper {
}
