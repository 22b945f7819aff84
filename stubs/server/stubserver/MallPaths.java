package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import stubserver.StubServer.Fail;
import stubserver.StubServer.Request;

import static stubserver.StubServer.str;

/**
 * Paths of the mall part: lucky groups with their cards, coupons, subsidy wallet, lucky value, lottery and
 * lucky stamps; cash packets; flash sales and shop coupons; the subsidy mall, stores and coupon transfers;
 * mall payments; CPS (Taobao/JD/Pinduoduo) goods, orders and shares. Each member's mall balances live in the
 * "mall_wallet" table (cards, lucky_coupon, group_money, lucky_value, change_money), every change in a ledger
 * table. Card and balance checks are made here; payments by Alipay/WeChat create orders that stay unpaid.
 */
public class MallPaths {
    private static final SecureRandom RANDOM = new SecureRandom();
    static final double CARD_PRICE = 10, COUPON_RATIO = 1.5, TRANSFER_FEE = 0.05, TRANSFER_MIN = 10;
    static final int[] DRAW_COST = {0, 10, 100};

    public static void register(StubServer s) {
        seed(s);
        luckyGroup(s);
        cards(s);
        luckyValue(s);
        stamps(s);
        packets(s);
        seckill(s);
        subsidy(s);
        pay(s);
        cps(s);
    }

    // ---- lucky groups ----

    private static void luckyGroup(StubServer s) {
        s.route("lucky/v1/luckyGroup/index", r -> {
            JsonObject m = r.member(s), out = new JsonObject();
            JsonArray list = new JsonArray();
            for (JsonObject g : s.table("lucky_group")) list.add(groupView(s, g, m, false));
            out.add("list", list);
            out.addProperty("rule", "每场满员后随机抽出1位幸运者获得优惠券，其余参团者退还幸运卡并获得补贴。");
            out.add("process_img", img(s, "process", 720, 160));
            JsonObject lucky = img(s, "lucky", 360, 200);
            lucky.addProperty("img_url_left", s.baseUrl() + "/static/mall/lucky_low.png");
            lucky.addProperty("img_url_right", s.baseUrl() + "/static/mall/lucky_high.png");
            out.add("lucky_img", lucky);
            out.add("rank_list_img", img(s, "rank", 720, 200));
            JsonObject bottom = img(s, "bottom", 360, 200);
            bottom.addProperty("img_url_two", s.baseUrl() + "/static/mall/lucky_store.png");
            out.add("bottom_img", bottom);
            JsonArray banner = new JsonArray();
            for (JsonObject j : last(s.all("lg_join", j -> "1".equals(str(j, "status"))), 10)) {
                JsonObject who = UserPaths.publicView(memberOf(s, str(j, "uid")));
                who.addProperty("content", str(who, "nickname") + "在" + str(j, "group_name") + "中抢到了优惠券");
                banner.add(who);
            }
            out.add("banner_list", banner);
            out.add("ranking_list", subsidyRanking(s));
            return out;
        });
        s.route("lucky/v1/luckyGroup/detail", r -> groupView(s, group(s, r.require("gb_id")), UserPaths.member(s, r), true));
        s.route("lucky/v1/luckyGroup/join", r -> {
            JsonObject m = UserPaths.member(s, r), g = group(s, r.require("gb_id")), w = wallet(s, m);
            if (!join(s, g).stream().allMatch(j -> !uid(m).equals(str(j, "uid")))) throw new Fail(1, "您已参加本场");
            if (str(g, "type").equals("3")) {
                String payment = r.require("payment");
                double price = num(g, "group_price");
                if (!"money".equals(payment)) return unpaidOrder(s, m, "体验团参团", price, payment);
                UserPaths.checkPayPassword(m, r.param("pay_password"));
                UserPaths.addMoney(s, m, "体验团参团", -price, "1");
            } else {
                int need = (int) num(g, "card_num_need");
                if (num(w, "cards") < need) throw new Fail(1, "幸运卡不足");
                addCards(s, m, -need, "参团使用" + str(g, "group_name"));
            }
            JsonObject j = new JsonObject();
            j.addProperty("gb_id", str(g, "id"));
            j.addProperty("round", str(g, "round"));
            j.addProperty("uid", uid(m));
            j.addProperty("group_name", str(g, "group_name"));
            j.addProperty("group_code", str(g, "id") + "-" + str(g, "round"));
            j.addProperty("status", "0");
            j.addProperty("create_time", now());
            s.insert("lg_join", j);
            if (join(s, g).size() >= (int) num(g, "lower_lottery_num")) draw(s, g);
            return new JsonObject();
        });
        s.route("lucky/v1/luckyGroup/cardCenter", r -> {
            JsonObject m = UserPaths.member(s, r), w = wallet(s, m), out = new JsonObject();
            List<JsonObject> joins = s.all("lg_join", j -> uid(m).equals(str(j, "uid")));
            out.addProperty("card_num", (int) num(w, "cards"));
            out.addProperty("is_use_num", -(int) sum(s.all("card_log", l -> uid(m).equals(str(l, "uid")) && num(l, "card_num") < 0), "card_num"));
            out.addProperty("coupon_bag", fmt(num(w, "lucky_coupon")));
            out.addProperty("rebate_sum", fmt(num(w, "group_money")));
            out.addProperty("join_sum", joins.size());
            out.addProperty("award_sum", joins.stream().filter(j -> "1".equals(str(j, "status"))).count());
            out.addProperty("no_award_sum", joins.stream().filter(j -> "2".equals(str(j, "status"))).count());
            out.addProperty("lucky_value", (int) num(w, "lucky_value"));
            out.addProperty("is_show_pool", 0);
            out.addProperty("lucky_shop_url", s.baseUrl() + "/c2c/index/forward/#/LuckyShop");
            out.addProperty("lucky_low_img", s.baseUrl() + "/static/mall/lucky_low.png");
            out.addProperty("lucky_high_img", s.baseUrl() + "/static/mall/lucky_high.png");
            out.addProperty("spell_lucky_img", s.baseUrl() + "/static/mall/spell_lucky.png");
            return out;
        });
        s.route("lucky/v1/luckyGroup/rankList", r -> {
            JsonObject m = r.member(s), out = new JsonObject(), today = new JsonObject();
            Map<String, Integer> counts = new TreeMap<>();
            for (JsonObject j : s.all("lg_join", j -> str(j, "create_time").startsWith(UserPaths.today()))) counts.merge(str(j, "uid"), 1, Integer::sum);
            List<Map.Entry<String, Integer>> ranked = new ArrayList<>(counts.entrySet());
            ranked.sort((a, b) -> b.getValue() - a.getValue());
            JsonArray list = new JsonArray();
            int myRank = 0;
            for (int i = 0; i < ranked.size(); i++) {
                JsonObject row = UserPaths.publicView(memberOf(s, ranked.get(i).getKey()));
                row.addProperty("value", ranked.get(i).getValue() + "次");
                row.addProperty("prize", i < 3 ? "奖励" + (3 - i) + "张幸运卡" : "");
                if (m != null && uid(m).equals(ranked.get(i).getKey())) myRank = i + 1;
                list.add(row);
            }
            today.addProperty("title", "今日参团榜");
            today.addProperty("is_count_down", 1);
            today.addProperty("diff_time", java.time.Duration.between(java.time.LocalDateTime.now(), java.time.LocalDate.now().plusDays(1).atStartOfDay()).getSeconds());
            today.addProperty("my_rank", myRank);
            today.addProperty("my_value", (m == null ? 0 : counts.getOrDefault(uid(m), 0)) + "次");
            today.add("list", page(r, list));
            out.add("today_rank", today);
            out.addProperty("rule", "按当日参团次数排名，前三名次日获得幸运卡奖励。");
            return out;
        });
        s.route("cashpacket/v1/ranking_list", r -> {
            JsonObject out = new JsonObject();
            out.add("ranking_list", page(r, subsidyRanking(s)));
            return out;
        });
    }

    /** A group as one member sees it; in the detail, joiners come as members, in the index as avatars. */
    private static JsonObject groupView(StubServer s, JsonObject g, JsonObject m, boolean detail) {
        JsonObject v = g.deepCopy();
        List<JsonObject> joins = join(s, g);
        boolean joined = m != null && joins.stream().anyMatch(j -> uid(m).equals(str(j, "uid")));
        v.addProperty("gb_id", str(g, "id"));
        v.addProperty("status", 1);
        v.addProperty("type", Integer.parseInt(str(g, "type")));
        v.addProperty("has_join", joined ? 1 : 0);
        v.addProperty("has_join_num", String.valueOf(joins.size()));
        v.addProperty("remind_join_num", String.valueOf((int) num(g, "lower_lottery_num") - joins.size()));
        v.addProperty("btn_msg", joined ? "已参团" : "立即参团");
        v.addProperty("money", m == null ? "0.00" : UserPaths.money(m));
        v.addProperty("card_num_no_use", m == null ? "0" : String.valueOf((int) num(wallet(s, m), "cards")));
        JsonArray members = new JsonArray();
        for (JsonObject j : joins) {
            JsonObject who = UserPaths.publicView(memberOf(s, str(j, "uid")));
            if (detail) {
                who.addProperty("join_msg", "已参团");
                members.add(who);
            } else {
                members.add(str(who, "avatar"));
            }
        }
        v.add("join_member", members);
        JsonArray luck = new JsonArray();
        int lastRound = (int) num(g, "round") - 1;
        for (JsonObject j : s.all("lg_join", j -> str(g, "id").equals(str(j, "gb_id")) && "1".equals(str(j, "status")) && String.valueOf(lastRound).equals(str(j, "round")))) {
            luck.add(UserPaths.publicView(memberOf(s, str(j, "uid"))));
        }
        v.add("luck_member", luck);
        JsonObject share = new JsonObject();
        share.addProperty("share_title", str(g, "group_name"));
        share.addProperty("share_desc", str(g, "coupon_desc"));
        share.addProperty("share_img", str(g, "group_img"));
        share.addProperty("share_url", s.baseUrl() + "/c2c/index/forward/#/LuckyGroup?id=" + str(g, "id"));
        v.add("share_info", share);
        v.add("join_info", CorePaths.joinInfo(s, m, g));
        return v;
    }

