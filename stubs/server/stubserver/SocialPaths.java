package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import static stubserver.StubServer.parse;
import static stubserver.StubServer.str;

/**
 * Paths of the social part: making friends, clubs, the square (dynamics and topics), parties, moments,
 * friends and tags, news and the lucky pool. Rows live in the server's tables; each reply is built from them.
 */
public class SocialPaths {
    private final StubServer s;

    private SocialPaths(StubServer s) {
        this.s = s;
    }

    public static void register(StubServer s) {
        SocialPaths p = new SocialPaths(s);
        // The app refuses topic id "1" as a pick: the server keeps its newcomer topic under that id.
        JsonObject newcomer = new JsonObject();
        newcomer.addProperty("topic_title", "新人报道");
        newcomer.addProperty("type", "1");
        s.insert("topic", newcomer);
        p.friends();
        p.clubs();
        p.square();
        p.squareDetail();
        p.moments();
        p.clubMembers();
        p.parties();
        p.friendship();
        p.profile();
        p.newsAndNotices();
        p.luckyPool();
        for (String[] c : new String[][]{{"饭局", "1"}, {"K歌", "2"}, {"户外", "3"}, {"运动", "4"}}) {
            JsonObject cat = new JsonObject();
            cat.addProperty("name", c[0]);
            cat.addProperty("sort", c[1]);
            s.insert("party_category", cat);
        }
    }

    // ---- making friends ----

    private void friends() {
        s.route("member/v1/member_hobby/mf_page", r -> {
            JsonObject me = login(r);
            String sex = r.param("sex");
            boolean online = "1".equals(r.param("is_online"));
            int ageMin = parse(r.param("age_min"), 0), ageMax = parse(r.param("age_max"), 0);
            int real = parse(r.param("real_auth"), 0), car = parse(r.param("car_auth"), 0);
            JsonArray hobbies = array(r.param("hobby_id_arr[]"));
            List<JsonObject> rows = s.all("member", m -> {
                int age = parse(str(m, "age"), 0);
                String hobby = str(m.has("hobby") && m.get("hobby").isJsonObject() ? m.getAsJsonObject("hobby") : m, "hobby_id");
                // an age bound of 0 sets no bound; a member who chose no hobby is kept whatever hobbies are asked for
                return !uid(m).equals(uid(me))
                        && (sex == null || "0".equals(sex) || sex.equals(str(m, "sex")))
                        && (!online || str(m, "token") != null)
                        && age >= ageMin && (ageMax <= 0 || age <= ageMax)
                        && (real == 0 || (real == 1) == (str(m, "self_video") != null))
                        && (car == 0 || (car == 1) == (s.first("car", c -> uid(m).equals(str(c, "member_id"))) != null))
                        && (hobby == null || hobbies.size() == 0 || hobbies.contains(new com.google.gson.JsonPrimitive(hobby)));
            });
            if ("1".equals(r.param("order"))) {
                double lat = parseDouble(str(me, "latitude")), lng = parseDouble(str(me, "longitude"));
                rows.sort(Comparator.comparingDouble(m -> distance(lat, lng, parseDouble(str(m, "latitude")), parseDouble(str(m, "longitude")))));
            }
            if ("3".equals(r.param("order"))) rows.sort(Comparator.comparingInt((JsonObject m) -> parse(uid(m), 0)).reversed());
            JsonArray list = new JsonArray();
            for (JsonObject m : page(r, rows)) {
                JsonObject row = new JsonObject();
                row.addProperty("member_id", uid(m));
                JsonObject member = new JsonObject();
                member.addProperty("nickname", str(m, "nickname"));
                member.addProperty("avatar", str(m, "avatar"));
                member.addProperty("sex", parse(str(m, "sex"), 0));
                member.addProperty("age", parse(str(m, "age"), 0));
                member.addProperty("is_vip", parse(str(m, "agent_id"), 0) > 0 ? 1 : 0);
                member.addProperty("is_on_line", str(m, "token") != null);
                member.addProperty("online_time", System.currentTimeMillis() / 1000);
                row.add("member", member);
                JsonObject hobby = m.has("hobby") && m.get("hobby").isJsonObject() ? m.getAsJsonObject("hobby") : m;
                row.addProperty("hobby_name", str(hobby, "hobby_name"));
                row.addProperty("distance_text", "");
                row.add("tag_arr", new JsonArray());
                list.add(row);
            }
            return paged(r, list);
        });
    }

    // ---- clubs ----

    private void clubs() {
        s.route("group/v1/recommend_page", r -> {
            JsonObject me = login(r);
            JsonObject out = new JsonObject();
            JsonArray list = new JsonArray();
            for (JsonObject g : page(r, s.all("group", g -> !isMember(g, uid(me))))) list.add(group(g, me));
            out.add("list", list);
            return out;
        });
        s.route("group/v1/nearby_group", r -> {
            JsonObject me = login(r);
            double lat = parseDouble(r.param("latitude")), lng = parseDouble(r.param("longitude"));
            List<JsonObject> rows = s.all("group", g -> parse(str(g, "show"), 1) == 1);
            rows.sort(Comparator.comparingDouble(g -> distance(lat, lng, parseDouble(str(g, "latitude")), parseDouble(str(g, "longitude")))));
            JsonArray list = new JsonArray();
            for (JsonObject g : rows) list.add(group(g, me));
            return list;
        });
    }

    /** A club as the app reads it (GroupInfoBean), with the member count and the caller's ownership. */
    JsonObject group(JsonObject g, JsonObject me) {
        JsonObject out = g.deepCopy();
        out.addProperty("num", s.all("group_member", m -> str(g, "id").equals(str(m, "group_id"))).size());
        out.addProperty("isGroupOwner", me != null && uid(me).equals(str(g, "member_id")));
        return out;
    }

    boolean isMember(JsonObject g, String uid) {
        return s.first("group_member", m -> str(g, "id").equals(str(m, "group_id")) && uid.equals(str(m, "member_id"))) != null;
    }

    // ---- the square: dynamics, topics, follows ----

