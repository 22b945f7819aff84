/*
 * Describes one group type: colour, level, people, an int price, title, unit, head image and
 * number. It extends LitePalSupport, so instances can be stored and queried as LitePal rows. Every
 * field has a setter, so an object can be filled locally before it is saved.
 */
package com.telvoro.carfriend.entity.group;

import org.litepal.crud.LitePalSupport;

import java.io.Serializable;

public class GroupTypeBean extends LitePalSupport implements Serializable {
    private String colour;
    private int level;
    private int people;
    /**
     * price is an int here, while GroupInfoBean keeps its price as a string.
     */
    private int price;
    private String title;
    private String unit;
    private String head_image;
    private int number;

    public String getColour() {
        return colour;
    }

    public int getLevel() {
        return level;
    }

    public int getPeople() {
        return people;
    }

    public int getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }

    public String getUnit() {
        return unit;
    }

    public void setColour(String colour) {
        this.colour = colour;
    }

    public void setHead_image(String head_image) {
        this.head_image = head_image;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setPeople(int people) {
        this.people = people;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

}
