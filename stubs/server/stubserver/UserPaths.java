/*
 * Serves the user, wallet, promotion, sign-in and face paths from StubServer's in-memory tables,
 * with the outside services left out: no SMS gateway, Geetest, payment or face service is ever
 * called, so WeChat and Alipay orders are stored unpaid and face verifications are stored
 * unchecked.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.List;
import java.util.UUID;

import stubserver.StubServer.Fail;
import stubserver.StubServer.Handler;
import stubserver.StubServer.Request;

import static stubserver.StubServer.str;

/**
 * Paths of the user and mine part: phone check, captcha, SMS codes (sent to the log), register, login,
 * passwords and profile; the mine page, settings, wallet, cars and authentication, VIP, promotion, sign-in
 * and face pages. Members live in the "member" table (passwords kept as SHA-256 hashes); a request's
 * member is the one of its Login-Token.
 */
public class UserPaths {
    private static final SecureRandom RANDOM = new SecureRandom();

    public static void register(StubServer s) {
        seed(s);
        s.route("member/v1/member/mobile/exist", r -> {
            JsonObject out = new JsonObject();
            out.addProperty("is_exist", byMobile(s, r.require("mobile")) != null);
            return out;
        });
        // The Geetest service can't be reached from here: the server issues the challenge itself and
        // accepts it once back with the SMS request.
        s.route("captcha/v1/geetest/register", r -> {
            JsonObject row = new JsonObject();
            row.addProperty("success", 1);
            // gt is a fixed word here, not the captcha id that Geetest gives an account, and the
            // challenge is a random UUID that Geetest never sees.
            row.addProperty("gt", "stubserver");
            row.addProperty("challenge", UUID.randomUUID().toString().replace("-", ""));
            row.addProperty("new_captcha", true);
            return s.insert("geetest", row).deepCopy();
        });
        s.route("captcha/v1/sms/send_code", r -> {
            // Geetest's second check verifies the solved puzzle through geetest_validate and
            // geetest_seccode, but this stub reads neither and only looks for a challenge issued
            // above. It then deletes that challenge, so each challenge allows one code request.
            String challenge = r.param("geetest_challenge");
            JsonObject captcha = challenge == null ? null : s.first("geetest", g -> challenge.equals(str(g, "challenge")));
            if (captcha == null) throw new Fail(1, "请先完成安全验证");
            s.table("geetest").remove(captcha);
            JsonObject row = new JsonObject();
            row.addProperty("mobile", r.require("mobile"));
            row.addProperty("param", r.param("param"));
            row.addProperty("code", String.format("%06d", RANDOM.nextInt(1_000_000)));
            row.addProperty("used", false);
            s.insert("sms_code", row);
            StubServer.LOG.info("SMS code for " + str(row, "mobile") + " (" + str(row, "param") + "): " + str(row, "code"));
            return new JsonObject();
        });
        s.route("captcha/v1/sms/token", r -> {
            String mobile = r.require("mobile"), param = r.param("param"), code = r.require("code");
            List<JsonObject> sent = s.all("sms_code", c -> mobile.equals(str(c, "mobile"))
                    && String.valueOf(param).equals(String.valueOf(str(c, "param"))) && !c.get("used").getAsBoolean());
            JsonObject last = sent.isEmpty() ? null : sent.get(sent.size() - 1);
            if (last == null || !code.equals(str(last, "code"))) throw new Fail(1, "验证码错误");
            last.addProperty("used", true);
            JsonObject token = new JsonObject();
            token.addProperty("token", UUID.randomUUID().toString());
            token.addProperty("mobile", mobile);
            token.addProperty("param", param);
            token.addProperty("used", false);
            s.insert("sms_token", token);
            JsonObject out = new JsonObject();
            out.addProperty("token", str(token, "token"));
            return out;
        });
        s.route("member/v1/member/register", r -> {
            String mobile = r.require("mobile"), password = r.require("password");
            useSmsToken(s, r, mobile, "member_register");
            if (byMobile(s, mobile) != null) throw new Fail(1, "该手机号已注册");
            String recommendMobile = r.param("recommend_mobile");
            JsonObject parent = recommendMobile == null || recommendMobile.isEmpty() ? null : byMobile(s, recommendMobile);
            if (parent == null && recommendMobile != null && !recommendMobile.isEmpty()) throw new Fail(1, "邀请人不存在");
            JsonObject m = new JsonObject();
            m.addProperty("mobile", mobile);
            m.addProperty("password", hash(password));
            m.addProperty("nickname", "车友" + mobile.substring(Math.max(0, mobile.length() - 4)));
            m.addProperty("avatar", "/static/avatar/default.png");
            m.addProperty("sex", "1");
            m.addProperty("level_id", "0");
            m.addProperty("agent_id", "0");
            m.addProperty("money", "0.00");
            m.addProperty("create_time", String.valueOf(System.currentTimeMillis() / 1000));
            if (parent != null) {
                m.addProperty("recommend_uid", str(parent, "uid"));
                m.addProperty("recommendNickname", str(parent, "nickname"));
            }
            s.insert("member", m);
            m.addProperty("uid", str(m, "id"));
            return loginReply(m);
        });
        s.route("member/v1/member/login", r -> {
            JsonObject m = byMobile(s, r.require("mobile"));
            if (m == null) throw new Fail(1, "该手机号未注册");
            if (!hash(r.require("password")).equals(str(m, "password"))) throw new Fail(1, "密码错误");
            return loginReply(m);
        });
        s.route("member/v1/member/perfect", r -> {
            JsonObject m = member(s, r);
            for (String k : new String[]{"nickname", "sex", "age", "address", "longitude", "latitude"}) {
                if (r.param(k) != null) m.addProperty(k, r.param(k));
            }
            m.addProperty("avatar", r.require("avatar_url"));
            JsonObject hobby = s.first("hobby", h -> str(h, "id").equals(r.param("hobby_id")));
            if (hobby == null) throw new Fail(1, "请选择一个选项");
            JsonObject mine = new JsonObject();
            mine.addProperty("member_id", str(m, "uid"));
            mine.addProperty("hobby_id", str(hobby, "id"));
            mine.addProperty("hobby_name", str(hobby, "name"));
            mine.addProperty("long_hobby_name", str(hobby, "long_name"));
            mine.addProperty("hobby_image_url", str(hobby, "image_url"));
            mine.addProperty("hobby_active_image_url", str(hobby, "active_image_url"));
            mine.addProperty("behavior_type", str(hobby, "behavior_type"));
            mine.addProperty("age_min", StubServer.parse(r.param("age_min"), 14));
            mine.addProperty("age_max", StubServer.parse(r.param("age_max"), 100));
            mine.addProperty("is_perfect", 1);
            m.add("hobby", mine);
            JsonElement tags = r.json.get("tag_arr");
            JsonArray tagArr = tags != null && tags.isJsonArray() ? tags.getAsJsonArray() : new JsonArray();
            for (JsonElement t : tagArr) {
                if (s.first("hobby_tag", h -> t.getAsString().equals(str(h, "name"))) == null) {
                    JsonObject tag = new JsonObject();
                    tag.addProperty("name", t.getAsString());
                    s.insert("hobby_tag", tag);
                }
            }
            m.add("hobby_tag_arr", tagArr);
            return new JsonObject();
        });
        s.route("member/v1/member/info", r -> loginReply(member(s, r)));
        s.route("member/v1/member_hobby/hooby/list", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject h : s.table("hobby")) out.add(h.deepCopy());
            return out;
        });
        s.route("member/v1/member_hobby/tag/list", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject t : s.table("hobby_tag")) out.add(str(t, "name"));
            return out;
        });
        profile(s);
        wallet(s);
        settings(s);
        cars(s);
        vip(s);
        spread(s);
        sign(s);
        face(s);
    }

    /** The mine page, the profile and the account settings. */
    private static void profile(StubServer s) {
        s.route("member/v1/member_about", r -> mine(s, member(s, r)));
        s.route("member/v2/member_about/home_banner", r -> {
            JsonObject m = member(s, r), out = new JsonObject();
            out.add("img", m.has("img") ? m.get("img") : new JsonArray());
            out.addProperty("bg_img", str(m, "bg_img"));
            out.addProperty("self_video", str(m, "self_video"));
            return out;
        });
        s.route("member/v1/member_about/modify_banner_info", r -> {
            JsonObject m = member(s, r);
            for (String k : new String[]{"bg_img", "self_video"}) if (r.param(k) != null) m.addProperty(k, r.param(k));
            if (r.param("img") != null) {
                JsonArray img = new JsonArray();
                for (String i : r.param("img").split(",")) if (!i.isEmpty()) img.add(i);
                m.add("img", img);
            }
            return new JsonObject();
        });
        s.route("member/v1/member_about/modify_info_plus", r -> {
            JsonObject m = member(s, r);
            for (String k : new String[]{"avatar", "nickname", "wechat", "qq", "alipay", "alipay_name", "sex", "age", "signature",
                    "province", "city", "district", "profession", "height", "constellation", "company"}) {
                if (r.param(k) != null) m.addProperty(k, r.param(k));
            }
            if (r.json.get("hobby_tag_arr") != null) m.add("hobby_tag_arr", r.json.get("hobby_tag_arr"));
            return new JsonObject();
        });
        s.route("member/v1/member_about/modify_hobby", r -> {
            JsonObject m = member(s, r);
            m.addProperty("felling", r.param("felling"));
            return new JsonObject();
        });
        s.route("member/v1/member/ping_id", r -> {
            JsonObject m = member(s, r);
            String pingId = r.require("ping_id");
            if (s.first("member", o -> pingId.equalsIgnoreCase(String.valueOf(str(o, "ping_id"))) && o != m) != null) {
                throw new Fail(1, "该车友号已被使用");
            }
            m.addProperty("ping_id", pingId);
            return new JsonObject();
        });
        s.route("member/v1/member/bind_parent", r -> {
            JsonObject m = member(s, r), parent = byMobile(s, r.require("mobile"));
            if (parent == null) throw new Fail(1, "未找到该用户");
            if (parent == m) throw new Fail(1, "不能绑定自己为导师");
            if (StubServer.parse(str(m, "recommend_uid"), 0) > 0) throw new Fail(1, "已绑定导师");
            m.addProperty("recommend_uid", str(parent, "uid"));
            m.addProperty("recommendNickname", str(parent, "nickname"));
            return new JsonObject();
        });
        s.route("member/v1/member/password", r -> {
            String mobile = r.require("mobile");
            useSmsToken(s, r, mobile, "member_upd_password");
            JsonObject m = byMobile(s, mobile);
            if (m == null) throw new Fail(1, "该手机号未注册");
            m.addProperty("password", hash(r.require("password")));
            return new JsonObject();
        });
        s.route("member/v1/member/pay_password", r -> {
            JsonObject m = member(s, r);
            useSmsToken(s, r, str(m, "mobile"), "member_upd_pay_password");
            String pay = r.require("pay_password");
            if (!pay.matches("\\d{6}")) throw new Fail(1, "支付密码为6位数字");
            m.addProperty("pay_password", hash(pay));
            return new JsonObject();
        });
        s.route("api/member/checkPaypwd", r -> {
            if (str(member(s, r), "pay_password") == null) throw new Fail(1, "未设置支付密码");
            return new JsonObject();
        });
        s.route("wechat/v1/unbind", r -> {
            JsonObject m = member(s, r);
            for (String k : new String[]{"openid", "unionid", "wx_nickname"}) m.remove(k);
            return new JsonObject();
        });
        s.route("site_public/v1/about", r -> s.first("site_about", a -> true));
        s.route("report/v1/opinion_feedback/save", r -> {
            JsonObject row = r.json.deepCopy();
            row.addProperty("member_id", str(member(s, r), "uid"));
            return s.insert("opinion_feedback", row);
        });
    }


    /** The wallet: money log, bank cards, withdrawals, and the cashier's orders. */
    private static void wallet(StubServer s) {
        s.route("member/v1/member_money/getwallet", r -> {
            JsonObject m = member(s, r), out = new JsonObject();
            out.addProperty("money", money(m));
            JsonArray list = new JsonArray();
            List<JsonObject> rows = s.all("money_log", l -> str(m, "uid").equals(str(l, "member_id")));
            java.util.Collections.reverse(rows);
            for (JsonObject l : pageOf(r, rows)) list.add(l.deepCopy());
            out.add("list", list);
            return out;
        });
        s.route("member/v1/withdraw/bank_list", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject b : s.table("bank")) {
                JsonObject o = new JsonObject();
                o.addProperty("id", StubServer.parse(str(b, "id"), 0));
                o.addProperty("name", str(b, "name"));
                out.add(o);
            }
            return out;
        });
        s.route("member/v1/member_bank/list", r -> {
            String uid = str(member(s, r), "uid");
            JsonArray out = new JsonArray();
            for (JsonObject b : s.all("member_bank", b -> uid.equals(str(b, "member_id")))) out.add(b.deepCopy());
            return out;
        });
        s.route("member/v1/withdraw/bind_bank", r -> {
            String uid = str(member(s, r), "uid"), id = r.param("id");
            JsonObject row = id == null || id.isEmpty() ? null : s.first("member_bank", b -> id.equals(str(b, "id")) && uid.equals(str(b, "member_id")));
            if (row == null) row = s.insert("member_bank", new JsonObject());
            row.addProperty("member_id", uid);
            for (String k : new String[]{"name", "card", "number", "bank_id", "address"}) row.addProperty(k, r.require(k));
            return new JsonObject();
        });
        s.route("member/v1/withdraw/cash_tip", r -> s.first("withdraw_config", c -> true).deepCopy());
        Handler withdraw = r -> {
            JsonObject m = member(s, r), config = s.first("withdraw_config", c -> true);
            checkPayPassword(m, r.param("paypwd"));
            double price = Double.parseDouble(r.require("price")), min = Double.parseDouble(str(config, "min"));
            String type = r.require("type");
            if (price < min) throw new Fail(1, "最低提现" + str(config, "min") + "元");
            if (withdrawalsLeft(s, m) <= 0) throw new Fail(1, "今日提现次数已用完");
            if ("alipay".equals(type) && str(m, "alipay") == null) throw new Fail(1, "请先设置支付宝账号");
            if ("wechat".equals(type) && str(m, "openid") == null) throw new Fail(1, "请先绑定微信");
            if ("bank".equals(type) && s.first("member_bank", b -> str(b, "id").equals(r.param("bank_id"))) == null) throw new Fail(1, "请先绑定银行卡");
            String source = r.param("source");
            if ("8".equals(source)) MallPaths.addChange(s, m, -price, "提现");
            else if ("9".equals(source)) MallPaths.addGroupMoney(s, m, -price, "提现");
            else if ("1".equals(source)) { if (price > Double.parseDouble(spreadProfit(s, str(m, "uid"))) + 0.001) throw new Fail(1, "余额不足"); }
            else if ("3".equals(source)) WalletPaths.take(s, m, "game_money", (int) Math.round(price * 100), null, null, "余额不足");
            else addMoney(s, m, "提现", -price, "1");
            JsonObject row = new JsonObject();
            row.addProperty("member_id", str(m, "uid"));
            row.addProperty("price", String.format("%.2f", price));
            row.addProperty("type", type);
            row.addProperty("status", "0");
            row.addProperty("channel", r.path.endsWith("promotion") ? "2" : "1");
            row.addProperty("source", source);
            row.addProperty("dateline", String.valueOf(System.currentTimeMillis() / 1000));
            return s.insert("withdraw", row);
        };
        s.route("member/v1/withdraw/balance", withdraw);
        s.route("member/v1/withdraw/promotion", withdraw);
        s.route("member/v1/withdraw/list", r -> {
            String uid = str(member(s, r), "uid");
            JsonArray out = new JsonArray();
            List<JsonObject> rows = s.all("withdraw", w -> uid.equals(str(w, "member_id")));
            java.util.Collections.reverse(rows);
            for (JsonObject w : pageOf(r, rows)) out.add(w.deepCopy());
            return out;
        });
        s.route("pay/v1/any_chat/pay_switch", r -> s.first("pay_switch", c -> true).deepCopy());
        s.route("member/v1/agent/recharge", r -> order(s, r, "充值"));
        s.route("member/v1/agent/shareholder_buy", r -> order(s, r, "购买股东礼包"));
        s.route("app/pay/order", r -> {
            String no = r.require("out_trade_no");
            JsonObject o = s.first("pay_order", x -> no.equals(str(x, "out_trade_no")));
            if (o == null) throw new Fail(1, "订单不存在");
            JsonObject out = new JsonObject();
            out.addProperty("status", str(o, "status"));
            out.addProperty("msg", "1".equals(str(o, "status")) ? "支付成功" : "订单未支付");
            return out;
        });
    }

    /**
     * A cashier order. Paid from the balance it is settled at once (pay password, enough money, then the
     * goods: a shareholder package sets the member's level); WeChat and Alipay orders wait unpaid for
     * their payment, which can't reach this server. WeChat gets the order number (the mini program pays it),
     * Alipay the type-1 (iPaynow) parameters.
     */
    static Object order(StubServer s, Request r, String title) throws Fail {
        JsonObject m = member(s, r), o = new JsonObject();
        double price = Double.parseDouble(r.require("price"));
        String payment = r.require("payment");
        if (price <= 0) throw new Fail(1, "金额有误");
        o.addProperty("member_id", str(m, "uid"));
        o.addProperty("title", title);
        o.addProperty("price", String.format("%.2f", price));
        o.addProperty("payment", payment);
        o.addProperty("status", "0");
        o.addProperty("out_trade_no", "T" + System.currentTimeMillis() + RANDOM.nextInt(1000));
        if ("money".equals(payment)) {
            if ("充值".equals(title)) throw new Fail(1, "充值不支持余额支付");
            checkPayPassword(m, r.param("pay_password"));
            addMoney(s, m, title, -price, "1");
            o.addProperty("status", "1");
            if (r.param("level_id") != null) {
                m.addProperty("level_id", r.param("level_id"));
                m.addProperty("is_new_user", "0");
                m.addProperty("gold_new_user", "1");
            }
        }
        s.insert("pay_order", o);
        JsonObject out = new JsonObject();
        out.addProperty("orderId", str(o, "out_trade_no"));
        out.addProperty("prepayid", str(o, "out_trade_no"));
        out.addProperty("out_trade_no", str(o, "out_trade_no"));
        if ("alipay".equals(payment)) {
            out.addProperty("type", 1);
            out.addProperty("params", "out_trade_no=" + str(o, "out_trade_no") + "&price=" + str(o, "price"));
        }
        return out;
    }

    static void checkPayPassword(JsonObject m, String password) throws Fail {
        if (str(m, "pay_password") == null) throw new Fail(1, "请先设置支付密码");
        if (password == null || !hash(password).equals(str(m, "pay_password"))) throw new Fail(1, "支付密码错误");
    }

    /** The blacklist is one flag of the friend row, is_block (as a friend's settings write it); 隐私 → 黑名单 names it is_black. */
    static String blockFlag(String key) {
        return "is_black".equals(key) ? "is_block" : key;
    }

    static String money(JsonObject m) {
        return String.format("%.2f", Double.parseDouble(str(m, "money") == null ? "0" : str(m, "money")));
    }

    /**
     * Adds amount (negative: takes it) to the member's balance and writes the wallet log: type "0" is
     * income, other types are spending. Refuses to take more than the balance.
     */
    static void addMoney(StubServer s, JsonObject m, String title, double amount, String type) throws Fail {
        double balance = Double.parseDouble(money(m)) + amount;
        if (balance < 0) throw new Fail(1, "余额不足");
        m.addProperty("money", String.format("%.2f", balance));
        JsonObject log = new JsonObject();
        log.addProperty("member_id", str(m, "uid"));
        log.addProperty("title", title);
        log.addProperty("price", String.format("%.2f", Math.abs(amount)));
        log.addProperty("type", type);
        log.addProperty("dateline", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));
        s.insert("money_log", log);
    }

    static int withdrawalsLeft(StubServer s, JsonObject m) {
        long dayStart = java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toEpochSecond();
        int used = s.all("withdraw", w -> str(m, "uid").equals(str(w, "member_id")) && Long.parseLong(str(w, "dateline")) >= dayStart).size();
        return Math.max(0, StubServer.parse(str(s.first("withdraw_config", c -> true), "per_day"), 0) - used);
    }

    /** A page by page (from 1) and per_page / count / limit / pagesize (20 by default). */
    static List<JsonObject> pageOf(Request r, List<JsonObject> rows) {
        int page = StubServer.parse(r.param("page"), StubServer.parse(r.param("pageNum"), 1));
        int size = StubServer.parse(r.param("per_page"), StubServer.parse(r.param("count"), StubServer.parse(r.param("limit"), StubServer.parse(r.param("pagesize"), 20))));
        int from = Math.max(0, (page - 1) * size);
        return from >= rows.size() ? new java.util.ArrayList<>() : rows.subList(from, Math.min(rows.size(), from + size));
    }


    /** Privacy switches, moment permissions and blacklist, security questions. */
    private static void settings(StubServer s) {
        s.route("friend/v1/setting", r -> {
            JsonObject m = member(s, r);
            JsonObject setting = m.has("setting") ? m.getAsJsonObject("setting") : new JsonObject();
            m.add("setting", setting);
            for (String k : new String[]{"is_ban_friend_validate", "is_ban_mobile_friend_apply", "is_ban_ping_id_friend_apply",
                    "is_ban_qrcode_friend_apply", "is_ban_group_friend_apply", "setting"}) {
                if (r.param(k) != null) setting.addProperty(k, StubServer.parse(r.param(k), 0));
            }
            if (r.param("background_url") != null) m.addProperty("moments_background", r.param("background_url"));
            setting.addProperty("member_id", str(m, "uid"));
            setting.addProperty("background_url", str(m, "moments_background"));
            JsonObject out = new JsonObject();
            out.add("setting", setting.deepCopy());
            return out;
        });
        s.route("friend/v1/friend/choose", r -> {
            String uid = str(member(s, r), "uid");
            String key = blockFlag(r.params.keySet().stream().filter(k -> k.startsWith("is_")).findFirst().orElse("is_black"));
            JsonArray list = new JsonArray();
            for (JsonObject f : s.all("friend", f -> uid.equals(str(f, "member_id")) && "1".equals(str(f, key)))) {
                JsonObject out = f.deepCopy(), other = s.first("member", o -> str(f, "friend_member_id").equals(str(o, "uid")));
                if (other != null) for (String k : new String[]{"nickname", "avatar", "sex", "age"}) out.addProperty(k, str(other, k));
                list.add(out);
            }
            JsonObject out = new JsonObject();
            out.add("friend_list", list);
            return out;
        });
        s.route("friend/v1/friend/batch", r -> {
            String uid = str(member(s, r), "uid");
            String key = blockFlag(r.json.keySet().stream().filter(k -> k.startsWith("is_")).findFirst().orElseThrow(() -> new Fail(1, "缺少参数")));
            JsonArray ids = r.json.has("friend_member_id_arr") ? r.json.getAsJsonArray("friend_member_id_arr") : new JsonArray();
            for (JsonObject f : s.all("friend", f -> uid.equals(str(f, "member_id")))) {
                f.addProperty(key, ids.contains(f.get("friend_member_id")) || ids.contains(new com.google.gson.JsonPrimitive(
                        StubServer.parse(str(f, "friend_member_id"), -1))) ? "1" : "0");
            }
            return new JsonObject();
        });
        s.route("block/v1/safe_problem", r -> {
            JsonObject out = new JsonObject();
            String[] groups = {"question_one", "question_two", "question_three"};
            for (int g = 0; g < groups.length; g++) {
                JsonArray list = new JsonArray();
                for (JsonObject q : s.all("safe_problem", q -> true)) list.add(q.deepCopy());
                out.add(groups[g], list);
            }
            return out;
        });
        s.route("block/v1/bind_safe_problem", r -> {
            JsonObject m = member(s, r);
            useSmsToken(s, r, str(m, "mobile"), "member_safety_validate");
            JsonArray answers = com.google.gson.JsonParser.parseString(r.require("content")).getAsJsonArray();
            if (answers.size() != 3) throw new Fail(1, "请设置3个安全问题");
            for (JsonElement a : answers) {
                JsonObject q = a.getAsJsonObject();
                if (!q.has("id") || str(q, "answer") == null || str(q, "answer").isEmpty()) throw new Fail(1, "请选择问题并填写答案");
                q.addProperty("answer", hash(str(q, "answer")));
            }
            m.add("safe_problem", answers);
            m.addProperty("is_safety_set", "1");
            return new JsonObject();
        });
    }

    /** My cars and their certification, real-person (face) verification. */
    private static void cars(StubServer s) {
        s.route("car/v1/brand/list", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject b : s.table("car_brand")) out.add(b.deepCopy());
            return out;
        });
        s.route("car/v1/model/list", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject m : s.all("car_model", m -> str(m, "car_brand_id").equals(r.param("car_brand_id")))) {
                JsonObject o = m.deepCopy();
                o.add("brand", s.first("car_brand", b -> str(b, "id").equals(str(m, "car_brand_id"))).deepCopy());
                out.add(o);
            }
            return out;
        });
        s.route("car/v1/love/options", r -> s.first("car_options", o -> true).deepCopy());
        s.route("car/v1/love/list", r -> {
            String uid = str(member(s, r), "uid");
            JsonArray out = new JsonArray();
            List<JsonObject> rows = s.all("car", c -> uid.equals(str(c, "member_id")));
            rows.sort((a, b) -> StubServer.parse(str(b, "is_top"), 0) - StubServer.parse(str(a, "is_top"), 0));
            for (JsonObject c : rows) out.add(car(s, c));
            return out;
        });
        s.route("car/v1/love", r -> {
            JsonObject m = member(s, r);
            if ("DELETE".equals(r.method)) {
                s.table("car").remove(myCar(s, m, r.require("id")));
                return new JsonObject();
            }
            JsonObject model = s.first("car_model", x -> str(x, "id").equals(r.param("car_model_id")));
            if (model == null) throw new Fail(1, "请选择车型");
            JsonObject c = new JsonObject();
            c.addProperty("member_id", str(m, "uid"));
            c.addProperty("car_brand_id", str(model, "car_brand_id"));
            c.addProperty("car_model_id", str(model, "id"));
            c.addProperty("license_plate", r.require("license_plate"));
            c.addProperty("color", r.param("color"));
            c.addProperty("buy_time", r.param("buy_time"));
            c.add("photo_arr", r.json.has("photo_arr") ? r.json.get("photo_arr") : new JsonArray());
            c.addProperty("check_status", 0);
            c.addProperty("is_top", 0);
            return car(s, s.insert("car", c));
        });
        s.route("car/v1/love/photo", r -> {
            JsonObject c = myCar(s, member(s, r), r.require("id"));
            c.add("photo_arr", r.json.has("photo_arr") ? r.json.get("photo_arr") : new JsonArray());
            return car(s, c);
        });
        s.route("car/v1/love/top", r -> {
            JsonObject m = member(s, r), c = myCar(s, m, r.require("id"));
            for (JsonObject o : s.all("car", o -> str(m, "uid").equals(str(o, "member_id")))) o.addProperty("is_top", 0);
            c.addProperty("is_top", 1);
            return new JsonObject();
        });
        s.route("member/v1/bio_verify/car_verify", r -> {
            JsonObject m = member(s, r), c = myCar(s, m, r.require("car_id"));
            if (!"1".equals(str(m, "idcard_status"))) throw new Fail(1, "请先完成实人认证");
            c.addProperty("driving_license_img", r.require("driving_license_img"));
            if (r.param("driver_license_photo") != null) c.addProperty("driver_license_photo", r.param("driver_license_photo"));
            c.addProperty("check_status", 1);
            m.addProperty("car_status", "0");
            return new JsonObject();
        });
        // The face verification service can't be reached: a started verification stays unverified.
        s.route("member/v1/bio_verify/start_face_verify", r -> {
            JsonObject m = member(s, r), v = new JsonObject();
            v.addProperty("member_id", str(m, "uid"));
            v.addProperty("card_face", r.require("card_face"));
            v.addProperty("verify_token", UUID.randomUUID().toString());
            v.addProperty("type", 1);
            s.insert("bio_verify", v);
            return v;
        });
        s.route("member/v1/bio_verify/get_bio_verify_result", r -> {
            JsonObject m = member(s, r);
            if (!"1".equals(str(m, "is_bio"))) throw new Fail(1, "实人认证未通过");
            JsonObject out = new JsonObject();
            out.addProperty("type", 1);
            return out;
        });
    }

    static JsonObject myCar(StubServer s, JsonObject m, String id) throws Fail {
        JsonObject c = s.first("car", x -> id.equals(str(x, "id")) && str(m, "uid").equals(str(x, "member_id")));
        if (c == null) throw new Fail(1, "车辆不存在");
        return c;
    }

    /** A car as CarBean: with its brand, model and photo count. */
    public static JsonObject car(StubServer s, JsonObject c) {
        JsonObject out = c.deepCopy();
        out.add("brand", s.first("car_brand", b -> str(b, "id").equals(str(c, "car_brand_id"))).deepCopy());
        out.add("r_model", s.first("car_model", x -> str(x, "id").equals(str(c, "car_model_id"))).deepCopy());
        JsonArray photos = c.getAsJsonArray("photo_arr");
        out.addProperty("photo_num", photos.size());
        if (photos.size() > 0) out.addProperty("cover", photos.get(0).getAsString());
        return out;
    }

    /** VIP centre, the VIP goods, shipping address. */
    private static void vip(StubServer s) {
        s.route("vip/v1/vip", r -> {
            JsonObject m = member(s, r), config = s.first("vip_config", c -> true), out = new JsonObject(), member = new JsonObject();
            boolean vip = StubServer.parse(str(m, "level_id"), 0) > 0;
            member.addProperty("avatar", str(m, "avatar"));
            member.addProperty("nickname", str(m, "nickname"));
            member.addProperty("is_vip", vip ? 1 : 0);
            member.addProperty("vip_text", vip ? str(s.first("level", l -> str(l, "id").equals(str(m, "level_id"))), "title") : "普通用户");
            member.addProperty("vip_time_out", StubServer.parse(str(m, "vip_time_out"), 0));
            out.add("member", member);
            out.addProperty("fixed_price", str(config, "fixed_price"));
            out.addProperty("original_price", str(config, "original_price"));
            out.add("rule_image", config.get("rule_image"));
            return out;
        });
        s.route("app/goods/lists", r -> {
            JsonObject out = new JsonObject();
            out.addProperty("title", "股东礼包");
            out.add("img_list", new JsonArray());
            JsonArray lists = new JsonArray();
            for (JsonObject g : s.table("vip_goods")) lists.add(g.deepCopy());
            out.add("lists", lists);
            return out;
        });
        s.route("app/goods/detail", r -> {
            JsonObject g = s.first("vip_goods", x -> str(x, "goods_id").equals(r.param("goods_id")));
            if (g == null) throw new Fail(1, "商品不存在");
            return g.deepCopy();
        });
        s.route("member/v1/member_address/receiving_address", r -> {
            JsonObject m = member(s, r);
            if (!m.has("address_info")) throw new Fail(1, "请先填写收货地址");
            return m.get("address_info");
        });
        s.route("member/v1/member_address/update_receiving_address", r -> {
            JsonObject m = member(s, r), a = new JsonObject();
            for (String k : new String[]{"name", "mobile", "province", "city", "district", "address"}) a.addProperty(k, r.require(k));
            for (String k : new String[]{"province", "city", "district"}) a.addProperty(k + "_name", areaName(s.table("area"), str(a, k)));
            m.add("address_info", a);
            return new JsonObject();
        });
    }


    /** The promotion centre: invitations, direct agents, incomes, points and gifts. */
    private static void spread(StubServer s) {
        s.route("member/v1/operations_center", r -> {
            JsonObject m = member(s, r), out = new JsonObject(), member = new JsonObject();
            String uid = str(m, "uid");
            for (String k : new String[]{"money", "stock_num", "chat_stock_num", "credit_num", "stone_num", "coupon_num", "lucky_stone_num",
                    "lucky_coupon_num", "lucky_value", "active_value", "force_num", "coupon_bag", "original_integral"}) {
                member.addProperty(k, str(m, k) == null ? "0" : str(m, k));
            }
            for (String k : new String[]{"nickname", "avatar", "recommend_uid", "gold_new_user"}) member.addProperty(k, str(m, k));
            member.addProperty("id", uid);
            JsonObject parent = s.first("member", o -> String.valueOf(str(m, "recommend_uid")).equals(str(o, "uid")));
            member.addProperty("recommend_nickname", parent == null ? null : str(parent, "nickname"));
            member.addProperty("recommend_mobile", parent == null ? null : str(parent, "mobile"));
            member.addProperty("direct_agent", String.valueOf(invited(s, uid, true).size()));
            member.addProperty("spread_register", String.valueOf(invited(s, uid, false).size()));
            member.addProperty("is_show_label", "0");
            member.addProperty("exchange_proportion", "1");
            member.addProperty("ex_stone_proportion", "1");
            out.add("member", member);
            JsonObject team = new JsonObject();
            team.addProperty("day_profit", income(s, uid, true));
            team.addProperty("total_profit", income(s, uid, false));
            team.addProperty("ye_profit", income(s, uid, false));
            out.add("team_service_info", team);
            for (String k : new String[]{"game_info", "platform_info", "block_info"}) out.add(k, new JsonObject());
            return out;
        });
        s.route("member/v1/agent/qrcode", r -> {
            JsonObject m = member(s, r), out = new JsonObject(), member = new JsonObject();
            member.addProperty("nickname", str(m, "nickname"));
            member.addProperty("avatar", str(m, "avatar"));
            out.add("member", member);
            out.addProperty("ad_text", "扫码注册，和我一起玩车");
            out.addProperty("share_url", "/register?recommend_mobile=" + str(m, "mobile"));
            out.add("playlist", new JsonArray());
            return out;
        });
        s.route("operate/v1/spread", r -> invitedList(s, r, false));
        s.route("operate/v1/direct", r -> invitedList(s, r, true));
        s.route("operate/v1/spread_income", r -> {
            String uid = str(member(s, r), "uid");
            JsonObject out = new JsonObject();
            out.addProperty("day_profit", income(s, uid, true));
            out.addProperty("total_profit", income(s, uid, false));
            out.addProperty("spread_profit", spreadProfit(s, uid));
            JsonArray list = new JsonArray();
            for (JsonObject i : pageOf(r, s.all("spread_income", i -> uid.equals(str(i, "member_id"))))) list.add(i.deepCopy());
            out.add("list", list);
            return out;
        });
        s.route("member/v1/member_exchange/integral_lists", r -> log(s, r, "integral_log"));
        s.route("app/memberExchange/stockLists", r -> log(s, r, "stock_log"));
        s.route("app/third_party/getGameTeamBonus", r -> {
            member(s, r);
            JsonObject out = new JsonObject();
            for (String k : new String[]{"game_money", "total_revenue", "freeze_revenue", "used_revenue"}) out.addProperty(k, "0");
            out.add("bonus_list", new JsonArray());
            return out;
        });
        s.route("api/member/personal", r -> {
            member(s, r);
            JsonObject o = s.first("member", x -> str(x, "uid").equals(r.param("member_id")));
            if (o == null) throw new Fail(1, "用户不存在");
            JsonObject out = publicView(o), recommend = new JsonObject();
            recommend.addProperty("nickname", str(o, "recommendNickname"));
            out.add("recommend", recommend);
            out.add("auth", new JsonArray());
            return out;
        });
        s.route("app/memberExchange/integralGive", r -> give(s, r, "original_integral", "give_integral", "give_phone", "pay_password", "积分"));
        s.route("App/luckyCoupon/give", r -> give(s, r, "lucky_coupon_num", "number", "mobile", "password", "幸运券"));
        s.route("promotion/v1/member/coupon_bag", r -> {
            JsonObject m = member(s, r), out = new JsonObject();
            java.math.BigDecimal total = java.math.BigDecimal.ZERO;
            // The member's bags as its row keeps them (coupon_bag, and a store's bags under their reply names);
            // a store bag's row and tab show only to a member that has that bag.
            for (String k : new String[]{"member_block_coupon_bag", "c2c_store_coupon_bag", "promotion_store_coupon_bag"}) {
                String field = k.startsWith("member") ? "coupon_bag" : k, bag = str(m, field) == null ? "0" : str(m, field);
                out.addProperty(k, bag);
                total = total.add(new java.math.BigDecimal(bag));
            }
            out.addProperty("c2c_store_is_show", str(m, "c2c_store_coupon_bag") != null ? 1 : 0);
            out.addProperty("promotion_store_is_show", str(m, "promotion_store_coupon_bag") != null ? 1 : 0);
            out.addProperty("total_coupon_bag", total.toPlainString());
            return out;
        });
        // The change logs of the three voucher bags (member, online store, offline store).
        for (String bag : new String[]{"mbcb", "cscb", "pscb"}) s.route("promotion/v1/member/" + bag + "/log/page", r -> {
            JsonObject out = new JsonObject();
            out.add("list", log(s, r, bag + "_log"));
            return out;
        });
    }

    /** Members that this one invited; agents only when direct. */
    static List<JsonObject> invited(StubServer s, String uid, boolean agents) {
        return s.all("member", o -> uid.equals(str(o, "recommend_uid")) && (!agents || StubServer.parse(str(o, "agent_id"), 0) > 0));
    }

    private static JsonObject invitedList(StubServer s, Request r, boolean agents) throws Fail {
        String uid = str(member(s, r), "uid");
        long weekAgo = System.currentTimeMillis() / 1000 - 7 * 24 * 3600;
        List<JsonObject> rows = invited(s, uid, agents);
        JsonObject out = new JsonObject();
        out.addProperty("total", String.valueOf(rows.size()));
        out.addProperty("week", String.valueOf(rows.stream().filter(o -> Long.parseLong(str(o, "create_time")) >= weekAgo).count()));
        JsonArray list = new JsonArray();
        for (JsonObject o : pageOf(r, rows)) {
            JsonObject row = publicView(o);
            row.addProperty("id", str(o, "uid"));
            row.addProperty("dateline", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(Long.parseLong(str(o, "create_time")) * 1000)));
            row.addProperty("agent_name", StubServer.parse(str(o, "agent_id"), 0) > 0 ? "代理" : null);
            row.addProperty("agent_level_name", row.get("agent_name").isJsonNull() ? null : "代理");
            row.add("auth", new JsonArray());
            list.add(row);
        }
        out.add("list", list);
        return out;
    }

    static String income(StubServer s, String uid, boolean today) {
        String day = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        double sum = 0;
        for (JsonObject i : s.all("spread_income", i -> uid.equals(str(i, "member_id")) && (!today || String.valueOf(str(i, "dateline")).startsWith(day)))) {
            sum += Double.parseDouble(str(i, "price"));
        }
        return String.format("%.2f", sum);
    }

    /** Promotion income not yet withdrawn: the income less the promotion withdrawals (source 1). */
    static String spreadProfit(StubServer s, String uid) {
        double sum = Double.parseDouble(income(s, uid, false));
        for (JsonObject w : s.all("withdraw", w -> uid.equals(str(w, "member_id")) && "1".equals(str(w, "source")))) sum -= Double.parseDouble(str(w, "price"));
        return String.format("%.2f", sum);
    }

    private static JsonArray log(StubServer s, Request r, String table) throws Fail {
        String uid = str(member(s, r), "uid");
        JsonArray out = new JsonArray();
        List<JsonObject> rows = s.all(table, l -> uid.equals(str(l, "member_id")));
        java.util.Collections.reverse(rows);
        for (JsonObject l : pageOf(r, rows)) out.add(l.deepCopy());
        return out;
    }

    /** The label of the region with this code, searched through the area tree (province, city, district). */
    private static String areaName(Iterable<? extends JsonElement> areas, String code) {
        for (JsonElement e : areas) {
            JsonObject a = e.getAsJsonObject();
            if (code.equals(str(a, "value"))) return str(a, "label");
            String n = a.has("list") ? areaName(a.getAsJsonArray("list"), code) : null;
            if (n != null) return n;
        }
        return null;
    }

    /** Gives some of a member's points or lucky coupons to another member, by mobile, after the pay password. */
    private static JsonObject give(StubServer s, Request r, String field, String amountKey, String mobileKey, String pwdKey, String title) throws Fail {
        JsonObject m = member(s, r), to = byMobile(s, r.require(mobileKey));
        checkPayPassword(m, r.param(pwdKey));
        if (to == null) throw new Fail(1, "对方账号不存在");
        if (to == m) throw new Fail(1, "不能赠送给自己");
        double amount = Double.parseDouble(r.require(amountKey)), have = Double.parseDouble(str(m, field) == null ? "0" : str(m, field));
        if (amount <= 0 || amount > have) throw new Fail(1, title + "不足");
        m.addProperty(field, String.valueOf(have - amount));
        to.addProperty(field, String.valueOf(Double.parseDouble(str(to, field) == null ? "0" : str(to, field)) + amount));
        for (JsonObject[] pair : new JsonObject[][]{{m, to}, {to, m}}) {
            JsonObject l = new JsonObject();
            l.addProperty("member_id", str(pair[0], "uid"));
            l.addProperty("title", (pair[0] == m ? "赠送给" : "收到") + str(pair[1], "nickname"));
            l.addProperty("stock", String.valueOf(amount));
            l.addProperty("type", pair[0] == m ? "1" : "0");
            l.addProperty("surplus_stock", str(pair[0], field));
            l.addProperty("dateline", String.valueOf(System.currentTimeMillis() / 1000));
            if ("original_integral".equals(field)) s.insert("integral_log", l);
        }
        return new JsonObject();
    }

    /** Daily sign-in (after a reward video, which the app skips when no ad comes): a streak and lucky stones by the day of the streak. */
    private static void sign(StubServer s) {
        s.route("lucky_planet/v1/record", r -> {
            JsonObject m = member(s, r), out = new JsonObject(), user = new JsonObject();
            String uid = str(m, "uid"), today = today();
            JsonArray record = new JsonArray();
            for (JsonObject x : s.all("sign", x -> uid.equals(str(x, "member_id")))) record.add(x.deepCopy());
            out.add("record", record);
            out.addProperty("is_sign", s.first("sign", x -> uid.equals(str(x, "member_id")) && today.equals(str(x, "add_time"))) != null ? "1" : "0");
            out.addProperty("series", String.valueOf(series(s, uid)));
            out.addProperty("title", "连续签到可获得更多幸运石");
            List<JsonObject> todays = s.all("sign", x -> today.equals(str(x, "add_time")));
            out.addProperty("sign_num", String.valueOf(todays.size()));
            JsonArray signers = new JsonArray();
            for (JsonObject x : todays) {
                JsonObject o = s.first("member", y -> str(x, "member_id").equals(str(y, "uid"))), u = new JsonObject();
                u.addProperty("member_id", str(o, "uid"));
                u.addProperty("mobile", str(o, "mobile"));
                u.addProperty("avatar", str(o, "avatar"));
                signers.add(u);
            }
            out.add("sign_user", signers);
            out.add("stone_list", STONES.deepCopy());
            for (String k : new String[]{"force_num", "coupon_num", "lucky_stone_num", "lucky_coupon_num", "original_integral"}) {
                user.addProperty(k, str(m, k) == null ? "0" : str(m, k));
            }
            out.add("user", user);
            // the reward-video task (as lucky/v1/luckyCoupon/lookVideo counts it): today's views of its daily total
            JsonObject task = s.first("lucky_task", t -> "task".equals(str(t, "kind")) && "1".equals(str(t, "type"))
                    || "earn".equals(str(t, "kind")) && "7".equals(str(t, "type")));
            if (task != null) {
                JsonObject video = new JsonObject();
                video.addProperty("desc", str(task, "desc"));
                video.addProperty("btn", str(task, "title"));
                video.addProperty("num", s.all("task_done", d -> uid.equals(str(d, "member_id")) && str(task, "id").equals(str(d, "task_id")) && today.equals(str(d, "day"))).size());
                video.addProperty("total", StubServer.parse(str(task, "total"), 0));
                out.add("video", video);
            }
            out.addProperty("video_status", 1);
            return out;
        });
        s.route("lucky_planet/v1/sign", r -> {
            JsonObject m = member(s, r);
            String uid = str(m, "uid"), today = today();
            if (s.first("sign", x -> uid.equals(str(x, "member_id")) && today.equals(str(x, "add_time"))) != null) throw new Fail(1, "今日已签到");
            int day = series(s, uid) % STONES.size();
            int force = STONES.get(day).getAsInt();
            JsonObject row = new JsonObject();
            row.addProperty("member_id", uid);
            row.addProperty("add_time", today);
            row.addProperty("is_sign", "1");
            row.addProperty("force", String.valueOf(force));
            s.insert("sign", row);
            m.addProperty("lucky_stone_num", String.valueOf(StubServer.parse(str(m, "lucky_stone_num"), 0) + force));
            JsonObject out = new JsonObject();
            out.addProperty("result", "1");
            out.addProperty("force", String.valueOf(force));
            out.addProperty("lucky_coupon_num", str(m, "lucky_coupon_num") == null ? "0" : str(m, "lucky_coupon_num"));
            return out;
        });
    }

    private static final JsonArray STONES = new JsonArray();

    static {
        for (int n : new int[]{1, 2, 3, 5}) STONES.add(n);
    }

    static String today() {
        return java.time.LocalDate.now().toString();
    }

    /** Days signed in a row, up to yesterday or today. */
    static int series(StubServer s, String uid) {
        java.time.LocalDate day = java.time.LocalDate.now();
        if (s.first("sign", x -> uid.equals(str(x, "member_id")) && today().equals(str(x, "add_time"))) == null) day = day.minusDays(1);
        int n = 0;
        while (true) {
            String d = day.minusDays(n).toString();
            if (s.first("sign", x -> uid.equals(str(x, "member_id")) && d.equals(str(x, "add_time"))) == null) return n;
            n++;
        }
    }

    /** Face home pages. Faces can't be compared here, so a search finds no look-alike. */
    private static void face(StubServer s) {
        s.route("face/v1/entity/search", r -> {
            member(s, r);
            r.require("image_url");
            return new JsonArray();
        });
        s.route("face/v1/entity/create", r -> {
            JsonObject m = member(s, r), e = new JsonObject(), face = new JsonObject();
            String now = String.valueOf(System.currentTimeMillis() / 1000);
            e.addProperty("avatar_url", r.require("image_url"));
            e.addProperty("create_time", now);
            e.addProperty("update_time", now);
            e.addProperty("fans_num", 0);
            e.addProperty("like_num", 0);
            e.addProperty("receive_member_id", "");
            e.addProperty("receive_nickname", "");
            e.addProperty("creator_id", str(m, "uid"));
            s.insert("face_entity", e);
            e.addProperty("entity_id", str(e, "id"));
            for (String k : new String[]{"create_time", "update_time", "entity_id"}) face.addProperty(k, str(e, k));
            face.addProperty("id", str(e, "id"));
            face.addProperty("face_id", str(e, "id"));
            face.addProperty("image_url", str(e, "avatar_url"));
            face.addProperty("vi_image_url", str(e, "avatar_url"));
            JsonArray faces = new JsonArray();
            faces.add(face);
            e.add("face_list", faces);
            return e;
        });
        s.route("face/v1/entity/info", r -> {
            member(s, r);
            JsonObject e = s.first("face_entity", x -> str(x, "id").equals(r.param("entity_id")));
            if (e == null) throw new Fail(1, "主页不存在");
            return e;
        });
    }

    /** The mine page (MineBean): the member, its counters, mentor, level, hobby and authentications. */
    static JsonObject mine(StubServer s, JsonObject m) {
        String uid = str(m, "uid");
        JsonObject out = view(m), count = new JsonObject(), recommend = new JsonObject(), level = new JsonObject(), hobby = new JsonObject();
        count.addProperty("friend", String.valueOf(s.all("friend", f -> uid.equals(str(f, "member_id"))).size()));
        count.addProperty("fans", String.valueOf(s.all("follow", f -> uid.equals(str(f, "follow_member_id"))).size()));
        count.addProperty("follow", String.valueOf(s.all("follow", f -> uid.equals(str(f, "member_id"))).size()));
        count.addProperty("view", String.valueOf(s.all("visitor", f -> uid.equals(str(f, "member_id"))).size()));
        out.add("count", count);
        recommend.addProperty("nickname", str(m, "recommendNickname"));
        out.add("recommend", recommend);
        JsonObject lv = s.first("level", l -> str(l, "id").equals(String.valueOf(str(m, "level_id"))));
        level.addProperty("title", lv == null ? "普通会员" : str(lv, "title"));
        out.add("level", level);
        JsonObject h = m.has("hobby") ? m.getAsJsonObject("hobby") : new JsonObject();
        for (String k : new String[]{"hobby_id", "hobby_name", "hobby_active_image_url", "long_hobby_name"}) hobby.addProperty(k, str(h, k));
        hobby.addProperty("felling", str(m, "felling"));
        out.add("hobbyRep", hobby);
        out.addProperty("banner_self_video", str(m, "self_video"));
        out.addProperty("with_num", withdrawalsLeft(s, m));
        out.addProperty("money", money(m));
        JsonArray auth = new JsonArray();
        String[][] types = {{"1", "1"}, {"2", str(m, "idcard_status")}, {"3", str(m, "car_status")}};
        for (String[] t : types) {
            if (t[1] == null) continue;
            JsonObject a = new JsonObject();
            a.addProperty("type_info_id", t[0]);
            a.addProperty("status", t[1]);
            if ("2".equals(t[0])) a.addProperty("is_bio", str(m, "is_bio"));
            auth.add(a);
        }
        out.add("auth", auth);
        out.remove("token");
        return out;
    }

    /** What other members may see of a member. */
    static JsonObject publicView(JsonObject m) {
        JsonObject out = new JsonObject();
        for (String k : new String[]{"uid", "mobile", "nickname", "avatar", "sex", "age", "signature", "level_id"}) out.addProperty(k, str(m, k));
        return out;
    }

    /** The member that sends the request (by its Login-Token); recode 3 when there is none. */
    static JsonObject member(StubServer s, Request r) throws Fail {
        JsonObject m = r.member(s);
        if (m == null) throw new Fail(3, "登录已失效，请重新登录");
        return m;
    }

    static JsonObject byMobile(StubServer s, String mobile) {
        return s.first("member", m -> mobile.equals(str(m, "mobile")));
    }

    /** The member as the app reads it: every stored field but the password hash. */
    static JsonObject view(JsonObject m) {
        JsonObject out = m.deepCopy();
        out.remove("password");
        return out;
    }

    /** The member's login token (made at its first login) and the member, in the LoginBean shape. */
    private static JsonObject loginReply(JsonObject m) {
        if (str(m, "token") == null) m.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
        JsonObject out = new JsonObject();
        out.addProperty("token", str(m, "token"));
        out.add("member", view(m));
        return out;
    }

    /** Checks and spends the Captcha-SMS-Token that captcha/v1/sms/token gave for this number and purpose. */
    static void useSmsToken(StubServer s, Request r, String mobile, String param) throws Fail {
        String token = r.header("Captcha-SMS-Token");
        JsonObject row = s.first("sms_token", t -> str(t, "token").equals(token) && mobile.equals(str(t, "mobile"))
                && param.equals(str(t, "param")) && !t.get("used").getAsBoolean());
        if (row == null) throw new Fail(1, "短信验证已失效，请重新获取验证码");
        row.addProperty("used", true);
    }

    public static String hash(String password) {
        try {
            StringBuilder out = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8))) {
                out.append(String.format("%02x", b));
            }
            return out.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** What the server's operators keep: hobby and tag catalogues, the support contacts, member levels. */
    private static void seed(StubServer s) {
        String[][] hobbies = {{"自驾", "自驾游", "1"}, {"改装", "汽车改装", "1"}, {"越野", "越野探险", "2"},
                {"摄影", "汽车摄影", "2"}, {"交友", "结交车友", "3"}, {"聚会", "车友聚会", "3"}};
        for (String[] h : hobbies) {
            JsonObject row = new JsonObject();
            row.addProperty("name", h[0]);
            row.addProperty("short_name", h[0]);
            row.addProperty("long_name", h[1]);
            row.addProperty("behavior_type", h[2]);
            s.insert("hobby", row);
            row.addProperty("image_url", "/static/hobby/" + str(row, "id") + ".png");
            row.addProperty("active_image_url", "/static/hobby/" + str(row, "id") + "_active.png");
        }
        for (String t : new String[]{"自驾游", "露营", "美食", "摄影", "钓鱼", "户外", "音乐", "电影", "健身", "旅行"}) {
            JsonObject row = new JsonObject();
            row.addProperty("name", t);
            s.insert("hobby_tag", row);
        }
        JsonObject about = new JsonObject();
        about.addProperty("kf_mobile", "400-000-0000");
        about.addProperty("kf_email", "service@app.example");
        about.addProperty("kf_time", "09:00-18:00");
        s.insert("site_about", about);
        for (String b : new String[]{"中国工商银行", "中国建设银行", "中国农业银行", "中国银行", "招商银行"}) {
            JsonObject row = new JsonObject();
            row.addProperty("name", b);
            s.insert("bank", row);
        }
        JsonObject withdraw = new JsonObject();
        withdraw.addProperty("wechat", "1");
        withdraw.addProperty("alipay", "1");
        withdraw.addProperty("bank", "1");
        withdraw.addProperty("min", "1");
        withdraw.addProperty("per_day", "3");
        withdraw.addProperty("content", "每日可提现3次，单笔最低1元，1-3个工作日到账");
        withdraw.addProperty("purse", "钱包余额每日可提现3次，单笔最低1元");
        s.insert("withdraw_config", withdraw);
        JsonObject pay = new JsonObject();
        pay.addProperty("wechat", "1");
        pay.addProperty("alipay", "1");
        s.insert("pay_switch", pay);
        String[][] cars = {{"奥迪", "A4L", "Q5L"}, {"宝马", "3系", "X3"}, {"丰田", "凯美瑞", "RAV4"}};
        for (String[] c : cars) {
            JsonObject brand = new JsonObject();
            brand.addProperty("name", c[0]);
            s.insert("car_brand", brand);
            for (int i = 1; i < c.length; i++) {
                JsonObject model = new JsonObject();
                model.addProperty("car_brand_id", str(brand, "id"));
                model.addProperty("name", c[i]);
                s.insert("car_model", model);
            }
        }
        JsonObject carOptions = new JsonObject();
        JsonArray colors = new JsonArray();
        for (String c : new String[]{"黑色", "白色", "银色", "红色", "蓝色"}) colors.add(c);
        carOptions.add("color", colors);
        s.insert("car_options", carOptions);
        for (String q : new String[]{"您母亲的姓名是？", "您的出生地是？", "您小学的名字是？", "您第一辆车的品牌是？"}) {
            JsonObject row = new JsonObject();
            row.addProperty("question", q);
            s.insert("safe_problem", row);
        }
        JsonObject vip = new JsonObject();
        vip.addProperty("fixed_price", "298");
        vip.addProperty("original_price", "598");
        JsonObject rule = new JsonObject();
        rule.addProperty("url", "/static/vip/rule.png");
        rule.addProperty("width", 750);
        vip.add("rule_image", rule);
        s.insert("vip_config", vip);
        JsonObject goods = new JsonObject();
        goods.addProperty("goods_name", "股东礼包");
        goods.addProperty("goods_price", "298.00");
        goods.addProperty("goods_explain", "开通股东，享平台分红");
        goods.addProperty("sales", "0");
        goods.addProperty("comment", "0");
        goods.addProperty("btn_text", "立即开通");
        goods.addProperty("btn_text_after", "您已开通");
        s.insert("vip_goods", goods);
        goods.addProperty("goods_id", str(goods, "id"));
        String[] levels = {"VIP会员", "股东"};
        for (String l : levels) {
            JsonObject row = new JsonObject();
            row.addProperty("title", l);
            s.insert("level", row);
        }
    }
}
