package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import static stubserver.SocialPaths.now;
import static stubserver.SocialPaths.parseDouble;
import static stubserver.SocialPaths.uid;
import static stubserver.StubServer.Fail;
import static stubserver.StubServer.parse;
import static stubserver.StubServer.str;
import static stubserver.UserPaths.today;

/**
 * Paths of the club archives and the lucky pool. An archive is a titled record of chat items, owned by a
 * member, open, locked by a password (public 1) or paid (pay 1, bought with the wallet's money); it is
 * listed in its owner's export records and, through group/v1/change, in a club's essence. The lucky pool
 * pays dividends (rows of pool_profit, written by the pool's settlement) to members by what they deposited;
 * earn tasks are rows of lucky_task (kind "earn" or "task", type, title, desc, icon, total a day, reward).
 * Tables: archive, archive_title (a list row: owner or club, category, archive_id, own title and head),
 * archive_category, archive_buy, pool_profit, lucky_task, task_done.
 */
public class GroupPaths {
    private final StubServer s;

    private GroupPaths(StubServer s) {
        this.s = s;
    }

    public static void register(StubServer s) {
        GroupPaths p = new GroupPaths(s);
        p.archives();
        p.categories();
        p.pool();
        p.tasks();
    }

    // ---- archives ----

    private void archives() {
        // One path reads (GET), creates or saves the items (POST) and removes from the export records (DELETE).
        s.route("group/v1/archive", r -> {
            JsonObject me = UserPaths.member(s, r);
            if ("DELETE".equals(r.method)) {
                s.table("archive_title").remove(ownTitle(r, me));
                return new JsonObject();
            }
            if ("GET".equals(r.method)) return open(archive(r.require("archive_id")), me, r.param("password"));
            if (r.param("title_id") == null) return create(r, me);
            JsonObject t = ownTitle(r, me);
            archive(str(t, "archive_id")).add("archive", items(r.require("archive")));
            return view(t);
        });
        // An archive's settings by its id (after creating it, or from a favourite): no password, no items.
        s.route("group/v1/getArchive", r -> {
            UserPaths.member(s, r);
            return summary(archive(r.require("title_id")));
        });
        s.route("group/v1/archive_list", r -> {
            JsonObject me = UserPaths.member(s, r);
            return views(s.all("archive_title", t -> uid(me).equals(str(t, "member_id"))));
        });
        s.route("group/v1/archiveGrouplist", r -> {
            JsonObject g = club(r, UserPaths.member(s, r), false);
            return views(s.all("archive_title", t -> str(g, "id").equals(str(t, "group_id"))));
        });
        s.route("group/v1/groupArchive", r -> {
            JsonObject g = club(r, UserPaths.member(s, r), false);
            JsonObject t = title(r.require("archive_id"), str(g, "id"));
            return withItems(view(t), archive(str(t, "archive_id")));
        });
        s.route("group/v1/archiveGroup", r -> {
            JsonObject g = club(r, UserPaths.member(s, r), true);
            s.table("archive_title").remove(title(r.require("title_id"), str(g, "id")));
            return new JsonObject();
        });
        s.route("group/v1/change", r -> {
            JsonObject me = UserPaths.member(s, r);
            JsonObject g = club(r, me, true);
            JsonObject a = archive(r.require("archive_id"));
            if (!uid(me).equals(str(a, "member_id"))) throw new Fail(1, "只能添加自己的导出记录");
            if (s.first("archive_title", t -> str(g, "id").equals(str(t, "group_id")) && str(a, "id").equals(str(t, "archive_id"))) != null) {
                throw new Fail(1, "该记录已在群精华中");
            }
            JsonObject t = new JsonObject();
            t.addProperty("group_id", str(g, "id"));
            t.addProperty("archive_id", str(a, "id"));
            t.addProperty("category_id", 0);
            t.addProperty("create_time", now());
            return view(s.insert("archive_title", t));
        });
        s.route("group/v1/archive_info", r -> {
            JsonObject t = ownTitle(r, UserPaths.member(s, r));
            settings(r, archive(str(t, "archive_id")));
            return view(t);
        });
        s.route("group/v1/archiveGroupInfo", r -> {
            JsonObject g = club(r, UserPaths.member(s, r), true);
            JsonObject t = title(r.require("title_id"), str(g, "id"));
            t.addProperty("title", r.require("title"));
            t.addProperty("head_image", r.param("head_image"));
            return view(t);
        });
        s.route("group/v1/upArchiveCategory", r -> {
            JsonObject me = UserPaths.member(s, r);
            return moveToCategory(r, ownTitle(r, me), me, null);
        });
        s.route("group/v1/upEssenceCategory", r -> {
            JsonObject me = UserPaths.member(s, r), g = club(r, me, true);
            return moveToCategory(r, title(r.require("title_id"), str(g, "id")), me, g);
        });
        s.route("group/v1/buy", r -> {
            JsonObject me = UserPaths.member(s, r);
            return bought(r, s.all("archive_buy", b -> uid(me).equals(str(b, "member_id"))));
        });
        s.route("group/v1/sell", r -> {
            JsonObject me = UserPaths.member(s, r);
            return bought(r, s.all("archive_buy", b -> uid(me).equals(str(b, "seller_id"))));
        });
    }