    /** A full group draws one winner, who gets the coupons; the others get their cards (or money) back and the subsidy. */
    private static void draw(StubServer s, JsonObject g) throws Fail {
        List<JsonObject> joins = join(s, g);
        JsonObject winner = joins.get(RANDOM.nextInt(joins.size()));
        for (JsonObject j : joins) {
            JsonObject m = memberOf(s, str(j, "uid"));
            if (j == winner) {
                j.addProperty("status", "1");
                j.addProperty("rebase_name", "抢到" + str(g, "group_price") + "元券");
                addCoupon(s, m, num(g, "group_price"), "幸运团抢到优惠券");
            } else {
                j.addProperty("status", "2");
                j.addProperty("rebase_name", "补贴" + str(g, "rebate") + "元");
                if (str(g, "type").equals("3")) UserPaths.addMoney(s, m, "体验团未抢到退款", num(g, "group_price"), "0");
                else addCards(s, m, (int) num(g, "card_num_need"), "未抢到退还幸运卡");
                addGroupMoney(s, m, num(g, "rebate"), "未抢到补贴");
            }
        }
        g.addProperty("round", String.valueOf((int) num(g, "round") + 1));
    }

    private static JsonArray subsidyRanking(StubServer s) {
        Map<String, Double> sums = new TreeMap<>();
        for (JsonObject l : s.all("group_money_log", l -> num(l, "change_price") > 0)) sums.merge(str(l, "uid"), num(l, "change_price"), Double::sum);
        List<Map.Entry<String, Double>> ranked = new ArrayList<>(sums.entrySet());
        ranked.sort((a, b) -> Double.compare(b.getValue(), a.getValue()));
        JsonArray out = new JsonArray();
        for (Map.Entry<String, Double> e : ranked) {
            JsonObject row = UserPaths.publicView(memberOf(s, e.getKey()));
            row.addProperty("money", fmt(e.getValue()));
            out.add(row);
        }
        return out;
    }

    // ---- cards, coupons, subsidy wallet ----

    private static void cards(StubServer s) {
        s.route("lucky/v1/luckyCard/buyIndex", r -> {
            JsonObject m = UserPaths.member(s, r), out = new JsonObject();
            out.addProperty("card_price", CARD_PRICE);
            out.addProperty("lucky_coupon_ratio", COUPON_RATIO);
            out.addProperty("lucky_card_num", String.valueOf((int) num(wallet(s, m), "cards")));
            out.addProperty("explain", "幸运卡用于参加幸运团，未抢到时退还。");
            JsonArray types = new JsonArray();
            for (int id = 1; id <= 3; id++) {
                JsonObject t = new JsonObject();
                t.addProperty("id", id);
                t.addProperty("open", 1);
                types.add(t);
            }
            out.add("pay_type", types);
            return out;
        });
        s.route("lucky/v1/luckyCard/payGroupCard", r -> {
            JsonObject m = UserPaths.member(s, r);
            String payment = r.require("payment");
            double price = Double.parseDouble(r.require("price"));
            double unit = "coupon".equals(payment) ? CARD_PRICE * COUPON_RATIO : CARD_PRICE;
            long cards = Math.round(price / unit);
            if (cards < 1 || Math.abs(cards * unit - price) > 0.001) throw new Fail(1, "金额有误");
            switch (payment) {
                case "coupon":
                    addCoupon(s, m, -price, "购买幸运卡");
                    break;
                case "group_money":
                    addGroupMoney(s, m, -price, "购买幸运卡");
                    break;
                case "money":
                    UserPaths.checkPayPassword(m, r.param("pay_password"));
                    UserPaths.addMoney(s, m, "购买幸运卡", -price, "1");
                    break;
                default:
                    return unpaidOrder(s, m, "购买幸运卡", price, payment);
            }
            addCards(s, m, (int) cards, "购买幸运卡");
            JsonObject o = new JsonObject();
            o.addProperty("uid", uid(m));
            o.addProperty("payment", "coupon".equals(payment) ? "2" : "group_money".equals(payment) ? "3" : "1");
            o.addProperty("payment_name", "coupon".equals(payment) ? "幸运券" : "group_money".equals(payment) ? "补贴" : "余额");
            o.addProperty("no_use_sum", String.valueOf(cards));
            o.addProperty("money", fmt(price));
            o.addProperty("nickname", str(m, "nickname"));
            o.addProperty("create_time", now());
            s.insert("card_order", o);
            return new JsonObject();
        });
        s.route("lucky/v1/luckyCard/refuseList", r -> {
            JsonObject m = UserPaths.member(s, r), out = new JsonObject();
            String payment = r.require("payment");
            List<JsonObject> mine = s.all("card_order", o -> uid(m).equals(str(o, "uid")));
            JsonArray header = new JsonArray();
            String[][] kinds = {{"1", "现金购买"}, {"2", "幸运券购买"}, {"3", "补贴购买"}};
            for (String[] k : kinds) {
                JsonObject h = new JsonObject();
                h.addProperty("key", k[0]);
                h.addProperty("value", k[1]);
                h.addProperty("total", mine.stream().filter(o -> k[0].equals(str(o, "payment"))).count());
                header.add(h);
            }
            List<JsonObject> rows = s.all("card_order", o -> uid(m).equals(str(o, "uid")) && payment.equals(str(o, "payment")));
            out.add("header", header);
            out.add("list", page(r, copy(rows)));
            out.addProperty("total", rows.size());
            out.addProperty("lucky_card_num", String.valueOf((int) num(wallet(s, m), "cards")));
            out.addProperty("card_price", CARD_PRICE);
            return out;
        });
        s.route("lucky/v1/luckyCard/index", r -> ledger(s, r, "card_log", "lists"));
        s.route("lucky/v1/luckyCard/joinHistory", r -> {
            JsonObject m = UserPaths.member(s, r), out = new JsonObject();
            String status = r.require("status");
            List<JsonObject> rows = s.all("lg_join", j -> uid(m).equals(str(j, "uid")) && ("-1".equals(status) || status.equals(str(j, "status"))));
            Collections.reverse(rows);
            JsonArray list = new JsonArray();
            for (JsonObject j : rows) {
                JsonObject v = j.deepCopy();
                v.addProperty("status_name", "0".equals(str(j, "status")) ? "参团中" : "1".equals(str(j, "status")) ? "已抢到" : "未抢到");
                if (!v.has("rebase_name")) v.addProperty("rebase_name", "待开奖");
                list.add(v);
            }
            out.addProperty("total", rows.size());
            out.add("list", page(r, list));
            return out;
        });
        s.route("lucky/v1/luckyGroup/shopCoupon", r -> {
            JsonObject m = UserPaths.member(s, r);
            String type = r.require("type");
            JsonObject out = ledger(s, r, "coupon_log", "list", l -> "1".equals(type) || ("2".equals(type) == num(l, "coupon_num") > 0));
            out.addProperty("coupon_bag", fmt(num(wallet(s, m), "lucky_coupon")));
            out.addProperty("lucky_shop_url", s.baseUrl() + "/c2c/index/forward/#/LuckyShop");
            return out;
        });
        s.route("lucky/v1/luckyGroup/getWallet", r -> {
            JsonObject out = ledger(s, r, "group_money_log", "list");
            out.addProperty("money", fmt(num(wallet(s, UserPaths.member(s, r)), "group_money")));
            return out;
        });
        s.route("app/memberNew/getActiveValue", r -> {
            JsonObject out = ledger(s, r, "lucky_value_log", "list");
            out.addProperty("active_value", String.valueOf((int) num(wallet(s, UserPaths.member(s, r)), "lucky_value")));
            out.addProperty("active_value_title", "我的活跃值");
            out.addProperty("jump_type", "1");
            return out;
        });
    }

    // ---- lucky value and its lottery ----

