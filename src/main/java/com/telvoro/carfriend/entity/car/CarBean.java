/*
 * Holds one car record from the server, with the brand and model as nested objects beside their id
 * fields. Most fields are read-only. Setters for id, plate, brand, model and is_top allow a car to
 * be edited or built locally, and the nested classes have setters for their ids and names.
 */
package com.telvoro.carfriend.entity.car;

import java.io.Serializable;
import java.util.List;

/** A member's car: plate, brand and model, colour, photos and its check status (0 not checked). */
public class CarBean implements Serializable {
    private String id;
    private String member_id;
    private String license_plate;
    private String car_brand_id;
    private String car_model_id;
    /**
     * brand and r_model are the nested forms. car_brand_id and car_model_id are separate fields
     * that setBrand and setR_model do not update.
     */
    private BrandBean brand;
    private RModelBean r_model;
    private String color;
    private String buy_time;
    private String cover;
    private int check_status;
    private int is_top;
    /**
     * photo_num is a separate count, and nothing here keeps it equal to the size of photo_arr.
     */
    private int photo_num;
    private List<String> photo_arr;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMember_id() {
        return member_id;
    }

    public String getLicense_plate() {
        return license_plate;
    }

    public void setLicense_plate(String license_plate) {
        this.license_plate = license_plate;
    }

    public String getCar_brand_id() {
        return car_brand_id;
    }

    public String getCar_model_id() {
        return car_model_id;
    }

    public BrandBean getBrand() {
        return brand;
    }

    public void setBrand(BrandBean brand) {
        this.brand = brand;
    }

    public RModelBean getR_model() {
        return r_model;
    }

    public void setR_model(RModelBean r_model) {
        this.r_model = r_model;
    }

    public String getColor() {
        return color;
    }

    public String getBuy_time() {
        return buy_time;
    }

    public String getCover() {
        return cover;
    }

    public int getCheck_status() {
        return check_status;
    }

    public int getIs_top() {
        return is_top;
    }

    public void setIs_top(int is_top) {
        this.is_top = is_top;
    }

    public int getPhoto_num() {
        return photo_num;
    }

    public List<String> getPhoto_arr() {
        return photo_arr;
    }

    /**
     * Only name can be read back. id can be set but has no getter here, and logo has neither.
     */
    public static class BrandBean implements Serializable {
        private String id;
        private String name;
        private String logo;

        public String getName() {
            return name;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Setting car_brand_id ties a model to its brand by id. Only name and logo can be read back.
     */
    public static class RModelBean implements Serializable {
        private String id;
        private String car_brand_id;
        private String name;
        private String logo;

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setCar_brand_id(String car_brand_id) {
            this.car_brand_id = car_brand_id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
    /**
     * Declared after the nested classes but still a field of CarBean itself, with a getter only.
     */
    private String check_reason;

    public String getCheck_reason() {
        return check_reason;
    }
}
