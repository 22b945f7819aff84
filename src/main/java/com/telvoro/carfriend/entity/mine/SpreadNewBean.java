/*
 * Holds one snapshot of a member's account and earnings as a tree of plain Serializable beans. The
 * outer object holds one reference to each of five nested static classes plus three text fields,
 * and the nested classes hold only Strings, apart from one int. Nothing here computes, parses or
 * checks a value: every setter stores its argument as given and every getter returns the stored
 * reference, so null, empty or non-numeric text passes straight through. Each toString builds its
 * text by concatenation, and the outer one calls the nested ones. No class declares a
 * serialVersionUID, so Java derives one from the members, and adding, removing or renaming a field
 * makes previously serialized instances fail to read back.
 */
package com.telvoro.carfriend.entity.mine;

import java.io.Serializable;

/**
 * 传普实体类
 */
public class SpreadNewBean implements Serializable {


    /**
     * 用户基本信息
     */
    private MemberBean member;
    /**
     * 车队信息
     */
    private TeamServiceInfoBean team_service_info;

    /**
     * These accessors sit above the stock_ex_min declaration further down; Java resolves fields at
     * class scope, so the order has no effect, but a search for the field finds its getter and
     * setter apart from it. The minimum stays a String, so a caller comparing an exchange amount
     * against it must parse it first, and it reads null if it was never set.
     */
    public String getStock_ex_min() {
        return stock_ex_min;
    }

    public void setStock_ex_min(String stock_ex_min) {
        this.stock_ex_min = stock_ex_min;
    }

    /**
     * 游戏信息
     */
    private GameInfoBean game_info;
    /**
     * 平台信息
     */
    private PlatformInfoBean platform_info;
    /**
     * 区块信息
     */
    private BlockInfoBean block_info;

    /**
     * 股币兑换最小值
     */
    private String stock_ex_min;

    /**
     * 兑换底部提示文案title
     */
    private String exchange_stock_title;

    /**
     * 兑换底部提示文案msg
     */
    private String exchange_stock_msg;

    /**
     * The title and msg are two independent strings. Setting one leaves the other untouched, and
     * both are null on a new instance, so a caller showing the bottom hint must handle either one
     * being absent on its own.
     */
    public String getExchange_stock_title() {
        return exchange_stock_title;
    }

    public void setExchange_stock_title(String exchange_stock_title) {
        this.exchange_stock_title = exchange_stock_title;
    }

    public String getExchange_stock_msg() {
        return exchange_stock_msg;
    }

    public void setExchange_stock_msg(String exchange_stock_msg) {
        this.exchange_stock_msg = exchange_stock_msg;
    }

    /**
     * The five nested-object getters return the held instance itself rather than a copy. A caller
     * that changes a field on the returned MemberBean or other section therefore changes this
     * object's state too, and each getter returns null until its setter has been called.
     */
    public MemberBean getMember() {
        return member;
    }

    public void setMember(MemberBean member) {
        this.member = member;
    }

    public TeamServiceInfoBean getTeam_service_info() {
        return team_service_info;
    }

    public void setTeam_service_info(TeamServiceInfoBean team_service_info) {
        this.team_service_info = team_service_info;
    }

    public GameInfoBean getGame_info() {
        return game_info;
    }

    public void setGame_info(GameInfoBean game_info) {
        this.game_info = game_info;
    }

    public PlatformInfoBean getPlatform_info() {
        return platform_info;
    }

    public void setPlatform_info(PlatformInfoBean platform_info) {
        this.platform_info = platform_info;
    }

    public BlockInfoBean getBlock_info() {
        return block_info;
    }

    public void setBlock_info(BlockInfoBean block_info) {
        this.block_info = block_info;
    }

