package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static stubserver.StubServer.Fail;
import static stubserver.StubServer.str;

/**
 * Paths of the start-and-core jobs: the hobby picker, the area picker, the licence plate search, claiming
 * an entity homepage by face, and search hot words. Tables: hobby, area (tree rows:
 * label, value, list), car, face_entity, hot_word (word).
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
        // No face engine here: a claim passes when the photo is the one the homepage was made from.
        s.route("face/v1/entity/receive", r -> {
            JsonObject m = UserPaths.member(s, r);
            String id = r.require("entity_id");
            JsonObject e = s.first("face_entity", x -> id.equals(str(x, "id")));
            if (e == null) throw new Fail(1, "主页不存在");
            if (!r.require("image_url").equals(str(e, "avatar_url"))) throw new Fail(10501, "比对未通过");
            e.addProperty("receive_member_id", str(m, "uid"));
            e.addProperty("receive_nickname", str(m, "nickname"));
            return e.deepCopy();
        });
        s.route("marketing/v1/media/getHotWord", r -> {
            JsonArray words = new JsonArray();
            for (JsonObject w : s.table("hot_word")) words.add(str(w, "word"));
            JsonObject out = new JsonObject();
            out.add("keywords", words);
            return out;
        });
    }
}