    /** A new archive from exported items, listed in its owner's export records. */
    private JsonObject create(StubServer.Request r, JsonObject me) throws Fail {
        JsonObject a = new JsonObject();
        a.addProperty("member_id", uid(me));
        a.add("archive", items(r.require("archive")));
        a.addProperty("create_time", now());
        settings(r, a);
        s.insert("archive", a);
        a.addProperty("archive_id", str(a, "id"));
        JsonObject t = new JsonObject();
        t.addProperty("member_id", uid(me));
        t.addProperty("archive_id", str(a, "id"));
        t.addProperty("category_id", 0);
        t.addProperty("create_time", str(a, "create_time"));
        return view(s.insert("archive_title", t));
    }

    /** Title, access (open, password or price), export ban, head and the club a buyer joins. */
    private void settings(StubServer.Request r, JsonObject a) throws Fail {
        int pub = parse(r.param("public"), 0), pay = parse(r.param("pay"), 0);
        String password = r.param("password");
        if (pub == 1 && (password == null || password.isEmpty())) throw new Fail(1, "请设置访问密码");
        if (pay == 1 && parseDouble(r.param("price")) <= 0) throw new Fail(1, "请输入正确的价格");
        if (pay == 1 && "1".equals(r.param("auto_join")) && s.first("group", g -> str(g, "id").equals(r.param("group_id"))) == null) {
            throw new Fail(1, "俱乐部不存在");
        }
        a.addProperty("title", r.require("title"));
        a.addProperty("head_image", r.param("head_image"));
        a.addProperty("public", pub);
        a.addProperty("password", pub == 1 ? password : null);
        a.addProperty("pay", pay);
        a.addProperty("price", pay == 1 ? String.format("%.2f", parseDouble(r.param("price"))) : "0.00");
        a.addProperty("export", parse(r.param("export"), 0));
        a.addProperty("auto_join", pay == 1 ? parse(r.param("auto_join"), 0) : 0);
        a.addProperty("join_group_id", pay == 1 ? r.param("group_id") : null);
    }