    /**
     * Builds a debug string. String fields are wrapped in single quotes, while the five nested
     * beans are inserted unquoted through their own toString, and a null nested bean prints as a
     * bare null. For example, with only stock_ex_min set to "100", the text contains member=null
     * and stock_ex_min='100', while the unset title prints as exchange_stock_title='null'.
     */
    @Override
    public String toString() {
        return "SpreadNewBean{" +
                "member=" + member +
                ", team_service_info=" + team_service_info +
                ", game_info=" + game_info +
                ", platform_info=" + platform_info +
                ", block_info=" + block_info +
                ", stock_ex_min='" + stock_ex_min + '\'' +
                ", exchange_stock_title='" + exchange_stock_title + '\'' +
                ", exchange_stock_msg='" + exchange_stock_msg + '\'' +
                '}';
    }

    /**
     * Carries the member's profile, balances, referrer and lucky-value data, with every balance or
     * count held as text rather than a number. For example, money "12.50" comes back unchanged as
     * "12.50", so any arithmetic or formatting happens in the caller. As a static nested class
     * that is Serializable on its own, it can be created and serialized without an outer instance.
     */
    public static class MemberBean implements Serializable {
        /**
         * id : 用户ID
         * nickname : 昵称
         * avatar : 头像
         * money : 余额
         * stock_num : 股币
         * credit_num : 信誉星级
         * stone_num : 卧车石
         * coupon_num : 优惠券数量
         * level_name : 用户等级名称
         * direct_agent : 直接代理权限
         * team_agent : 车队代理权限
         * spread_register : 分享注册人数
         * deadline : 会员截至时间
         * recommend_uid : 推荐人id
         * recommend_nickname : 推荐人昵称
         * recommend_mobile : 推荐人手机号
         * recommend_level : 推荐人等级
         * exchange_proportion : 积分转股权比例
         * ex_stone_proportion : 积分转卧车石比例
         * lucky_stone_num : 幸运石数量
         * is_allow_give : 是否允许送幸运石
         * lucky_coupon_num : 幸运值兑换的优惠券数量
         * is_show_label : 是否需要显示用户标签
         * gold_new_user : 是否是黄金新户
         * lucky_value : 幸运值
         * active_value : 活跃值
         * exchange_integral_msg : 新用户兑换积分文案
         * lucky_text : 幸运值说明文案
         * force_num : 车力值
         * coupon_bag : 代金券余额
         * lucky_value_status : 幸运值状态
         */
        private String id;
        private String nickname;
        private String avatar;
        private String money;
        private String stock_num;
        /**
         * chat_stock_num and original_integral have no entry in the key list above and are not
         * printed by toString, so their values are visible only through their accessors.
         */
        private String chat_stock_num;
        private String credit_num;
        private String stone_num;
        private String coupon_num;
        private String level_name;
        private String direct_agent;
        private String team_agent;
        private String spread_register;
        private String deadline;
        private String recommend_uid;
        private String recommend_nickname;
        private String recommend_mobile;
        private String recommend_level;
        private String exchange_proportion;
        private String ex_stone_proportion;
        private String lucky_stone_num;
        private String is_allow_give;
        private String lucky_coupon_num;
        private String is_show_label;
        private String gold_new_user;
        private String lucky_value;
        private String active_value;
        private String exchange_integral_msg;
        private String lucky_text;
        private String force_num;
        private String coupon_bag;
        /**
         * This is the only primitive field in the whole tree. When never set it reads 0, not null,
         * so a status of 0 and a status that was never supplied look the same to callers, while
         * every String field here starts as null.
         */
        private int lucky_value_status;

        public int getLucky_value_status() {
            return lucky_value_status;
        }

        public void setLucky_value_status(int lucky_value_status) {
            this.lucky_value_status = lucky_value_status;
        }

        /**
         * Declared apart from the other fields, after the lucky_value_status accessors. Like them
         * it is plain text that starts as null.
         */
        private String original_integral;

        public String getCoupon_bag() {
            return coupon_bag;
        }

        public void setCoupon_bag(String coupon_bag) {
            this.coupon_bag = coupon_bag;
        }

        public String getForce_num() {
            return force_num;
        }

        public void setForce_num(String force_num) {
            this.force_num = force_num;
        }

        public String getExchange_integral_msg() {
            return exchange_integral_msg;
        }

