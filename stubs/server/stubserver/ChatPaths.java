package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.hyphenate.chat.EMGroupManager;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import stubserver.StubServer.Fail;
import stubserver.StubServer.Request;

import static stubserver.StubServer.str;

/**
 * Paths of the chat part: red packets (paid from the sender's balance with the pay password, claimed
 * into the claimer's balance, the rest refunded once expired) and an admin's recall of a club message.
 * As the app's server sets up each club's group on the IM server, the IM stand-in of this process reads a
 * club's owner, name, verify mode (allow 1: joining needs the owner's approval) and members from the club tables.
 */
public class ChatPaths {
    private static final SecureRandom RANDOM = new SecureRandom();
    /** A packet can be claimed for 24 hours. */
    private static final long VALID_SECONDS = 24 * 3600;

    public static void register(StubServer s) {
        s.route("red_pack/v1/red_pack/create/group", r -> create(s, r, "to_group_id"));
        s.route("red_pack/v1/red_pack/create/member", r -> create(s, r, "to_member_id"));
        s.route("red_pack/v1/red_pack", r -> detail(s, packet(s, r), UserPaths.member(s, r)));
        s.route("red_pack/v1/red_pack/receive", r -> receive(s, r));
        s.route("group/v1/msg", r -> {
            JsonObject row = new JsonObject();
            row.addProperty("msg_id", r.require("msg_id"));
            row.addProperty("group_id", r.require("group_id"));
            row.addProperty("member_id", str(UserPaths.member(s, r), "uid"));
            return s.insert("recalled_msg", row);
        });
        try {
            imGroups(s);
        } catch (NoClassDefFoundError alone) {
            // the server runs without the app's classes (README), so there is no IM here to set up
        }
    }

    private static void imGroups(StubServer s) {
        EMGroupManager.appServer = groupId -> {
            JsonObject g = s.first("group", x -> groupId.equals(str(x, "groupid")));
            if (g == null) return null;
            List<String> members = new java.util.ArrayList<>();
            for (JsonObject m : s.all("group_member", m -> str(g, "id").equals(str(m, "group_id")))) members.add(str(m, "member_id"));
            return new EMGroupManager.ServerSettings(str(g, "member_id"), str(g, "group_name"), StubServer.parse(str(g, "allow"), 0) == 1, members);
        };
    }

    /**
     * type 1: num packets of amount each; type 2 (and a private packet): amount split at random into num.
     */
    private static Object create(StubServer s, Request r, String toKey) throws Fail {
        JsonObject m = UserPaths.member(s, r);
        String to = r.require(toKey);
        int type = "to_member_id".equals(toKey) ? 2 : StubServer.parse(r.param("type"), 2);
        int num = "to_member_id".equals(toKey) ? 1 : StubServer.parse(r.param("num"), 0);
        double amount = Double.parseDouble(r.require("amount")), total = type == 1 ? amount * num : amount;
        if (num < 1) throw new Fail(1, "请填写红包个数");
        if (total / num < 0.01) throw new Fail(1, "单个红包金额不能少于0.01元");
        UserPaths.checkPayPassword(m, r.param("pay_password"));
        UserPaths.addMoney(s, m, "发红包", -total, "1");
        JsonObject p = new JsonObject();
        p.addProperty("type", type);
        p.addProperty("title", r.param("title"));
        p.addProperty("amount", String.format("%.2f", total));
        p.addProperty("num", num);
        p.addProperty("member_id", str(m, "uid"));
        p.addProperty(toKey, to);
        p.addProperty("expired_time", System.currentTimeMillis() / 1000 + VALID_SECONDS);
        p.add("shares", shares(total, num, type));
        p.addProperty("refunded", false);
        s.insert("red_pack", p);
        JsonObject out = new JsonObject();
        out.add("red_pack", view(s, p));
        return out;
    }

    /** The shares in cents: equal, or a random split where each share gets at least one cent. */
    private static JsonArray shares(double total, int num, int type) {
        long left = Math.round(total * 100);
        JsonArray out = new JsonArray();
        for (int i = num; i > 0; i--) {
            long share = type == 1 ? left / i : i == 1 ? left : 1 + (long) (RANDOM.nextDouble() * (2 * left / i - 1));
            out.add(share);
            left -= share;
        }
        return out;
    }

