/*
 * Holds the full settings of a group. These are its identity (id, groupid, name, head image,
 * description), joining rule and price, level and size, location, owner member_id, several int
 * switches, welcome text, brand fields, and two booleans. objectToMap copies the editable subset
 * into a fresh map on each call, so a caller can change one entry and send the whole map without
 * touching the bean. Setters exist for every field the map uses except id, and also for level and
 * checked.
 */
package com.telvoro.carfriend.entity.group;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class GroupInfoBean implements Serializable {
    private String id;
    /**
     * groupid and id are separate fields, and objectToMap sends id under the key group_id.
     */
    private String groupid;
    private String group_name;
    private String head_image;
    private String desc;
    private int allow;
    private String price;
    private int level;
    private int num;
    private int style;
    private String address;
    private String latitude;
    private String longitude;
    private String member_id;
    private int invite;
    private int friends;
    private int export;
    private int show;
    private int interval;
    private String welcome;
    private String brand_name;
    private String brand_amount;
    /**
     * Neither isGroupOwner nor checked goes into objectToMap. isGroupOwner has no setter, so it
     * stays false unless the parser sets it.
     */
    private boolean isGroupOwner;
    private boolean checked;

    public String getId() {
        return id;
    }

    public String getGroupid() {
        return groupid;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public String getHead_image() {
        return head_image;
    }

    public void setHead_image(String head_image) {
        this.head_image = head_image;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getAllow() {
        return allow;
    }

    public void setAllow(int allow) {
        this.allow = allow;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getNum() {
        return num;
    }

    public int getStyle() {
        return style;
    }

    public String getAddress() {
        return address;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getMember_id() {
        return member_id;
    }

    public int getInvite() {
        return invite;
    }

    public void setInvite(int invite) {
        this.invite = invite;
    }

    public int getFriends() {
        return friends;
    }

    public void setFriends(int friends) {
        this.friends = friends;
    }

    public int getExport() {
        return export;
    }

    public void setExport(int export) {
        this.export = export;
    }

    public int getShow() {
        return show;
    }

    public void setShow(int show) {
        this.show = show;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public String getWelcome() {
        return welcome;
    }

    public void setWelcome(String welcome) {
        this.welcome = welcome;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public String getBrand_amount() {
        return brand_amount;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isGroupOwner() {
        return isGroupOwner;
    }

    /**
     * The editable settings as group/v1/modifyGroup takes them; callers override one key and post it.
     */
    public Map<String, Object> objectToMap() {
        // Because each call builds a new HashMap, edits to the map never reach the bean, and later
        // changes to the bean do not update a map already built.
        Map<String, Object> map = new HashMap<>();
        // HashMap accepts null values, so a group whose desc or welcome is null still gets those
        // keys, mapped to null.
        map.put("group_id", id);
        map.put("group_name", group_name);
        map.put("head_image", head_image);
        map.put("desc", desc);
        // The int fields are autoboxed to Integer, so a caller reading them back must cast to
        // Integer, not to String.
        map.put("allow", allow);
        map.put("price", price);
        map.put("show", show);
        map.put("welcome", welcome);
        map.put("interval", interval);
        map.put("invite", invite);
        map.put("friends", friends);
        map.put("export", export);
        return map;
    }
}