        public void setExchange_integral_msg(String exchange_integral_msg) {
            this.exchange_integral_msg = exchange_integral_msg;
        }

        public String getLucky_text() {
            return lucky_text;
        }

        public void setLucky_text(String lucky_text) {
            this.lucky_text = lucky_text;
        }

        public String getActive_value() {
            return active_value;
        }

        public void setActive_value(String active_value) {
            this.active_value = active_value;
        }

        public String getLucky_value() {
            return lucky_value;
        }

        public void setLucky_value(String lucky_value) {
            this.lucky_value = lucky_value;
        }

        public String getGold_new_user() {
            return gold_new_user;
        }

        public void setGold_new_user(String gold_new_user) {
            this.gold_new_user = gold_new_user;
        }

        public String getRecommend_level() {
            return recommend_level;
        }

        public void setRecommend_level(String recommend_level) {
            this.recommend_level = recommend_level;
        }

        public String getIs_show_label() {
            return is_show_label;
        }

        public void setIs_show_label(String is_show_label) {
            this.is_show_label = is_show_label;
        }

        public String getLucky_coupon_num() {
            return lucky_coupon_num;
        }

        public void setLucky_coupon_num(String lucky_coupon_num) {
            this.lucky_coupon_num = lucky_coupon_num;
        }

        public String getIs_allow_give() {
            return is_allow_give;
        }

        public void setIs_allow_give(String is_allow_give) {
            this.is_allow_give = is_allow_give;
        }

        public String getLucky_stone_num() {
            return lucky_stone_num;
        }

        public void setLucky_stone_num(String lucky_stone_num) {
            this.lucky_stone_num = lucky_stone_num;
        }

        public String getEx_stone_proportion() {
            return ex_stone_proportion;
        }

        public void setEx_stone_proportion(String ex_stone_proportion) {
            this.ex_stone_proportion = ex_stone_proportion;
        }

        public String getExchange_proportion() {
            return exchange_proportion;
        }

        public void setExchange_proportion(String exchange_proportion) {
            this.exchange_proportion = exchange_proportion;
        }

        public String getSpread_register() {
            return spread_register;
        }

        public void setSpread_register(String spread_register) {
            this.spread_register = spread_register;
        }

        public String getDeadline() {
            return deadline;
        }

