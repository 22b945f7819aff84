package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import java.util.logging.Logger;

/**
 * Stand-in for the app's API server, which can't be had here: a small working replacement on the JDK's
 * HTTP server. It keeps what it is sent in memory tables and answers the paths that the app's jobs call,
 * in the reply shape that the app reads: {"recode":0,"msg":"...","data":...}. Each part of the app
 * registers its paths in a file of its own in this folder (a class named in PARTS with a static
 * register(StubServer) method). Run: java stubserver.StubServer [port]; it serves on 127.0.0.1.
 */
public class StubServer {
    public static final Logger LOG = Logger.getLogger("stubserver");
    static final String[] PARTS = {"CorePaths", "UserPaths", "SocialPaths", "ChatPaths",
            "MallPaths", "SupportPaths", "WalletPaths", "GroupPaths"};
    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** Answers one path: returns the reply's data, or throws Fail for an error reply. */
    public interface Handler {
        Object handle(Request request) throws Fail;
    }

    /** An error reply with the app's recode and message. */
    public static class Fail extends Exception {
        public final int recode;

        public Fail(int recode, String msg) {
            super(msg);
            this.recode = recode;
        }
    }

    /** One request: its path, its query, form or JSON parameters, and its headers. */
    public static class Request {
        public final String method, path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, String> headers = new HashMap<>();
        public JsonObject json = new JsonObject();

        Request(String method, String path) {
            this.method = method;
            this.path = path;
        }

        /** A parameter from the query, the form or the JSON body; null when absent. */
        public String param(String name) {
            if (params.containsKey(name)) return params.get(name);
            JsonElement e = json.get(name);
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        public String require(String name) throws Fail {
            String v = param(name);
            if (v == null || v.isEmpty()) throw new Fail(1, "缺少参数 " + name);
            return v;
        }

        public String header(String name) {
            return headers.get(name.toLowerCase());
        }

        /** The member that the request's Login-Token belongs to, or null. */
        public JsonObject member(StubServer server) {
            String token = header("Login-Token");
            if (token == null || token.isEmpty()) return null;
            return server.first("member", m -> token.equals(str(m, "token")));
        }
    }

    private final HttpServer http;
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final Map<String, List<JsonObject>> tables = new ConcurrentHashMap<>();
    private final Map<String, Integer> ids = new ConcurrentHashMap<>();

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        for (String part : PARTS) {
            try {
                Class.forName("stubserver." + part).getMethod("register", StubServer.class).invoke(null, this);
            } catch (ClassNotFoundException notYet) {
                // that part has no paths yet
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Starts a server on 127.0.0.1; port 0 takes a free one. */
    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer(port);
        s.http.start();
        return s;
    }

    public void stop() {
        http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL to give the app (no closing slash, as the app's own default). */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void route(String path, Handler handler) {
        routes.put(path.replaceAll("^/+", ""), handler);
    }

    // ---- storage ----

    public synchronized List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** Stores a row under the next id of its table and returns it. */
    public synchronized JsonObject insert(String table, JsonObject row) {
        int id = ids.merge(table, 1, Integer::sum);
        row.addProperty("id", String.valueOf(id));
        table(table).add(row);
        return row;
    }

    public synchronized JsonObject first(String table, Predicate<JsonObject> where) {
        for (JsonObject row : table(table)) if (where.test(row)) return row;
        return null;
    }

    public synchronized List<JsonObject> all(String table, Predicate<JsonObject> where) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : table(table)) if (where.test(row)) out.add(row);
        return out;
    }

    public static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** A page of rows: the request's page (from 1) and limit/page_size/size (10 by default). */
    public static List<JsonObject> page(Request r, List<JsonObject> rows) {
        int page = parse(r.param("page"), 1), size = parse(r.param("limit"), parse(r.param("page_size"), parse(r.param("size"), 10)));
        int from = Math.max(0, (page - 1) * size);
        return from >= rows.size() ? new ArrayList<>() : new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    public static int parse(String s, int fallback) {
        try {
            return s == null ? fallback : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("^/+", "");
        Request r = new Request(ex.getRequestMethod(), path);
        ex.getRequestHeaders().forEach((k, v) -> r.headers.put(k.toLowerCase(), v.isEmpty() ? "" : v.get(0)));
        parseForm(ex.getRequestURI().getRawQuery(), r.params);
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String type = r.header("Content-Type");
        if (!body.isEmpty()) {
            if (body.trim().startsWith("{") && (type == null || !type.contains("form"))) {
                try {
                    r.json = JsonParser.parseString(body).getAsJsonObject();
                } catch (RuntimeException bad) {
                    parseForm(body, r.params);
                }
            } else if (type == null || !type.startsWith("multipart/")) {
                // a multipart body (a file upload) is no form: its bytes are not URL-decoded
                parseForm(body, r.params);
            }
        }
        JsonObject reply = new JsonObject();
        Handler h = routes.get(path);
        if (h == null) {
            reply.addProperty("recode", 404);
            reply.addProperty("msg", "no such path: " + path);
        } else {
            try {
                Object data = h.handle(r);
                reply.addProperty("recode", 0);
                reply.addProperty("msg", "success");
                reply.add("data", GSON.toJsonTree(data));
            } catch (Fail f) {
                reply.addProperty("recode", f.recode);
                reply.addProperty("msg", f.getMessage());
            } catch (RuntimeException e) {
                LOG.warning(path + ": " + e);
                reply.addProperty("recode", 500);
                reply.addProperty("msg", String.valueOf(e));
            }
        }
        LOG.info(r.method + " /" + path + " " + r.params + r.json + " Api-Version " + r.header("Api-Version") + " -> " + reply.get("recode"));
        byte[] out = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(out);
        }
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            // a repeated list key (name[]=a&name[]=b) keeps all its values, joined with commas
            String key = URLDecoder.decode(k, StandardCharsets.UTF_8);
            into.merge(key, URLDecoder.decode(v, StandardCharsets.UTF_8), (a, b) -> key.endsWith("[]") ? a + "," + b : b);
        }
    }

    public static void main(String[] args) throws Exception {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("stub server listening on " + s.baseUrl());
    }
}
