/*
 * Holds an id, a logo and a name. It can nest another object of the same type through brand, so
 * one entry can carry its parent's details as well.
 */
package com.telvoro.carfriend.entity.car;

import java.io.Serializable;

public class BrandModelBean implements Serializable {
    private BrandModelBean brand;
    private String id;
    private String logo;
    private String name;

    public BrandModelBean getBrand() {
        return brand;
    }

    public String getId() {
        return id;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }
}