        public void setDeadline(String deadline) {
            this.deadline = deadline;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getStock_num() {
            return stock_num;
        }

        public void setStock_num(String stock_num) {
            this.stock_num = stock_num;
        }

        public String getChat_stock_num() {
            return chat_stock_num;
        }

        public void setChat_stock_num(String chat_stock_num) {
            this.chat_stock_num = chat_stock_num;
        }

        public String getCredit_num() {
            return credit_num;
        }

        public void setCredit_num(String credit_num) {
            this.credit_num = credit_num;
        }

        public String getStone_num() {
            return stone_num;
        }

        public void setStone_num(String stone_num) {
            this.stone_num = stone_num;
        }

        public String getCoupon_num() {
            return coupon_num;
        }

        public void setCoupon_num(String coupon_num) {
            this.coupon_num = coupon_num;
        }

        public String getLevel_name() {
            return level_name;
        }

        public void setLevel_name(String level_name) {
            this.level_name = level_name;
        }

        public String getDirect_agent() {
            return direct_agent;
        }

        public void setDirect_agent(String direct_agent) {
            this.direct_agent = direct_agent;
        }

        public String getTeam_agent() {
            return team_agent;
        }

        public void setTeam_agent(String team_agent) {
            this.team_agent = team_agent;
        }

        public String getRecommend_uid() {
            return recommend_uid;
        }

        public void setRecommend_uid(String recommend_uid) {
            this.recommend_uid = recommend_uid;
        }

        public String getRecommend_nickname() {
            return recommend_nickname;
        }

        public void setRecommend_nickname(String recommend_nickname) {
            this.recommend_nickname = recommend_nickname;
        }

        public String getRecommend_mobile() {
            return recommend_mobile;
        }

        public void setRecommend_mobile(String recommend_mobile) {
            this.recommend_mobile = recommend_mobile;
        }

        public String getOriginal_integral() {
            return original_integral;
        }

        public void setOriginal_integral(String original_integral) {
            this.original_integral = original_integral;
        }

        /**
         * Quotes every String field and prints lucky_value_status bare as an int, e.g.
         * lucky_value_status=0 for a new instance beside lucky_value='null'. lucky_stone_num is
         * printed before ex_stone_proportion, the reverse of their declaration order.
         */
        @Override
        public String toString() {
            return "MemberBean{" +
                    "id='" + id + '\'' +
                    ", nickname='" + nickname + '\'' +
                    ", avatar='" + avatar + '\'' +
                    ", money='" + money + '\'' +
                    ", stock_num='" + stock_num + '\'' +
                    ", credit_num='" + credit_num + '\'' +
                    ", stone_num='" + stone_num + '\'' +
                    ", coupon_num='" + coupon_num + '\'' +
                    ", level_name='" + level_name + '\'' +
                    ", direct_agent='" + direct_agent + '\'' +
                    ", team_agent='" + team_agent + '\'' +
                    ", spread_register='" + spread_register + '\'' +
                    ", deadline='" + deadline + '\'' +
                    ", recommend_uid='" + recommend_uid + '\'' +
                    ", recommend_nickname='" + recommend_nickname + '\'' +
                    ", recommend_mobile='" + recommend_mobile + '\'' +
                    ", recommend_level='" + recommend_level + '\'' +
                    ", exchange_proportion='" + exchange_proportion + '\'' +
                    ", lucky_stone_num='" + lucky_stone_num + '\'' +
                    ", ex_stone_proportion='" + ex_stone_proportion + '\'' +
                    ", is_allow_give='" + is_allow_give + '\'' +
                    ", lucky_coupon_num='" + lucky_coupon_num + '\'' +
                    ", is_show_label='" + is_show_label + '\'' +
                    ", gold_new_user='" + gold_new_user + '\'' +
                    ", lucky_value='" + lucky_value + '\'' +
                    ", active_value='" + active_value + '\'' +
                    ", exchange_integral_msg='" + exchange_integral_msg + '\'' +
                    ", lucky_text='" + lucky_text + '\'' +
                    ", force_num='" + force_num + '\'' +
                    ", coupon_bag='" + coupon_bag + '\'' +
                    ", lucky_value_status=" + lucky_value_status +
                    '}';
        }
    }


    /**
     * Holds the three team-service income figures as text. No relation between them is checked
     * here, for instance that the total covers the daily figure, so whatever values are set are
     * shown as they are.
     */
    public static class TeamServiceInfoBean implements Serializable {
        /**
         * day_profit : 车队服务日收益
         * total_profit : 车队服务总收入
         * ye_profit : 车队服务余额
         */
        private String day_profit;
        private String total_profit;
        private String ye_profit;

        /**
         * The plain accessors here have no null or format checks. A day_profit of "" is stored and
         * returned as "", distinct from the null of a field that was never set.
         */
        public String getDay_profit() {
            return day_profit;
        }

        public void setDay_profit(String day_profit) {
            this.day_profit = day_profit;
        }

        public String getTotal_profit() {
            return total_profit;
        }

        public void setTotal_profit(String total_profit) {
            this.total_profit = total_profit;
        }

        public String getYe_profit() {
            return ye_profit;
        }

        public void setYe_profit(String ye_profit) {
            this.ye_profit = ye_profit;
        }

        @Override
        public String toString() {
            return "TeamServiceInfoBean{" +
                    "day_profit='" + day_profit + '\'' +
                    ", total_profit='" + total_profit + '\'' +
                    ", ye_profit='" + ye_profit + '\'' +
                    '}';
        }
    }

    /**
     * Its ye_profit is a separate field from the ye_profit in the other nested classes. Each
     * section keeps its own balance, and setting one leaves the others untouched. freeze_revenue
     * sits beside total_revenue with no arithmetic between them.
     */
    public static class GameInfoBean implements Serializable {
        /**
         * total_revenue : 游戏总收益
         * freeze_revenue : 游戏冻结收益
         * ye_profit : 游戏余额
         */
        private String total_revenue;
        private String freeze_revenue;
        private String ye_profit;