    private static void luckyValue(StubServer s) {
        s.route("app/luckyValue/index", r -> {
            JsonObject out = ledger(s, r, "lucky_value_log", "list");
            int value = (int) num(wallet(s, UserPaths.member(s, r)), "lucky_value");
            out.addProperty("lucky_value", String.valueOf(value));
            out.addProperty("loss_msg", "幸运值每月1日清零");
            out.addProperty("exchange_integral_msg", "1幸运值可兑换1积分");
            out.addProperty("lucky_text", String.valueOf(value));
            out.addProperty("lucky_value_status", value > 0 ? 1 : 0);
            return out;
        });
        s.route("app/luckyValue/exchange", r -> {
            JsonObject m = UserPaths.member(s, r);
            int number = StubServer.parse(r.require("number"), 0);
            if (number <= 0) throw new Fail(1, "请输入兑换数量");
            addLuckyValue(s, m, -number, "兑换积分");
            m.addProperty("integral", String.valueOf(StubServer.parse(str(m, "integral"), 0) + number));
            return new JsonObject();
        });
        s.route("app/luckyValue/getPrize", r -> {
            JsonObject m = UserPaths.member(s, r), out = new JsonObject();
            int type = drawType(r);
            out.addProperty("msg", "每次抽奖消耗" + DRAW_COST[type] + "幸运值");
            out.addProperty("chance", String.valueOf((int) num(wallet(s, m), "lucky_value") / DRAW_COST[type]));
            out.add("prize_list", copy(s.all("prize", p -> String.valueOf(type).equals(str(p, "type")))));
            return out;
        });
        s.route("app/luckyValue/draw", r -> {
            JsonObject m = UserPaths.member(s, r), out = new JsonObject();
            int type = drawType(r);
            addLuckyValue(s, m, -DRAW_COST[type], "幸运抽奖");
            List<JsonObject> prizes = s.all("prize", p -> String.valueOf(type).equals(str(p, "type")));
            JsonObject p = prizes.get(RANDOM.nextInt(prizes.size()));
            int amount = StubServer.parse(str(p, "amount"), 0);
            switch (str(p, "kind")) {
                case "card":
                    addCards(s, m, amount, "抽奖获得");
                    break;
                case "coupon":
                    addCoupon(s, m, amount, "抽奖获得");
                    break;
                default:
                    addLuckyValue(s, m, amount, "抽奖获得");
            }
            JsonObject rec = new JsonObject();
            rec.addProperty("uid", uid(m));
            rec.addProperty("title", "幸运抽奖");
            rec.addProperty("name", str(p, "name"));
            rec.addProperty("create_time", now());
            s.insert("prize_log", rec);
            out.addProperty("prize_id", str(p, "id"));
            out.addProperty("jump_type", str(p, "kind"));
            return out;
        });
        s.route("app/luckyValue/getValueProfit", r -> {
            JsonObject m = UserPaths.member(s, r), out = new JsonObject(), info = new JsonObject();
            List<JsonObject> mine = s.all("coupon_log", l -> uid(m).equals(str(l, "uid")) && "幸运值分红".equals(str(l, "change_desc")));
            info.addProperty("coupon_desc_one", "我的幸运值");
            info.addProperty("coupon_num_one", str(wallet(s, m), "lucky_value"));
            info.addProperty("coupon_desc_two", "今日奖池");
            info.addProperty("coupon_num_two", fmt(-sum(s.all("lucky_value_log", l -> num(l, "lucky_value_num") < 0 && str(l, "create_time").startsWith(UserPaths.today())), "lucky_value_num")));
            info.add("coupon_num_two_info", new JsonArray());
            info.addProperty("coupon_desc_tips", "奖池按幸运值比例分红");
            info.addProperty("coupon_desc_third", "累计分红");
            info.addProperty("coupon_num_third", fmt(sum(mine, "coupon_num")));
            info.addProperty("coupon_desc_four", "分红次数");
            info.addProperty("coupon_num_four", String.valueOf(mine.size()));
            JsonArray lists = new JsonArray();
            if ("1".equals(r.param("type"))) {
                List<JsonObject> wallets = new ArrayList<>(s.table("mall_wallet"));
                wallets.sort((a, b) -> Double.compare(num(b, "lucky_value"), num(a, "lucky_value")));
                for (int i = 0; i < wallets.size(); i++) {
                    JsonObject row = UserPaths.publicView(memberOf(s, str(wallets.get(i), "uid")));
                    row.addProperty("rank", i + 1);
                    row.addProperty("change_money", str(wallets.get(i), "lucky_value"));
                    lists.add(row);
                }
            } else {
                for (JsonObject l : mine) lists.add(row("change_desc", str(l, "change_desc"), "change_money", str(l, "coupon_num"), "add_time", str(l, "create_time")));
            }
            out.add("info", info);
            out.add("lists", page(r, lists));
            out.addProperty("tab_one", "幸运值排行");
            out.addProperty("tab_two", "我的分红");
            out.addProperty("img", s.baseUrl() + "/static/mall/bonus.png");
            out.addProperty("explain", "每日奖池按当日幸运值比例分给参与者。");
            return out;
        });
        s.route("app/luckyValue/record", r -> {
            String uid = uid(UserPaths.member(s, r));
            List<JsonObject> rows = s.all("prize_log", l -> uid.equals(str(l, "uid")));
            Collections.reverse(rows);
            return page(r, copy(rows));
        });
    }

    private static int drawType(Request r) throws Fail {
        int type = StubServer.parse(r.require("type"), 0);
        if (type != 1 && type != 2) throw new Fail(1, "抽奖类型有误");
        return type;
    }

    // ---- lucky stamps ----

