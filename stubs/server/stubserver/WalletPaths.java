/*
 * Registers stub routes on a StubServer that move counts between a member's fields, with the
 * member found through UserPaths.member. The lucky-stone and member-exchange routes read a
 * positive amount through amount, refuse a deduction above the stored count in take, and credit
 * the other field through change. change rewrites the field as a string and, when given a log
 * table, inserts a row with the moved amount and the balance left. The coupon route turns
 * game_money into whole coupons and leaves the remainder. platformAward sets a level of direct
 * invitees divided by AWARD_STEP, capped at 3.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import stubserver.StubServer.Fail;
import stubserver.StubServer.Request;

import static stubserver.StubServer.str;

/**
 * Paths of the wallet, VIP and promotion screens that UserPaths does not answer: the operating centre's
 * exchanges between points (credit_num, original_integral), stones (stone_num) and options (chat_stock_num).
 * Each exchange changes the member's counts, refuses more than the member has, and logs the points and
 * options it moves (integral_log, stock_log: the rows of the record lists). Also the platform award, whose
 * levels come with every AWARD_STEP direct agents (this answer replaces the shorter one of UserPaths).
 */
public class WalletPaths {
    /** Points per option and stones per point, as member/v1/operations_center answers them. */
    static final int EXCHANGE_PROPORTION = 1, EX_STONE_PROPORTION = 1;
    static final int AWARD_STEP = 3;
    /** Games earnings (game_money, in hundredths) that buy one lucky coupon. */
    static final int GAME_COUPON_PRICE = 100;

    public static void register(StubServer s) {
        JsonObject ratio = new JsonObject();
        ratio.addProperty("stone_ratio", "5");
        s.insert("block_ratio", ratio);
        s.route("app/spreadNew/platform_index", r -> platformAward(s, r));
        s.route("app/third_party/getGameTeamBonus", r -> {
            JsonObject m = UserPaths.member(s, r), out = new JsonObject();
            for (String k : new String[]{"game_money", "total_revenue", "freeze_revenue", "used_revenue"}) out.addProperty(k, str(m, k));
            JsonArray list = new JsonArray();
            for (JsonObject b : StubServer.page(r, s.all("game_bonus", b -> str(m, "uid").equals(str(b, "member_id"))))) list.add(b.deepCopy());
            out.add("bonus_list", list);
            out.addProperty("explain", "电游收益每满1元兑换1张幸运券，不足1元的部分留在余额中");
            return out;
        });
        // type 3: the games earnings into lucky coupons (lucky_coupon_num); each exchange is kept in coupon_exchange
        s.route("App/luckyCoupon/exchange", r -> {
            JsonObject m = UserPaths.member(s, r);
            if (!"3".equals(r.param("type"))) throw new Fail(1, "不支持的兑换类型");
            int coupons = count(m, "game_money") / GAME_COUPON_PRICE;
            if (coupons <= 0) throw new Fail(1, "余额不足，无法兑换");
            change(s, m, "game_money", -coupons * GAME_COUPON_PRICE, null, null);
            change(s, m, "lucky_coupon_num", coupons, null, null);
            JsonObject row = new JsonObject(), out = new JsonObject();
            row.addProperty("member_id", str(m, "uid"));
            row.addProperty("type", "3");
            row.addProperty("number", String.valueOf(coupons));
            row.addProperty("dateline", String.valueOf(System.currentTimeMillis() / 1000));
            s.insert("coupon_exchange", row);
            out.addProperty("result", String.valueOf(coupons));
            return out;
        });
        s.route("app/block/getRatio", r -> s.first("block_ratio", x -> true).deepCopy());
        s.route("app/block/luckyStone", r -> {
            JsonObject m = UserPaths.member(s, r);
            int n = amount(r, "number"), rate = Integer.parseInt(str(s.first("block_ratio", x -> true), "stone_ratio"));
            take(s, m, "credit_num", n, "integral_log", "兑换原石", "积分不足");
            change(s, m, "stone_num", n * rate, null, null);
            return new JsonObject();
        });
        s.route("app/memberExchange/stoneExchange", r -> {
            JsonObject m = UserPaths.member(s, r);
            int n = amount(r, "integral_num");
            take(s, m, "stone_num", n * EX_STONE_PROPORTION, null, null, "原石不足");
            change(s, m, "credit_num", n, "integral_log", "原石兑换积分");
            return new JsonObject();
        });
        s.route("app/memberExchange/stockExchange", r -> {
            JsonObject m = UserPaths.member(s, r);
            int n = amount(r, "stock_num");
            take(s, m, "chat_stock_num", n, "stock_log", "期权兑换积分", "期权不足");
            change(s, m, "credit_num", n * EXCHANGE_PROPORTION, "integral_log", "期权兑换积分");
            return new JsonObject();
        });
        s.route("app/memberExchange/integralExchange", r -> {
            JsonObject m = UserPaths.member(s, r);
            int n = amount(r, "stock_num");
            take(s, m, "original_integral", n * EXCHANGE_PROPORTION, "integral_log", "兑换期权", "积分不足");
            change(s, m, "chat_stock_num", n, "stock_log", "积分兑换期权");
            return new JsonObject();
        });
    }

    private static JsonObject platformAward(StubServer s, Request r) throws Fail {
        String uid = str(UserPaths.member(s, r), "uid");
        int direct = UserPaths.invited(s, uid, true).size(), level = Math.min(3, direct / AWARD_STEP);
        JsonObject out = new JsonObject(), info = new JsonObject();
        info.addProperty("is_reach", level > 0 ? "1" : "0");
        info.addProperty("recommend_level", String.valueOf(level));
        info.addProperty("wait_direct_number", String.valueOf(AWARD_STEP - direct % AWARD_STEP));
        info.addProperty("desc", "每直推" + AWARD_STEP + "位代理升一级平台奖励");
        info.addProperty("direct_number", String.valueOf(direct));
        info.addProperty("ye_profit", UserPaths.income(s, uid, false));
        out.add("info", info);
        JsonArray lists = new JsonArray();
        for (JsonObject a : s.all("platform_award", a -> uid.equals(str(a, "member_id")))) lists.add(a.deepCopy());
        out.add("lists", lists);
        return out;
    }

    private static int amount(Request r, String name) throws Fail {
        int n = StubServer.parse(r.require(name), 0);
        if (n <= 0) throw new Fail(1, "请输入正确的数量");
        return n;
    }

    private static int count(JsonObject m, String field) {
        return (int) Double.parseDouble(str(m, field) == null ? "0" : str(m, field));
    }

    static void take(StubServer s, JsonObject m, String field, int n, String log, String title, String refusal) throws Fail {
        if (n > count(m, field)) throw new Fail(1, refusal);
        change(s, m, field, -n, log, title);
    }

    private static void change(StubServer s, JsonObject m, String field, int n, String log, String title) {
        m.addProperty(field, String.valueOf(count(m, field) + n));
        if (log == null) return;
        JsonObject row = new JsonObject();
        row.addProperty("member_id", str(m, "uid"));
        row.addProperty("title", title);
        row.addProperty("stock", String.valueOf(Math.abs(n)));
        row.addProperty("surplus_stock", str(m, field));
        row.addProperty("type", n > 0 ? "0" : "1");
        row.addProperty("dateline", String.valueOf(System.currentTimeMillis() / 1000));
        s.insert(log, row);
    }
}
