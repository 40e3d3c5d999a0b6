// A stand-in for the app's backend server, which can't be had here: a small in-memory HTTP server on
// loopback (JDK HttpServer + Gson) answering the app's API (api.service.*) from the requests it gets.
package backend;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Routes "METHOD /path" to a handler (table filled by AccountApi, TaskApi and CommonApi) and writes
 * the app's Response JSON: {"code":0,"msg":..,"data":..,"total_size":..,"tips":..}. Errors are
 * {"code":1,"msg":..}; endpoints that need a user answer HTTP 401 without a known "token" header.
 */
public class BackendServer {

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** An answer with more than data: message, total_size, tips and other top-level keys. */
    static class Res {
        Object data;
        String msg = "";
        JsonObject extra = new JsonObject();

        Res(Object data) {
            this.data = data;
        }

        Res msg(String m) {
            msg = m;
            return this;
        }

        Res put(String key, Object value) {
            extra.add(key, GSON.toJsonTree(value));
            return this;
        }
    }

    /** Raw bytes (images). */
    static class Raw {
        String type;
        byte[] bytes;

        Raw(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    static class ApiError extends RuntimeException {
        int code;
        Object data;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static ApiError fail(String msg) {
        return new ApiError(1, msg);
    }

    /** Enum fields of the app's models read resources when loaded: they are left out here and
     * written by hand (see put calls) with their wire values. */
    static final Gson GSON = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            return f.getDeclaredClass().isEnum() || f.getDeclaredClass().getName().startsWith("android.");
        }

        @Override
        public boolean shouldSkipClass(Class<?> c) {
            return false;
        }
    }).create();

    /** One request: query, form or JSON body, multipart parts, path parameters and the caller. */
    class Req {
        String method, path, token;
        Map<String, String> q = new HashMap<>();
        Map<String, String> p = new HashMap<>();
        JsonObject body = new JsonObject();
        Map<String, byte[]> parts = new HashMap<>();
        Map<String, String> partTypes = new HashMap<>();

        String s(String key) {
            String v = q.get(key);
            return v == null ? p.get(key) : v;
        }

        String need(String key) {
            String v = s(key);
            if (v == null || v.trim().isEmpty()) throw fail("缺少参数 " + key);
            return v.trim();
        }

        int i(String key, int def) {
            try {
                return (int) Double.parseDouble(s(key));
            } catch (Exception e) {
                return def;
            }
        }

        double d(String key) {
            try {
                return Double.parseDouble(need(key));
            } catch (NumberFormatException e) {
                throw fail("参数格式错误 " + key);
            }
        }

        String b(String key) {
            JsonElement e = body.get(key);
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        Store.User userOrNull() {
            return token == null ? null : store.tokens.get(token);
        }

        Store.User user() {
            Store.User u = userOrNull();
            if (u == null) throw new ApiError(401, "登录已失效，请重新登录");
            return u;
        }
    }

    final Store store;
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private HttpServer server;
    private String url;

    BackendServer(JsonObject seed) {
        store = new Store(this, seed);
        AccountApi.register(this);
        TaskApi.register(this);
        CommonApi.register(this);
    }

    void route(String methodAndPath, Handler h) {
        routes.put(methodAndPath, h);
    }

    public static BackendServer start(int port) {
        try {
            BackendServer b = new BackendServer(readSeed());
            b.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            b.server.createContext("/", b::serve);
            b.server.start();
            b.url = "http://localhost:" + b.server.getAddress().getPort(); // no dot: TaskDetailHtmlFragment splits at the first
            return b;
        } catch (Exception e) {
            throw new IllegalStateException("backend stand-in failed to start", e);
        }
    }