    /**
     * The archive with its items for a reader: its owner and those who bought it read it freely; a locked one
     * needs its password; a paid one is bought on first opening, from the reader's money to its owner's,
     * and may add the buyer to the owner's club.
     */
    private JsonObject open(JsonObject a, JsonObject me, String password) throws Fail {
        String id = str(a, "id"), owner = str(a, "member_id");
        boolean free = uid(me).equals(owner) || s.first("archive_buy", b -> id.equals(str(b, "archive_id")) && uid(me).equals(str(b, "member_id"))) != null;
        if (!free && parse(str(a, "public"), 0) == 1 && !Objects.equals(str(a, "password"), password)) throw new Fail(1, "密码错误");
        if (!free && parse(str(a, "pay"), 0) == 1) {
            double price = parseDouble(str(a, "price"));
            JsonObject seller = s.first("member", m -> owner.equals(uid(m)));
            UserPaths.addMoney(s, me, "购买档案", -price, "1");
            if (seller != null) UserPaths.addMoney(s, seller, "出售档案", price, "0");
            JsonObject buy = new JsonObject();
            buy.addProperty("archive_id", id);
            buy.addProperty("member_id", uid(me));
            buy.addProperty("seller_id", owner);
            buy.addProperty("price", str(a, "price"));
            buy.addProperty("create_time", now());
            s.insert("archive_buy", buy);
            String club = str(a, "join_group_id");
            if (parse(str(a, "auto_join"), 0) == 1 && club != null && s.first("group_member", m -> club.equals(str(m, "group_id")) && uid(me).equals(str(m, "member_id"))) == null) {
                JsonObject m = new JsonObject();
                m.addProperty("group_id", club);
                m.addProperty("member_id", uid(me));
                m.addProperty("is_admin", 0);
                s.insert("group_member", m);
            }
        }
        return withItems(summary(a), a);
    }

    private JsonObject archive(String id) throws Fail {
        JsonObject a = s.first("archive", x -> id.equals(str(x, "id")));
        if (a == null) throw new Fail(1, "档案不存在");
        return a;
    }

    /** A row of the caller's export records, by title_id. */
    private JsonObject ownTitle(StubServer.Request r, JsonObject me) throws Fail {
        String id = r.require("title_id");
        JsonObject t = s.first("archive_title", x -> id.equals(str(x, "id")) && uid(me).equals(str(x, "member_id")));
        if (t == null) throw new Fail(1, "记录不存在");
        return t;
    }

    /** A row of a club's essence. */
    private JsonObject title(String id, String groupId) throws Fail {
        JsonObject t = s.first("archive_title", x -> id.equals(str(x, "id")) && groupId.equals(str(x, "group_id")));
        if (t == null) throw new Fail(1, "记录不存在");
        return t;
    }

    /** The request's club: its members may read, its owner and admins may change. */
    private JsonObject club(StubServer.Request r, JsonObject me, boolean manage) throws Fail {
        String id = r.require("group_id");
        JsonObject g = s.first("group", x -> id.equals(str(x, "id")));
        if (g == null) throw new Fail(1, "俱乐部不存在");
        JsonObject m = s.first("group_member", x -> id.equals(str(x, "group_id")) && uid(me).equals(str(x, "member_id")));
        if (m == null) throw new Fail(1, "不是该俱乐部成员");
        if (manage && !uid(me).equals(str(g, "member_id")) && parse(str(m, "is_admin"), 0) != 1) throw new Fail(1, "只有群主或管理员可以操作");
        return g;
    }

    private JsonObject moveToCategory(StubServer.Request r, JsonObject t, JsonObject me, JsonObject club) throws Fail {
        String id = r.require("category_id");
        JsonObject c = s.first("archive_category", x -> id.equals(str(x, "id")));
        boolean ours = c != null && (club == null ? uid(me).equals(str(c, "member_id")) : str(club, "id").equals(str(c, "group_id")));
        if (!ours) throw new Fail(1, "分类不存在");
        t.addProperty("category_id", parse(id, 0));
        return view(t);
    }

    /** A list row as ArchhiveListBean: the archive's settings (without password and items) under the row's id. */
    private JsonObject view(JsonObject t) throws Fail {
        JsonObject out = summary(archive(str(t, "archive_id")));
        for (String k : new String[]{"title", "head_image"}) if (str(t, k) != null) out.addProperty(k, str(t, k));
        out.addProperty("id", parse(str(t, "id"), 0));
        out.addProperty("title_id", str(t, "id"));
        out.addProperty("category_id", parse(str(t, "category_id"), 0));
        out.addProperty("create_time", str(t, "create_time"));
        return out;
    }

    private JsonArray views(List<JsonObject> rows) throws Fail {
        JsonArray list = new JsonArray();
        for (JsonObject t : rows) list.add(view(t));
        return list;
    }

