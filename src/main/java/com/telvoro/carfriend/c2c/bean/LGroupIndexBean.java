/*
 * Holds one response for a group index screen as plain fields. Five image slots (lucky_img,
 * rank_list_img, my_order, banner_img, process_img), plus bottom_img further down, all share the
 * nested BottomImgBean shape. Next to them sit the group list, a member banner list, a ranking
 * list and a rule text. Nothing is computed: each getter returns the stored reference and each
 * setter replaces it, so a caller that changes a returned list changes this object's list too.
 * Fields never set stay null.
 */
package com.telvoro.carfriend.c2c.bean;

import com.telvoro.carfriend.c2c.bean.packet.CashPacketIndexBean;

import java.util.List;

public class LGroupIndexBean {
    private BottomImgBean lucky_img;
    private BottomImgBean rank_list_img;
    private BottomImgBean my_order;
    private BottomImgBean banner_img;
    private BottomImgBean process_img;
    /**
     * LGroupBean and LGMemberBean resolve to this same package, since CashPacketIndexBean is the
     * only bean imported.
     */
    private List<LGroupBean> list;
    private List<LGMemberBean> banner_list;
    /**
     * Ranking rows reuse the nested RankingListBean type of CashPacketIndexBean, so a change to
     * that class changes the shape of this list as well.
     */
    private List<CashPacketIndexBean.RankingListBean> ranking_list;

    public BottomImgBean getLucky_img() {
        return lucky_img;
    }

    public void setLucky_img(BottomImgBean lucky_img) {
        this.lucky_img = lucky_img;
    }

    public BottomImgBean getRank_list_img() {
        return rank_list_img;
    }

    public void setRank_list_img(BottomImgBean rank_list_img) {
        this.rank_list_img = rank_list_img;
    }

    public BottomImgBean getMy_order() {
        return my_order;
    }

    public void setMy_order(BottomImgBean my_order) {
        this.my_order = my_order;
    }

    public BottomImgBean getBanner_img() {
        return banner_img;
    }

    public void setBanner_img(BottomImgBean banner_img) {
        this.banner_img = banner_img;
    }

    public BottomImgBean getProcess_img() {
        return process_img;
    }

    public void setProcess_img(BottomImgBean process_img) {
        this.process_img = process_img;
    }

    public List<LGMemberBean> getBanner_list() {
        return banner_list;
    }

    public void setBanner_list(List<LGMemberBean> banner_list) {
        this.banner_list = banner_list;
    }

    public List<LGroupBean> getList() {
        return list;
    }

    public void setList(List<LGroupBean> list) {
        this.list = list;
    }

    /**
     * rule is declared after the accessors above but is an ordinary instance field like the rest;
     * where it sits in the class has no effect on its value.
     */
    private String rule;

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    /**
     * bottom_img uses the same BottomImgBean shape as the five image fields at the top, so any of
     * the fields below may be null for this slot.
     */
    private BottomImgBean bottom_img;

    public BottomImgBean getBottom_img() {
        return bottom_img;
    }

    public void setBottom_img(BottomImgBean bottom_img) {
        this.bottom_img = bottom_img;
    }

    public List<CashPacketIndexBean.RankingListBean> getRanking_list() {
        return ranking_list;
    }

    public void setRanking_list(List<CashPacketIndexBean.RankingListBean> ranking_list) {
        this.ranking_list = ranking_list;
    }

    /**
     * Static nested, so it can be created without an LGroupIndexBean instance. Because one shape
     * covers every image slot, a given slot may fill only some of its strings and leave the others
     * null.
     */
    public static class BottomImgBean {

        private String img_url;

        private String img_url_one;

        private String img_url_two;

        /**
         * Width and height are ints and stay 0 when never set, so a ratio such as img_h / img_w
         * needs a zero check. For 750 wide by 300 high, float division gives 0.4, while int
         * division gives 0.
         */
        private int img_w;
        private int img_h;

        private String url;
        private String jump_url;
        private String img_url_left;
        private String img_url_right;

        public String getImg_url_left() {
            return img_url_left;
        }

        public void setImg_url_left(String img_url_left) {
            this.img_url_left = img_url_left;
        }

        public String getImg_url_right() {
            return img_url_right;
        }

        public void setImg_url_right(String img_url_right) {
            this.img_url_right = img_url_right;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getJump_url() {
            return jump_url;
        }

        public void setJump_url(String jump_url) {
            this.jump_url = jump_url;
        }

        public String getLucky_shop_url() {
            return lucky_shop_url;
        }

        public void setLucky_shop_url(String lucky_shop_url) {
            this.lucky_shop_url = lucky_shop_url;
        }

        /**
         * lucky_shop_url is declared below its own accessors; its position inside the class
         * changes nothing.
         */
        private String lucky_shop_url;

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public int getImg_w() {
            return img_w;
        }

        public void setImg_w(int img_w) {
            this.img_w = img_w;
        }

        public int getImg_h() {
            return img_h;
        }

        public void setImg_h(int img_h) {
            this.img_h = img_h;
        }

        public String getImg_url_one() {
            return img_url_one;
        }

        public void setImg_url_one(String img_url_one) {
            this.img_url_one = img_url_one;
        }

        public String getImg_url_two() {
            return img_url_two;
        }

        public void setImg_url_two(String img_url_two) {
            this.img_url_two = img_url_two;
        }
    }
}
