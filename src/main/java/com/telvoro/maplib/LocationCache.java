/*
 * Keeps the most recent location fix in a lazily created single instance and persists it in
 * key-value storage so it can be rebuilt after a restart. saveLocation writes each address field
 * as text under its own key, plus the whole object serialized with Gson under "aMapLocation".
 * getLocation restores that object from the JSON the first time it is needed. Each getter prefers
 * the in-memory or restored object and falls back to the separately stored field when the object
 * is missing or the field is empty.
 */
package com.telvoro.maplib;

import android.text.TextUtils;

import com.AppInitializer;
import com.amap.api.location.AMapLocation;
import com.google.gson.Gson;
import com.util.NumberUtils;
import com.util.SpUtils;

/**
 * 缓存最近一次定位，内存中没有或缺少字段时从本地存储读取
 */

public class LocationCache {

    /**
     * Created on the first getInstance call and reused after that.
     */
    private static LocationCache instance;

    /**
     * Null until saveLocation accepts a fix or getLocation manages to restore one from storage.
     */
    private AMapLocation location;

    /**
     * These fields only hold the value the matching getter returned last; every getter call
     * overwrites them.
     */
    private double longitude;
    private double latitude;
    private String province;
    private String city;
    private String district;

    public static LocationCache getInstance() {
        if (instance == null) {
            instance = new LocationCache();
        }
        return instance;
    }

    public AMapLocation getLocation() {
        if (location == null) {
            // Reads the same key that saveLocation writes the JSON under; the "" default means
            // nothing has been saved yet.
            String json = (String) SpUtils.getValue(AppInitializer.getApplication(), "aMapLocation", "");
            if (!TextUtils.isEmpty(json)) {
                try {
                    // If parsing fails, location stays null, so the next call reads storage and
                    // tries again.
                    location = new Gson().fromJson(json, AMapLocation.class);
                } catch (Exception e) {
                }
            }
        }
        return location;
    }

    public void saveLocation(AMapLocation location) {
        // A fix with an empty province is dropped, leaving both memory and storage as they were.
        if (TextUtils.isEmpty(location.getProvince())) {
            return;
        }
        this.location = location;
        // Numbers are stored as text through string concatenation; getLatitude and getLongitude
        // parse them back.
        SpUtils.putValue(AppInitializer.getApplication(), "latitude", location.getLatitude() + "");
        SpUtils.putValue(AppInitializer.getApplication(), "longitude", location.getLongitude() + "");
        SpUtils.putValue(AppInitializer.getApplication(), "province", location.getProvince() + "");
        SpUtils.putValue(AppInitializer.getApplication(), "city", location.getCity() + "");
        SpUtils.putValue(AppInitializer.getApplication(), "district", location.getDistrict() + "");
        SpUtils.putValue(AppInitializer.getApplication(), "street", location.getStreet() + "");
        // This JSON copy is what getLocation restores when memory is empty.
        SpUtils.putValue(AppInitializer.getApplication(), "aMapLocation", new Gson().toJson(location));
    }

    public double getLongitude() {
        if (getLocation() != null) {
            longitude = getLocation().getLongitude();
        } else {
            // Used only when no object can be restored; "0" is the default when the key was never
            // written.
            longitude = NumberUtils.parseDouble((String) SpUtils.getValue(AppInitializer.getApplication(), "longitude", "0"));
        }
        return longitude;
    }

    public double getLatitude() {
        if (getLocation() != null) {
            latitude = getLocation().getLatitude();
        } else {
            latitude = NumberUtils.parseDouble((String) SpUtils.getValue(AppInitializer.getApplication(), "latitude", "0"));

        }
        return latitude;
    }

    public String getProvince() {
        if (getLocation() != null) {
            province = getLocation().getProvince();
            // An object with an empty province falls back to the province stored separately by
            // saveLocation.
            if (TextUtils.isEmpty(province)) {
                province =  (String) SpUtils.getValue(AppInitializer.getApplication(), "province", "") ;
            }
        } else {
            province =  (String) SpUtils.getValue(AppInitializer.getApplication(), "province", "") ;
        }
        return province;
    }

    public String getCity() {
        if (getLocation() != null) {
            city = getLocation().getCity();
            if (TextUtils.isEmpty(city)) {
                city =  (String) SpUtils.getValue(AppInitializer.getApplication(), "city", "") ;
            }
        } else {
            city =  (String) SpUtils.getValue(AppInitializer.getApplication(), "city", "") ;
        }
        return city;
    }

    public String getDistrict() {
        if (getLocation() != null) {
            district = getLocation().getDistrict();
            if (TextUtils.isEmpty(district)) {
                district = (String) SpUtils.getValue(AppInitializer.getApplication(), "district", "") ;
            }
        } else {
            district = (String) SpUtils.getValue(AppInitializer.getApplication(), "district", "") ;
        }
        return district;
    }
}
