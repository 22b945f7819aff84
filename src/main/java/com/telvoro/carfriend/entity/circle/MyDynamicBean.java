/*
 * Wraps the rows of a list that mixes several row types. Each row carries an item type fixed at
 * construction and an untyped data payload, and the adapter from the com.chad.library package
 * calls getItemType to pick a layout. DynamicBean groups the posts of one day, held as
 * CircleListBean.ListBean objects, together with year, month and day strings and a location.
 */
package com.telvoro.carfriend.entity.circle;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * A row of my moments list: type 0 is the profile header (data: the member), type 1 one day of posts
 * (data: a DynamicBean); the first/last flags mark a year's first and last day.
 */
public class MyDynamicBean implements MultiItemEntity {
    /**
     * data is declared as Object, so readers must cast it to the class that matches itemType. A
     * wrong cast throws ClassCastException.
     */
    public Object data;
    /**
     * Both flags are public and default to false, so whoever builds the list must set them after
     * construction.
     */
    public boolean isFirstPosition;
    public boolean isLastPosition;
    private final int itemType;

    public MyDynamicBean(int itemType, Object data) {
        this.itemType = itemType;
        this.data = data;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public static class DynamicBean {
        private String year;
        private String month;
        private String day;
        private String location;
        private List<CircleListBean.ListBean> dynamicListOfDay;

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public List<CircleListBean.ListBean> getDynamicListOfDay() {
            return dynamicListOfDay;
        }

        public void setDynamicListOfDay(List<CircleListBean.ListBean> dynamicListOfDay) {
            this.dynamicListOfDay = dynamicListOfDay;
        }
    }
}
