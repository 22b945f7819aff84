/*
 * Read-only evaluation summary for a party: five int counters and a list of ActivityJudgeOfBean
 * entries, each holding one member's written evaluation with picture and video fields. The
 * counters default to 0 when never filled, while the list defaults to null, so callers must check
 * the list before iterating.
 */
package com.telvoro.carfriend.entity.party;

import java.util.List;

public class PartyEvaluateBean {
    /**
     * zan, no_payment, bad_record, molest and vulgar are plain ints, not strings as in most
     * sibling beans, so no parsing is needed.
     */
    private int zan;
    private int no_payment;
    private int bad_record;
    private int molest;
    private int vulgar;
    private List<ActivityJudgeOfBean> activity_judge_of;

    public int getZan() {
        return zan;
    }

    public int getNo_payment() {
        return no_payment;
    }

    public int getBad_record() {
        return bad_record;
    }

    public int getMolest() {
        return molest;
    }

    public int getVulgar() {
        return vulgar;
    }

    public List<ActivityJudgeOfBean> getActivity_judge_of() {
        return activity_judge_of;
    }

    /**
     * One evaluation entry. image is a list of strings, and vdo_url and vdo_img are a pair of
     * strings; any of these is null when never filled.
     */
    public static class ActivityJudgeOfBean {
        private String id;
        private String order_id;
        private String user_id;
        private String table;
        private String avatar;
        private String nickname;
        private String age;
        private String sex;
        private String writing;
        private String create_time;
        private List<String> image;
        private String vdo_url;
        private String vdo_img;

        public String getId() {
            return id;
        }

        public String getOrder_id() {
            return order_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getTable() {
            return table;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAge() {
            return age;
        }

        public String getSex() {
            return sex;
        }

        public String getWriting() {
            return writing;
        }

        public String getCreate_time() {
            return create_time;
        }

        public List<String> getImage() {
            return image;
        }

        public String getVdo_url() {
            return vdo_url;
        }

        public String getVdo_img() {
            return vdo_img;
        }
    }
}