        public String getTotal_revenue() {
            return total_revenue;
        }

        public void setTotal_revenue(String total_revenue) {
            this.total_revenue = total_revenue;
        }

        public String getFreeze_revenue() {
            return freeze_revenue;
        }

        public void setFreeze_revenue(String freeze_revenue) {
            this.freeze_revenue = freeze_revenue;
        }

        public String getYe_profit() {
            return ye_profit;
        }

        public void setYe_profit(String ye_profit) {
            this.ye_profit = ye_profit;
        }

        @Override
        public String toString() {
            return "GameInfoBean{" +
                    "total_revenue='" + total_revenue + '\'' +
                    ", freeze_revenue='" + freeze_revenue + '\'' +
                    ", ye_profit='" + ye_profit + '\'' +
                    '}';
        }
    }

    /**
     * Holds the platform section. wait_direct_number is a count kept as a String like the money
     * fields, so a caller parses it before comparing it with zero, and it reads null when absent.
     */
    public static class PlatformInfoBean implements Serializable {
        /**
         * wait_direct_number : 传普数量
         * ye_profit : 平台余额
         * total_profit : 平台总收入
         */
        private String wait_direct_number;
        private String ye_profit;
        private String total_profit;

        /**
         * The accessors list total_profit first, unlike the field order; the order of members has
         * no effect on how values are stored or printed.
         */
        public String getTotal_profit() {
            return total_profit;
        }

        public void setTotal_profit(String total_profit) {
            this.total_profit = total_profit;
        }

        public String getWait_direct_number() {
            return wait_direct_number;
        }

        public void setWait_direct_number(String wait_direct_number) {
            this.wait_direct_number = wait_direct_number;
        }

        public String getYe_profit() {
            return ye_profit;
        }

        public void setYe_profit(String ye_profit) {
            this.ye_profit = ye_profit;
        }

        @Override
        public String toString() {
            return "PlatformInfoBean{" +
                    "wait_direct_number='" + wait_direct_number + '\'' +
                    ", ye_profit='" + ye_profit + '\'' +
                    ", total_profit='" + total_profit + '\'' +
                    '}';
        }
    }

    /**
     * Holds the block section as five text values. Nothing converts proportion into amount or
     * checks that last_month_profit stays within total_profit, so the values are kept exactly as
     * received.
     */
    public static class BlockInfoBean implements Serializable {
        /**
         * proportion : 区块股权比例
         * amount : 股币数量
         * ye_profit : 区块余额
         * last_month_profit : 上月收益
         * total_profit : 区块总收益
         */
        private String proportion;
        private String amount;
        private String ye_profit;
        private String last_month_profit;
        private String total_profit;

        public String getProportion() {
            return proportion;
        }

        public void setProportion(String proportion) {
            this.proportion = proportion;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getYe_profit() {
            return ye_profit;
        }

        public void setYe_profit(String ye_profit) {
            this.ye_profit = ye_profit;
        }

        public String getLast_month_profit() {
            return last_month_profit;
        }

        public void setLast_month_profit(String last_month_profit) {
            this.last_month_profit = last_month_profit;
        }

        public String getTotal_profit() {
            return total_profit;
        }

        public void setTotal_profit(String total_profit) {
            this.total_profit = total_profit;
        }

        /**
         * The outer bean's toString inserts this result in place of block_info. With proportion
         * "0.5" and amount "10" set, the outer text contains
         * block_info=BlockInfoBean{proportion='0.5', amount='10', ye_profit='null', ...}.
         */
        @Override
        public String toString() {
            return "BlockInfoBean{" +
                    "proportion='" + proportion + '\'' +
                    ", amount='" + amount + '\'' +
                    ", ye_profit='" + ye_profit + '\'' +
                    ", last_month_profit='" + last_month_profit + '\'' +
                    ", total_profit='" + total_profit + '\'' +
                    '}';
        }
    }

}
