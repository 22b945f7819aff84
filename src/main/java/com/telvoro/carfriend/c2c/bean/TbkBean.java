/*
 * Carries the CPS home feed as plain data: header image and links, two flag strings, an icon list,
 * a single banner that reuses IconBean, and the TbkGoodsBean goods list. No method writes a field.
 */
package com.telvoro.carfriend.c2c.bean;

import java.util.List;

/** The CPS home feed: header image, icon grid, banner, rules, the member's authorisation flags, goods. */
public class TbkBean {
    private String img_url;
    private String jump_url;
    private String rule_url;
    private String detail_img;
    /**
     * is_relation and is_special are strings, so they are compared as text rather than as
     * booleans.
     */
    private String is_relation;
    private String is_special;
    private List<IconBean> icon;
    private IconBean banner;
    private List<TbkGoodsBean> lists;

    public String getImg_url() {
        return img_url;
    }

    public String getJump_url() {
        return jump_url;
    }

    public String getRule_url() {
        return rule_url;
    }

    public String getDetail_img() {
        return detail_img;
    }

    public String getIs_relation() {
        return is_relation;
    }

    public String getIs_special() {
        return is_special;
    }

    public List<IconBean> getIcon() {
        return icon;
    }

    public IconBean getBanner() {
        return banner;
    }

    public List<TbkGoodsBean> getLists() {
        return lists;
    }

    /** An icon or banner: type "1" JD link, "2" Taobao, "3" Pinduoduo, "101" navigation page, else a web page. */
    public static class IconBean {
        private String name;
        private String img;
        /**
         * Sizes are ints, so an absent size reads 0. A 750 by 300 image gives a ratio of 2.5, but
         * dividing by a height of 0 gives no usable ratio.
         */
        private int img_w;
        private int img_h;
        /**
         * A string, so the codes listed above are matched as text, for example "101" and not 101.
         */
        private String type;
        private String url;

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }

        public int getImgW() {
            return img_w;
        }

        public int getImgH() {
            return img_h;
        }

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }
    }
}
