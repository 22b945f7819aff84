/*
 * Holds a delivery address as read-only data. Each region level has a plain field and a matching
 * _name field, e.g. province and province_name; nothing in the class sets any of them, so an
 * unfilled field reads as null.
 */
package com.bean;

import java.io.Serializable;

public class RecivedAddressBean implements Serializable {
    private String address;
    private String city;
    private String city_name;
    private String district;
    private String district_name;
    private String mobile;
    private String name;
    private String province;
    private String province_name;

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getDistrict() {
        return district;
    }

    public String getDistrict_name() {
        return district_name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getProvince() {
        return province;
    }

    public String getProvince_name() {
        return province_name;
    }
}
