/*
 * Holds text values, image and rule lists, counts, status flags, member lists, a ShareInfoBean and
 * an LGAutoJoinBean, all set and read through plain accessors. It implements Serializable, so Java
 * serialization writes the whole object graph, and each non-null object reachable from its fields
 * must then be Serializable as well, which LGAutoJoinBean is. Ints default to 0 and every other
 * field to null until a setter runs.
 */
package com.telvoro.carfriend.c2c.bean;

import com.bean.ShareInfoBean;

import java.io.Serializable;
import java.util.List;

public class LGroupBean implements Serializable {
    private String group_name;
    private String coupon_desc; //卡牌描述
    private String rebate_msg;  //返利描述
    private String btn_msg;  //下方按钮描述
    private String group_img; //页面头部的图
    private List<String> group_imgs; //轮播图地址
    private List<String> rules; //规则
    private String rebate;      //返利金额
    private String group_price;  //卡牌金额
    /**
     * ShareInfoBean comes from another package, and if it does not implement Serializable,
     * serializing a bean with a non-null share_info throws NotSerializableException.
     */
    private ShareInfoBean share_info;
    private String money;  //拼团金额
    private String gb_id; //拼团ID
    /**
     * Nested LGAutoJoinBean, serialized together with this bean because both implement
     * Serializable.
     */
    private LGAutoJoinBean join_info;
    private String card_num_no_use; //未使用的卡
    private String card_num_need; //参团所需卡数量
    /**
     * type, status and has_join are ints, so each reads 0 when never set.
     */
    private int type;//自动跟团
    private String lower_lottery_num;//组团人数
    private String remind_join_num;//仅差0
    private String create_time;
    private int status;
    private int has_join;
    /**
     * has_join_num is a String kept apart from the int has_join, and neither is derived from the
     * other.
     */
    private String has_join_num;


    /**
     * Each LGMemberBean element must be Serializable for this bean to serialize while the list is
     * non-empty.
     */
    private List<LGMemberBean> luck_member; //幸运者
    /**
     * Declared as List<Object>, so the elements carry no type here and callers must check or cast
     * each one. They too must be Serializable when this bean is serialized.
     */
    private List<Object> join_member;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public LGAutoJoinBean getJoin_info() {
        return join_info;
    }

    public void setJoin_info(LGAutoJoinBean join_info) {
        this.join_info = join_info;
    }

    public String getCoupon_desc() {
        return coupon_desc;
    }

    public void setCoupon_desc(String coupon_desc) {
        this.coupon_desc = coupon_desc;
    }

    public String getRebate_msg() {
        return rebate_msg;
    }

    public void setRebate_msg(String rebate_msg) {
        this.rebate_msg = rebate_msg;
    }

    public String getBtn_msg() {
        return btn_msg;
    }

    public void setBtn_msg(String btn_msg) {
        this.btn_msg = btn_msg;
    }

    public ShareInfoBean getShare_info() {
        return share_info;
    }

    public void setShare_info(ShareInfoBean share_info) {
        this.share_info = share_info;
    }

    public List<String> getRules() {
        return rules;
    }

    public void setRules(List<String> rules) {
        this.rules = rules;
    }

    public List<String> getGroup_imgs() {
        return group_imgs;
    }

    public void setGroup_imgs(List<String> group_imgs) {
        this.group_imgs = group_imgs;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public String getGroup_img() {
        return group_img;
    }

    public void setGroup_img(String group_img) {
        this.group_img = group_img;
    }

    public List<LGMemberBean> getLuck_member() {
        return luck_member;
    }

    public void setLuck_member(List<LGMemberBean> luck_member) {
        this.luck_member = luck_member;
    }

    public String getCard_num_no_use() {
        return card_num_no_use;
    }

    public void setCard_num_no_use(String card_num_no_use) {
        this.card_num_no_use = card_num_no_use;
    }

    /**
     * Declared among the accessors, where its position has no effect, and like the other Strings
     * it is null until set.
     */
    private String today_times;  //当天奖励次数

    public String getToday_times() {
        return today_times;
    }

    public void setToday_times(String today_times) {
        this.today_times = today_times;
    }

    public String getHas_join_num() {
        return has_join_num;
    }

    public void setHas_join_num(String has_join_num) {
        this.has_join_num = has_join_num;
    }

    /**
     * gb_id is a String, so comparing two ids needs equals rather than ==.
     */
    public String getGb_id() {
        return gb_id;
    }

    public void setGb_id(String gb_id) {
        this.gb_id = gb_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getGroup_price() {
        return group_price;
    }

    public void setGroup_price(String group_price) {
        this.group_price = group_price;
    }

    public String getRebate() {
        return rebate;
    }

    public void setRebate(String rebate) {
        this.rebate = rebate;
    }

    public String getLower_lottery_num() {
        return lower_lottery_num;
    }

    public void setLower_lottery_num(String lower_lottery_num) {
        this.lower_lottery_num = lower_lottery_num;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getCard_num_need() {
        return card_num_need;
    }

    public void setCard_num_need(String card_num_need) {
        this.card_num_need = card_num_need;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getHas_join() {
        return has_join;
    }

    public void setHas_join(int has_join) {
        this.has_join = has_join;
    }

    public String getRemind_join_num() {
        return remind_join_num;
    }

    public void setRemind_join_num(String remind_join_num) {
        this.remind_join_num = remind_join_num;
    }

    /**
     * Returns the stored list itself, so any change a caller makes to it shows up in this bean.
     */
    public List<Object> getJoin_member() {
        return join_member;
    }

    public void setJoin_member(List<Object> join_member) {
        this.join_member = join_member;
    }
}
