/*
 * Holds the data of one expanded button: id, icon, labels, size, and the clickable and animate
 * flags, with getters, setters and a clone.
 */
package com.view.allangleexpandablebutton;

import android.graphics.drawable.Drawable;

/**
 * 展开的 Button 对应的实体
 */
public class ButtonItem implements Cloneable{

    private boolean clickable;
    private boolean animate;
    private int itemId;
    private Drawable icon;
    private String[] labels;
    /** 按钮的大小 */
    private float size;

    @Override
    protected Object clone() throws CloneNotSupportedException {
        // super.clone already copies every field shallowly, and the setter calls reassign the same
        // values, so the clone shares the icon Drawable and the labels array with the original;
        // changing an element of either array shows in both.
        ButtonItem clone = (ButtonItem) super.clone();
        clone.setClickable(clickable);
        clone.setItemId(itemId);
        clone.setAnimate(animate);
        clone.setIcon(icon);
        clone.setSize(size);
        clone.setLabels(labels);
        return clone;
    }

    public void setAnimate(boolean animate) {
        this.animate = animate;
    }

    public boolean isAnimate() {
        return animate;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public String[] getLabels() {
        return labels;
    }

    public void setLabels(String[] labels) {
        this.labels = labels;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public Drawable getIcon() {
        return icon;
    }

    public boolean isClickable() {
        return clickable;
    }

    public float getSize() {
        return size;
    }

    public void setSize(float size) {
        this.size = size;
    }

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }
}
