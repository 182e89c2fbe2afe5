// Stand-in for the SDK's server: a small local HTTP server (JDK and Gson) that answers the SDK's endpoints,
// computing each answer from what was posted. The client reaches it as an HTTP proxy
// (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=N), so requests arrive with absolute URLs such as
// "POST http://api.sdk-host.example/1/comm/init/" and are answered by the ending of the path.
// Run alone: java -cp gson.jar stubs/server/SdkStubServer.java [port]   (default 8808)
package com.lanlevio.stubs;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.*;
import java.util.concurrent.*;
import java.util.concurrent.atomic.AtomicLong;

public class SdkStubServer {
    private static final Gson GSON = new Gson();
    /** Path endings this server answers; anything else gets HTTP 404. */
    static final String[] ENDPOINTS = {"comm/init/", "user/token", "user/login/", "user/collinfo/", "pay/dopay/",
            "check/qualification", "extra/collerr", "user/playCheck", "antiaddiction/heartBeat", "deliver/notify",
            "comm/loadHome/"};

    /**
     * Per-game settings an operator would make on the real server: "init.notice", "init.gameurl", "init.ext",
     * "login.tip", "pay.tip", "pay.url", "pay.discount" (an int price), "refuse" (comma-separated path endings
     * answered with code 500 "refused"). Absent keys give the plain answer.
     */
    public final Map<String, String> settings = new ConcurrentHashMap<>();
    /** One entry per request: path ending + " " + body (or the query for a GET). */
    public final List<String> received = new CopyOnWriteArrayList<>();

    private final Set<String> issuedOpenids = ConcurrentHashMap.newKeySet();
    private final AtomicLong counter = new AtomicLong(), orders = new AtomicLong();
    private HttpServer server;
    private ExecutorService pool;