    private void square() {
        s.route("square/v1/recommend_topic", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject t : s.all("topic", t -> r.param("type") == null || !"1".equals(str(t, "id")))) list.add(t);
            return list;
        });
        s.route("square/v1/save_topic", r -> {
            String title = r.require("topic_title");
            JsonObject t = s.first("topic", x -> title.equals(str(x, "topic_title")));
            if (t == null) {
                t = new JsonObject();
                t.addProperty("topic_title", title);
                s.insert("topic", t);
            }
            return t;
        });
        s.route("square/v1/recommended", r -> {
            JsonObject me = login(r);
            List<JsonObject> rows = s.all("dynamic", d -> true);
            rows.sort(Comparator.comparingInt((JsonObject d) -> parse(str(d, "like_num"), 0)).thenComparingInt(d -> parse(str(d, "id"), 0)).reversed());
            return dynamics(r, rows, me);
        });
        s.route("square/v1/square_dynamic", r -> {
            JsonObject me = login(r);
            if ("DELETE".equals(r.method)) {
                String id = r.param("id") != null ? r.param("id") : r.param("");
                JsonObject d = id == null ? null : s.first("dynamic", x -> id.equals(str(x, "id")));
                if (d == null) throw new StubServer.Fail(1, "动态不存在或已删除");
                if (!uid(me).equals(str(d, "member_id"))) throw new StubServer.Fail(1, "只能删除自己的动态");
                s.table("dynamic").remove(d);
                return new JsonObject();
            }
            int type = parse(r.param("type"), 1);
            double lat = parseDouble(r.param("latitude")), lng = parseDouble(r.param("longitude"));
            List<JsonObject> rows = s.all("dynamic", d -> type != 2 || following(uid(me), str(d, "member_id")));
            if (type == 0) {
                rows.sort(Comparator.comparingDouble(d -> distance(lat, lng, parseDouble(str(d, "latitude")), parseDouble(str(d, "longitude")))));
            } else {
                rows.sort(Comparator.comparingInt((JsonObject d) -> parse(str(d, "id"), 0)).reversed());
            }
            return dynamics(r, rows, me);
        });
        s.route("square/v1/my_square_dynamic", r -> {
            JsonObject me = login(r);
            List<JsonObject> rows = s.all("dynamic", d -> uid(me).equals(str(d, "member_id")));
            rows.sort(Comparator.comparingInt((JsonObject d) -> parse(str(d, "id"), 0)).reversed());
            return dynamics(r, rows, me);
        });
        s.route("square/v1/recommend_list", r -> {
            JsonObject me = login(r);
            JsonArray list = new JsonArray();
            for (JsonObject m : page(r, s.all("member", m -> !uid(m).equals(uid(me))))) list.add(follower(m, me));
            JsonObject out = new JsonObject();
            out.add("list", list);
            return out;
        });
        s.route("square/v1/follow_member", r -> {
            JsonObject me = login(r);
            String target = r.require("follow_member_id");
            JsonObject f = s.first("follow", x -> uid(me).equals(str(x, "member_id")) && target.equals(str(x, "follow_member_id")));
            if (f != null) {
                s.table("follow").remove(f);
            } else {
                f = new JsonObject();
                f.addProperty("member_id", uid(me));
                f.addProperty("follow_member_id", target);
                f.addProperty("create_time", now());
                s.insert("follow", f);
            }
            return new JsonObject();
        });
        s.route("square/v1/save_dynamic", r -> {
            JsonObject me = login(r);
            JsonObject d = new JsonObject();
            d.addProperty("member_id", uid(me));
            d.addProperty("dynamic_type", parse(r.param("dynamic_type"), 1));
            d.addProperty("dynamic_content", r.param("dynamic_content"));
            d.add("dynamic_images", array(r.param("dynamic_images")));
            if (r.param("video") != null && !r.param("video").isEmpty()) {
                JsonObject v = new JsonObject();
                v.addProperty("video", r.param("video"));
                v.addProperty("video_icon", r.param("video_icon"));
                d.add("dynamic_video", v);
            }
            d.addProperty("address", r.param("address"));
            d.addProperty("latitude", r.param("latitude"));
            d.addProperty("longitude", r.param("longitude"));
            d.add("topic_ids", array(r.param("topic")));
            d.addProperty("create_time", now());
            d.addProperty("like_num", 0);
            d.addProperty("comment_num", 0);
            d.addProperty("forwarding_num", 0);
            return s.insert("dynamic", d);
        });
    }

    private void squareDetail() {
        s.route("square/v1/dynamic_info", r -> dynamic(dynamicRow(r), login(r)));
        s.route("square/v2/topic_dynamic_list", r -> {
            JsonObject me = login(r);
            String topic = r.require("topic_id");
            JsonObject t = s.first("topic", x -> topic.equals(str(x, "id")));
            if (t == null) throw new StubServer.Fail(1, "话题不存在");
            String sex = r.param("sex");
            int type = parse(r.param("type"), 0);
            double lat = parseDouble(r.param("latitude")), lng = parseDouble(r.param("longitude"));
            List<JsonObject> rows = s.all("dynamic", d -> {
                JsonObject author = memberById(str(d, "member_id"));
                return d.has("topic_ids") && d.getAsJsonArray("topic_ids").contains(new com.google.gson.JsonPrimitive(topic))
                        && (sex == null || "0".equals(sex) || author != null && sex.equals(str(author, "sex")));
            });
            if (type == 1) {
                rows.sort(Comparator.comparingDouble(d -> distance(lat, lng, parseDouble(str(d, "latitude")), parseDouble(str(d, "longitude")))));
            } else if (type == 2) {
                rows.sort(Comparator.comparingInt((JsonObject d) -> parse(str(d, "like_num"), 0)).thenComparingInt(d -> parse(str(d, "id"), 0)).reversed());
            } else {
                rows.sort(Comparator.comparingInt((JsonObject d) -> parse(str(d, "id"), 0)).reversed());
            }
            JsonObject out = dynamics(r, rows, me);
            out.add("topic_info", t);
            return out;
        });
        s.route("square/v1/like_dynamic", r -> {
            JsonObject me = login(r);
            JsonObject d = dynamicRow(r);
            JsonObject like = s.first("dynamic_like", l -> str(d, "id").equals(str(l, "dynamic_id")) && uid(me).equals(str(l, "member_id")));
            if (like != null) {
                s.table("dynamic_like").remove(like);
            } else {
                like = new JsonObject();
                like.addProperty("dynamic_id", str(d, "id"));
                like.addProperty("member_id", uid(me));
                like.addProperty("create_time", now());
                s.insert("dynamic_like", like);
            }
            d.addProperty("like_num", s.all("dynamic_like", l -> str(d, "id").equals(str(l, "dynamic_id"))).size());
            return new JsonObject();
        });
        s.route("square/v1/like_list", r -> {
            JsonObject d = dynamicRow(r);
            JsonArray list = new JsonArray();
            for (JsonObject l : page(r, s.all("dynamic_like", x -> str(d, "id").equals(str(x, "dynamic_id"))))) {
                JsonObject m = memberById(str(l, "member_id"));
                JsonObject row = new JsonObject();
                row.addProperty("member_id", str(l, "member_id"));
                row.addProperty("head_pic", m == null ? null : str(m, "avatar"));
                row.addProperty("nickname", m == null ? null : str(m, "nickname"));
                row.addProperty("create_time", str(l, "create_time"));
                list.add(row);
            }
            JsonObject out = new JsonObject();
            out.add("list", list);
            return out;
        });
        // a reward is a cashier order: paid from the balance, it goes to the dynamic's author at once
        s.route("square/v1/square/dynamic/reward", r -> {
            r.params.put("dynamic_id", r.require("square_dynamic_id"));
            r.params.put("price", r.require("amount"));
            JsonObject d = dynamicRow(r);
            Object order = UserPaths.order(s, r, "动态打赏");
            if ("money".equals(r.param("payment"))) {
                UserPaths.addMoney(s, memberById(str(d, "member_id")), "动态打赏", Double.parseDouble(r.param("price")), "0");
                d.addProperty("reward_num", parse(str(d, "reward_num"), 0) + 1);
            }
            return order;
        });
        s.route("square/v1/forwarding_dynamic", r -> {
            login(r);
            JsonObject d = dynamicRow(r);
            d.addProperty("forwarding_num", parse(str(d, "forwarding_num"), 0) + 1);
            return new JsonObject();
        });
        s.route("square/v1/comment_dynamic", r -> {
            JsonObject me = login(r);
            JsonObject d = dynamicRow(r);
            JsonObject c = new JsonObject();
            c.addProperty("dynamic_id", str(d, "id"));
            c.addProperty("member_id", uid(me));
            c.addProperty("content", r.require("content"));
            c.addProperty("create_time", now());
            s.insert("dynamic_comment", c);
            d.addProperty("comment_num", parse(str(d, "comment_num"), 0) + 1);
            return c;
        });
        s.route("square/v1/comment_list", r -> {
            JsonObject d = dynamicRow(r);
            JsonArray list = new JsonArray();
            for (JsonObject c : s.all("dynamic_comment", x -> str(d, "id").equals(str(x, "dynamic_id")))) {
                JsonObject row = c.deepCopy();
                JsonObject m = memberById(str(c, "member_id"));
                row.addProperty("nickname", m == null ? null : str(m, "nickname"));
                row.addProperty("avatar", m == null ? null : str(m, "avatar"));
                list.add(row);
            }
            return list;
        });
        s.route("square/v1/report_dynamic", r -> report(r, "4"));
    }

    /** The dynamic named by dynamic_id (or id); an unknown one is an error reply. */
    JsonObject dynamicRow(StubServer.Request r) throws StubServer.Fail {
        String id = r.param("dynamic_id") != null ? r.param("dynamic_id") : r.param("id");
        JsonObject d = id == null ? null : s.first("dynamic", x -> id.equals(str(x, "id")));
        if (d == null) throw new StubServer.Fail(1, "动态不存在或已删除");
        return d;
    }

    /** Stores a report (member 1, club 2, moment 3, square dynamic 4) for the operators. */
    JsonObject report(StubServer.Request r, String type) throws StubServer.Fail {
        JsonObject me = login(r);
        JsonObject row = new JsonObject();
        row.addProperty("type", type);
        row.addProperty("member_id", uid(me));
        for (String k : new String[]{"id", "dynamic_id", "report_reason_id", "content", "desc", "images", "type"}) {
            if (r.param(k) != null) row.addProperty("report_" + k, r.param(k));
        }
        return s.insert("report", row);
    }

    // ---- moments (friends-only posts) ----

    private void moments() {
        s.route("friend/v1/moment", r -> {
            JsonObject me = login(r);
            if ("DELETE".equals(r.method)) {
                JsonObject m = momentRow(r);
                if (!uid(me).equals(str(m, "member_id"))) throw new StubServer.Fail(1, "只能删除自己的动态");
                s.table("moment").remove(m);
                return new JsonObject();
            }
            JsonObject m = new JsonObject();
            m.addProperty("member_id", uid(me));
            m.addProperty("text", r.param("text"));
            m.add("image_url_arr", array(r.param("image_url_arr")));
            m.addProperty("video_url", r.param("video_url"));
            m.addProperty("video_icon_url", r.param("video_icon_url"));
            m.addProperty("addr", r.param("addr"));
            m.addProperty("latitude", r.param("lat") != null ? r.param("lat") : r.param("latitude"));
            m.addProperty("longitude", r.param("lng") != null ? r.param("lng") : r.param("longitude"));
            m.addProperty("display_id", r.param("display_id"));
            m.add("at_member_id_arr", array(r.param("at_member_id_arr")));
            m.add("display_member_id_arr", array(r.param("display_member_id_arr")));
            long now = System.currentTimeMillis() / 1000;
            m.addProperty("time", now);
            m.addProperty("create_time", now);
            return s.insert("moment", m);
        });
        s.route("friend/v1/moment/page", r -> {
            JsonObject me = login(r);
            String of = r.param("member_id");
            List<JsonObject> rows = s.all("moment", m -> of != null ? of.equals(str(m, "member_id"))
                    : uid(me).equals(str(m, "member_id")) || isFriend(uid(me), str(m, "member_id")));
            rows.sort(Comparator.comparingInt((JsonObject m) -> parse(str(m, "id"), 0)).reversed());
            JsonArray list = new JsonArray();
            for (JsonObject m : page(r, rows)) list.add(moment(m));
            return paged(r, list);
        });
        s.route("friend/v1/moment/info", r -> {
            login(r);
            JsonObject out = new JsonObject();
            out.add("moment", moment(momentRow(r)));
            return out;
        });
        s.route("friend/v1/moment/like/toggle", r -> {
            JsonObject me = login(r);
            JsonObject m = momentRow(r);
            JsonObject like = s.first("moment_like", l -> str(m, "id").equals(str(l, "moments_id")) && uid(me).equals(str(l, "member_id")));
            if (like != null) {
                s.table("moment_like").remove(like);
            } else {
                like = new JsonObject();
                like.addProperty("moments_id", str(m, "id"));
                like.addProperty("member_id", uid(me));
                like.addProperty("create_time", now());
                s.insert("moment_like", like);
            }
            JsonObject out = new JsonObject();
            JsonObject state = new JsonObject();
            state.addProperty("is_like", like.has("id") && s.table("moment_like").contains(like) ? 1 : 0);
            out.add("like", state);
            return out;
        });
        s.route("friend/v1/moment/comment", r -> {
            JsonObject me = login(r);
            if ("DELETE".equals(r.method)) {
                String id = r.require("id");
                JsonObject c = s.first("moment_comment", x -> id.equals(str(x, "id")));
                if (c == null) throw new StubServer.Fail(1, "评论不存在");
                s.table("moment_comment").remove(c);
                return new JsonObject();
            }
            JsonObject m = momentRow(r);
            JsonObject c = new JsonObject();
            c.addProperty("moments_id", str(m, "id"));
            c.addProperty("member_id", uid(me));
            c.addProperty("content", r.require("content"));
            c.addProperty("create_time", now());
            String parent = r.param("comment_parent_id");
            JsonObject p = parent == null || parent.isEmpty() ? null : s.first("moment_comment", x -> parent.equals(str(x, "id")));
            if (p != null) c.addProperty("parent_member_id", str(p, "member_id"));
            s.insert("moment_comment", c);
            JsonObject out = new JsonObject();
            JsonObject comment = new JsonObject();
            comment.addProperty("id", str(c, "id"));
            out.add("comment", comment);
            return out;
        });
    }

    JsonObject momentRow(StubServer.Request r) throws StubServer.Fail {
        String id = r.require("id");
        JsonObject m = s.first("moment", x -> id.equals(str(x, "id")));
        if (m == null) throw new StubServer.Fail(1, "动态不存在或已删除");
        return m;
    }

    /** A moment as CircleListBean.ListBean: the row with its author, likes and comments. */
    JsonObject moment(JsonObject m) {
        JsonObject out = m.deepCopy();
        if (!out.has("image_url_arr")) out.add("image_url_arr", new JsonArray());
        out.add("time", m.get("create_time")); // the timeline's day rows read time (seconds)
        JsonObject author = memberById(str(m, "member_id"));
        JsonObject member = new JsonObject();
        member.addProperty("nickname", author == null ? null : str(author, "nickname"));
        member.addProperty("avatar", author == null ? null : str(author, "avatar"));
        out.add("member", member);
        JsonArray likes = new JsonArray();
        for (JsonObject l : s.all("moment_like", x -> str(m, "id").equals(str(x, "moments_id")))) {
            JsonObject row = l.deepCopy();
            JsonObject who = memberById(str(l, "member_id"));
            row.addProperty("avatar", who == null ? null : str(who, "avatar"));
            row.addProperty("member_nickname", who == null ? null : str(who, "nickname"));
            likes.add(row);
        }
        out.add("like_limit", likes);
        JsonArray comments = new JsonArray();
        for (JsonObject c : s.all("moment_comment", x -> str(m, "id").equals(str(x, "moments_id")))) {
            JsonObject row = c.deepCopy();
            JsonObject who = memberById(str(c, "member_id"));
            row.addProperty("member_nickname", who == null ? null : str(who, "nickname"));
            row.addProperty("member_avatar", who == null ? null : str(who, "avatar"));
            JsonObject parent = memberById(str(c, "parent_member_id"));
            if (parent != null) row.addProperty("parent_member_nickname", str(parent, "nickname"));
            comments.add(row);
        }
        out.add("moment_comment_limit", comments);
        return out;
    }

    boolean isFriend(String uid, String other) {
        return s.first("friend", f -> uid.equals(str(f, "member_id")) && other != null && other.equals(str(f, "friend_member_id"))
                && parse(str(f, "is_friend"), 1) == 1) != null;
    }

    // ---- clubs: create, join, members, settings ----

    private void clubMembers() {
        s.route("group/v1/groupCreate", r -> {
            JsonObject me = login(r);
            JsonObject g = new JsonObject();
            g.addProperty("groupid", "hx" + System.nanoTime());
            g.addProperty("group_name", r.require("group_name"));
            g.addProperty("head_image", r.param("head_image"));
            g.addProperty("address", r.param("address"));
            g.addProperty("latitude", r.param("latitude"));
            g.addProperty("longitude", r.param("longitude"));
            g.addProperty("level", parse(r.param("level"), 0));
            g.addProperty("member_id", uid(me));
            g.addProperty("allow", 1);
            g.addProperty("price", "0.00");
            g.addProperty("show", 1);
            g.addProperty("style", 0);
            s.insert("group", g);
            addGroupMember(g, uid(me), 0);
            for (JsonElement m : array(r.param("member"))) {
                String id = m.isJsonObject() ? str(m.getAsJsonObject(), "member_id") : m.getAsString();
                if (id != null) addGroupMember(g, id, 0);
            }
            JsonObject out = new JsonObject();
            // The app keys its local group by the chat id it reads from group_id, and keeps groupid as the server id.
            out.addProperty("group_id", str(g, "groupid"));
            out.addProperty("groupid", str(g, "id"));
            return out;
        });
        s.route("group/v1/my_join", r -> {
            JsonObject me = login(r);
            JsonArray list = new JsonArray();
            for (JsonObject g : s.all("group", g -> isMember(g, uid(me)))) list.add(group(g, me));
            return list;
        });
        s.route("group/v1/switchId", r -> {
            JsonObject me = login(r);
            String im = r.param("im_id"), id = r.param("b_id");
            JsonObject g = s.first("group", x -> im != null && !im.isEmpty() && im.equals(str(x, "groupid"))
                    || id != null && !id.isEmpty() && id.equals(str(x, "id")));
            if (g == null) throw new StubServer.Fail(1, "俱乐部不存在");
            return group(g, me);
        });
        s.route("group/v2/applyGroupCount", r -> {
            JsonObject me = login(r);
            if (s.all("group_member", m -> uid(me).equals(str(m, "member_id"))).size() >= 500) throw new StubServer.Fail(1, "加入的俱乐部已达上限");
            return new JsonObject();
        });
        s.route("group/v1/applyGroup", r -> {
            JsonObject me = login(r);
            JsonObject g = groupRow(r);
            if (isMember(g, uid(me))) throw new StubServer.Fail(1, "你已是该俱乐部成员");
            if (parse(str(g, "allow"), 1) == 4) {
                UserPaths.checkPayPassword(me, r.param("pay_pass"));
                int price = (int) Math.round(parseDouble(str(g, "price")));
                int coupons = parse(str(me, "lucky_coupon"), 0);
                if (coupons < price) throw new StubServer.Fail(1, "幸运券不足");
                me.addProperty("lucky_coupon", String.valueOf(coupons - price));
            }
            addGroupMember(g, uid(me), 0);
            return new JsonObject();
        });
        s.route("group/v1/user_list", r -> {
            login(r);
            JsonObject g = groupRow(r);
            JsonArray list = new JsonArray();
            for (JsonObject m : s.all("group_member", x -> str(g, "id").equals(str(x, "group_id")))) {
                JsonObject who = memberById(str(m, "member_id"));
                JsonObject row = new JsonObject();
                row.addProperty("id", str(m, "id"));
                row.addProperty("member_id", str(m, "member_id"));
                row.addProperty("friend_member_id", str(m, "member_id"));
                row.addProperty("nickname", who == null ? null : str(who, "nickname"));
                row.addProperty("avatar", who == null ? null : str(who, "avatar"));
                row.addProperty("remark_name", str(m, "alias"));
                row.addProperty("is_admin", parse(str(m, "is_admin"), 0));
                row.add("friend_member", memberCard(who));
                row.add("member_hobby", who != null && who.has("hobby") ? who.getAsJsonObject("hobby").deepCopy() : new JsonObject());
                list.add(row);
            }
            return list;
        });
        s.route("group/v1/modifyGroup", r -> {
            JsonObject me = login(r);
            JsonObject g = groupRow(r);
            if (!uid(me).equals(str(g, "member_id")) && !isAdmin(g, uid(me))) throw new StubServer.Fail(1, "只有群主或管理员可以修改");
            for (String k : new String[]{"group_name", "head_image", "desc", "allow", "price", "show", "welcome", "interval", "invite", "friends", "export"}) {
                if (r.param(k) != null) g.addProperty(k, r.param(k));
            }
            return group(g, me);
        });
        s.route("group/v1/alias", r -> {
            JsonObject me = login(r);
            JsonObject m = membership(groupRow(r), uid(me));
            m.addProperty("alias", r.param("alias"));
            return new JsonObject();
        });
        s.route("group/v1/set_admin", r -> setAdmin(r, 1));
        s.route("group/v1/oldadmin", r -> setAdmin(r, 0));
        s.route("group/v1/user_exit", r -> {
            JsonObject me = login(r);
            JsonObject g = groupRow(r);
            if (uid(me).equals(str(g, "member_id"))) throw new StubServer.Fail(1, "群主不能退出，请解散俱乐部");
            s.table("group_member").remove(membership(g, uid(me)));
            return new JsonObject();
        });
        s.route("group/v1/dissolution", r -> {
            JsonObject me = login(r);
            JsonObject g = groupRow(r);
            if (!uid(me).equals(str(g, "member_id"))) throw new StubServer.Fail(1, "只有群主可以解散俱乐部");
            s.table("group_member").removeAll(s.all("group_member", m -> str(g, "id").equals(str(m, "group_id"))));
            s.table("group").remove(g);
            return new JsonObject();
        });
        s.route("group/v1/outusers", r -> {
            JsonObject me = login(r);
            JsonObject g = groupRow(r);
            if (!uid(me).equals(str(g, "member_id")) && !isAdmin(g, uid(me))) throw new StubServer.Fail(1, "没有权限");
            for (JsonElement m : array(r.param("member"))) {
                String id = m.isJsonObject() ? str(m.getAsJsonObject(), "member_id") : m.getAsString();
                JsonObject row = id == null ? null : s.first("group_member", x -> str(g, "id").equals(str(x, "group_id")) && id.equals(str(x, "member_id")));
                if (row != null) s.table("group_member").remove(row);
            }
            return new JsonObject();
        });
        StubServer.Handler join = r -> {
            login(r);
            JsonObject g = groupRow(r);
            JsonArray ids = r.param("member_arr") != null ? array(r.param("member_arr")) : array(r.param("member"));
            for (JsonElement m : ids) {
                String id = m.isJsonObject() ? str(m.getAsJsonObject(), "member_id") : m.getAsString();
                if (id != null && !isMember(g, id)) addGroupMember(g, id, 0);
            }
            return new JsonObject();
        };
        s.route("group/v1/groupJoin", join);
        s.route("group/v1/userJoin", join);
        StubServer.Handler invite = r -> {
            JsonObject me = login(r);
            JsonObject g = groupRow(r);
            JsonObject inv = new JsonObject();
            inv.addProperty("group_id", str(g, "id"));
            inv.addProperty("from", uid(me));
            inv.addProperty("key", Long.toHexString(System.nanoTime()));
            inv.addProperty("end", String.valueOf(System.currentTimeMillis() / 1000 + 7 * 24 * 3600));
            s.insert("group_invite", inv);
            return inv;
        };
        s.route("group/v2/groupJoinUser", invite);
        s.route("group/v2/userJoins", invite);
        StubServer.Handler accept = r -> {
            JsonObject me = login(r);
            JsonObject g = groupRow(r);
            String key = r.require("key");
            JsonObject inv = s.first("group_invite", x -> key.equals(str(x, "key")) && str(g, "id").equals(str(x, "group_id")));
            if (inv == null || parse(str(inv, "end"), 0) < System.currentTimeMillis() / 1000) throw new StubServer.Fail(1, "邀请已失效");
            if (!isMember(g, uid(me))) addGroupMember(g, uid(me), 0);
            return new JsonObject();
        };
        s.route("group/v2/userroupJoin", accept);
        s.route("group/v2/userroupJoins", accept);
        s.route("group/v1/up", r -> {
            JsonObject me = login(r);
            JsonObject g = groupRow(r);
            if (!uid(me).equals(str(g, "member_id"))) throw new StubServer.Fail(1, "只有群主可以升级");
            UserPaths.checkPayPassword(me, r.param("pay_pass"));
            int level = parse(r.param("level"), parse(str(g, "level"), 0));
            JsonObject type = s.first("group_type", t -> level == parse(str(t, "level"), -1));
            if (type == null) throw new StubServer.Fail(1, "俱乐部类型不存在");
            UserPaths.addMoney(s, me, "升级俱乐部", -parseDouble(str(type, "price")), "1");
            g.addProperty("level", level);
            return group(g, me);
        });
    }

    JsonObject groupRow(StubServer.Request r) throws StubServer.Fail {
        String id = r.require("group_id");
        JsonObject g = s.first("group", x -> id.equals(str(x, "id")) || id.equals(str(x, "groupid")));
        if (g == null) throw new StubServer.Fail(1, "俱乐部不存在");
        return g;
    }

    void addGroupMember(JsonObject g, String uid, int admin) {
        JsonObject m = new JsonObject();
        m.addProperty("group_id", str(g, "id"));
        m.addProperty("member_id", uid);
        m.addProperty("is_admin", admin);
        s.insert("group_member", m);
    }

    JsonObject membership(JsonObject g, String uid) throws StubServer.Fail {
        JsonObject m = s.first("group_member", x -> str(g, "id").equals(str(x, "group_id")) && uid.equals(str(x, "member_id")));
        if (m == null) throw new StubServer.Fail(1, "不是该俱乐部成员");
        return m;
    }

    boolean isAdmin(JsonObject g, String uid) {
        JsonObject m = s.first("group_member", x -> str(g, "id").equals(str(x, "group_id")) && uid.equals(str(x, "member_id")));
        return m != null && parse(str(m, "is_admin"), 0) == 1;
    }

    Object setAdmin(StubServer.Request r, int admin) throws StubServer.Fail {
        JsonObject me = login(r);
        JsonObject g = groupRow(r);
        if (!uid(me).equals(str(g, "member_id"))) throw new StubServer.Fail(1, "只有群主可以设置管理员");
        membership(g, r.require("member_id")).addProperty("is_admin", admin);
        return new JsonObject();
    }

    // ---- parties ----

    private void parties() {
        s.route("party/v1/rendezvous_cat_list", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject c : s.all("party_category", c -> true)) list.add(c);
            return list;
        });
        s.route("party/v1/release_party", r -> {
            JsonObject me = login(r);
            JsonObject p = new JsonObject();
            for (String k : new String[]{"category_id", "table", "start_time", "end_time", "address", "longitude", "latitude",
                    "city", "men", "woman", "type", "credit", "user_defined", "content"}) {
                p.addProperty(k, r.param(k));
            }
            if (p.get("table").isJsonNull() || str(p, "table").isEmpty()) throw new StubServer.Fail(1, "请填写聚会主题");
            p.add("image", array(r.param("image")));
            JsonObject cat = s.first("party_category", c -> str(c, "id").equals(str(p, "category_id")));
            p.addProperty("category_name", cat == null ? "" : str(cat, "name"));
            p.addProperty("banner", p.getAsJsonArray("image").size() > 0 ? p.getAsJsonArray("image").get(0).getAsString() : null);
            p.addProperty("number", String.valueOf(parse(str(p, "men"), 0) + parse(str(p, "woman"), 0)));
            p.addProperty("user_id", uid(me));
            JsonObject g = new JsonObject();
            g.addProperty("groupid", "hx" + System.nanoTime());
            g.addProperty("group_name", str(p, "table"));
            g.addProperty("member_id", uid(me));
            g.addProperty("style", 7);
            g.addProperty("show", 0);
            s.insert("group", g);
            addGroupMember(g, uid(me), 0);
            p.addProperty("group_id", str(g, "id"));
            p.addProperty("groupid", str(g, "groupid"));
            p.addProperty("hx_group_id", str(g, "groupid"));
            s.insert("party", p);
            joinParty(p, uid(me));
            return party(p);
        });
        s.route("party/v1/rendezvous_page", r -> {
            login(r);
            String cat = r.param("category_id");
            int type = parse(r.param("type"), 1);
            double lat = parseDouble(r.param("latitude")), lng = parseDouble(r.param("longitude"));
            long now = System.currentTimeMillis() / 1000;
            List<JsonObject> rows = s.all("party", p -> (cat == null || cat.isEmpty() || cat.equals(str(p, "category_id")))
                    && parse(str(p, "start_time"), 0) > now);
            if (type == 1) rows.sort(Comparator.comparingDouble(p -> distance(lat, lng, parseDouble(str(p, "latitude")), parseDouble(str(p, "longitude")))));
            else if (type == 2) rows.sort(Comparator.comparingInt(p -> parse(str(p, "start_time"), 0)));
            else if (type == 3) rows.sort(Comparator.comparingInt((JsonObject p) -> partyUsers(p).size()).reversed());
            else rows.sort(Comparator.comparingInt((JsonObject p) -> parse(str(p, "credit"), 0)).reversed());
            JsonArray list = new JsonArray();
            for (JsonObject p : page(r, rows)) list.add(party(p));
            return list;
        });
        s.route("party/v1/rendezvous_info", r -> {
            login(r);
            String id = r.param("id"), group = r.param("group_id");
            JsonObject p = s.first("party", x -> id != null && id.equals(str(x, "id")) || group != null && group.equals(str(x, "group_id")));
            return p == null ? null : party(p);
        });
        s.route("party/v1/participate_party", r -> {
            JsonObject me = login(r);
            JsonObject p = partyRow(r.require("id"));
            if (partyUsers(p).contains(uid(me))) throw new StubServer.Fail(1, "你已报名该聚会");
            if (partyUsers(p).size() >= parse(str(p, "number"), 0)) throw new StubServer.Fail(1, "聚会人数已满");
            if (parse(str(p, "start_time"), 0) <= System.currentTimeMillis() / 1000) throw new StubServer.Fail(1, "聚会已开始");
            joinParty(p, uid(me));
            JsonObject g = s.first("group", x -> str(x, "id").equals(str(p, "group_id")));
            if (g != null && !isMember(g, uid(me))) addGroupMember(g, uid(me), 0);
            return new JsonObject();
        });
        s.route("party/v1/return_party", r -> {
            JsonObject me = login(r);
            JsonObject p = partyRow(r.require("id"));
            JsonObject row = s.first("party_member", m -> str(p, "id").equals(str(m, "party_id")) && uid(me).equals(str(m, "user_id")));
            if (row == null) throw new StubServer.Fail(1, "你未参加该聚会");
            if (uid(me).equals(str(p, "user_id"))) throw new StubServer.Fail(1, "发起人不能退出，请解散聚会");
            s.table("party_member").remove(row);
            return new JsonObject();
        });
        s.route("party/v1/dismiss_party", r -> {
            JsonObject me = login(r);
            JsonObject p = partyRow(r.require("order_id"));
            if (!uid(me).equals(str(p, "user_id"))) throw new StubServer.Fail(1, "只有发起人可以解散聚会");
            s.table("party_member").removeAll(s.all("party_member", m -> str(p, "id").equals(str(m, "party_id"))));
            s.table("party").remove(p);
            return new JsonObject();
        });
        s.route("party/v1/kick_out_party", r -> {
            JsonObject me = login(r);
            JsonObject p = partyRow(r.require("order_id"));
            if (!uid(me).equals(str(p, "user_id"))) throw new StubServer.Fail(1, "只有发起人可以移除成员");
            String user = r.require("user_id");
            JsonObject row = s.first("party_member", m -> str(p, "id").equals(str(m, "party_id")) && user.equals(str(m, "user_id")));
            if (row != null) s.table("party_member").remove(row);
            return new JsonObject();
        });
        s.route("party/v1/rendezvous_user_page", r -> {
            JsonObject me = login(r);
            int type = parse(r.param("type"), 1);
            JsonArray list = new JsonArray();
            for (JsonObject p : page(r, s.all("party", p -> type == 2 ? uid(me).equals(str(p, "user_id")) : partyUsers(p).contains(uid(me))))) {
                JsonObject row = party(p);
                row.addProperty("order_id", str(p, "id"));
                JsonObject mine = s.first("party_member", m -> str(p, "id").equals(str(m, "party_id")) && uid(me).equals(str(m, "user_id")));
                row.addProperty("evaluate", mine == null ? "0" : str(mine, "evaluate"));
                list.add(row);
            }
            JsonObject out = new JsonObject();
            out.add("list", list);
            return out;
        });
        s.route("party/v1/rendezvous_add_user_comment", r -> {
            JsonObject me = login(r);
            JsonObject p = partyRow(r.require("order_id"));
            JsonObject mine = s.first("party_member", m -> str(p, "id").equals(str(m, "party_id")) && uid(me).equals(str(m, "user_id")));
            if (mine == null) throw new StubServer.Fail(1, "你未参加该聚会");
            for (JsonElement e : array(r.require("users"))) {
                JsonObject u = e.getAsJsonObject();
                if (uid(me).equals(str(u, "user_id"))) continue;
                JsonObject j = new JsonObject();
                j.addProperty("order_id", str(p, "id"));
                j.addProperty("from", uid(me));
                j.addProperty("user_id", str(u, "user_id"));
                j.addProperty("type", parse(str(u, "type"), 1));
                s.insert("party_judge", j);
            }
            mine.addProperty("evaluate", "1");
            return new JsonObject();
        });
        s.route("party/v1/rendezvous_evaluate", r -> {
            JsonObject me = login(r);
            JsonObject p = partyRow(r.require("order_id"));
            JsonObject out = new JsonObject();
            String[] keys = {null, "zan", "bad_record", "no_payment", "molest", "vulgar"};
            for (int t = 1; t < keys.length; t++) {
                final int type = t;
                out.addProperty(keys[t], s.all("party_judge", j -> str(p, "id").equals(str(j, "order_id"))
                        && uid(me).equals(str(j, "user_id")) && parse(str(j, "type"), 0) == type).size());
            }
            JsonArray reviews = new JsonArray();
            for (JsonObject c : s.all("party_review", c -> str(p, "id").equals(str(c, "order_id")))) reviews.add(review(c));
            out.add("activity_judge_of", reviews);
            return out;
        });
        s.route("party/v1/rendezvous_add_comment", r -> {
            JsonObject me = login(r);
            JsonObject p = partyRow(r.require("order_id"));
            JsonObject c = new JsonObject();
            c.addProperty("order_id", str(p, "id"));
            c.addProperty("user_id", uid(me));
            c.addProperty("writing", r.param("writing"));
            c.add("image", array(r.param("image")));
            c.addProperty("vdo_url", r.param("vdo_url"));
            c.addProperty("vdo_img", r.param("vdo_img"));
            c.addProperty("create_time", String.valueOf(System.currentTimeMillis() / 1000));
            return s.insert("party_review", c);
        });
        s.route("party/v1/rendezvous_dynamic", r -> {
            login(r);
            String user = r.require("user_id");
            JsonArray list = new JsonArray();
            for (JsonObject c : page(r, s.all("party_review", c -> user.equals(str(c, "user_id"))))) list.add(review(c));
            return list;
        });
        s.route("party/v1/rendezvous_del_comment", r -> {
            JsonObject me = login(r);
            String order = r.require("order_id");
            JsonObject c = s.first("party_review", x -> order.equals(str(x, "order_id")) && uid(me).equals(str(x, "user_id")));
            if (c == null) throw new StubServer.Fail(1, "评价不存在");
            s.table("party_review").remove(c);
            return new JsonObject();
        });
    }

    JsonObject partyRow(String id) throws StubServer.Fail {
        JsonObject p = s.first("party", x -> id.equals(str(x, "id")));
        if (p == null) throw new StubServer.Fail(1, "聚会不存在或已解散");
        return p;
    }

    void joinParty(JsonObject p, String uid) {
        JsonObject m = new JsonObject();
        m.addProperty("party_id", str(p, "id"));
        m.addProperty("user_id", uid);
        m.addProperty("evaluate", "0");
        s.insert("party_member", m);
    }

    List<String> partyUsers(JsonObject p) {
        List<String> out = new ArrayList<>();
        for (JsonObject m : s.all("party_member", m -> str(p, "id").equals(str(m, "party_id")))) out.add(str(m, "user_id"));
        return out;
    }

    /** A party as PartyBean: the row with its creator and participants. */
    JsonObject party(JsonObject p) {
        JsonObject out = p.deepCopy();
        JsonObject creator = memberById(str(p, "user_id"));
        out.addProperty("avatar", creator == null ? null : str(creator, "avatar"));
        out.addProperty("head", creator == null ? null : str(creator, "avatar"));
        JsonArray users = new JsonArray();
        for (String id : partyUsers(p)) {
            JsonObject m = memberById(id);
            JsonObject u = new JsonObject();
            u.addProperty("id", id);
            u.addProperty("nickname", m == null ? null : str(m, "nickname"));
            u.addProperty("avatar", m == null ? null : str(m, "avatar"));
            u.addProperty("age", m == null ? null : str(m, "age"));
            u.addProperty("sex", m == null ? null : str(m, "sex"));
            u.addProperty("mobile", m == null ? null : str(m, "mobile"));
            users.add(u);
        }
        out.add("users", users);
        out.addProperty("num", String.valueOf(users.size()));
        return out;
    }

    JsonObject review(JsonObject c) {
        JsonObject out = c.deepCopy();
        JsonObject m = memberById(str(c, "user_id"));
        out.addProperty("nickname", m == null ? null : str(m, "nickname"));
        out.addProperty("avatar", m == null ? null : str(m, "avatar"));
        out.addProperty("age", m == null ? null : str(m, "age"));
        out.addProperty("sex", m == null ? null : str(m, "sex"));
        JsonObject p = s.first("party", x -> str(x, "id").equals(str(c, "order_id")));
        out.addProperty("table", p == null ? null : str(p, "table"));
        return out;
    }

    // ---- friends: requests, list, settings, block, tags ----

    private void friendship() {
        s.route("friend/v1/apply", r -> {
            JsonObject me = login(r);
            String target = r.require("member_id");
            if (target.equals(uid(me))) throw new StubServer.Fail(1, "不能添加自己为好友");
            if (memberById(target) == null) throw new StubServer.Fail(1, "用户不存在");
            if (friendRow(uid(me), target) != null) throw new StubServer.Fail(1, "你们已经是好友了");
            JsonObject mutual = s.first("friend_apply", a -> target.equals(str(a, "member_id")) && uid(me).equals(str(a, "friend_member_id"))
                    && "0".equals(str(a, "status")));
            JsonObject a = new JsonObject();
            a.addProperty("member_id", uid(me));
            a.addProperty("friend_member_id", target);
            a.addProperty("desc", r.param("desc"));
            a.addProperty("remark_name", r.param("remark_name"));
            a.addProperty("source", r.param("source"));
            a.addProperty("status", mutual != null ? "1" : "0");
            a.addProperty("create_time", now());
            s.insert("friend_apply", a);
            JsonObject out = new JsonObject();
            if (mutual != null) {
                mutual.addProperty("status", "1");
                befriend(uid(me), target, r.param("remark_name"));
                befriend(target, uid(me), str(mutual, "remark_name"));
            }
            out.addProperty("is_auto_pass", mutual != null ? 1 : 0);
            return out;
        });
        s.route("friend/v1/apply/list", r -> {
            JsonObject me = login(r);
            JsonArray list = new JsonArray();
            for (JsonObject a : s.all("friend_apply", a -> uid(me).equals(str(a, "friend_member_id")))) {
                JsonObject row = a.deepCopy();
                JsonObject from = memberById(str(a, "member_id"));
                row.add("friend_member", memberCard(from));
                row.addProperty("nickname", from == null ? null : str(from, "nickname"));
                row.addProperty("avatar", from == null ? null : str(from, "avatar"));
                row.addProperty("is_friend", parse(str(a, "status"), 0));
                list.add(row);
            }
            return list;
        });
        s.route("friend/v1/apply/agree", r -> {
            JsonObject me = login(r);
            String id = r.require("id");
            JsonObject a = s.first("friend_apply", x -> id.equals(str(x, "id")) && uid(me).equals(str(x, "friend_member_id")));
            if (a == null) throw new StubServer.Fail(1, "申请不存在");
            if (!"0".equals(str(a, "status"))) throw new StubServer.Fail(1, "申请已处理");
            a.addProperty("status", "1");
            befriend(str(a, "member_id"), uid(me), str(a, "remark_name"));
            befriend(uid(me), str(a, "member_id"), null);
            return new JsonObject();
        });
        s.route("friend/v1/friend/list", r -> {
            JsonObject me = login(r);
            JsonArray list = new JsonArray();
            for (JsonObject f : s.all("friend", f -> uid(me).equals(str(f, "member_id")) && parse(str(f, "is_block"), 0) == 0)) list.add(friend(f));
            return list;
        });
        s.route("friend/v1/friend", r -> {
            JsonObject me = login(r);
            String target = r.require("member_id");
            JsonObject f = friendRow(uid(me), target);
            if (f == null) throw new StubServer.Fail(1, "对方不是你的好友");
            if ("GET".equals(r.method)) return friendReq(f);
            if ("DELETE".equals(r.method)) {
                s.table("friend").remove(f);
                JsonObject back = friendRow(target, uid(me));
                if (back != null) s.table("friend").remove(back);
                return new JsonObject();
            }
            for (String k : new String[]{"remark_name", "is_ban_my_moment", "is_ban_her_moment", "is_star", "is_block", "desc"}) {
                if (r.param(k) != null) f.addProperty(k, r.param(k));
            }
            if (r.json.has("mobile_arr")) f.add("mobile_arr", r.json.get("mobile_arr"));
            if (r.json.has("tag_id_arr")) {
                JsonArray ids = r.json.getAsJsonArray("tag_id_arr");
                for (JsonObject t : s.all("friend_tag", t -> uid(me).equals(str(t, "member_id")))) {
                    JsonArray members = t.getAsJsonArray("member_id_arr");
                    JsonArray kept = new JsonArray();
                    for (JsonElement m : members) if (!m.getAsString().equals(target)) kept.add(m);
                    for (JsonElement id : ids) if (id.getAsString().equals(str(t, "id"))) kept.add(target);
                    t.add("member_id_arr", kept);
                }
            }
            return friendReq(f);
        });
        s.route("friend/v1/friend/block", r -> {
            JsonObject me = login(r);
            JsonObject f = friendRow(uid(me), r.require("member_id"));
            if (f == null) throw new StubServer.Fail(1, "对方不是你的好友");
            f.addProperty("is_block", parse(r.param("is_block"), 1));
            return new JsonObject();
        });
        s.route("friend/v1/friend/block/list", r -> {
            JsonObject me = login(r);
            JsonArray list = new JsonArray();
            for (JsonObject f : s.all("friend", f -> uid(me).equals(str(f, "member_id")) && parse(str(f, "is_block"), 0) == 1)) list.add(friend(f));
            return list;
        });
        s.route("friend/v1/tag/list", r -> {
            JsonObject me = login(r);
            JsonArray list = new JsonArray();
            for (JsonObject t : s.all("friend_tag", t -> uid(me).equals(str(t, "member_id")))) list.add(tag(t, me));
            return list;
        });
        s.route("friend/v1/tag/member/list", r -> {
            JsonObject me = login(r);
            return tag(tagRow(r, me), me);
        });
        s.route("friend/v1/tag", r -> {
            JsonObject me = login(r);
            if ("DELETE".equals(r.method)) {
                s.table("friend_tag").remove(tagRow(r, me));
                return new JsonArray();
            }
            JsonObject t = "PUT".equals(r.method) ? tagRow(r, me) : new JsonObject();
            String name = r.require("name");
            if (s.first("friend_tag", x -> x != t && uid(me).equals(str(x, "member_id")) && name.equals(str(x, "name"))) != null) {
                throw new StubServer.Fail(1, "标签名称已存在");
            }
            t.addProperty("name", name);
            t.addProperty("member_id", uid(me));
            t.add("member_id_arr", array(r.param("member_id_arr")));
            if (!t.has("id")) s.insert("friend_tag", t);
            JsonObject out = new JsonObject();
            out.add("friend_tag", t);
            return out;
        });
        s.route("member/v1/member/search", r -> {
            login(r);
            String key = r.require("keyword");
            JsonObject m = s.first("member", x -> key.equals(str(x, "mobile")) || key.equals(str(x, "ping_id")) || key.equals(uid(x)));
            if (m == null) throw new StubServer.Fail(1, "用户不存在");
            JsonObject out = new JsonObject();
            JsonObject card = memberCard(m);
            card.addProperty("mobile", str(m, "mobile"));
            out.add("member", card);
            return out;
        });
    }

    JsonObject friendRow(String uid, String other) {
        return s.first("friend", f -> uid.equals(str(f, "member_id")) && other.equals(str(f, "friend_member_id")));
    }

    void befriend(String uid, String other, String remark) {
        if (friendRow(uid, other) != null) return;
        JsonObject f = new JsonObject();
        f.addProperty("member_id", uid);
        f.addProperty("friend_member_id", other);
        f.addProperty("is_friend", 1);
        f.addProperty("is_block", 0);
        f.addProperty("remark_name", remark);
        f.addProperty("create_time", now());
        s.insert("friend", f);
    }

    /** A member's public card (FriendMemberBean and LoginBean.member shapes). */
    JsonObject memberCard(JsonObject m) {
        JsonObject out = new JsonObject();
        if (m == null) return out;
        out.addProperty("id", uid(m));
        out.addProperty("uid", uid(m));
        out.addProperty("nickname", str(m, "nickname"));
        out.addProperty("avatar", str(m, "avatar"));
        out.addProperty("sex", parse(str(m, "sex"), 0));
        out.addProperty("age", parse(str(m, "age"), 0));
        out.addProperty("ping_id", str(m, "ping_id"));
        return out;
    }

    /** One friend as FriendBean. */
    JsonObject friend(JsonObject f) {
        JsonObject out = f.deepCopy();
        JsonObject m = memberById(str(f, "friend_member_id"));
        out.add("friend_member", memberCard(m));
        out.addProperty("nickname", m == null ? null : str(m, "nickname"));
        out.addProperty("avatar", m == null ? null : str(m, "avatar"));
        out.addProperty("sex", m == null ? null : str(m, "sex"));
        out.addProperty("age", m == null ? null : str(m, "age"));
        out.add("member_hobby", m != null && m.has("hobby") ? m.getAsJsonObject("hobby").deepCopy() : new JsonObject());
        return out;
    }

    /** The friendship settings as FriendReqBean, with the owner's tags that hold this friend. */
    JsonObject friendReq(JsonObject f) {
        JsonObject out = f.deepCopy();
        JsonArray tags = new JsonArray();
        for (JsonObject t : s.all("friend_tag", t -> str(f, "member_id").equals(str(t, "member_id"))
                && t.getAsJsonArray("member_id_arr").contains(new com.google.gson.JsonPrimitive(str(f, "friend_member_id"))))) {
            JsonObject tag = new JsonObject();
            tag.addProperty("id", str(t, "id"));
            tag.addProperty("name", str(t, "name"));
            tags.add(tag);
        }
        out.add("tag", tags);
        return out;
    }

    JsonObject tagRow(StubServer.Request r, JsonObject me) throws StubServer.Fail {
        String id = r.require("id");
        JsonObject t = s.first("friend_tag", x -> id.equals(str(x, "id")) && uid(me).equals(str(x, "member_id")));
        if (t == null) throw new StubServer.Fail(1, "标签不存在");
        return t;
    }

    /** A tag as MemberTagBean, with its members as FriendBean rows. */
    JsonObject tag(JsonObject t, JsonObject me) {
        JsonObject out = new JsonObject();
        out.addProperty("id", str(t, "id"));
        out.addProperty("name", str(t, "name"));
        out.addProperty("member_id", str(t, "member_id"));
        JsonArray members = new JsonArray();
        for (JsonElement id : t.getAsJsonArray("member_id_arr")) {
            JsonObject f = friendRow(uid(me), id.getAsString());
            if (f != null) members.add(friend(f));
        }
        out.add("member_list", members);
        return out;
    }

    // ---- a member's home page, visitors, followers ----

    private void profile() {
        s.route("member/v1/member_about/mark_view", r -> {
            JsonObject me = login(r);
            String target = r.require("be_view_member_id");
            if (!target.equals(uid(me))) {
                JsonObject v = new JsonObject();
                v.addProperty("member_id", uid(me));
                v.addProperty("be_view_member_id", target);
                v.addProperty("create_time", now());
                s.insert("member_view", v);
            }
            return new JsonObject();
        });
        s.route("member/v2/member_about/member_home", r -> {
            JsonObject me = login(r);
            JsonObject m = memberById(r.require("be_view_member_id"));
            if (m == null) throw new StubServer.Fail(1, "用户不存在");
            JsonObject out = new JsonObject();
            JsonObject info = memberCard(m);
            info.addProperty("sex", str(m, "sex"));
            info.addProperty("age", str(m, "age"));
            info.addProperty("province", str(m, "province"));
            info.addProperty("city", str(m, "city"));
            info.addProperty("wechat", str(m, "wechat"));
            info.addProperty("latitude", str(m, "latitude"));
            info.addProperty("longitude", str(m, "longitude"));
            info.addProperty("is_online", str(m, "token") != null ? 1 : 0);
            info.addProperty("is_follow", following(uid(me), uid(m)) ? 1 : 0);
            JsonObject f = friendRow(uid(me), uid(m));
            info.addProperty("is_friend", f != null ? 1 : 0);
            info.addProperty("remark_name", f == null ? null : str(f, "remark_name"));
            if (f != null) info.add("friend", friendReq(f));
            info.addProperty("like_num", String.valueOf(s.all("follow", x -> uid(m).equals(str(x, "follow_member_id"))).size()));
            info.addProperty("flower_num", String.valueOf(s.all("follow", x -> uid(m).equals(str(x, "follow_member_id"))).size()));
            out.add("info", info);
            JsonObject banner = new JsonObject();
            banner.add("img", new JsonArray());
            banner.addProperty("bg_img", str(m, "bg_img"));
            banner.addProperty("self_video", str(m, "self_video"));
            out.add("banner", banner);
            out.add("car_list", new JsonArray());
            JsonObject dyn = new JsonObject();
            List<JsonObject> rows = s.all("dynamic", d -> uid(m).equals(str(d, "member_id")));
            dyn.addProperty("count", rows.size());
            out.add("dynamic", dyn);
            JsonObject hobby = s.first("hobby", h -> str(h, "id").equals(str(m, "hobby_id")));
            out.add("hobby", hobby == null ? new JsonObject() : hobby.deepCopy());
            JsonObject auth = new JsonObject();
            auth.addProperty("vip", parse(str(m, "agent_id"), 0) > 0 ? 1 : 0);
            auth.addProperty("bio", str(m, "self_video") != null ? 1 : 0);
            auth.addProperty("car", s.all("car", c -> uid(m).equals(str(c, "member_id"))).size());
            auth.addProperty("skill", 0);
            out.add("auth", auth);
            out.add("friend_setting_rep", m.has("setting") ? m.getAsJsonObject("setting").deepCopy() : new JsonObject());
            return out;
        });
        s.route("member/v2/member_about/member_home_dynamic", r -> {
            JsonObject me = login(r);
            String target = r.require("be_view_member_id");
            List<JsonObject> rows = s.all("dynamic", d -> target.equals(str(d, "member_id")));
            rows.sort(Comparator.comparingInt((JsonObject d) -> parse(str(d, "id"), 0)).reversed());
            JsonArray data = new JsonArray();
            for (JsonObject d : page(r, rows)) {
                JsonObject row = dynamic(d, me);
                row.addProperty("dynamic_id", str(d, "id"));
                row.addProperty("type", 0);
                row.addProperty("content", str(d, "dynamic_content"));
                row.add("images", d.has("dynamic_images") ? d.get("dynamic_images") : new JsonArray());
                data.add(row);
            }
            JsonObject out = new JsonObject();
            out.add("data", data);
            out.addProperty("count", rows.size());
            return out;
        });
        s.route("member/v2/member_about/member_home_detail", r -> {
            login(r);
            JsonObject m = memberById(r.require("be_view_member_id"));
            if (m == null) throw new StubServer.Fail(1, "用户不存在");
            JsonObject out = new JsonObject();
            for (String k : new String[]{"felling", "interest", "height", "constellation", "company", "profession", "create_time", "device"}) {
                out.addProperty(k, str(m, k));
            }
            JsonArray groups = new JsonArray();
            for (JsonObject g : s.all("group", g -> isMember(g, uid(m)) && parse(str(g, "style"), 0) != 7)) {
                JsonObject row = new JsonObject();
                row.addProperty("id", str(g, "id"));
                row.addProperty("group_name", str(g, "group_name"));
                row.addProperty("head_image", str(g, "head_image"));
                row.addProperty("num", s.all("group_member", x -> str(g, "id").equals(str(x, "group_id"))).size());
                row.addProperty("type", 0);
                groups.add(row);
            }
            out.add("group_info", groups);
            return out;
        });
        s.route("member/v1/member_about/view_detail", r -> {
            JsonObject me = login(r);
            JsonArray list = new JsonArray();
            for (JsonObject v : page(r, s.all("member_view", v -> uid(me).equals(str(v, "be_view_member_id"))))) {
                JsonObject f = new JsonObject();
                f.addProperty("member_id", uid(me));
                f.addProperty("friend_member_id", str(v, "member_id"));
                JsonObject row = friend(f);
                row.addProperty("update_time", str(v, "create_time"));
                list.add(row);
            }
            return list;
        });
        StubServer.Handler follows = r -> {
            JsonObject me = login(r);
            boolean fans = r.path.endsWith("my_fans");
            JsonArray list = new JsonArray();
            for (JsonObject f : page(r, s.all("follow", f -> uid(me).equals(str(f, fans ? "follow_member_id" : "member_id"))))) {
                JsonObject m = memberById(str(f, fans ? "member_id" : "follow_member_id"));
                if (m == null) continue;
                JsonObject row = f.deepCopy();
                row.add(fans ? "fans_member_info" : "follow_member_info", memberCard(m));
                row.addProperty("mutual_concern_count", following(uid(me), uid(m)) && following(uid(m), uid(me)) ? 1 : 0);
                list.add(row);
            }
            JsonObject out = new JsonObject();
            out.add("list", list);
            return out;
        };
        s.route("square/v1/my_follow", follows);
        s.route("square/v1/my_fans", follows);
    }

    // ---- news, official notices, dynamic notices, reports, study ----

    private void newsAndNotices() {
        s.route("news/v1/news_channel", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject c : s.all("news_channel", c -> true)) {
                JsonObject row = c.deepCopy();
                row.addProperty("channel_id", str(c, "id"));
                list.add(row);
            }
            return list;
        });
        s.route("news/v1/news_page", r -> {
            String channel = r.param("channel");
            List<JsonObject> rows = s.all("news", n -> channel == null || channel.equals(str(n, "channel_id")));
            rows.sort(Comparator.comparingInt((JsonObject n) -> parse(str(n, "id"), 0)).reversed());
            JsonArray list = new JsonArray();
            for (JsonObject n : page(r, rows)) list.add(news(n, r.member(s)));
            JsonObject out = new JsonObject();
            out.addProperty("channel_id", channel);
            out.add("list", list);
            return out;
        });
        s.route("news/v1/news_info", r -> {
            JsonObject n = newsRow(r.require("id"));
            JsonObject out = new JsonObject();
            out.add("content", news(n, r.member(s)));
            out.addProperty("num", str(n, "like_num"));
            JsonArray more = new JsonArray();
            for (JsonObject o : s.all("news", o -> o != n && str(n, "channel_id") != null && str(n, "channel_id").equals(str(o, "channel_id")))) {
                if (more.size() < 5) more.add(news(o, r.member(s)));
            }
            out.add("lists", more);
            JsonObject share = new JsonObject();
            share.addProperty("share_title", str(n, "title"));
            share.addProperty("share_desc", str(n, "source"));
            JsonArray images = n.has("imageurls") ? n.getAsJsonArray("imageurls") : new JsonArray();
            share.addProperty("share_img", images.size() > 0 ? str(images.get(0).getAsJsonObject(), "url") : null);
            share.addProperty("share_url", s.baseUrl() + "/c2c/index/forward/#/NewsDetail?id=" + str(n, "id"));
            out.add("share_info", share);
            out.add("top_banner", new JsonArray());
            out.add("bottom_banner", new JsonArray());
            return out;
        });
        s.route("news/v1/news_like", r -> {
            JsonObject me = login(r);
            JsonObject n = newsRow(r.require("id"));
            JsonObject like = s.first("news_like", l -> str(n, "id").equals(str(l, "news_id")) && uid(me).equals(str(l, "member_id")));
            if (like != null) {
                s.table("news_like").remove(like);
            } else {
                like = new JsonObject();
                like.addProperty("news_id", str(n, "id"));
                like.addProperty("member_id", uid(me));
                s.insert("news_like", like);
            }
            n.addProperty("like_num", String.valueOf(s.all("news_like", l -> str(n, "id").equals(str(l, "news_id"))).size()));
            JsonObject out = new JsonObject();
            out.addProperty("num", str(n, "like_num"));
            out.add("content", news(n, me));
            return out;
        });
        s.route("news/v1/news_share", r -> {
            JsonObject n = newsRow(r.require("id"));
            n.addProperty("share_num", parse(str(n, "share_num"), 0) + 1);
            return new JsonObject();
        });
        s.route("news/v1/news_comment", r -> {
            JsonObject me = login(r);
            String id = r.param("id") != null ? r.param("id") : r.param("");
            JsonObject n = newsRow(id == null ? "" : id);
            JsonObject c = new JsonObject();
            c.addProperty("news_id", str(n, "id"));
            c.addProperty("member_id", uid(me));
            c.addProperty("comment", r.require("comment"));
            c.addProperty("title", str(n, "title"));
            c.addProperty("source", str(n, "source"));
            c.addProperty("img_url", r.param("img_url"));
            c.addProperty("create_time", now());
            return s.insert("news_comment", c);
        });
        s.route("news/v1/news_comment_page", r -> {
            String id = r.require("id");
            JsonArray list = new JsonArray();
            for (JsonObject c : page(r, s.all("news_comment", c -> id.equals(str(c, "news_id"))))) list.add(newsComment(c));
            return list;
        });
        s.route("news/v1/news_user_comment", r -> {
            JsonObject me = login(r);
            JsonArray list = new JsonArray();
            for (JsonObject c : page(r, s.all("news_comment", c -> uid(me).equals(str(c, "member_id"))))) list.add(newsComment(c));
            JsonObject out = new JsonObject();
            out.add("list", list);
            return out;
        });
        s.route("message/v1/system", r -> {
            JsonArray list = new JsonArray();
            List<JsonObject> rows = s.all("system_message", m -> true);
            rows.sort(Comparator.comparingInt((JsonObject m) -> parse(str(m, "id"), 0)).reversed());
            for (JsonObject m : page(r, rows)) list.add(m);
            return list;
        });
        s.route("member/v1/vip/banner", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject b : s.all("vip_banner", b -> true)) list.add(b);
            return list;
        });
        s.route("member/v1/member_about/comment_like", r -> {
            JsonObject me = login(r);
            int type = parse(r.param("type"), 0);
            JsonArray data = new JsonArray();
            for (JsonObject n : page(r, notices(me, type))) data.add(n);
            JsonObject out = new JsonObject();
            out.add("data", data);
            return out;
        });
        s.route("member/v1/member_about/clear_tips", r -> {
            JsonObject me = login(r);
            me.addProperty("tips_cleared_" + parse(r.param("type"), 0), now());
            return new JsonObject();
        });
        s.route("report/v1/reason/list", r -> {
            String cls = r.param("classification_id");
            JsonArray list = new JsonArray();
            for (JsonObject x : s.all("report_reason", x -> cls == null || cls.equals(str(x, "classification_id")))) list.add(x);
            return list;
        });
        s.route("report/v1/report", r -> report(r, r.param("report_group_id") != null ? "2" : "1"));
        s.route("report/v1/report_dynamic", r -> report(r, "3"));
        s.route("study/v1/article", r -> {
            JsonArray data = new JsonArray();
            for (JsonObject a : page(r, s.all("article", a -> true))) data.add(a);
            JsonObject out = new JsonObject();
            out.add("data", data);
            return out;
        });
        s.route("study/v1/article/view", r -> {
            String id = r.require("id");
            JsonObject a = s.first("article", x -> id.equals(str(x, "id")));
            if (a == null) throw new StubServer.Fail(1, "文章不存在");
            a.addProperty("view", parse(str(a, "view"), 0) + 1);
            JsonObject out = new JsonObject();
            out.add("item", a);
            JsonArray more = new JsonArray();
            for (JsonObject o : s.all("article", o -> o != a)) if (more.size() < 5) more.add(o);
            out.add("recommend", more);
            return out;
        });
        s.route("study/v1/video", r -> {
            JsonArray data = new JsonArray();
            for (JsonObject v : page(r, s.all("study_video", v -> true))) data.add(v);
            JsonObject out = new JsonObject();
            out.add("data", data);
            return out;
        });
        s.route("study/v1/video/view", r -> {
            String id = r.require("id");
            JsonObject v = s.first("study_video", x -> id.equals(str(x, "id")));
            if (v == null) throw new StubServer.Fail(1, "课程不存在");
            v.addProperty("view", parse(str(v, "view"), 0) + 1);
            return str(v, "video_url");
        });
    }

    JsonObject newsRow(String id) throws StubServer.Fail {
        JsonObject n = s.first("news", x -> id.equals(str(x, "id")));
        if (n == null) throw new StubServer.Fail(1, "资讯不存在");
        return n;
    }

    /** A news item as ContentBean, with the caller's like. */
    JsonObject news(JsonObject n, JsonObject me) {
        JsonObject out = n.deepCopy();
        out.addProperty("is_like", me != null && s.first("news_like", l -> str(n, "id").equals(str(l, "news_id"))
                && uid(me).equals(str(l, "member_id"))) != null ? "1" : "0");
        if (!out.has("like_num")) out.addProperty("like_num", "0");
        if (!out.has("imageurls")) out.add("imageurls", new JsonArray());
        return out;
    }

    JsonObject newsComment(JsonObject c) {
        JsonObject out = c.deepCopy();
        JsonObject m = memberById(str(c, "member_id"));
        out.addProperty("nickname", m == null ? null : str(m, "nickname"));
        out.addProperty("avatar", m == null ? null : str(m, "avatar"));
        out.addProperty("comment_num", s.all("news_comment", x -> str(c, "news_id").equals(str(x, "news_id"))).size());
        JsonObject n = s.first("news", x -> str(c, "news_id").equals(str(x, "id")));
        out.addProperty("title", n == null ? null : str(n, "title"));
        out.addProperty("source", n == null ? null : str(n, "source"));
        return out;
    }

    /**
     * Likes and comments on the caller's square dynamics (type 0) or moments (type 2), newest first, as
     * DynamicNoticeBean rows; "clear all" hides those made before it.
     */
    List<JsonObject> notices(JsonObject me, int type) {
        String cleared = str(me, "tips_cleared_" + type);
        List<JsonObject> out = new ArrayList<>();
        String posts = type == 2 ? "moment" : "dynamic";
        for (JsonObject post : s.all(posts, p -> uid(me).equals(str(p, "member_id")))) {
            String pid = str(post, "id");
            List<JsonObject> likes = type == 2 ? s.all("moment_like", l -> pid.equals(str(l, "moments_id")))
                    : s.all("dynamic_like", l -> pid.equals(str(l, "dynamic_id")));
            List<JsonObject> comments = type == 2 ? s.all("moment_comment", c -> pid.equals(str(c, "moments_id")))
                    : s.all("dynamic_comment", c -> pid.equals(str(c, "dynamic_id")));
            for (JsonObject l : likes) out.add(notice(post, l, 1, type));
            for (JsonObject c : comments) out.add(notice(post, c, 0, type));
        }
        out.removeIf(n -> uid(me).equals(str(n, "action_member_id"))
                || cleared != null && str(n, "create_time") != null && str(n, "create_time").compareTo(cleared) <= 0);
        out.sort(Comparator.comparing((JsonObject n) -> String.valueOf(str(n, "create_time"))).reversed());
        return out;
    }

    JsonObject notice(JsonObject post, JsonObject action, int actionType, int type) {
        JsonObject n = new JsonObject();
        JsonObject who = memberById(str(action, "member_id"));
        n.addProperty("dynamic_id", str(post, "id"));
        n.addProperty("dynamic_type", type == 2 ? (post.has("video_url") && !post.get("video_url").isJsonNull() ? 2 : 1)
                : parse(str(post, "dynamic_type"), 1));
        n.addProperty("content", type == 2 ? str(post, "text") : str(post, "dynamic_content"));
        n.addProperty("action_type", actionType);
        n.addProperty("action_member_id", str(action, "member_id"));
        n.addProperty("action_nickname", who == null ? null : str(who, "nickname"));
        n.addProperty("action_avatar", who == null ? null : str(who, "avatar"));
        n.addProperty("content_del", str(action, "content"));
        n.addProperty("is_delete", 0);
        n.addProperty("parent_id", "0");
        n.addProperty("create_time", action.has("create_time") ? str(action, "create_time") : now());
        return n;
    }

    // ---- lucky coupon pool ----

    private void luckyPool() {
        s.route("app/luckyCoupon/poolList", r -> {
            JsonObject me = login(r);
            JsonObject out = new JsonObject();
            out.addProperty("lucky_coupon_num", str(me, "lucky_coupon") == null ? "0" : str(me, "lucky_coupon"));
            out.addProperty("pool_coupon", str(me, "pool_coupon") == null ? "0" : str(me, "pool_coupon"));
            out.addProperty("is_access", 1);
            out.addProperty("msg", "奖池开放存取\n钱包幸运券：" + str(out, "lucky_coupon_num") + "\n存入奖池的幸运券参与每日分红");
            JsonArray list = new JsonArray();
            for (JsonObject x : page(r, s.all("pool_record", x -> uid(me).equals(str(x, "member_id"))))) list.add(x);
            out.add("list", list);
            return out;
        });
        s.route("app/luckyCoupon/deposit", r -> {
            JsonObject me = login(r);
            int type = parse(r.param("type"), 1), amount = parse(r.require("number"), 0);
            if (amount <= 0) throw new StubServer.Fail(1, "请输入正确的数量");
            int wallet = parse(str(me, "lucky_coupon"), 0), pool = parse(str(me, "pool_coupon"), 0);
            if (type == 1 && wallet < amount) throw new StubServer.Fail(1, "幸运券不足");
            if (type != 1 && pool < amount) throw new StubServer.Fail(1, "奖池余额不足");
            me.addProperty("lucky_coupon", String.valueOf(type == 1 ? wallet - amount : wallet + amount));
            me.addProperty("pool_coupon", String.valueOf(type == 1 ? pool + amount : pool - amount));
            JsonObject rec = new JsonObject();
            rec.addProperty("member_id", uid(me));
            rec.addProperty("change_desc", type == 1 ? "存入奖池" : "取出奖池");
            rec.addProperty("pool_coupon", (type == 1 ? "+" : "-") + amount);
            rec.addProperty("add_time", now());
            s.insert("pool_record", rec);
            return new JsonObject();
        });
    }

    /** A page of dynamics as DynamicListBean: {list, page_query_timestamp}. */
    JsonObject dynamics(StubServer.Request r, List<JsonObject> rows, JsonObject me) {
        JsonArray list = new JsonArray();
        for (JsonObject d : page(r, rows)) list.add(dynamic(d, me));
        return paged(r, list);
    }

    /** One dynamic as DynamicInfoBean: the row, its author and topics, and the caller's like. */
    JsonObject dynamic(JsonObject d, JsonObject me) {
        JsonObject out = d.deepCopy();
        JsonObject author = memberById(str(d, "member_id"));
        if (author != null) {
            out.addProperty("nickname", str(author, "nickname"));
            out.addProperty("avatar", str(author, "avatar"));
            out.addProperty("sex", parse(str(author, "sex"), 0));
            out.addProperty("age", str(author, "age"));
            out.addProperty("agent_id", str(author, "agent_id"));
        }
        JsonArray topics = new JsonArray();
        if (d.has("topic_ids")) {
            for (JsonElement id : d.getAsJsonArray("topic_ids")) {
                JsonObject t = s.first("topic", x -> id.getAsString().equals(str(x, "id")));
                if (t != null) topics.add(t);
            }
        }
        out.add("topic", topics);
        out.remove("topic_ids");
        out.addProperty("is_like", me != null && s.first("dynamic_like", l -> str(d, "id").equals(str(l, "dynamic_id"))
                && uid(me).equals(str(l, "member_id"))) != null ? 1 : 0);
        return out;
    }

    JsonObject follower(JsonObject m, JsonObject me) {
        JsonObject row = new JsonObject();
        row.addProperty("id", uid(m));
        row.addProperty("nickname", str(m, "nickname"));
        row.addProperty("avatar", str(m, "avatar"));
        row.addProperty("fans_num", String.valueOf(s.all("follow", f -> uid(m).equals(str(f, "follow_member_id"))).size()));
        row.addProperty("is_follow", following(uid(me), uid(m)) ? 1 : 0);
        return row;
    }

    boolean following(String uid, String target) {
        return s.first("follow", f -> uid.equals(str(f, "member_id")) && target.equals(str(f, "follow_member_id"))) != null;
    }

    // ---- shared helpers ----

    /** The calling member; a request without a valid Login-Token is refused as the app's server does. */
    JsonObject login(StubServer.Request r) throws StubServer.Fail {
        JsonObject me = r.member(s);
        if (me == null) throw new StubServer.Fail(401, "请先登录");
        return me;
    }

    static String uid(JsonObject m) {
        String uid = str(m, "uid");
        return uid != null ? uid : str(m, "id");
    }

    JsonObject memberById(String id) {
        return id == null ? null : s.first("member", m -> id.equals(uid(m)));
    }

    /** The rows of the request's page: page from 1, per_page (or limit) rows, 20 by default. */
    static List<JsonObject> page(StubServer.Request r, List<JsonObject> rows) {
        int page = parse(r.param("page"), 1), size = parse(r.param("per_page"), parse(r.param("limit"), 20));
        int from = Math.max(0, (page - 1) * size);
        return from >= rows.size() ? new ArrayList<>() : new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    /** {list, page_query_timestamp}: the timestamp the app sent back, or a new one for a first page. */
    static JsonObject paged(StubServer.Request r, JsonArray list) {
        JsonObject out = new JsonObject();
        out.add("list", list);
        String ts = r.header("Page-Query-Timestamp");
        out.addProperty("page_query_timestamp", ts == null || ts.isEmpty() ? String.valueOf(System.currentTimeMillis() / 1000) : ts);
        return out;
    }

    /** A JSON array sent as a string parameter, or one value, or nothing. */
    static JsonArray array(String value) {
        if (value == null || value.isEmpty()) return new JsonArray();
        if (value.trim().startsWith("[")) return JsonParser.parseString(value).getAsJsonArray();
        JsonArray a = new JsonArray();
        for (String v : value.split(",")) a.add(v.trim());
        return a;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static double parseDouble(String v) {
        try {
            return v == null ? 0 : Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = lat2 - lat1, dLng = (lng2 - lng1) * Math.cos(Math.toRadians((lat1 + lat2) / 2));
        return Math.sqrt(dLat * dLat + dLng * dLng);
    }
}