    private static JsonObject packet(StubServer s, Request r) throws Fail {
        String id = r.require("id");
        JsonObject p = s.first("red_pack", x -> id.equals(str(x, "id")));
        if (p == null) throw new Fail(1, "红包不存在");
        return p;
    }

    private static List<JsonObject> claims(StubServer s, JsonObject p) {
        return s.all("red_pack_receive", c -> str(p, "id").equals(str(c, "red_pack_id")));
    }

    /** Takes the next share for the member. */
    private static Object receive(StubServer s, Request r) throws Fail {
        JsonObject m = UserPaths.member(s, r), p = packet(s, r);
        String uid = str(m, "uid");
        List<JsonObject> claims = claims(s, p);
        if (str(p, "to_member_id") != null && !uid.equals(str(p, "to_member_id"))) throw new Fail(1, "这个红包不是发给你的");
        for (JsonObject c : claims) if (uid.equals(str(c, "member_id"))) throw new Fail(1, "你已经领取过这个红包");
        if (claims.size() >= p.get("num").getAsInt()) throw new Fail(1, "红包已领完");
        if (p.get("expired_time").getAsLong() <= System.currentTimeMillis() / 1000) throw new Fail(1, "红包已过期");
        double amount = p.getAsJsonArray("shares").get(claims.size()).getAsLong() / 100.0;
        JsonObject c = new JsonObject();
        c.addProperty("red_pack_id", str(p, "id"));
        c.addProperty("member_id", uid);
        c.addProperty("amount", String.format("%.2f", amount));
        c.addProperty("update_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        s.insert("red_pack_receive", c);
        UserPaths.addMoney(s, m, "领取红包", amount, "0");
        JsonObject out = new JsonObject();
        out.addProperty("amount", str(c, "amount"));
        return out;
    }

    /** The packet as the app reads it, with its claims and the caller's own; an expired packet refunds what is left. */
    private static JsonObject detail(StubServer s, JsonObject p, JsonObject me) throws Fail {
        List<JsonObject> claims = claims(s, p);
        int num = p.get("num").getAsInt();
        if (claims.size() < num && p.get("expired_time").getAsLong() <= System.currentTimeMillis() / 1000 && !p.get("refunded").getAsBoolean()) {
            long left = 0;
            for (int i = claims.size(); i < num; i++) left += p.getAsJsonArray("shares").get(i).getAsLong();
            JsonObject sender = s.first("member", x -> str(p, "member_id").equals(str(x, "uid")));
            UserPaths.addMoney(s, sender, "红包退款", left / 100.0, "0");
            p.addProperty("refunded", true);
        }
        long best = 0;
        for (JsonObject c : claims) best = Math.max(best, Math.round(Double.parseDouble(str(c, "amount")) * 100));
        JsonArray details = new JsonArray();
        JsonObject mine = null;
        for (JsonObject c : claims) {
            JsonObject d = new JsonObject();
            d.addProperty("amount", str(c, "amount"));
            d.addProperty("is_best", Math.round(Double.parseDouble(str(c, "amount")) * 100) == best ? 1 : 0);
            d.addProperty("update_time", str(c, "update_time"));
            d.add("receive_member", member(s, str(c, "member_id")));
            details.add(d);
            if (str(me, "uid").equals(str(c, "member_id"))) mine = d;
        }
        JsonObject pack = view(s, p);
        pack.add("receive_details", details);
        JsonObject out = new JsonObject();
        out.add("red_pack", pack);
        out.add("self_receive_details", mine);
        return out;
    }

    private static JsonObject view(StubServer s, JsonObject p) {
        JsonObject v = new JsonObject();
        for (String k : new String[]{"id", "type", "title", "amount", "num", "expired_time", "member_id", "to_member_id"}) v.add(k, p.get(k));
        v.addProperty("receive_num", claims(s, p).size());
        v.add("member", member(s, str(p, "member_id")));
        return v;
    }

    private static JsonObject member(StubServer s, String uid) {
        JsonObject m = s.first("member", x -> uid.equals(str(x, "uid"))), out = new JsonObject();
        out.addProperty("id", uid);
        out.addProperty("nickname", m == null ? null : str(m, "nickname"));
        out.addProperty("avatar", m == null ? null : str(m, "avatar"));
        return out;
    }
}
