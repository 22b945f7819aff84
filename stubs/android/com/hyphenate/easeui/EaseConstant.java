// Stand-in for the Hyphenate EaseUI kit (this app's fork): chat constants and the app's system-message accounts.
package com.hyphenate.easeui;

public class EaseConstant {
    public static final int CHATTYPE_SINGLE = 1, CHATTYPE_GROUP = 2, CHATTYPE_CHATROOM = 3;
    public static final String EXTRA_CHAT_TYPE = "chatType", EXTRA_USER_ID = "userId";
    public static final String MESSAGE_ATTR_IS_BIG_EXPRESSION = "em_is_big_expression", MESSAGE_ATTR_EXPRESSION_ID = "em_expression_id";

    /** An IM account that the server sends notices from: its id, shown name and icon. */
    public static class SYSMSG {
        public static final SYSMSG admin = new SYSMSG("admin", "系统消息");
        public static final SYSMSG communique = new SYSMSG("communique", "官方公告");
        public static final SYSMSG dynamicmsg = new SYSMSG("dynamicmsg", "动态消息");
        public static final SYSMSG sendoutmsg = new SYSMSG("sendoutmsg", "系统消息");
        public static final SYSMSG AssetNotice = new SYSMSG("assetnotice", "资产通知");
        public static final SYSMSG demandordersmsg = new SYSMSG("demandordersmsg", "需求订单");
        public static final SYSMSG demandsordersmsg = new SYSMSG("demandsordersmsg", "服务需求订单");
        public static final SYSMSG integralgive = new SYSMSG("integralgive", "积分通知");
        public static final SYSMSG coupongive = new SYSMSG("coupongive", "优惠券通知");
        public static final SYSMSG c2cmyorder = new SYSMSG("c2cmyorder", "店铺订单");
        public static final SYSMSG c2cmyorder_user = new SYSMSG("c2cmyorder_user", "我的订单");
        public static final SYSMSG serverorder = new SYSMSG("serverorder", "服务订单");
        public static final SYSMSG freeloadshopmsg = new SYSMSG("freeloadshopmsg", "免费租店铺通知");
        public static final SYSMSG freeloadmsg = new SYSMSG("freeloadmsg", "免费租通知");
        static final SYSMSG[] ALL = {admin, communique, dynamicmsg, sendoutmsg, AssetNotice, demandordersmsg, demandsordersmsg,
                integralgive, coupongive, c2cmyorder, c2cmyorder_user, serverorder, freeloadshopmsg, freeloadmsg};

        public final String id, name;
        public final int icon;

        SYSMSG(String id, String name) {
            this.id = id;
            this.name = name;
            this.icon = id.isEmpty() ? 0 : R.drawable.ease_sysmsg_icon;
        }
    }

    /** The system account with this id; one with an empty name when there is none. */
    public static SYSMSG getSysMsgUser(String id) {
        for (SYSMSG s : SYSMSG.ALL) if (s.id.equals(id)) return s;
        return new SYSMSG("", "");
    }
}
