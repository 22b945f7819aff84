package com.view.allangleexpandablebutton;

/**
 * Implemented by the host to react to expand, collapse and item clicks.
 */
public interface ExpandListener {

    /** 展开菜单时回调 */
    void onExpand();

    /** 收起菜单时回调 */
    void onCollapse();

    /**
     * 用户点击某一个按钮时回调
     *
     * @param position button index
     */
    void onItemClick(int position);
}
