/*
 * Keeps one sort choice for the subsidy goods list. Two icon resource ids, a label and a sort key
 * are fixed at construction, and only the selection flag can change.
 */
package com.telvoro.carfriend.c2c.bean;

/** A sort option of the subsidy goods list: selected and normal icons, label, the sort sent, selection. */
public class SubsidySortBean {
    private final int resId;
    private final int resIdN;
    private final String text;
    private final String sort;
    private boolean selected;

    /**
     * Delegates with selected set to false, so an option starts unselected unless true is passed.
     */
    public SubsidySortBean(int resId, int resIdN, String text, String sort) {
        this(resId, resIdN, text, sort, false);
    }

    public SubsidySortBean(int resId, int resIdN, String text, String sort, boolean selected) {
        this.resId = resId;
        this.resIdN = resIdN;
        this.text = text;
        this.sort = sort;
        this.selected = selected;
    }

    public int getResId() {
        return resId;
    }

    public int getResIdN() {
        return resIdN;
    }

    public String getText() {
        return text;
    }

    public String getSort() {
        return sort;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Changes only this option. Other options are left as they are.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
