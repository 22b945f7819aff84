/*
 * Describes a hobby by id, names and two image URLs, plus two boolean flags, selected and
 * canSelected.
 */
package com.telvoro.carfriend.entity.home;

public class HobbyBean {
    private String id;
    private String name;
    private String short_name;
    private String image_url;
    private String active_image_url;
    /**
     * selected and canSelected are the only fields with setters, so they are the state code
     * changes on a held instance; both read false until set.
     */
    private boolean selected;
    private boolean canSelected;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getShort_name() {
        return short_name;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getActive_image_url() {
        return active_image_url;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isCanSelected() {
        return canSelected;
    }

    public void setCanSelected(boolean canSelected) {
        this.canSelected = canSelected;
    }
}
