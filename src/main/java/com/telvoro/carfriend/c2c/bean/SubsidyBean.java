/*
 * Holds one subsidy page response: goods lists, category tabs, banners, store data and several
 * text and image strings. SubsidyGoodsBean, CatetabBean, BannerBean and StoreBean resolve to this
 * package, because List is the only import. Every accessor stores or returns the reference
 * unchanged, and every field stays null until set, lists included.
 */
package com.telvoro.carfriend.c2c.bean;

import java.util.List;

public class SubsidyBean {
    private List<SubsidyGoodsBean> list;
    /**
     * cat_tab and cate_tab are two separate List<CatetabBean> fields with their own accessors.
     * Setting one never fills the other, so a reader has to use whichever one the response
     * actually fills.
     */
    private List<CatetabBean> cat_tab;
    private String speed_explain;
    private String speed_bg;
    private List<BannerBean> ad_list;
    private String explain;
    /**
     * hot_words holds plain Strings rather than beans.
     */
    private List<String> hot_words;
    /**
     * store is a single CatetabBean, the same type as the tab entries, and is separate from
     * store_list, which holds StoreBean entries.
     */
    private CatetabBean store;
    private List<CatetabBean> cate_tab;

    /**
     * The five single BannerBean fields share their shape with the ad_list entries; each single
     * banner stays null unless set.
     */
    private BannerBean banner;
    private BannerBean my_order;
    private BannerBean banner_one;
    private BannerBean banner_two;
    private BannerBean banner_thr;

    /**
     * The yp_ strings and btn_url are independent fields; nothing in this class ties their values
     * together.
     */
    private String yp_explain;
    private String yp_bg;
    private String yp_img;
    private String btn_url;

    public String getBtn_url() {
        return btn_url;
    }

    public void setBtn_url(String btn_url) {
        this.btn_url = btn_url;
    }

    public BannerBean getBanner_one() {
        return banner_one;
    }

    public void setBanner_one(BannerBean banner_one) {
        this.banner_one = banner_one;
    }

    public BannerBean getBanner_two() {
        return banner_two;
    }

    public void setBanner_two(BannerBean banner_two) {
        this.banner_two = banner_two;
    }

    public BannerBean getBanner_thr() {
        return banner_thr;
    }

    public void setBanner_thr(BannerBean banner_thr) {
        this.banner_thr = banner_thr;
    }

    /**
     * store_list and recommend_list are declared among the accessors; their position affects
     * nothing.
     */
    private List<StoreBean> store_list;
    /**
     * recommend_list shares SubsidyGoodsBean with list, so both use the same item type.
     */
    private List<SubsidyGoodsBean> recommend_list;

    public List<SubsidyGoodsBean> getRecommend_list() {
        return recommend_list;
    }

    public void setRecommend_list(List<SubsidyGoodsBean> recommend_list) {
        this.recommend_list = recommend_list;
    }

    public List<StoreBean> getStore_list() {
        return store_list;
    }

    public void setStore_list(List<StoreBean> store_list) {
        this.store_list = store_list;
    }

    public String getYp_explain() {
        return yp_explain;
    }

    public void setYp_explain(String yp_explain) {
        this.yp_explain = yp_explain;
    }

    public String getYp_bg() {
        return yp_bg;
    }

    public void setYp_bg(String yp_bg) {
        this.yp_bg = yp_bg;
    }

    public String getYp_img() {
        return yp_img;
    }

    public void setYp_img(String yp_img) {
        this.yp_img = yp_img;
    }

    public BannerBean getMy_order() {
        return my_order;
    }

    public void setMy_order(BannerBean my_order) {
        this.my_order = my_order;
    }

    public List<BannerBean> getAd_list() {
        return ad_list;
    }

    public void setAd_list(List<BannerBean> ad_list) {
        this.ad_list = ad_list;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public List<String> getHot_words() {
        return hot_words;
    }

    public void setHot_words(List<String> hot_words) {
        this.hot_words = hot_words;
    }

    public CatetabBean getStore() {
        return store;
    }

    public void setStore(CatetabBean store) {
        this.store = store;
    }

    public List<CatetabBean> getCate_tab() {
        return cate_tab;
    }

    public void setCate_tab(List<CatetabBean> cate_tab) {
        this.cate_tab = cate_tab;
    }

    public BannerBean getBanner() {
        return banner;
    }

    public void setBanner(BannerBean banner) {
        this.banner = banner;
    }

    public List<SubsidyGoodsBean> getList() {
        return list;
    }

    public void setList(List<SubsidyGoodsBean> list) {
        this.list = list;
    }

    public List<CatetabBean> getCat_tab() {
        return cat_tab;
    }

    public void setCat_tab(List<CatetabBean> cat_tab) {
        this.cat_tab = cat_tab;
    }


    public String getSpeed_explain() {
        return speed_explain;
    }

    public void setSpeed_explain(String speed_explain) {
        this.speed_explain = speed_explain;
    }

    public String getSpeed_bg() {
        return speed_bg;
    }

    public void setSpeed_bg(String speed_bg) {
        this.speed_bg = speed_bg;
    }
}