    private static JsonObject summary(JsonObject a) {
        JsonObject out = a.deepCopy();
        out.remove("password");
        out.remove("archive");
        out.remove("join_group_id");
        out.addProperty("archive_id", str(a, "id"));
        return out;
    }

    private static JsonObject withItems(JsonObject out, JsonObject a) {
        out.add("archive", a.get("archive").deepCopy());
        return out;
    }

    private static JsonArray items(String json) throws Fail {
        try {
            return JsonParser.parseString(json).getAsJsonArray();
        } catch (RuntimeException e) {
            throw new Fail(1, "记录内容有误");
        }
    }

    /** ArchiveBuySellBean rows: the archive, the price paid, and for the seller the amount received. */
    private JsonArray bought(StubServer.Request r, List<JsonObject> rows) throws Fail {
        int size = parse(r.param("page_count"), 20), from = (Math.max(1, parse(r.param("page"), 1)) - 1) * size;
        JsonArray list = new JsonArray();
        for (int i = from; i < Math.min(rows.size(), from + size); i++) {
            JsonObject b = rows.get(i), out = new JsonObject();
            out.add("archive", summary(archive(str(b, "archive_id"))));
            out.addProperty("price", str(b, "price"));
            out.addProperty("amount", str(b, "price"));
            list.add(out);
        }
        return list;
    }

    // ---- archive categories: a member's own (no group_id) or a club's ----

    private void categories() {
        for (String path : new String[]{"group/v1/getUserCategory", "group/v1/getUserGroupCategory"}) {
            s.route(path, r -> {
                List<JsonObject> rows = categoryRows(r, path.endsWith("GroupCategory"), false);
                JsonArray list = new JsonArray();
                StringBuilder sort = new StringBuilder();
                for (JsonObject c : rows) {
                    JsonObject out = new JsonObject();
                    out.addProperty("id", parse(str(c, "id"), 0));
                    out.addProperty("name", str(c, "name"));
                    list.add(out);
                    sort.append(sort.length() == 0 ? "" : ",").append(str(c, "position"));
                }
                JsonObject out = new JsonObject();
                out.add("category", list);
                out.addProperty("sort", sort.toString());
                return out;
            });
        }
        for (String path : new String[]{"group/v1/createCategory", "group/v1/createGroupCategory"}) {
            s.route(path, r -> {
                boolean club = path.endsWith("GroupCategory");
                List<JsonObject> rows = categoryRows(r, club, true);
                String name = r.require("name").trim();
                for (JsonObject c : rows) if (name.equals(str(c, "name"))) throw new Fail(1, "分类已存在");
                JsonObject c = new JsonObject();
                if (club) c.addProperty("group_id", r.param("group_id"));
                else c.addProperty("member_id", uid(UserPaths.member(s, r)));
                c.addProperty("name", name);
                c.addProperty("position", rows.size() + 1);
                return s.insert("archive_category", c).deepCopy();
            });
        }
        for (String path : new String[]{"group/v1/editCategory", "group/v1/editGroupCategory"}) {
            s.route(path, r -> {
                JsonObject c = category(categoryRows(r, path.endsWith("GroupCategory"), true), r.require("category_id"));
                c.addProperty("name", r.require("name").trim());
                return c.deepCopy();
            });
        }
        for (String path : new String[]{"group/v1/upCategorySort", "group/v1/upGroupCategorySort"}) {
            s.route(path, r -> {
                List<JsonObject> rows = categoryRows(r, path.endsWith("GroupCategory"), true);
                JsonElement order = r.json.get("sort");
                if (order == null || !order.isJsonArray()) throw new Fail(1, "缺少参数 sort");
                int position = 0;
                for (JsonElement id : order.getAsJsonArray()) category(rows, id.getAsString()).addProperty("position", ++position);
                return new JsonObject();
            });
        }
        for (String path : new String[]{"group/v1/delCategory", "group/v1/delGroupCategory"}) {
            s.route(path, r -> {
                List<JsonObject> rows = categoryRows(r, path.endsWith("GroupCategory"), true);
                JsonObject c = category(rows, r.require("category_id"));
                s.table("archive_category").remove(c);
                rows.remove(c);
                rows.sort(Comparator.comparingInt(x -> parse(str(x, "position"), 0)));
                for (int i = 0; i < rows.size(); i++) rows.get(i).addProperty("position", i + 1);
                for (JsonObject t : s.all("archive_title", t -> str(c, "id").equals(str(t, "category_id")))) t.addProperty("category_id", 0);
                return new JsonObject();
            });
        }
    }