    static JsonObject readSeed() throws Exception {
        String path = System.getProperty("backend.seed", "stubs/server/seed.json");
        return JsonParser.parseString(new String(Files.readAllBytes(new File(path).toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
    }

    public String url() {
        return url;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) {
        BackendServer b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend stand-in listening on " + b.url());
    }

    // ---- what tests can look at ----

    /** The last SMS code issued for a phone (any country), or null. */
    public synchronized String lastCaptcha(String phone) {
        return store.smsCodes.get(phone);
    }

    /** The code drawn in the last picture captcha of a phone, or null. */
    public synchronized String lastPicCaptcha(String phone) {
        return store.picCodes.get(phone);
    }

    /** The account JSON (as the app gets it) of the user with this phone, or null. */
    public synchronized JsonObject account(String phone) {
        Store.User u = store.byPhone(phone);
        return u == null ? null : GSON.toJsonTree(store.accountOf(u, true)).getAsJsonObject();
    }

    public synchronized double credits(String phone) {
        return store.byPhone(phone).credit;
    }

    /** The balance in yuan. */
    public synchronized double money(String phone) {
        return store.byPhone(phone).money;
    }

    /** Every task as JSON, newest first. */
    public synchronized JsonArray tasks() {
        JsonArray a = new JsonArray();
        for (Store.TaskRec t : store.tasks) a.add(store.taskJson(t, null, true));
        return a;
    }

    /** Comments, feedback, reports, device tokens, heartbeats, QR confirmations as recorded. */
    public synchronized JsonArray records(String kind) {
        JsonArray a = store.records.get(kind);
        return a == null ? new JsonArray() : a.deepCopy();
    }

    /** "METHOD path" of every request received, in order. */
    public synchronized List<String> requests() {
        return new ArrayList<>(store.requests);
    }

    /** Sets a server-wide setting (a key of the seed's "config", e.g. task_share_method or
     * mall_opened); gives the value it had, for the test to put back. */
    public synchronized JsonElement setting(String key, Object value) {
        JsonElement old = store.seed.getAsJsonObject("config").get(key);
        store.seed.getAsJsonObject("config").add(key, GSON.toJsonTree(value));
        return old;
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) {
        int status = 200;
        byte[] out;
        String type = "application/json; charset=UTF-8";
        try {
            synchronized (this) {
                Req r = read(ex);
                store.requests.add(r.method + " " + r.path);
                Handler h = find(r);
                Object result;
                if (h == null) {
                    status = 404;
                    result = null;
                    out = json(404, "接口不存在", null, null);
                } else {
                    result = h.handle(r);
                    if (result instanceof Raw) {
                        type = ((Raw) result).type;
                        out = ((Raw) result).bytes;
                    } else if (result instanceof Res) {
                        Res res = (Res) result;
                        out = json(0, res.msg, res.data, res.extra);
                    } else {
                        out = json(0, "", result, null);
                    }
                }
            }
        } catch (ApiError e) {
            if (e.code == 401) status = 401;
            out = json(e.code, e.getMessage(), e.data, null);
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            out = json(500, "服务器错误", null, null);
        }
        try {
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(status, out.length);
            OutputStream os = ex.getResponseBody();
            os.write(out);
            os.close();
        } catch (Exception ignored) {
            ex.close();
        }
    }

    private static byte[] json(int code, String msg, Object data, JsonObject extra) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        if (data != null) o.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        if (extra != null) for (Map.Entry<String, JsonElement> e : extra.entrySet()) o.add(e.getKey(), e.getValue());
        return o.toString().getBytes(StandardCharsets.UTF_8);
    }

    private Handler find(Req r) {
        Handler h = routes.get(r.method + " " + r.path);
        if (h != null) return h;
        String[] have = r.path.split("/", -1);
        for (Map.Entry<String, Handler> e : routes.entrySet()) {
            String[] mp = e.getKey().split(" ", 2);
            String[] want = mp[1].split("/", -1);
            if (!mp[0].equals(r.method) || want.length != have.length) continue;
            Map<String, String> p = new HashMap<>();
            boolean ok = true;
            for (int i = 0; i < want.length && ok; i++) {
                if (want[i].startsWith("{") && !have[i].isEmpty()) p.put(want[i].substring(1, want[i].length() - 1), have[i]);
                else ok = want[i].equals(have[i]);
            }
            if (ok) {
                r.p.putAll(p);
                return e.getValue();
            }
        }
        return null;
    }

    private Req read(HttpExchange ex) throws Exception {
        Req r = new Req();
        r.method = ex.getRequestMethod();
        r.path = ex.getRequestURI().getPath();
        r.token = ex.getRequestHeaders().getFirst("token");
        if (r.token != null && r.token.isEmpty()) r.token = null;
        form(ex.getRequestURI().getRawQuery(), r.q);
        if (r.token == null) r.token = r.q.get("token"); // pages the app opens (check-in) carry it in the query
        byte[] body = readAll(ex.getRequestBody());
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        if (ct == null || body.length == 0) return r;
        if (ct.startsWith("application/x-www-form-urlencoded")) {
            form(new String(body, StandardCharsets.UTF_8), r.q);
        } else if (ct.startsWith("application/json")) {
            JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (e.isJsonObject()) r.body = e.getAsJsonObject();
        } else if (ct.startsWith("multipart/")) {
            multipart(body, ct.substring(ct.indexOf("boundary=") + 9).replace("\"", ""), r);
        }
        return r;
    }

    private static void form(String s, Map<String, String> into) throws Exception {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int eq = kv.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), "UTF-8");
            into.put(k, eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), "UTF-8"));
        }
    }

    private static void multipart(byte[] body, String boundary, Req r) {
        byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, sep, 0);
        while (at >= 0) {
            int start = at + sep.length + 2;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, sep, start);
            if (headEnd < 0 || next < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int n = head.indexOf("name=\"");
            if (n >= 0) {
                String name = head.substring(n + 6, head.indexOf('"', n + 6));
                byte[] data = new byte[Math.max(0, next - 2 - (headEnd + 4))];
                System.arraycopy(body, headEnd + 4, data, 0, data.length);
                r.parts.put(name, data);
                int t = head.toLowerCase().indexOf("content-type:");
                r.partTypes.put(name, t < 0 ? "application/octet-stream" : head.substring(t + 13).split("\r\n")[0].trim());
            }
            at = next;
        }
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws Exception {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) o.write(buf, 0, n);
        return o.toByteArray();
    }

    // ---- small shared helpers ----

    static final Random RANDOM = new Random();

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** One page of a list (page counts from 1; missing page or page_size: 1 and 20). */
    static <T> Res page(List<T> all, Req r, String sizeKey) {
        int size = Math.max(1, r.i(sizeKey, 20));
        int page = Math.max(1, r.i("page", 1));
        int from = Math.min(all.size(), (page - 1) * size);
        return new Res(new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)))).put("total_size", all.size());
    }

    static <T> Res page(List<T> all, Req r) {
        return page(all, r, "page_size");
    }
}
