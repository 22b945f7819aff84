/*
 * Models one member product for Gson. Most fields bind to JSON keys of the same name, packageX
 * binds to the key package, and nested objects fill a VideoBean and an ExplainBean. The bean does
 * no work of its own: setters store values and getters return them. It and its ExplainBean are
 * Serializable, and toString prints the product fields for logging.
 */
package com.telvoro.carfriend.c2c.bean;

import com.google.gson.annotations.SerializedName;
import com.telvoro.carfriend.entity.VideoBean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization writes goods_video and explain together with the product. VideoBean must
 * therefore be Serializable whenever goods_video is non-null, and ExplainBean already is.
 */
public class VipGoodsBean implements Serializable {
    private String goods_id;
    private String goods_name;
    /**
     * goods_price, sales and comment are Strings, kept exactly as received. Any sum or comparison
     * on them needs the caller to parse them first.
     */
    private String goods_price;
    private String goods_thumb;
    private String goods_explain;
    private String goods_desc;
    private String sales;
    private String comment;
    private String shipping_note;
    private VideoBean goods_video;
    private ExplainBean explain;
    /**
     * Kept by reference and left null when the key is absent from the JSON, because Gson then
     * leaves the field at its default value.
     */
    private List<String> goods_image;
    private String btn_text;
    /**
     * package is a Java keyword and cannot name a field, so the field is called packageX. This
     * annotation makes Gson read and write it under the JSON key package. Without it, Gson would
     * look for a key named packageX instead.
     */
    @SerializedName("package")
    private String packageX;
    /**
     * btn_text and btn_text_after are separate fields. Nothing here switches from one to the
     * other, so the caller decides which one to show.
     */
    private String btn_text_after;

    public String getBtn_text_after() {
        return btn_text_after;
    }

    public void setBtn_text_after(String btn_text_after) {
        this.btn_text_after = btn_text_after;
    }

    public String getPackageX() {
        return packageX;
    }

    public void setPackageX(String packageX) {
        this.packageX = packageX;
    }

    public String getBtn_text() {
        return btn_text;
    }

    public void setBtn_text(String btn_text) {
        this.btn_text = btn_text;
    }

    public String getGoods_thumb() {
        return goods_thumb;
    }

    public void setGoods_thumb(String goods_thumb) {
        this.goods_thumb = goods_thumb;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    public VideoBean getGoods_video() {
        return goods_video;
    }

    public void setGoods_video(VideoBean goods_video) {
        this.goods_video = goods_video;
    }

    public String getGoods_explain() {
        return goods_explain;
    }

    public void setGoods_explain(String goods_explain) {
        this.goods_explain = goods_explain;
    }

    public String getGoods_desc() {
        return goods_desc;
    }

    public void setGoods_desc(String goods_desc) {
        this.goods_desc = goods_desc;
    }

    public String getSales() {
        return sales;
    }

    public void setSales(String sales) {
        this.sales = sales;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getShipping_note() {
        return shipping_note;
    }

    public void setShipping_note(String shipping_note) {
        this.shipping_note = shipping_note;
    }

    public ExplainBean getExplain() {
        return explain;
    }

    public void setExplain(ExplainBean explain) {
        this.explain = explain;
    }

    public List<String> getGoods_image() {
        return goods_image;
    }

    public void setGoods_image(List<String> goods_image) {
        this.goods_image = goods_image;
    }


    @Override
    public String toString() {
        // Prints fields in declaration order up to btn_text, and packageX and btn_text_after are
        // not printed. Nested beans print through their own toString, so explain shows as
        // ExplainBean{...} and a null one as explain=null.
        return "VipGoodsBean{" +
                "goods_id='" + goods_id + '\'' +
                ", goods_name='" + goods_name + '\'' +
                ", goods_price='" + goods_price + '\'' +
                ", goods_thumb='" + goods_thumb + '\'' +
                ", goods_explain='" + goods_explain + '\'' +
                ", goods_desc='" + goods_desc + '\'' +
                ", sales='" + sales + '\'' +
                ", comment='" + comment + '\'' +
                ", shipping_note='" + shipping_note + '\'' +
                ", goods_video=" + goods_video +
                ", explain=" + explain +
                ", goods_image=" + goods_image +
                ", btn_text='" + btn_text + '\'' +
                '}';
    }

    /**
     * Static nested, so Gson can build it from the explain object without an outer instance. Each
     * field maps to the key of the same name and stays null when that key is missing.
     */
    public static class ExplainBean implements Serializable {
        private String shipping;
        private String shipping_one;
        private String shipping_two;
        private String equity;
        private String equity_one;
        /**
         * This desc belongs to ExplainBean and is separate from goods_desc on the outer bean.
         * Setting one never changes the other.
         */
        private String desc;
        private String desc_one;

        public String getShipping() {
            return shipping;
        }

        public void setShipping(String shipping) {
            this.shipping = shipping;
        }

        public String getShipping_one() {
            return shipping_one;
        }

        public void setShipping_one(String shipping_one) {
            this.shipping_one = shipping_one;
        }

        public String getShipping_two() {
            return shipping_two;
        }

        public void setShipping_two(String shipping_two) {
            this.shipping_two = shipping_two;
        }

        public String getEquity() {
            return equity;
        }

        public void setEquity(String equity) {
            this.equity = equity;
        }

        public String getEquity_one() {
            return equity_one;
        }

        public void setEquity_one(String equity_one) {
            this.equity_one = equity_one;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getDesc_one() {
            return desc_one;
        }

        public void setDesc_one(String desc_one) {
            this.desc_one = desc_one;
        }

        @Override
        public String toString() {
            // Prints all seven fields in declaration order. A null value appears as the word null
            // inside quotes, for example equity='null'.
            return "ExplainBean{" +
                    "shipping='" + shipping + '\'' +
                    ", shipping_one='" + shipping_one + '\'' +
                    ", shipping_two='" + shipping_two + '\'' +
                    ", equity='" + equity + '\'' +
                    ", equity_one='" + equity_one + '\'' +
                    ", desc='" + desc + '\'' +
                    ", desc_one='" + desc_one + '\'' +
                    '}';
        }
    }
}