    /** The caller's categories, or the club's (whose members read them and whose owner and admins change them). */
    private List<JsonObject> categoryRows(StubServer.Request r, boolean club, boolean manage) throws Fail {
        JsonObject me = UserPaths.member(s, r);
        if (!club) return s.all("archive_category", c -> uid(me).equals(str(c, "member_id")));
        JsonObject g = club(r, me, manage);
        return s.all("archive_category", c -> str(g, "id").equals(str(c, "group_id")));
    }

    private static JsonObject category(List<JsonObject> rows, String id) throws Fail {
        for (JsonObject c : rows) if (id.equals(str(c, "id"))) return c;
        throw new Fail(1, "分类不存在");
    }

    // ---- the lucky pool: dividends and rankings ----

    private void pool() {
        s.route("App/luckyCoupon/getCouponProfit", r -> {
            JsonObject me = UserPaths.member(s, r);
            double pool = 0, paid = 0;
            for (JsonObject m : s.table("member")) pool += parseDouble(str(m, "pool_coupon"));
            for (JsonObject p : s.table("pool_profit")) paid += parseDouble(str(p, "change_money"));
            JsonObject info = new JsonObject();
            info.addProperty("coupon_desc_one", "奖池总券");
            info.addProperty("coupon_num_one", money(pool));
            info.addProperty("coupon_desc_two", "累计分红");
            info.addProperty("coupon_num_two", money(paid));
            info.addProperty("coupon_desc_third", "我的存券");
            info.addProperty("coupon_num_third", money(parseDouble(str(me, "pool_coupon"))));
            info.addProperty("coupon_desc_four", "我的分红");
            info.addProperty("coupon_num_four", money(profit(uid(me))));
            info.addProperty("slef_pool_coupon", "已存入：" + money(parseDouble(str(me, "pool_coupon"))) + "券");
            JsonObject out = new JsonObject();
            out.addProperty("explain", "存入奖池的幸运券按存入数量参与每日分红，可随时取出。");
            out.addProperty("tab_one", "存券排行");
            out.addProperty("tab_two", "分红排行");
            out.add("info", info);
            out.add("lists", ranking(r, parse(r.param("type"), 1) == 1));
            return out;
        });
        s.route("App/luckyCoupon/getMyProfit", r -> {
            JsonObject me = UserPaths.member(s, r);
            JsonArray mine = new JsonArray();
            Map<String, Double> months = new LinkedHashMap<>();
            for (JsonObject p : s.all("pool_profit", p -> uid(me).equals(str(p, "member_id")))) {
                JsonObject row = new JsonObject();
                row.addProperty("add_time", str(p, "add_time"));
                row.addProperty("change_money", str(p, "change_money"));
                row.addProperty("change_desc", str(p, "change_desc"));
                mine.add(row);
                months.merge(str(p, "add_time").substring(0, 7), parseDouble(str(p, "change_money")), Double::sum);
            }
            JsonArray byMonth = new JsonArray();
            for (Map.Entry<String, Double> e : months.entrySet()) {
                JsonObject row = new JsonObject();
                row.addProperty("month_desc", e.getKey());
                row.addProperty("month_money", money(e.getValue()));
                byMonth.add(row);
            }
            JsonObject out = new JsonObject();
            out.addProperty("lucky_coupon_num", money(profit(uid(me))));
            out.addProperty("tab_one", "分红明细");
            out.addProperty("tab_two", "月度汇总");
            out.add("my_lists", mine);
            out.add("all_lists", byMonth);
            return out;
        });
    }