    private static void stamps(StubServer s) {
        s.route("lucky_stamps/v1/shuffling_data", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject j : last(s.all("stamp_join", j -> num(j, "award") > 0), 10)) {
                JsonObject line = new JsonObject(), who = memberOf(s, str(j, "uid"));
                line.addProperty("avatar", str(who, "avatar"));
                line.addProperty("msg", str(who, "nickname") + "拼得" + str(j, "award") + typeTitle(str(j, "type")));
                out.add(line);
            }
            return out;
        });
        s.route("lucky_stamps/v1/list", r -> {
            String type = r.require("type");
            JsonObject out = new JsonObject();
            JsonArray data = new JsonArray();
            for (JsonObject st : s.all("lucky_stamps", st -> type.equals(str(st, "type")))) {
                JsonObject v = st.deepCopy();
                v.addProperty("type", Integer.parseInt(type));
                data.add(v);
            }
            out.addProperty("rule", "满员后按手气随机分配奖池，手气最佳者获得皇冠。");
            out.add("data", data);
            return out;
        });
        s.route("lucky_stamps/v1/detail", r -> stampView(s, stamp(s, r.require("lucky_stamps_id")), UserPaths.member(s, r)));
        s.route("lucky_stamps/v1/join", r -> {
            JsonObject m = UserPaths.member(s, r), st = stamp(s, r.require("lucky_stamps_id"));
            List<JsonObject> round = stampRound(s, st);
            if (round.stream().anyMatch(j -> uid(m).equals(str(j, "uid")))) throw new Fail(1, "您已参与本轮");
            int partIn = StubServer.parse(str(st, "part_in"), 0);
            if ("1".equals(str(st, "type"))) addCoupon(s, m, -partIn, "拼手气参与");
            else addLuckyValue(s, m, -partIn, "拼手气参与");
            JsonObject j = new JsonObject();
            j.addProperty("stamp_id", str(st, "id"));
            j.addProperty("round", str(st, "round"));
            j.addProperty("uid", uid(m));
            j.addProperty("type", str(st, "type"));
            j.addProperty("name", str(st, "name"));
            j.addProperty("award", "0");
            j.addProperty("status", "0");
            j.addProperty("is_received", "0");
            j.addProperty("is_max", "0");
            j.addProperty("create_time", now());
            s.insert("stamp_join", j);
            round.add(j);
            if (round.size() >= StubServer.parse(str(st, "number"), 0)) {
                int pool = partIn * round.size() + StubServer.parse(str(st, "bonus"), 0), left = pool;
                JsonObject best = null;
                for (int i = 0; i < round.size(); i++) {
                    int award = i == round.size() - 1 ? left : 1 + RANDOM.nextInt(Math.max(1, left - (round.size() - i - 1)));
                    left -= award;
                    round.get(i).addProperty("award", String.valueOf(award));
                    round.get(i).addProperty("status", "1");
                    if (best == null || award > num(best, "award")) best = round.get(i);
                }
                best.addProperty("is_max", "1");
                st.addProperty("round", String.valueOf(StubServer.parse(str(st, "round"), 1) + 1));
            }
            return new JsonObject();
        });
        s.route("lucky_stamps/v1/award", r -> {
            JsonObject m = UserPaths.member(s, r), out = new JsonObject();
            String id = r.require("lucky_stamps_open_id");
            JsonObject j = s.first("stamp_join", x -> id.equals(str(x, "id")) && uid(m).equals(str(x, "uid")));
            if (j == null || !"1".equals(str(j, "status"))) throw new Fail(1, "本轮尚未开奖");
            if ("1".equals(str(j, "is_received"))) throw new Fail(1, "已领取");
            int award = StubServer.parse(str(j, "award"), 0);
            if ("1".equals(str(j, "type"))) addCoupon(s, m, award, "拼手气获得");
            else addLuckyValue(s, m, award, "拼手气获得");
            j.addProperty("is_received", "1");
            out.addProperty("get", award);
            out.addProperty("type", Integer.parseInt(str(j, "type")));
            out.addProperty("is_max", Integer.parseInt(str(j, "is_max")));
            out.addProperty("end_title", "本轮结果");
            out.addProperty("join_btn", "再来一次");
            return out;
        });
        s.route("lucky_stamps/v1/join_history", r -> {
            JsonObject m = UserPaths.member(s, r), out = new JsonObject(), count = new JsonObject();
            String type = r.require("type");
            List<JsonObject> rows = s.all("stamp_join", j -> uid(m).equals(str(j, "uid")) && type.equals(str(j, "type")));
            Collections.reverse(rows);
            JsonArray list = new JsonArray();
            int in = 0, spent = 0;
            for (JsonObject j : rows) {
                JsonObject st = s.first("lucky_stamps", x -> str(x, "id").equals(str(j, "stamp_id")));
                spent += StubServer.parse(str(st, "part_in"), 0);
                if ("1".equals(str(j, "is_received"))) in += StubServer.parse(str(j, "award"), 0);
                JsonObject v = j.deepCopy();
                v.addProperty("lucky_stamps_id", str(j, "stamp_id"));
                list.add(v);
            }
            count.addProperty("in", String.valueOf(in));
            count.addProperty("out", String.valueOf(spent));
            out.add("image", img(s, "stamps", 720, 200));
            out.add("countMap", count);
            out.addProperty("type_title", typeTitle(type));
            out.add("list", list);
            return out;
        });
    }

    private static JsonObject stampView(StubServer s, JsonObject st, JsonObject m) {
        JsonObject v = st.deepCopy();
        List<JsonObject> round = stampRound(s, st);
        JsonObject mine = null;
        List<JsonObject> mineAll = s.all("stamp_join", j -> str(st, "id").equals(str(j, "stamp_id")) && uid(m).equals(str(j, "uid")));
        if (!mineAll.isEmpty()) mine = mineAll.get(mineAll.size() - 1);
        boolean inRound = round.stream().anyMatch(j -> uid(m).equals(str(j, "uid")));
        boolean toClaim = mine != null && !inRound && "0".equals(str(mine, "is_received"));
        int number = StubServer.parse(str(st, "number"), 0);
        v.addProperty("id", toClaim ? str(mine, "id") : str(st, "id"));
        v.addProperty("type", Integer.parseInt(str(st, "type")));
        v.addProperty("type_title", typeTitle(str(st, "type")));
        v.addProperty("number", number);
        v.addProperty("remind_number", number - round.size());
        v.addProperty("can_get_max", String.valueOf(StubServer.parse(str(st, "part_in"), 0) * number + StubServer.parse(str(st, "bonus"), 0)));
        v.addProperty("status", toClaim ? 1 : 0);
        v.addProperty("has_join", inRound || toClaim ? 1 : 0);
        v.addProperty("is_received", toClaim ? 0 : mine != null && !inRound ? 1 : 0);
        v.addProperty("join_btn", toClaim ? "领取奖励" : inRound ? "等待成团" : "立即参与");
        v.addProperty("end_title", toClaim ? "本轮已开奖" : "参与记录");
        JsonArray results = new JsonArray();
        for (JsonObject j : toClaim ? s.all("stamp_join", j -> str(j, "stamp_id").equals(str(st, "id")) && str(j, "round").equals(str(mineRound(mineAll), "round"))) : round) {
            JsonObject row = UserPaths.publicView(memberOf(s, str(j, "uid")));
            row.addProperty("create_time", str(j, "create_time"));
            row.addProperty("status", Integer.parseInt(str(j, "status")));
            row.addProperty("award", str(j, "award"));
            row.addProperty("is_max", Integer.parseInt(str(j, "is_max")));
            results.add(row);
        }
        v.add("join_result", results);
        JsonObject share = new JsonObject();
        share.addProperty("share_title", str(st, "name"));
        share.addProperty("share_desc", str(st, "desc"));
        share.addProperty("share_url", s.baseUrl() + "/c2c/index/forward/#/LuckyStamps?id=" + str(st, "id"));
        v.add("share_info", share);
        return v;
    }

    private static JsonObject mineRound(List<JsonObject> mineAll) {
        return mineAll.get(mineAll.size() - 1);
    }

    private static List<JsonObject> stampRound(StubServer s, JsonObject st) {
        return s.all("stamp_join", j -> str(st, "id").equals(str(j, "stamp_id")) && str(st, "round").equals(str(j, "round")));
    }

    private static String typeTitle(String type) {
        return "1".equals(type) ? "幸运券" : "幸运值";
    }

    // ---- cash packets ----

    private static void packets(StubServer s) {
        s.route("cashpacket/v1/cash_packet_index", r -> {
            JsonObject m = UserPaths.member(s, r), out = new JsonObject();
            out.addProperty("money", fmt(num(wallet(s, m), "change_money")));
            out.addProperty("server_time", System.currentTimeMillis() / 1000);
            List<JsonObject> open = s.all("cash_packet", p -> packetStatus(s, p) < 2);
            if (!open.isEmpty()) out.add("nearby_packet", packetView(s, open.get(0)));
            out.addProperty("ranking_title", "补贴榜");
            out.add("ranking_list", subsidyRanking(s));
            JsonArray messages = new JsonArray();
            for (JsonObject rec : last(s.table("packet_receive"), 10)) {
                JsonObject line = new JsonObject();
                line.addProperty("nickname", str(memberOf(s, str(rec, "uid")), "nickname"));
                line.addProperty("price", str(rec, "price"));
                line.addProperty("packet_id", str(rec, "packet_id"));
                messages.add(line);
            }
            out.add("message_list", messages);
            out.addProperty("lucky_group_title", "幸运团");
            out.addProperty("lucky_group_subtitle", "用幸运卡抢优惠券");
            JsonArray groups = new JsonArray();
            for (JsonObject g : s.table("lucky_group")) groups.add(groupView(s, g, m, false));
            out.add("lucky_group_list", groups);
            return out;
        });
        s.route("cashpacket/v1/cash_packet_couple", r -> {
            JsonObject out = new JsonObject();
            out.addProperty("status", "1".equals(str(wallet(s, UserPaths.member(s, r)), "couple_received")) ? 0 : 1);
            return out;
        });
        s.route("cashpacket/v1/cash_packet_couple_receive", r -> {
            JsonObject m = packetMember(s, r), w = wallet(s, m);
            if ("1".equals(str(w, "couple_received"))) throw new Fail(1, "新人红包已领取");
            w.addProperty("couple_received", "1");
            addChange(s, m, 1.88, "新人红包");
            return "1.88";
        });
        s.route("cashpacket/v1/cash_packet_lists", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : s.table("cash_packet")) rows.add(packetView(s, p));
            return page(r, rows);
        });
        s.route("cashpacket/v1/cash_packet_details", r -> {
            JsonObject m = UserPaths.member(s, r), p = packet(s, r.require("id")), v = packetView(s, p);
            JsonObject mine = s.first("packet_receive", x -> str(p, "id").equals(str(x, "packet_id")) && uid(m).equals(str(x, "uid")));
            v.addProperty("server_time", System.currentTimeMillis() / 1000);
            v.addProperty("receive_status", mine == null ? 0 : 1);
            v.addProperty("receive_price", mine == null ? "0.00" : str(mine, "price"));
            v.addProperty("is_couple", 1);
            return v;
        });
        s.route("cashpacket/v1/cash_packet_receive", r -> {
            JsonObject m = packetMember(s, r), p = packet(s, r.require("id")), out = packetView(s, p);
            JsonObject mine = s.first("packet_receive", x -> str(p, "id").equals(str(x, "packet_id")) && uid(m).equals(str(x, "uid")));
            List<JsonObject> taken = s.all("packet_receive", x -> str(p, "id").equals(str(x, "packet_id")));
            if (mine == null && packetStatus(s, p) == 1) {
                int left = StubServer.parse(str(p, "number"), 0) - taken.size();
                double rest = num(p, "total") - sum(taken, "price");
                double price = left == 1 ? rest : Math.max(0.01, Math.round(rest / left * (0.5 + RANDOM.nextDouble()) * 100) / 100.0);
                mine = new JsonObject();
                mine.addProperty("packet_id", str(p, "id"));
                mine.addProperty("uid", uid(m));
                mine.addProperty("price", fmt(price));
                mine.addProperty("receive_time", System.currentTimeMillis() / 1000);
                s.insert("packet_receive", mine);
                addChange(s, m, price, "抢到现金红包");
                taken.add(mine);
            }
            JsonArray list = new JsonArray();
            for (JsonObject x : taken) {
                JsonObject row = UserPaths.publicView(memberOf(s, str(x, "uid")));
                row.addProperty("price", str(x, "price"));
                row.addProperty("receive_time", Long.parseLong(str(x, "receive_time")));
                list.add(row);
            }
            out.addProperty("receive_number", taken.size());
            out.addProperty("receive_status", mine == null ? 0 : 1);
            out.addProperty("receive_price", mine == null ? "0.00" : str(mine, "price"));
            out.add("receive_list", page(r, list));
            return out;
        });
        s.route("cashpacket/v1/wallet_list", r -> {
            JsonObject m = UserPaths.member(s, r), out = new JsonObject(), info = new JsonObject();
            info.addProperty("money", fmt(num(wallet(s, m), "change_money")));
            List<JsonObject> rows = s.all("change_log", l -> uid(m).equals(str(l, "uid")));
            Collections.reverse(rows);
            JsonArray list = new JsonArray();
            for (JsonObject l : rows) {
                JsonObject v = l.deepCopy();
                v.addProperty("type", num(l, "change_price") >= 0 ? 0 : 1);
                v.addProperty("change_price", fmt(Math.abs(num(l, "change_price"))));
                list.add(v);
            }
            out.add("info", info);
            out.add("wallet_list", page(r, list));
            return out;
        });
    }

    /** The packet's member: by Login-Token, or by the token that the JSON body carries. */
    private static JsonObject packetMember(StubServer s, Request r) throws Fail {
        JsonObject m = r.member(s);
        String token = r.param("token");
        if (m == null && token != null) m = s.first("member", x -> token.equals(str(x, "token")));
        if (m == null) throw new Fail(3, "登录已失效，请重新登录");
        return m;
    }

    /** 0 before its start time, 1 open, 2 all shares taken. */
    private static int packetStatus(StubServer s, JsonObject p) {
        if (Long.parseLong(str(p, "start_time")) > System.currentTimeMillis() / 1000) return 0;
        return s.all("packet_receive", x -> str(p, "id").equals(str(x, "packet_id"))).size() >= StubServer.parse(str(p, "number"), 0) ? 2 : 1;
    }

    private static JsonObject packetView(StubServer s, JsonObject p) {
        JsonObject v = p.deepCopy();
        v.addProperty("status", packetStatus(s, p));
        v.addProperty("start_time", Long.parseLong(str(p, "start_time")));
        v.addProperty("number", StubServer.parse(str(p, "number"), 0));
        JsonObject share = new JsonObject();
        share.addProperty("share_title", str(p, "title"));
        share.addProperty("share_desc", "一起来抢现金红包");
        share.addProperty("share_url", s.baseUrl() + "/c2c/index/forward/#/CashPacket?id=" + str(p, "id"));
        v.add("share_info", share);
        return v;
    }

    // ---- flash sales and shop coupons ----

    private static void seckill(StubServer s) {
        s.route("c2c/seckill/getSeckillSet", r -> {
            JsonObject m = r.member(s), out = new JsonObject();
            JsonArray lists = new JsonArray();
            for (JsonObject set : s.table("seckill_set")) {
                JsonObject v = new JsonObject();
                long start = startOf(set), end = start + 2 * 3600, now = System.currentTimeMillis() / 1000;
                v.addProperty("s_id", str(set, "id"));
                v.addProperty("start_point", str(set, "start_point"));
                v.addProperty("status", now < start ? "4" : now < end ? "3" : "1");
                v.addProperty("status_name", now < start ? "即将开抢" : now < end ? "抢购中" : "已结束");
                v.addProperty("diff_time", (int) Math.max(0, (now < start ? start : end) - now));
                lists.add(v);
            }
            out.add("lists", lists);
            out.addProperty("no_data_jump_url", s.baseUrl() + "/c2c/index/forward/#/");
            out.addProperty("is_store", m != null && s.first("mall_store", st -> uid(m).equals(str(st, "owner_uid"))) != null ? 1 : 0);
            out.addProperty("open_store_url", s.baseUrl() + "/c2c/index/forward/#/OpenStore");
            out.addProperty("add_seckill_url", s.baseUrl() + "/c2c/index/forward/#/AddSeckill");
            return out;
        });
        s.route("c2c/seckill/getSeckillIndex", r -> {
            JsonObject m = r.member(s), set = s.first("seckill_set", x -> str(x, "id").equals(r.param("s_id")));
            if (set == null) throw new Fail(1, "场次不存在");
            JsonObject out = new JsonObject();
            List<JsonObject> goods = new ArrayList<>();
            for (JsonObject g : s.all("seckill_goods", g -> str(set, "id").equals(str(g, "s_id")))) goods.add(seckillView(s, g, set, m));
            out.add("goods_lists", page(r, goods));
            out.add("recommend", recommend(s, m));
            out.addProperty("msg", str(set, "start_point") + "场");
            JsonObject image = new JsonObject();
            image.addProperty("url", s.baseUrl() + "/static/mall/seckill_top.png");
            image.addProperty("img_w", "720");
            image.addProperty("img_h", "200");
            image.addProperty("jump_url", s.baseUrl() + "/c2c/index/forward/#/SeckillCoupon");
            out.add("img", image);
            return out;
        });
        s.route("c2c/seckill/remindSet", r -> {
            JsonObject m = UserPaths.member(s, r);
            String id = r.require("seckill_id"), type = r.require("type");
            if (s.first("seckill_goods", g -> id.equals(str(g, "id"))) == null) throw new Fail(1, "商品不存在");
            JsonObject mine = s.first("seckill_remind", x -> id.equals(str(x, "seckill_id")) && uid(m).equals(str(x, "uid")));
            if ("1".equals(type)) {
                if (mine != null) throw new Fail(1, "已设置提醒");
                JsonObject row = new JsonObject();
                row.addProperty("seckill_id", id);
                row.addProperty("uid", uid(m));
                s.insert("seckill_remind", row);
            } else {
                if (mine == null) throw new Fail(1, "未设置提醒");
                s.table("seckill_remind").remove(mine);
            }
            return new JsonObject();
        });
        s.route("c2c/seckill/mySeckillRemind", r -> {
            JsonObject m = UserPaths.member(s, r), out = new JsonObject();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject x : s.all("seckill_remind", x -> uid(m).equals(str(x, "uid")))) {
                JsonObject g = s.first("seckill_goods", y -> str(y, "id").equals(str(x, "seckill_id")));
                rows.add(seckillView(s, g, s.first("seckill_set", y -> str(y, "id").equals(str(g, "s_id"))), m));
            }
            out.addProperty("remind_total", String.valueOf(rows.size()));
            out.add("remind_lists", page(r, rows));
            out.add("goods_lists", recommend(s, m));
            return out;
        });
        s.route("c2c/seckill/getTodaySeckill", r -> {
            JsonObject out = new JsonObject();
            out.addProperty("img", s.baseUrl() + "/static/mall/seckill_today.png");
            out.addProperty("img_w", "720");
            out.addProperty("img_h", "240");
            out.addProperty("jump_url", s.baseUrl() + "/c2c/index/forward/#/Seckill");
            return out;
        });
        s.route("c2c/coupon/couponIndex", r -> {
            JsonObject m = UserPaths.member(s, r), out = new JsonObject();
            out.add("coupon_list", copy(s.all("my_coupon", c -> uid(m).equals(str(c, "uid")))));
            out.addProperty("status", s.all("shop_coupon", c -> StubServer.parse(str(c, "stock"), 0) > 0).isEmpty() ? 1 : 2);
            out.addProperty("msg", "每日限领一张");
            out.addProperty("explain", "开启后可领取店铺优惠券，每人每日限领一张。");
            out.addProperty("coupon_url", s.baseUrl() + "/c2c/index/forward/#/MyCoupon");
            return out;
        });
        s.route("c2c/coupon/couponGrab", r -> {
            JsonObject m = UserPaths.member(s, r);
            String today = UserPaths.today();
            if (s.first("my_coupon", c -> uid(m).equals(str(c, "uid")) && today.equals(str(c, "grab_day"))) != null) throw new Fail(1, "今日已领取过优惠券");
            List<JsonObject> left = s.all("shop_coupon", c -> StubServer.parse(str(c, "stock"), 0) > 0);
            if (left.isEmpty()) throw new Fail(1, "优惠券已抢光");
            JsonObject c = left.get(RANDOM.nextInt(left.size())), mine = c.deepCopy();
            c.addProperty("stock", String.valueOf(StubServer.parse(str(c, "stock"), 0) - 1));
            mine.remove("id");
            mine.remove("stock");
            mine.addProperty("uid", uid(m));
            mine.addProperty("grab_day", today);
            return s.insert("my_coupon", mine).deepCopy();
        });
    }

    private static long startOf(JsonObject set) {
        return Long.parseLong(str(set, "start"));
    }

    private static JsonObject seckillView(StubServer s, JsonObject g, JsonObject set, JsonObject m) {
        JsonObject v = g.deepCopy();
        long start = startOf(set), end = start + 2 * 3600, now = System.currentTimeMillis() / 1000;
        int stock = StubServer.parse(str(g, "seckill_number"), 0), total = StubServer.parse(str(g, "total"), 1);
        List<JsonObject> reminds = s.all("seckill_remind", x -> str(g, "id").equals(str(x, "seckill_id")));
        v.addProperty("status", now < start ? "4" : now < end ? "3" : "1");
        v.addProperty("start_point", str(set, "start_point"));
        v.addProperty("diff_time", (int) Math.max(0, (now < start ? start : end) - now));
        v.addProperty("start_time", start);
        v.addProperty("end_time", end);
        v.addProperty("percent", stock * 100 / total);
        v.addProperty("seckill_sales", "已抢" + (total - stock) + "件");
        v.addProperty("remind_count", String.valueOf(reminds.size()));
        v.addProperty("remind_count_msg", "人已设置提醒");
        v.addProperty("remind_self", m != null && reminds.stream().anyMatch(x -> uid(m).equals(str(x, "uid"))) ? 1 : 0);
        return v;
    }

    private static JsonArray recommend(StubServer s, JsonObject m) {
        JsonArray out = new JsonArray();
        for (JsonObject g : s.all("seckill_goods", g -> "1".equals(str(g, "is_on_recommend")))) {
            out.add(seckillView(s, g, s.first("seckill_set", y -> str(y, "id").equals(str(g, "s_id"))), m));
        }
        return out;
    }

    // ---- subsidy mall, stores, coupon transfers ----

    private static void subsidy(StubServer s) {
        s.route("c2c/goods/subsidy", r -> {
            JsonObject out = new JsonObject();
            JsonArray stores = new JsonArray();
            for (JsonObject st : s.table("mall_store")) stores.add(storeView(s, st, r));
            out.add("store_list", page(r, stores));
            out.add("cate_tab", copy(s.all("mall_category", c -> "0".equals(str(c, "parent_id")))));
            out.add("recommend_list", copy(s.all("mall_goods", g -> "1".equals(str(g, "recommend")))));
            JsonObject store = new JsonObject();
            store.addProperty("name", "幸运购");
            store.addProperty("desc", "用幸运券购物");
            store.addProperty("img", s.baseUrl() + "/static/mall/store.png");
            out.add("store", store);
            out.add("banner", banner(s, "banner0"));
            out.add("banner_one", banner(s, "banner1"));
            out.add("banner_two", banner(s, "banner2"));
            out.add("banner_thr", banner(s, "banner3"));
            JsonArray hot = new JsonArray();
            for (JsonObject g : s.table("mall_goods")) if (hot.size() < 5) hot.add(str(g, "goods_name"));
            out.add("hot_words", hot);
            out.addProperty("btn_url", s.baseUrl() + "/c2c/index/forward/#/Subsidy");
            return out;
        });
        s.route("c2c/goods/subsidyGoods", r -> {
            String parent = r.param("parent_id"), cate = r.param("cate_id"), sort = r.param("sort");
            JsonObject out = new JsonObject();
            out.add("cat_tab", copy(s.all("mall_category", c -> String.valueOf(parent).equals(str(c, "parent_id")))));
            String in = cate == null || cate.isEmpty() || "0".equals(cate) ? String.valueOf(parent) : cate;
            List<JsonObject> goods = s.all("mall_goods", g -> in.equals(str(g, "cate_id")) || in.equals(str(g, "parent_cate_id")));
            if ("2".equals(sort)) goods.sort((a, b) -> Double.compare(num(a, "goods_price"), num(b, "goods_price")));
            if ("3".equals(sort)) goods.sort((a, b) -> Double.compare(num(b, "goods_price"), num(a, "goods_price")));
            if ("4".equals(sort)) goods.sort((a, b) -> Double.compare(num(b, "sales"), num(a, "sales")));
            out.add("list", page(r, copy(goods)));
            return out;
        });
        s.route("c2c/goods/speedGoods", r -> {
            JsonObject out = new JsonObject();
            out.addProperty("speed_explain", "购买加速专区商品，补贴到账更快。");
            out.addProperty("speed_bg", s.baseUrl() + "/static/mall/speed.png");
            out.add("list", page(r, copy(s.all("mall_goods", g -> "2".equals(str(g, "type"))))));
            return out;
        });
        s.route("c2c/goods/searchGoods", r -> {
            String words = r.param("keywords") == null ? "" : r.param("keywords").trim(), type = r.param("type");
            return page(r, copy(s.all("mall_goods", g -> str(g, "goods_name").contains(words) && (type == null || "1".equals(type) || type.equals(str(g, "type"))))));
        });
        s.route("C2c/ShowC2cStore/search_store", r -> {
            String words = r.param("keywords");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject st : s.all("mall_store", st -> words == null || str(st, "store_name").contains(words) || str(st, "store_main_product").contains(words))) rows.add(storeView(s, st, r));
            String key = r.param("distance") != null ? "distance" : r.param("store_sales_volume") != null ? "store_sales_volume" : r.param("store_views") != null ? "store_views" : r.param("red_packet") != null ? "red_packet" : null;
            if (key != null) rows.sort((a, b) -> "distance".equals(key) ? Double.compare(num(a, key), num(b, key)) : Double.compare(num(b, key), num(a, key)));
            return pageBy(r, rows, "pageCount");
        });
        s.route("c2c/showC2cStore/luckyStore", r -> {
            JsonObject out = new JsonObject();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject st : s.all("mall_store", st -> "1".equals(str(st, "is_lucky")))) rows.add(storeView(s, st, r));
            out.addProperty("btn_text", "开通会员");
            out.addProperty("btn_url", "");
            out.add("list", pageBy(r, rows, "pageCount"));
            return out;
        });
        s.route("app/memberNew/getPayAddress", r -> {
            JsonObject w = wallet(s, UserPaths.member(s, r)), out = new JsonObject();
            out.addProperty("address", str(w, "pay_address"));
            out.addProperty("attention", "仅支持幸运券转入，转账前请核对地址");
            return out;
        });
        s.route("app/luckyCoupon/transferIndex", r -> {
            JsonObject m = UserPaths.member(s, r), out = new JsonObject();
            out.addProperty("status", "1".equals(str(m, "is_safety_set")) ? 1 : 0);
            out.addProperty("min_num", fmt(TRANSFER_MIN));
            out.addProperty("coupon_num", fmt(num(wallet(s, m), "lucky_coupon")));
            out.addProperty("charge_ratio", String.valueOf((int) (TRANSFER_FEE * 100)));
            out.addProperty("attention", "到账扣除" + (int) (TRANSFER_FEE * 100) + "%手续费");
            JsonArray types = new JsonArray();
            JsonObject t = new JsonObject();
            t.addProperty("name", "幸运券");
            t.addProperty("exchange_ratio", 1.0);
            types.add(t);
            out.add("type", types);
            out.addProperty("type_is_show", "0");
            out.add("question_list", securityQuestions(s, m));
            return out;
        });
        s.route("app/luckyCoupon/transfer", r -> {
            JsonObject m = UserPaths.member(s, r);
            String address = r.require("pay_address");
            double number = Double.parseDouble(r.require("number"));
            if (!address.equals(r.require("confirm_pay_address"))) throw new Fail(1, "两次输入的地址不一致");
            if (!address.matches("0x[0-9a-fA-F]{40}")) throw new Fail(1, "收款地址有误");
            if (number < TRANSFER_MIN) throw new Fail(1, "最少转账" + fmt(TRANSFER_MIN));
            checkAnswer(m, r.require("question_id"), r.require("answer"));
            JsonObject to = s.first("mall_wallet", w -> address.equalsIgnoreCase(str(w, "pay_address")));
            if (to == null) throw new Fail(1, "收款地址不存在");
            addCoupon(s, m, -number, "转出幸运券");
            addCoupon(s, memberOf(s, str(to, "uid")), number * (1 - TRANSFER_FEE), "转入幸运券");
            return new JsonObject();
        });
    }

    private static JsonObject banner(StubServer s, String name) {
        JsonObject b = new JsonObject();
        b.addProperty("url", s.baseUrl() + "/static/mall/" + name + ".png");
        b.addProperty("img_w", "720");
        b.addProperty("img_h", "240");
        b.addProperty("jump_url", s.baseUrl() + "/c2c/index/forward/#/Subsidy");
        return b;
    }

    /** A store with its goods, and its distance in metres from the request's latitude/longitude. */
    private static JsonObject storeView(StubServer s, JsonObject st, Request r) {
        JsonObject v = st.deepCopy();
        v.addProperty("store_id", str(st, "id"));
        double lat = dparam(r, "latitude"), lon = dparam(r, "longitude");
        double dLat = Math.toRadians(num(st, "lat") - lat), dLon = Math.toRadians(num(st, "lon") - lon);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(num(st, "lat"))) * Math.pow(Math.sin(dLon / 2), 2);
        v.addProperty("distance", String.valueOf(Math.round(6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)))));
        JsonArray goods = copy(s.all("mall_goods", g -> str(st, "id").equals(str(g, "store_id"))));
        v.add("goods", goods);
        v.addProperty("count", String.valueOf(goods.size()));
        return v;
    }

    /** The member's security questions (bound in the user part's security settings), each with its id and text. */
    private static JsonArray securityQuestions(StubServer s, JsonObject m) {
        JsonArray out = new JsonArray();
        JsonElement set = m.get("safe_problem");
        if (set == null || !set.isJsonArray()) return out;
        for (JsonElement e : set.getAsJsonArray()) {
            String id = str(e.getAsJsonObject(), "id");
            JsonObject q = s.first("safe_problem", x -> str(x, "id").equals(id));
            out.add(row("id", id, "question", q == null ? "" : str(q, "question")));
        }
        return out;
    }

    private static void checkAnswer(JsonObject m, String questionId, String answer) throws Fail {
        JsonElement set = m.get("safe_problem");
        if (set != null && set.isJsonArray()) {
            for (JsonElement e : set.getAsJsonArray()) {
                JsonObject q = e.getAsJsonObject();
                if (questionId.equals(str(q, "id")) && UserPaths.hash(answer).equals(str(q, "answer"))) return;
            }
        }
        throw new Fail(1, "密保答案错误");
    }

    // ---- mall payments ----

    private static void pay(StubServer s) {
        s.route("C2c/ShowC2cOrder/dopay_c2c", r -> {
            JsonObject m = UserPaths.member(s, r);
            String sn = r.require("order_sn"), type = r.require("pay_type");
            JsonObject order = s.first("c2c_order", o -> sn.equals(str(o, "order_sn")) && uid(m).equals(str(o, "uid")));
            if (order == null) throw new Fail(1, "订单不存在");
            if ("1".equals(str(order, "status"))) throw new Fail(1, "订单已支付");
            return payOrder(s, r, m, "商城订单" + sn, num(order, "amount"), type, order);
        });
        s.route("C2c/ShowC2cOrder/dopay_c2c_bond", r -> {
            JsonObject m = UserPaths.member(s, r);
            double amount = Double.parseDouble(r.require("bond_amount"));
            if (amount <= 0) throw new Fail(1, "金额有误");
            return payOrder(s, r, m, "店铺保证金", amount, r.require("pay_type"), null);
        });
        s.route("app/pay/luckyStore", r -> {
            // the app sends only the payment: the order is the one named in the URL's query that the page gave, else the member's latest unpaid one
            JsonObject m = UserPaths.member(s, r);
            String sn = r.param("order_sn");
            List<JsonObject> orders = s.all("c2c_order", o -> uid(m).equals(str(o, "uid")) && (sn == null ? !"1".equals(str(o, "status")) : sn.equals(str(o, "order_sn"))));
            if (orders.isEmpty()) throw new Fail(1, "订单不存在");
            JsonObject order = orders.get(orders.size() - 1);
            return payOrder(s, r, m, "幸运购订单" + str(order, "order_sn"), num(order, "amount"), r.require("payment"), order);
        });
        s.route("c2c/showC2cOrder/shareDetail", r -> {
            JsonObject g = s.first("mall_goods", x -> str(x, "goods_id").equals(r.param("goods_id")));
            if (g == null) throw new Fail(1, "商品不存在");
            JsonObject out = new JsonObject(), share = new JsonObject();
            share.addProperty("share_title", str(g, "goods_name"));
            share.addProperty("share_desc", "¥" + str(g, "goods_price"));
            share.addProperty("share_img", str(g, "goods_thumb"));
            share.addProperty("share_url", s.baseUrl() + "/c2c/index/forward/#/GoodsPage/" + str(g, "goods_id"));
            out.add("share_info", share);
            return out;
        });
    }

    /**
     * Pays from the balance at once ("money"; the mall's pages confirm it before they call, so no pay password
     * comes with it); other channels get an unpaid cashier order.
     */
    private static Object payOrder(StubServer s, Request r, JsonObject m, String title, double amount, String type, JsonObject order) throws Fail {
        if (!"money".equals(type)) return unpaidOrder(s, m, title, amount, type);
        UserPaths.addMoney(s, m, title, -amount, "1");
        if (order != null) order.addProperty("status", "1");
        return new JsonObject();
    }

    /** An Alipay/WeChat/iPaynow cashier order: it waits unpaid, as no payment can reach this server. */
    static JsonObject unpaidOrder(StubServer s, JsonObject m, String title, double price, String payment) throws Fail {
        if (price <= 0) throw new Fail(1, "金额有误");
        JsonObject o = new JsonObject(), out = new JsonObject();
        o.addProperty("member_id", uid(m));
        o.addProperty("title", title);
        o.addProperty("price", fmt(price));
        o.addProperty("payment", payment);
        o.addProperty("status", "0");
        o.addProperty("out_trade_no", "M" + System.currentTimeMillis() + RANDOM.nextInt(1000));
        s.insert("pay_order", o);
        out.addProperty("orderId", str(o, "out_trade_no"));
        out.addProperty("out_trade_no", str(o, "out_trade_no"));
        out.addProperty("prepayid", str(o, "out_trade_no"));
        if ("alipay".equals(payment)) out.addProperty("payUrl", s.baseUrl() + "/pay/h5?out_trade_no=" + str(o, "out_trade_no"));
        return out;
    }

    // ---- CPS (Taobao, JD, Pinduoduo) ----

    private static void cps(StubServer s) {
        s.route("marketing/v1/media/getGoodsList", r -> {
            JsonObject m = r.member(s), out = new JsonObject();
            String type = r.require("type");
            out.addProperty("img_url", "");
            out.addProperty("rule_url", s.baseUrl() + "/article/article.html?id=85");
            out.addProperty("detail_img", s.baseUrl() + "/static/mall/tbk_detail.png");
            out.addProperty("is_relation", m == null ? "0" : String.valueOf(str(wallet(s, m), "tb_relation")));
            out.addProperty("is_special", m == null ? "0" : String.valueOf(str(wallet(s, m), "tb_special")));
            out.add("icon", copy(s.table("tbk_icon")));
            out.add("lists", pageBy(r, copy(s.all("tbk_goods", g -> type.equals(str(g, "platform_type")))), "page_size"));
            return out;
        });
        s.route("marketing/v1/media/getSearchGoods", r -> {
            String type = r.require("type"), words = r.param("keywords") == null ? "" : r.param("keywords");
            List<JsonObject> rows = s.all("tbk_goods", g -> type.equals(str(g, "platform_type")) && str(g, "goods_name").contains(words));
            return pageBy(r, copy(rows), "page_size");
        });
        for (String[] p : new String[][]{{"getGoodsPddInfo", "3"}, {"getGoodsJdInfo", "1"}, {"getGoodsTbInfo", "2"}}) {
            s.route("marketing/v1/media/" + p[0], r -> {
                JsonObject g = s.first("tbk_goods", x -> p[1].equals(str(x, "platform_type")) && str(x, "media_goods_id").equals(r.param("goods_id")));
                if (g == null) throw new Fail(1, "商品不存在");
                return g.deepCopy();
            });
        }
        s.route("marketing/v1/media/getJdUnionUrl", r -> {
            JsonObject out = new JsonObject();
            out.addProperty("coupon_url", r.require("url"));
            return out;
        });
        s.route("marketing/v1/media/getTbAuthorize", r -> {
            UserPaths.member(s, r);
            return s.baseUrl() + "/marketing/v1/media/authorize_page?type=" + r.require("type");
        });
        s.route("marketing/v1/media/checkAuthorize", r -> {
            JsonObject w = wallet(s, UserPaths.member(s, r)), out = new JsonObject();
            out.addProperty("is_relation", str(w, "tb_relation"));
            out.addProperty("is_special", str(w, "tb_special"));
            return out;
        });
        s.route("marketing/v1/media/orderIndex", r -> {
            JsonObject m = UserPaths.member(s, r), out = new JsonObject();
            out.addProperty("income", fmt(sum(s.all("tbk_order", o -> uid(m).equals(str(o, "uid"))), "income")));
            out.addProperty("income_tips", "预估收入");
            out.addProperty("explain", "订单确认收货后次月结算。");
            out.add("status", statusList("全部", "0", "待结算", "1", "已结算", "2", "已失效", "3"));
            out.add("filter", statusList("我的订单", "1", "团队订单", "2"));
            return out;
        });
        s.route("marketing/v1/media/orderLists", r -> {
            JsonObject m = UserPaths.member(s, r);
            String status = r.require("status");
            return page(r, copy(s.all("tbk_order", o -> uid(m).equals(str(o, "uid")) && ("0".equals(status) || status.equals(str(o, "order_status"))))));
        });
        s.route("marketing/v1/media/settlementLists", r -> {
            JsonObject m = UserPaths.member(s, r), out = new JsonObject();
            List<JsonObject> rows = s.all("tbk_order", o -> uid(m).equals(str(o, "uid")) && "2".equals(str(o, "order_status")));
            out.addProperty("income", fmt(sum(rows, "income")));
            out.addProperty("income_tips", "已结算收入");
            out.add("lists", copy(rows));
            return out;
        });
        s.route("marketing/v1/share", r -> {
            JsonObject m = UserPaths.member(s, r);
            JsonObject g = s.first("tbk_goods", x -> str(x, "media_goods_id").equals(r.param("goods_id")));
            if (g == null) throw new Fail(1, "商品不存在");
            JsonObject out = new JsonObject();
            for (String k : new String[]{"name_img", "shop_price_desc", "coupon_money", "market_price"}) out.addProperty(k, str(g, k));
            out.addProperty("shop_price", str(g, "shop_price"));
            out.addProperty("share_title", str(g, "goods_name"));
            out.addProperty("share_img", str(g, "goods_img"));
            out.addProperty("share_url", str(g, "coupon_url"));
            out.addProperty("avatar", str(m, "avatar"));
            out.addProperty("rebate", "分享赚¥" + str(g, "rebate_money"));
            out.addProperty("tb_code", "￥" + str(g, "media_goods_id") + "￥");
            return out;
        });
    }

    private static JsonArray statusList(String... nameType) {
        JsonArray out = new JsonArray();
        for (int i = 0; i < nameType.length; i += 2) {
            JsonObject o = new JsonObject();
            o.addProperty("name", nameType[i]);
            o.addProperty("type", Integer.parseInt(nameType[i + 1]));
            out.add(o);
        }
        return out;
    }

    // ---- balances and ledgers ----

    public static JsonObject wallet(StubServer s, JsonObject m) {
        JsonObject w = s.first("mall_wallet", x -> uid(m).equals(str(x, "uid")));
        if (w != null) return w;
        w = new JsonObject();
        w.addProperty("uid", uid(m));
        for (String k : new String[]{"cards", "lucky_coupon", "group_money", "lucky_value", "change_money", "couple_received", "tb_relation", "tb_special"}) w.addProperty(k, "0");
        StringBuilder address = new StringBuilder("0x");
        for (int i = 0; i < 40; i++) address.append(Character.forDigit(RANDOM.nextInt(16), 16));
        w.addProperty("pay_address", address.toString());
        return s.insert("mall_wallet", w);
    }

    /** Adds to (negative: takes from) one balance of the wallet, refusing to go below zero, and writes the ledger row. */
    private static void change(StubServer s, JsonObject m, String field, double amount, String empty, String table, String amountKey, String desc) throws Fail {
        JsonObject w = wallet(s, m);
        double after = num(w, field) + amount;
        if (after < -0.0001) throw new Fail(1, empty);
        boolean whole = "cards".equals(field) || "lucky_value".equals(field);
        w.addProperty(field, whole ? String.valueOf(Math.round(after)) : fmt(after));
        JsonObject log = new JsonObject();
        log.addProperty("uid", uid(m));
        log.addProperty("title", desc);
        log.addProperty("change_desc", desc);
        log.addProperty(amountKey, whole ? String.valueOf(Math.round(amount)) : fmt(amount));
        log.addProperty("create_time", now());
        s.insert(table, log);
    }

    static void addCards(StubServer s, JsonObject m, int n, String desc) throws Fail {
        change(s, m, "cards", n, "幸运卡不足", "card_log", "card_num", desc);
    }

    static void addCoupon(StubServer s, JsonObject m, double amount, String desc) throws Fail {
        change(s, m, "lucky_coupon", amount, "幸运券不足", "coupon_log", "coupon_num", desc);
    }

    static void addGroupMoney(StubServer s, JsonObject m, double amount, String desc) throws Fail {
        change(s, m, "group_money", amount, "补贴余额不足", "group_money_log", "change_price", desc);
    }

    static void addLuckyValue(StubServer s, JsonObject m, int amount, String desc) throws Fail {
        change(s, m, "lucky_value", amount, "幸运值不足", "lucky_value_log", "lucky_value_num", desc);
        JsonObject last = s.table("lucky_value_log").get(s.table("lucky_value_log").size() - 1);
        last.addProperty("active_value_num", str(last, "lucky_value_num"));
    }

    static void addChange(StubServer s, JsonObject m, double amount, String desc) throws Fail {
        change(s, m, "change_money", amount, "零钱不足", "change_log", "change_price", desc);
    }

    /** The member's rows of one ledger, newest first, one page of them under key. */
    private static JsonObject ledger(StubServer s, Request r, String table, String key) throws Fail {
        return ledger(s, r, table, key, l -> true);
    }

    private static JsonObject ledger(StubServer s, Request r, String table, String key, java.util.function.Predicate<JsonObject> where) throws Fail {
        String uid = uid(UserPaths.member(s, r));
        List<JsonObject> rows = s.all(table, l -> uid.equals(str(l, "uid")) && where.test(l));
        Collections.reverse(rows);
        JsonObject out = new JsonObject();
        out.addProperty("total", rows.size());
        out.add(key, page(r, copy(rows)));
        return out;
    }

    // ---- small helpers ----

    static String uid(JsonObject m) {
        return str(m, "uid");
    }

    private static JsonObject memberOf(StubServer s, String uid) {
        return s.first("member", m -> uid.equals(str(m, "uid")));
    }

    private static JsonObject group(StubServer s, String id) throws Fail {
        JsonObject g = s.first("lucky_group", x -> id.equals(str(x, "id")));
        if (g == null) throw new Fail(1, "该团不存在");
        return g;
    }

    private static List<JsonObject> join(StubServer s, JsonObject g) {
        return s.all("lg_join", j -> str(g, "id").equals(str(j, "gb_id")) && str(g, "round").equals(str(j, "round")));
    }

    private static JsonObject stamp(StubServer s, String id) throws Fail {
        JsonObject st = s.first("lucky_stamps", x -> id.equals(str(x, "id")));
        if (st == null) {
            JsonObject j = s.first("stamp_join", x -> id.equals(str(x, "id")));
            if (j != null) st = s.first("lucky_stamps", x -> str(j, "stamp_id").equals(str(x, "id")));
        }
        if (st == null) throw new Fail(1, "活动不存在");
        return st;
    }

    private static JsonObject packet(StubServer s, String id) throws Fail {
        JsonObject p = s.first("cash_packet", x -> id.equals(str(x, "id")));
        if (p == null) throw new Fail(1, "红包不存在");
        return p;
    }

    static double num(JsonObject o, String k) {
        String v = o == null ? null : str(o, k);
        try {
            return v == null || v.isEmpty() ? 0 : Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static double dparam(Request r, String k) {
        try {
            return r.param(k) == null ? 0 : Double.parseDouble(r.param(k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static double sum(List<JsonObject> rows, String k) {
        double t = 0;
        for (JsonObject o : rows) t += num(o, k);
        return t;
    }

    static String fmt(double v) {
        return String.format("%.2f", v);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static JsonArray copy(List<JsonObject> rows) {
        JsonArray out = new JsonArray();
        for (JsonObject o : rows) out.add(o.deepCopy());
        return out;
    }

    private static List<JsonObject> last(List<JsonObject> rows, int n) {
        return new ArrayList<>(rows.subList(Math.max(0, rows.size() - n), rows.size()));
    }

    private static JsonArray page(Request r, JsonArray rows) {
        return pageBy(r, rows, "pageSize");
    }

    private static JsonArray page(Request r, List<JsonObject> rows) {
        return page(r, copy(rows));
    }

    /** One page (page from 1) of rows; the size comes from limit, page_size or the given key (10 by default). */
    private static JsonArray pageBy(Request r, JsonArray rows, String sizeKey) {
        int page = StubServer.parse(r.param("page"), 1);
        int size = StubServer.parse(r.param("limit"), StubServer.parse(r.param("page_size"), StubServer.parse(r.param(sizeKey), 10)));
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, (page - 1) * size); i < rows.size() && i < page * size; i++) out.add(rows.get(i));
        return out;
    }

    private static JsonArray pageBy(Request r, List<JsonObject> rows, String sizeKey) {
        return pageBy(r, copy(rows), sizeKey);
    }

    private static JsonObject img(StubServer s, String name, int w, int h) {
        JsonObject o = new JsonObject();
        o.addProperty("img_url", s.baseUrl() + "/static/mall/" + name + ".png");
        o.addProperty("img_url_one", s.baseUrl() + "/static/mall/" + name + "_1.png");
        o.addProperty("img_w", w);
        o.addProperty("img_h", h);
        return o;
    }

    private static JsonObject row(String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.addProperty(kv[i], kv[i + 1]);
        return o;
    }

    private static JsonArray strings(String... values) {
        JsonArray out = new JsonArray();
        for (String v : values) out.add(v);
        return out;
    }

    // ---- the catalogue: groups, prizes, stamps, packets, flash sales, stores and goods, CPS goods ----

    private static void seed(StubServer s) {
        String[][] groups = {{"幸运团·10元券", "10.00", "2", "1", "3", "1.00"}, {"幸运团·50元券", "50.00", "5", "1", "5", "5.00"}, {"体验团·10元券", "9.90", "0", "3", "3", "0.50"}};
        for (String[] g : groups) {
            JsonObject o = row("group_name", g[0], "group_price", g[1], "card_num_need", g[2], "type", g[3], "lower_lottery_num", g[4], "rebate", g[5], "round", "1");
            o.addProperty("coupon_desc", "抢到得" + g[1] + "元幸运券");
            o.addProperty("rebate_msg", "未抢到补贴" + g[5] + "元");
            o.addProperty("group_img", "/static/mall/group.png");
            o.add("group_imgs", strings("/static/mall/group.png"));
            o.add("rules", strings("满" + g[4] + "人开抢", "1人抢到优惠券", "未抢到退卡并补贴"));
            s.insert("lucky_group", o);
        }
        String[][] prizes = {{"1", "1张幸运卡", "card", "1"}, {"1", "5幸运值", "value", "5"}, {"1", "2元幸运券", "coupon", "2"}, {"1", "20幸运值", "value", "20"},
                {"2", "5张幸运卡", "card", "5"}, {"2", "100幸运值", "value", "100"}, {"2", "20元幸运券", "coupon", "20"}, {"2", "200幸运值", "value", "200"}};
        for (String[] p : prizes) s.insert("prize", row("type", p[0], "name", p[1], "kind", p[2], "amount", p[3], "img", "/static/mall/prize.png"));
        s.insert("lucky_stamps", row("type", "1", "name", "3人拼幸运券", "desc", "3人成团，手气最佳得皇冠", "part_in", "5", "number", "3", "bonus", "3", "round", "1"));
        s.insert("lucky_stamps", row("type", "2", "name", "3人拼幸运值", "desc", "3人成团，手气最佳得皇冠", "part_in", "10", "number", "3", "bonus", "5", "round", "1"));
        long now = System.currentTimeMillis() / 1000;
        s.insert("cash_packet", row("title", "整点现金红包", "total", "10.00", "number", "5", "start_time", String.valueOf(now - 60)));
        s.insert("cash_packet", row("title", "晚间现金红包", "total", "20.00", "number", "10", "start_time", String.valueOf(now + 3600)));
        String[][] stores = {{"车友精品店", "汽车用品", "31.2304", "121.4737", "1"}, {"轮胎服务中心", "轮胎保养", "31.2400", "121.4800", "1"}, {"洗车美容坊", "洗车美容", "31.2200", "121.4600", "0"}};
        for (String[] st : stores) {
            JsonObject o = s.insert("mall_store", row("store_name", st[0], "store_main_product", st[1], "lat", st[2], "lon", st[3], "is_lucky", st[4],
                    "store_logo", "/static/mall/store.png", "store_sales_volume", "0", "store_views", "0", "red_packet", "0", "credit", "100", "has_bond", "1", "is_enterprise_store", "0"));
            o.addProperty("store_views", String.valueOf(10 * StubServer.parse(str(o, "id"), 0)));
        }
        s.insert("mall_category", row("cate_id", "1", "parent_id", "0", "name", "汽车用品", "img", "/static/mall/cate.png", "selected", "0"));
        s.insert("mall_category", row("cate_id", "2", "parent_id", "0", "name", "保养服务", "img", "/static/mall/cate.png", "selected", "0"));
        s.insert("mall_category", row("cate_id", "11", "parent_id", "1", "name", "车载电器", "img", "/static/mall/cate.png", "selected", "0"));
        s.insert("mall_category", row("cate_id", "12", "parent_id", "1", "name", "内饰", "img", "/static/mall/cate.png", "selected", "0"));
        String[][] goods = {{"车载充电器", "39.90", "11", "1", "1", "1"}, {"行车记录仪", "299.00", "11", "1", "1", "2"}, {"座椅靠垫", "59.00", "12", "1", "2", "1"},
                {"机油保养套餐", "199.00", "2", "2", "2", "2"}, {"精洗套餐", "49.00", "2", "3", "3", "1"}, {"轮胎换季套餐", "399.00", "2", "2", "3", "2"}};
        for (String[] g : goods) {
            JsonObject store = s.first("mall_store", x -> g[4].equals(str(x, "id")));
            JsonObject o = s.insert("mall_goods", row("goods_name", g[0], "goods_price", g[1], "cate_id", g[2], "parent_cate_id", g[2].length() > 1 ? g[2].substring(0, 1) : g[2], "type", g[3],
                    "store_id", g[4], "store_name", str(store, "store_name"), "recommend", g[5].equals("1") ? "1" : "0", "goods_market_price", String.format("%.2f", Double.parseDouble(g[1]) * 1.2),
                    "goods_thumb", "/static/mall/goods.png", "price_unit", "元", "return_coupon", "返" + (int) (Double.parseDouble(g[1]) / 10) + "券", "return_tips", "返券", "unit", "元", "sales", "0"));
            o.addProperty("goods_id", str(o, "id"));
            o.addProperty("g_type", 1);
        }
        for (long start : new long[]{now - 5 * 3600, now - 3600, now + 3 * 3600}) {
            JsonObject set = s.insert("seckill_set", row("start", String.valueOf(start), "start_point", new SimpleDateFormat("HH:mm").format(new Date(start * 1000))));
            for (JsonObject g : s.all("mall_goods", x -> StubServer.parse(str(x, "id"), 0) % 3 == StubServer.parse(str(set, "id"), 0) % 3)) {
                s.insert("seckill_goods", row("s_id", str(set, "id"), "goods_id", str(g, "goods_id"), "short_goods_name", str(g, "goods_name"), "description", str(g, "goods_name") + "限时秒杀",
                        "price", String.format("%.2f", num(g, "goods_price") / 2), "goods_market_price", str(g, "goods_price"), "promote_img", "/static/mall/goods.png", "goods_thumb", "/static/mall/goods.png",
                        "seckill_number", "10", "total", "10", "is_on_recommend", "1".equals(str(g, "recommend")) ? "1" : "0", "return_coupon", str(g, "return_coupon")));
            }
        }
        s.insert("shop_coupon", row("type", "3", "item_id", "1", "coupon_name", "车载充电器立减券", "money", "5", "desc", "满30可用", "end_time", "2099-12-31", "stock", "50"));
        s.insert("shop_coupon", row("type", "4", "item_id", "2", "coupon_name", "轮胎服务中心店铺券", "money", "20", "desc", "满200可用", "end_time", "2099-12-31", "stock", "50"));
        String[][] icons = {{"京东", "1", "https://union.jd.example/item"}, {"淘宝", "2", "https://s.taobao.example/item"}, {"拼多多", "3", "duo_coupon"}, {"网页导航", "101", ""}};
        for (String[] ic : icons) {
            JsonObject o = s.insert("tbk_icon", row("name", ic[0], "type", ic[1], "url", ic[2], "img", "/static/mall/icon.png"));
            o.addProperty("img_w", 100);
            o.addProperty("img_h", 100);
        }
        String[][] cps = {{"1", "JD1001", "京东车载冰箱"}, {"2", "TB2001", "淘宝汽车香薰"}, {"2", "TB2002", "淘宝方向盘套"}, {"3", "PD3001", "拼多多洗车液"}};
        for (String[] c : cps) {
            JsonObject o = s.insert("tbk_goods", row("platform_type", c[0], "media_goods_id", c[1], "goods_name", c[2], "goods_img", "/static/mall/goods.png", "shop_name", c[2].substring(0, 2) + "旗舰店",
                    "shop_price", "59.00", "market_price", "79.00", "shop_price_desc", "券后价", "coupon_money", "20", "coupon_discount", "20", "coupon_start_time", "2024.01.01", "coupon_end_time", "2099.12.31",
                    "coupon_url", "https://coupon.example/" + c[1], "goods_sales", "月销100", "rebate_money", "3.50", "rebate_money_btn", "返¥3.50", "share_money_btn", "赚¥3.50", "name_img", "/static/mall/platform.png"));
            o.add("gallery", strings("/static/mall/goods.png"));
            o.addProperty("platform_type", Integer.parseInt(c[0]));
        }
    }
}
