/*
 * Holds one category with an id, a name, a sort value and a selected flag. Only sort and selected
 * can be changed locally.
 */
package com.telvoro.carfriend.entity.group;

import java.util.Comparator;

public class CategoryBean {
    private int id;
    private String name;
    private int sort;
    private boolean selected;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Orders categories by their sort value, smallest first.
     */
    public static class CityComparator implements Comparator<CategoryBean> {
        @Override
        public int compare(CategoryBean o1, CategoryBean o2) {
            // The sign of the difference sets the order. For sort values 2 and 5 it returns -3, so
            // 2 comes first, and equal values return 0.
            return o1.sort - o2.sort;
        }
    }
}
