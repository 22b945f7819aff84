/*
 * Holds a member's extended profile: text fields such as felling, interest, height, constellation,
 * company and profession, a create time, a device string, and store and group data. StoreInfoBean
 * has four StoreBean slots: c2c, promotion, team and personal. group_info is a list of the same
 * StoreBean type, so one class serves both kinds of entry. Any slot or list is null when the input
 * lacks it.
 */
package com.telvoro.carfriend.entity.friend;

import java.util.List;

public class MemberDetailBean {
    private String felling;
    private String interest;
    private String height;
    private String constellation;
    private String company;
    private String profession;
    private String create_time;
    private String device;
    private StoreInfoBean store_info;
    private List<StoreBean> group_info;

    public String getFelling() {
        return felling;
    }

    public String getInterest() {
        return interest;
    }

    public String getHeight() {
        return height;
    }

    public String getConstellation() {
        return constellation;
    }

    public String getCompany() {
        return company;
    }

    public String getProfession() {
        return profession;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getDevice() {
        return device;
    }

    public StoreInfoBean getStore_info() {
        return store_info;
    }

    public List<StoreBean> getGroup_info() {
        return group_info;
    }

    public static class StoreInfoBean {
        private StoreBean c2c_store;
        private StoreBean promotion_store;
        private StoreBean team_store;
        private StoreBean personal_store;

        public StoreBean getC2c_store() {
            return c2c_store;
        }

        public StoreBean getPromotion_store() {
            return promotion_store;
        }

        public StoreBean getTeam_store() {
            return team_store;
        }

        public StoreBean getPersonal_store() {
            return personal_store;
        }
    }

    /**
     * StoreBean is reused for every slot above and for group_info, so any entry may have only some
     * of its fields set while the rest stay null or 0.
     */
    public static class StoreBean {
        private String id;
        private String name;
        private int type;
        private int is_have;
        private String logo;
        private String number;
        private String head_image;
        private String group_name;
        private int num;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getIs_have() {
            return is_have;
        }

        public String getLogo() {
            return logo;
        }

        public String getNumber() {
            return number;
        }

        public String getHead_image() {
            return head_image;
        }

        public String getGroup_name() {
            return group_name;
        }

        public int getNum() {
            return num;
        }

        /**
         * This is the only constructor, so a StoreBean built locally has just its name and type
         * set, with id, logo and the other fields left null or 0. setType can change the type
         * afterwards.
         */
        public StoreBean(String name, int type) {
            this.name = name;
            this.type = type;
        }
    }
}