    public static SdkStubServer start(int port) throws IOException {
        SdkStubServer s = new SdkStubServer();
        s.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "sdk-stub-server");
            t.setDaemon(true);
            return t;
        });
        s.server.setExecutor(s.pool);
        s.server.createContext("/", s::handle);
        s.server.start();
        return s;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        SdkStubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8808);
        System.out.println("SdkStubServer listening on 127.0.0.1:" + s.port());
        System.out.println("Point a run at it with: -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + s.port());
    }

    // ---- dispatch ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String trimmed = path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
            String ending = null;
            for (String e : ENDPOINTS) {
                String t = e.endsWith("/") ? e.substring(0, e.length() - 1) : e;
                if (trimmed.endsWith("/" + t)) ending = e;
            }
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            boolean get = "GET".equalsIgnoreCase(ex.getRequestMethod());
            String query = ex.getRequestURI().getQuery();
            received.add((ending != null ? ending : path) + " " + (get ? (query == null ? "" : query) : body));
            if (ending == null) {
                send(ex, 404, "{\"code\":404,\"msg\":\"not found\"}");
                return;
            }
            Map<String, String> p = get ? parseQuery(ex.getRequestURI().getRawQuery())
                    : body.isBlank() ? new HashMap<>() : parseFlat(body);
            send(ex, 200, GSON.toJson(refused(ending) ? reply(500, "refused", obj()) : answer(ending, p)));
        } catch (Exception e) {
            send(ex, 500, "{\"code\":500,\"msg\":" + GSON.toJson(String.valueOf(e)) + "}");
        }
    }

    private boolean refused(String ending) {
        for (String r : settings.getOrDefault("refuse", "").split(",")) {
            String t = r.trim().replaceAll("/$", "");
            if (!t.isEmpty() && ending.replaceAll("/$", "").endsWith(t)) return true;
        }
        return false;
    }

    private Map<String, Object> answer(String ending, Map<String, String> p) {
        switch (ending) {
            case "comm/init/": return init(p);
            case "user/token": return token(p);
            case "user/login/": return login(p);
            case "user/collinfo/": return collinfo(p);
            case "pay/dopay/": return dopay(p);
            case "check/qualification": return qualification(p);
            default: return reply(200, "ok", obj());
        }
    }

    // ---- endpoints ----

    private Map<String, Object> init(Map<String, String> p) {
        if (empty(p.get("gameid")) || empty(p.get("channelid"))) return reply(400, "\u7f3a\u5c11\u53c2\u6570", obj());
        Map<String, Object> d = obj();
        putSetting(d, "gameurl", "init.gameurl");
        putSetting(d, "ext", "init.ext");
        if (settings.containsKey("init.notice")) d.put("notice", obj("title", "\u516c\u544a", "content", settings.get("init.notice")));
        return reply(200, "ok", d);
    }

    private Map<String, Object> token(Map<String, String> p) {
        boolean legal = !empty(p.get("cuid")) && !empty(p.get("ctoken"));
        return reply(200, "ok", obj("data", URLEncoder.encode("{\"islegal\":" + legal + "}", StandardCharsets.UTF_8)));
    }

    private Map<String, Object> login(Map<String, String> p) {
        String posted = p.get("openid");
        if (empty(posted)) return reply(400, "\u7f3a\u5c11openid", obj());
        String openid = p.get("gameid") + "_" + posted;
        boolean register = issuedOpenids.add(openid);
        String ts = String.valueOf(System.currentTimeMillis() / 1000);
        String tip = settings.get("login.tip");
        return reply(200, "ok", obj("openid", openid, "channelid", p.get("channelid"),
                "logoutUrl", "http://api.sdk-host.example/1/user/logout?openid=" + URLEncoder.encode(openid, StandardCharsets.UTF_8),
                "sign", sha1(openid + ts), "ts", ts, "register", register,
                "reg_limit", tip != null ? 1 : 0, "tip_msg", tip != null ? tip : ""));
    }

    private Map<String, Object> collinfo(Map<String, String> p) {
        if (!issued(p.get("openid"))) return reply(400, "\u672a\u77e5\u7528\u6237", obj());
        String type = p.get("type");
        if (type == null || !type.matches("[1-5]")) return reply(400, "type\u9519\u8bef", obj());
        return reply(200, "ok", obj());
    }

    private Map<String, Object> dopay(Map<String, String> p) {
        if (!issued(p.get("openid"))) return reply(400, "\u672a\u77e5\u7528\u6237", obj());
        String orderid = "SO" + System.currentTimeMillis() + "-" + orders.incrementAndGet();
        String extstr = p.get("extstr");
        Map<String, Object> d = obj("orderid", orderid, "notifyurl", "http://api.sdk-host.example/1/deliver/notify",
                "sign", sha1(orderid + p.get("paybill")), "time", String.valueOf(System.currentTimeMillis() / 1000),
                "data", extstr == null ? "" : URLDecoder.decode(extstr, StandardCharsets.UTF_8),
                "transid", "T" + orderid, "pay_limit", 0, "pay_change", 0, "url", "", "tip_msg", "");
        if (settings.containsKey("pay.tip")) { d.put("pay_limit", 1); d.put("tip_msg", settings.get("pay.tip")); }
        if (settings.containsKey("pay.url")) { d.put("pay_change", 1); d.put("url", settings.get("pay.url")); }
        if (settings.containsKey("pay.discount"))
            d.put("discount", obj("type", "FIXED_DISCOUNT", "price", Integer.parseInt(settings.get("pay.discount").trim())));
        return reply(200, "ok", d);
    }

    private Map<String, Object> qualification(Map<String, String> p) {
        String g = p.get("gameID"), c = p.get("channelID"), tag = p.getOrDefault("tag", "");
        if (empty(g) || empty(c)) return reply(400, "\u7f3a\u5c11\u53c2\u6570", obj());
        String tail = "/" + enc(g) + "/" + enc(c) + "?tag=" + enc(tag);
        String game = "\u6e38\u620f" + g;
        return reply(200, "ok", obj("privary_url", "http://sync.sdk-host.example/privacy" + tail,
                "service_url", "http://sync.sdk-host.example/service" + tail,
                "qualification", obj("copyright_owner", game + "\u7248\u6743\u65b9", "copyright_software", "\u8f6f\u8457\u767b\u5b57\u7b2c" + g + "\u53f7",
                        "publish_unit", game + "\u51fa\u7248\u5355\u4f4d", "operation_unit", game + "\u8fd0\u8425\u5355\u4f4d",
                        "license", "\u5ba1\u6279\u6587\u53f7" + g, "isbn", "ISBN 978-7-" + g)));
    }

    // ---- helpers ----

    private Map<String, Object> reply(int code, String msg, Object data) {
        return obj("code", code, "msg", msg, "data", data, "datastr", "req-" + counter.incrementAndGet());
    }

    private void putSetting(Map<String, Object> d, String key, String setting) {
        if (settings.containsKey(setting)) d.put(key, settings.get(setting));
    }

    private boolean issued(String openid) {
        return openid != null && (issuedOpenids.contains(openid)
                || issuedOpenids.contains(URLDecoder.decode(openid, StandardCharsets.UTF_8)));
    }

    static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static String sha1(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-1").digest(s.getBytes(StandardCharsets.UTF_8)))
                b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void send(HttpExchange ex, int status, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    static Map<String, String> parseQuery(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw == null) return m;
        for (String part : raw.split("&")) {
            int i = part.indexOf('=');
            String k = i < 0 ? part : part.substring(0, i), v = i < 0 ? "" : part.substring(i + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    /**
     * Parses a flat JSON object into key -> value text: strings unescaped, numbers and true/false as written,
     * null as null; a nested object or array is kept as its JSON text.
     */
    static Map<String, String> parseFlat(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : JsonParser.parseString(s).getAsJsonObject().entrySet()) {
            JsonElement v = e.getValue();
            m.put(e.getKey(), v.isJsonNull() ? null : v.isJsonPrimitive() ? v.getAsString() : v.toString());
        }
        return m;
    }
}
