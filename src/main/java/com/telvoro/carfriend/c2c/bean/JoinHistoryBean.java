/*
 * Holds my lucky-stamps history as plain read-only data. It has an image bean shared with
 * LGroupIndexBean, a CountMapBean of in and out totals kept as strings, a unit title and a list of
 * entries. No method here assigns a field, so each getter returns null or 0 until the fields are
 * filled from outside these methods.
 */
package com.telvoro.carfriend.c2c.bean;

import java.util.List;

/** My lucky-stamps history: header image, totals won (in) and spent (out), the unit, my entries. */
public class JoinHistoryBean {
    private LGroupIndexBean.BottomImgBean image;
    private CountMapBean countMap;
    private String type_title;
    private List<ListBean> list;

    public LGroupIndexBean.BottomImgBean getImage() {
        return image;
    }

    public CountMapBean getCountMap() {
        return countMap;
    }

    public String getType_title() {
        return type_title;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class CountMapBean {
        private String in;
        private String out;

        public String getIn() {
            return in;
        }

        public String getOut() {
            return out;
        }
    }

    /** One entry: status 0 waiting for the group; is_received 0 claimable, else its award. */
    public static class ListBean {
        private String lucky_stamps_id;
        private String name;
        private String create_time;
        /**
         * status and is_received are ints, so a missing value reads as 0. The class comment treats
         * 0 as waiting and claimable.
         */
        private int status;
        private int is_received;
        private String award;

        public String getLucky_stamps_id() {
            return lucky_stamps_id;
        }

        public String getName() {
            return name;
        }

        public String getCreate_time() {
            return create_time;
        }

        public int getStatus() {
            return status;
        }

        public int getIs_received() {
            return is_received;
        }

        public String getAward() {
            return award;
        }
    }
}