    /** Members ranked by what they keep in the pool (type 1) or by the dividends they got (type 2). */
    private JsonArray ranking(StubServer.Request r, boolean byDeposit) {
        List<JsonObject> members = s.all("member", m -> value(m, byDeposit) > 0);
        members.sort(Comparator.comparingDouble((JsonObject m) -> value(m, byDeposit)).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject m : StubServer.page(r, members)) {
            JsonObject row = new JsonObject();
            row.addProperty("rank", members.indexOf(m) + 1);
            row.addProperty("avatar", str(m, "avatar"));
            row.addProperty("nickname", str(m, "nickname"));
            row.addProperty("change_money", money(value(m, byDeposit)));
            list.add(row);
        }
        return list;
    }

    private double value(JsonObject m, boolean byDeposit) {
        return byDeposit ? parseDouble(str(m, "pool_coupon")) : profit(uid(m));
    }

    private double profit(String uid) {
        double sum = 0;
        for (JsonObject p : s.all("pool_profit", p -> uid.equals(str(p, "member_id")))) sum += parseDouble(str(p, "change_money"));
        return sum;
    }

    // ---- earn tasks ----

    private void tasks() {
        s.route("lucky/v1/luckyCoupon/earnTask", r -> taskList(UserPaths.member(s, r), "earn"));
        s.route("lucky/v1/luckyCoupon/task", r -> taskList(UserPaths.member(s, r), "task"));
        // A reward video seen to its end: counted against the video task's daily total, once per timestamp.
        s.route("lucky/v1/luckyCoupon/lookVideo", r -> {
            JsonObject me = UserPaths.member(s, r);
            long ts = parse(r.require("timestamp"), 0);
            r.require("sign");
            if (Math.abs(System.currentTimeMillis() / 1000 - ts) > 300) throw new Fail(1, "请求已过期");
            JsonObject task = s.first("lucky_task", t -> "task".equals(str(t, "kind")) && "1".equals(str(t, "type"))
                    || "earn".equals(str(t, "kind")) && "7".equals(str(t, "type")));
            if (task == null) throw new Fail(1, "暂无看视频任务");
            if (s.first("task_done", d -> uid(me).equals(str(d, "member_id")) && String.valueOf(ts).equals(str(d, "timestamp"))) != null) {
                throw new Fail(1, "请勿重复提交");
            }
            if (doneToday(me, task) >= parse(str(task, "total"), 0)) throw new Fail(1, "今日次数已用完");
            JsonObject done = new JsonObject();
            done.addProperty("member_id", uid(me));
            done.addProperty("task_id", str(task, "id"));
            done.addProperty("timestamp", String.valueOf(ts));
            done.addProperty("day", today());
            s.insert("task_done", done);
            int reward = parse(str(task, "reward"), 0), coupons = parse(str(me, "lucky_coupon"), 0) + reward;
            me.addProperty("lucky_coupon", String.valueOf(coupons));
            JsonObject out = new JsonObject();
            out.addProperty("result", String.valueOf(reward));
            out.addProperty("force", "0");
            out.addProperty("lucky_coupon_num", String.valueOf(coupons));
            return out;
        });
    }

    private JsonObject taskList(JsonObject me, String kind) {
        JsonArray list = new JsonArray();
        for (JsonObject t : s.all("lucky_task", t -> kind.equals(str(t, "kind")))) {
            JsonObject row = new JsonObject();
            row.addProperty("type", parse(str(t, "type"), 0));
            row.addProperty("title", str(t, "title"));
            row.addProperty("desc", str(t, "desc"));
            row.addProperty("icon", str(t, "icon"));
            row.addProperty("num", doneToday(me, t));
            row.addProperty("total", parse(str(t, "total"), 0));
            list.add(row);
        }
        JsonObject out = new JsonObject();
        out.add("list", list);
        return out;
    }

    private int doneToday(JsonObject me, JsonObject task) {
        return s.all("task_done", d -> uid(me).equals(str(d, "member_id")) && str(task, "id").equals(str(d, "task_id")) && today().equals(str(d, "day"))).size();
    }

    private static String money(double v) {
        return String.format("%.2f", v);
    }
}
