package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static stubserver.StubServer.Fail;
import static stubserver.StubServer.str;

/**
 * Paths of the start-and-core jobs: the hobby picker, the area picker, the licence plate search, claiming
 * an entity homepage by face, search hot words, lucky-group auto-join and club type prices. Tables: hobby,
 * area (tree rows: label, value, list), car, face_entity, hot_word (word), lg_auto_join (gb_id, uid, card_num,
 * auto_status), group_type (title, level, price, number, people, head_image, colour).
 */
public class CorePaths {

    public static void register(StubServer s) {
        s.route("member/v1/member_hobby", r -> {
            JsonObject m = UserPaths.member(s, r);
            JsonObject hobby = s.first("hobby", h -> str(h, "id").equals(r.param("hobby_id")));
            if (hobby == null) throw new Fail(1, "请选择一个选项");
            JsonObject mine = m.has("hobby") ? m.getAsJsonObject("hobby") : new JsonObject();
            mine.addProperty("member_id", str(m, "uid"));
            mine.addProperty("hobby_id", str(hobby, "id"));
            mine.addProperty("hobby_name", str(hobby, "name"));
            mine.addProperty("long_hobby_name", str(hobby, "long_name"));
            mine.addProperty("hobby_image_url", str(hobby, "image_url"));
            mine.addProperty("hobby_active_image_url", str(hobby, "active_image_url"));
            mine.addProperty("behavior_type", str(hobby, "behavior_type"));
            m.add("hobby", mine);
            return new JsonObject();
        });
        s.route("member/v1/member_address/ajax_area", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject a : s.table("area")) out.add(a.deepCopy());
            return out;
        });
        s.route("car/v1/love/search/license_plate", r -> {
            String plate = r.require("license_plate");
            JsonObject c = s.first("car", x -> plate.equalsIgnoreCase(str(x, "license_plate")));
            return c == null ? new JsonObject() : UserPaths.car(s, c);
        });
        // No face engine here: a claim passes when the claimant is the member who made the homepage.
        s.route("face/v1/entity/receive", r -> {
            JsonObject m = UserPaths.member(s, r);
            String id = r.require("entity_id");
            JsonObject e = s.first("face_entity", x -> id.equals(str(x, "id")));
            if (e == null) throw new Fail(1, "主页不存在");
            r.require("image_url");
            if (!str(m, "uid").equals(str(e, "creator_id"))) throw new Fail(10501, "比对未通过");
            e.addProperty("receive_member_id", str(m, "uid"));
            e.addProperty("receive_nickname", str(m, "nickname"));
            return e.deepCopy();
        });
        s.route("lucky/v1/luckyGroup/setJoinGroup", r -> {
            JsonObject m = UserPaths.member(s, r);
            String gb = r.require("gb_id");
            int cards = StubServer.parse(r.require("card_num"), 0);
            if (cards <= 0) throw new Fail(1, "请输入自动参团幸运卡数");
            if (StubServer.parse(str(MallPaths.wallet(s, m), "cards"), 0) < cards) throw new Fail(1, "幸运卡不足");
            JsonObject a = autoJoin(s, m, gb);
            if (a == null) {
                a = new JsonObject();
                a.addProperty("gb_id", gb);
                a.addProperty("uid", str(m, "uid"));
                s.insert("lg_auto_join", a);
            }
            a.addProperty("card_num", String.valueOf(cards));
            a.addProperty("auto_status", "1");
            return new JsonObject();
        });
        s.route("lucky/v1/luckyGroup/stopJoinGroup", r -> {
            JsonObject a = autoJoin(s, UserPaths.member(s, r), r.require("gb_id"));
            if (a == null || !"1".equals(str(a, "auto_status"))) throw new Fail(1, "未开启自动参团");
            a.addProperty("auto_status", "0");
            return new JsonObject();
        });
        s.route("group/v1/get_create_price", r -> {
            JsonArray types = new JsonArray(), out = new JsonArray();
            s.table("group_type").stream().sorted(java.util.Comparator.comparingInt(t -> t.get("level").getAsInt()))
                    .forEach(t -> types.add(t.deepCopy()));
            JsonObject info = new JsonObject();
            info.addProperty("currency", "元");
            out.add(types);
            out.add(info);
            return out;
        });
        s.route("marketing/v1/media/getHotWord", r -> {
            JsonArray words = new JsonArray();
            for (JsonObject w : s.table("hot_word")) words.add(str(w, "word"));
            JsonObject out = new JsonObject();
            out.add("keywords", words);
            return out;
        });
    }

    /** A card group's auto-join state as the member sees it (the group detail's join_info); the paid trial group offers none. */
    static JsonObject joinInfo(StubServer s, JsonObject m, JsonObject g) {
        JsonObject a = m == null ? null : autoJoin(s, m, str(g, "id")), out = new JsonObject();
        boolean on = a != null && "1".equals(str(a, "auto_status"));
        out.addProperty("auto_btn", "3".equals(str(g, "type")) ? "" : on ? "自动参团中" : "自动参团");
        out.addProperty("auto_status", on ? "1" : "0");
        out.addProperty("surplus_card_num", a == null ? "0" : str(a, "card_num"));
        out.addProperty("auto_desc", on ? "正在排队中.." : "");
        out.addProperty("auto_explain", "开启后，每场开团时自动用预留的幸运卡参团，直到预留的卡用完或手动停止。");
        return out;
    }

    private static JsonObject autoJoin(StubServer s, JsonObject m, String gb) {
        return s.first("lg_auto_join", a -> gb.equals(str(a, "gb_id")) && str(m, "uid").equals(str(a, "uid")));
    }
}
