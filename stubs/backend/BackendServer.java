// Stand-in for the app's backend (the real server can't be had): a plain JDK HttpServer holding
// its data in memory, seeded from seed.json beside this file. It serves every path the app calls
// (/cdsapp/w/**, /cds_filestorage/**, /filestorage/download-s/**, /w/buriedData/**) in the app's
// wire format: POST with the common values as headers, body {pri_key, current_time, params:"<json>"},
// answer {status, message, data, pageable}; 200 success, 101 lost login, other codes with a message.
// Start it alone: java -cp <classes:gson> backend.BackendServer 18080
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class BackendServer {

    interface Api {
        Object call(Req r);
    }

    /** A refusal: the envelope gets this status and message. */
    static class Fail extends RuntimeException {
        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** A paged list: the envelope gets the requested page and "pageable". */
    static class Page {
        final List<JsonObject> rows;

        Page(List<JsonObject> rows) {
            this.rows = rows;
        }
    }

    /** One API call: its params, headers and the logged-in user (null when the token is unknown). */
    class Req {
        final JsonObject p;
        final Map<String, String> headers;
        final String token;
        final JsonObject user;

        Req(JsonObject p, Map<String, String> headers) {
            this.p = p;
            this.headers = headers;
            String t = headers.get("token");
            if (t == null || t.isEmpty()) {
                t = str(p, "token");
            }
            token = t;
            Long uid = t == null ? null : sessions.get(t);
            user = uid == null ? null : row("users", uid);
        }

        String s(String k) {
            return str(p, k);
        }

        long l(String k, long def) {
            return num(p, k, def);
        }

        String need(String k, String msg) {
            String v = s(k);
            if (v == null || v.trim().isEmpty()) {
                throw new Fail(102, msg);
            }
            return v.trim();
        }

        JsonObject me() {
            if (user == null) {
                throw new Fail(101, "登录失效，请重新登录!");
            }
            return user;
        }

        long uid() {
            return id(me());
        }

        Page page(List<JsonObject> rows) {
            return new Page(rows);
        }
    }

    static final String DATE = "yyyy-MM-dd HH:mm:ss";
    final Gson gson = new Gson();
    final Map<String, Api> apis = new HashMap<>();
    final Map<String, Map<Long, JsonObject>> tables = new HashMap<>();
    final Map<String, Long> sessions = new HashMap<>();
    final Map<String, String> codes = new HashMap<>();
    final Map<String, String> lastCodes = new HashMap<>();
    final Map<String, byte[]> blobs = new HashMap<>();
    final Random random = new Random();
    JsonObject seed;
    long seq;
    HttpServer http;

    public BackendServer() {
        reset();
        Accounts.register(this);
        Projects.register(this);
        Zones.register(this);
    }

    // ---------------------------------------------------------------- start / stop

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        BackendServer server = new BackendServer().start(port);
        System.out.println("backend stand-in listening on " + server.url());
    }

    public BackendServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        return this;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Drops all state and loads the seed data again. */
    public synchronized void reset() {
        tables.clear();
        sessions.clear();
        codes.clear();
        lastCodes.clear();
        blobs.clear();
        try (InputStream in = BackendServer.class.getResourceAsStream("seed.json")) {
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        seq = 10000;
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("tables").entrySet()) {
            for (JsonElement row : e.getValue().getAsJsonArray()) {
                add(e.getKey(), row.getAsJsonObject().deepCopy());
            }
        }
        for (JsonObject f : all("files")) {
            JsonElement b64 = f.remove("base64");
            byte[] bytes = b64 == null ? new byte[0] : Base64.getDecoder().decode(b64.getAsString());
            blobs.put(str(f, "safeId"), bytes);
            f.addProperty("fileSize", bytes.length);
        }
    }

    // ---------------------------------------------------------------- state for tests

    /** The last SMS code issued to this phone (any type), or null. */
    public synchronized String lastSmsCode(String phone) {
        return lastCodes.get(phone);
    }

    /** Marks a pay order paid, as the payment provider's notice would; by order number or id. */
    public synchronized void markPaid(String orderNoOrId) {
        for (JsonObject o : all("payOrders")) {
            if (orderNoOrId.equals(str(o, "orderNo")) || orderNoOrId.equals(String.valueOf(id(o)))) {
                Projects.paid(this, o);
                return;
            }
        }
        throw new IllegalArgumentException("no pay order " + orderNoOrId);
    }

    /** Copies of a table's rows (users, orders, payOrders, zones, members, records, ...). */
    public synchronized List<JsonObject> rows(String table) {
        return all(table).stream().map(JsonObject::deepCopy).collect(Collectors.toList());
    }

    public synchronized JsonObject userByPhone(String phone) {
        JsonObject u = first("users", x -> phone.equals(str(x, "loginId")));
        return u == null ? null : u.deepCopy();
    }

    // ---------------------------------------------------------------- tables

    void on(String name, Api api) {
        apis.put(name, api);
    }

    List<JsonObject> all(String t) {
        return new ArrayList<>(tables.computeIfAbsent(t, k -> new LinkedHashMap<>()).values());
    }

    List<JsonObject> where(String t, Predicate<JsonObject> test) {
        return all(t).stream().filter(test).collect(Collectors.toList());
    }

    JsonObject first(String t, Predicate<JsonObject> test) {
        for (JsonObject o : all(t)) {
            if (test.test(o)) {
                return o;
            }
        }
        return null;
    }

    JsonObject row(String t, long id) {
        return tables.computeIfAbsent(t, k -> new LinkedHashMap<>()).get(id);
    }

    JsonObject need(String t, long id, String msg) {
        JsonObject o = row(t, id);
        if (o == null) {
            throw new Fail(103, msg);
        }
        return o;
    }

    JsonObject add(String t, JsonObject o) {
        long id = num(o, "id", -1);
        if (id <= 0) {
            id = ++seq;
            o.addProperty("id", id);
        }
        seq = Math.max(seq, id);
        tables.computeIfAbsent(t, k -> new LinkedHashMap<>()).put(id, o);
        return o;
    }

    void remove(String t, long id) {
        tables.computeIfAbsent(t, k -> new LinkedHashMap<>()).remove(id);
    }

    // ---------------------------------------------------------------- json helpers

    static long id(JsonObject o) {
        return num(o, "id", -1);
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    static long num(JsonObject o, String k, long def) {
        String v = str(o, k);
        if (v == null) {
            return def;
        }
        try {
            return new java.math.BigDecimal(v.trim()).longValue();
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static boolean is(JsonObject o, String k, Object v) {
        return String.valueOf(v).equals(str(o, k));
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            put(o, (String) kv[i], kv[i + 1]);
        }
        return o;
    }

    static void put(JsonObject o, String k, Object v) {
        if (v == null) {
            o.add(k, JsonNull.INSTANCE);
        } else if (v instanceof JsonElement) {
            o.add(k, (JsonElement) v);
        } else if (v instanceof Number) {
            o.addProperty(k, (Number) v);
        } else if (v instanceof Boolean) {
            o.addProperty(k, (Boolean) v);
        } else {
            o.addProperty(k, v.toString());
        }
    }

    static JsonArray array(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        rows.forEach(a::add);
        return a;
    }

    static String now() {
        return new SimpleDateFormat(DATE).format(new Date());
    }

    static List<JsonObject> newestFirst(List<JsonObject> rows, String dateKey) {
        List<JsonObject> sorted = new ArrayList<>(rows);
        sorted.sort(Comparator.comparing((JsonObject o) -> String.valueOf(str(o, dateKey)))
                .thenComparing(BackendServer::id).reversed());
        return sorted;
    }

    static boolean contains(String text, String part) {
        return part == null || part.isEmpty() || (text != null && text.contains(part));
    }

    static List<Long> ids(String commaList) {
        List<Long> out = new ArrayList<>();
        if (commaList != null) {
            for (String s : commaList.split(",")) {
                if (!s.trim().isEmpty()) {
                    out.add(Long.parseLong(s.trim()));
                }
            }
        }
        return out;
    }

    // ---------------------------------------------------------------- users shared by the APIs

    String name(JsonObject u) {
        if (u == null) {
            return null;
        }
        for (String k : new String[]{"nickname", "customerName", "userName", "loginId"}) {
            String v = str(u, k);
            if (v != null && !v.isEmpty()) {
                return v;
            }
        }
        return "";
    }

    JsonObject user(long id) {
        return row("users", id);
    }

    /** The user as the app sees it: no password or WeChat ids. */
    JsonObject userView(JsonObject u, String token) {
        JsonObject v = u.deepCopy();
        v.remove("password");
        v.remove("openid");
        v.remove("unionid");
        v.remove("consultant");
        if (token != null) {
            v.addProperty("token", token);
        }
        return v;
    }

    String openSession(JsonObject u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, id(u));
        return token;
    }

    /** Issues a fresh random 4-digit code for (phone, type). */
    String issueCode(String phone, String type) {
        String code = String.format("%04d", random.nextInt(10000));
        codes.put(phone + "|" + type, code);
        lastCodes.put(phone, code);
        return code;
    }

    /** Checks and uses up the code sent to (phone, type). */
    void checkCode(String phone, String type, String code) {
        if (code == null || code.isEmpty()) {
            throw new Fail(106, "请输入验证码");
        }
        String key = phone + "|" + type;
        if (!code.equals(codes.get(key))) {
            throw new Fail(105, "验证码错误或已失效");
        }
        codes.remove(key);
    }

    JsonObject registerPhone(String phone) {
        long id = ++seq;
        JsonObject u = obj("id", id, "userId", id, "loginId", phone, "customerPhone", phone,
                "nickname", "用户" + phone.substring(Math.max(0, phone.length() - 4)), "accountType", "4",
                "unitType", "PERSONAL", "isRegister", 2, "isFirstWx", 0, "isRealName", false,
                "goRealName", true, "editRealName", true, "yAccId", "acc" + id,
                "yToken", UUID.randomUUID().toString().replace("-", ""), "createTime", now(), "registerTime", now());
        return add("users", u);
    }

    // ---------------------------------------------------------------- http

    void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            int cut = path.indexOf("/download-s/");
            if (cut >= 0) {
                download(ex, path.substring(cut + "/download-s/".length()));
                return;
            }
            Object answer;
            synchronized (this) {
                if (path.startsWith("/cds_filestorage/upload")) {
                    answer = Accounts.upload(this, ex.getRequestHeaders().getFirst("Content-Type"), body(ex), headers(ex));
                } else if (path.startsWith("/cds_filestorage/w/storageRecords/s/")) {
                    String safeId = path.substring(path.lastIndexOf('/') + 1);
                    JsonObject f = first("files", x -> safeId.equals(str(x, "safeId")));
                    answer = f == null ? obj("status", "103", "message", "文件不存在")
                            : obj("status", "200", "message", "ok", "data", f.deepCopy());
                } else if (path.startsWith("/w/buriedData/")) {
                    JsonObject q = query(ex.getRequestURI().getRawQuery());
                    q.addProperty("time", now());
                    add("buriedData", q);
                    answer = obj("status", 200, "message", "ok");
                } else if (path.startsWith("/cdsapp/w/")) {
                    answer = api(path, body(ex), headers(ex));
                } else {
                    answer = obj("status", 404, "message", "接口不存在: " + path);
                }
            }
            send(ex, 200, "application/json; charset=utf-8", gson.toJson((JsonElement) answer).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8",
                    gson.toJson(obj("status", 500, "message", String.valueOf(e))).getBytes(StandardCharsets.UTF_8));
        }
    }

    JsonObject api(String path, byte[] body, Map<String, String> headers) {
        String name = path.substring(path.lastIndexOf('/') + 1).replace(".do", "");
        Api api = apis.get(name);
        if (api == null) {
            return obj("status", 404, "message", "接口不存在: " + path);
        }
        JsonObject params = new JsonObject();
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (!text.isEmpty()) {
            JsonObject envelope = JsonParser.parseString(text).getAsJsonObject();
            JsonElement p = envelope.get("params");
            if (p != null && p.isJsonPrimitive() && !p.getAsString().trim().isEmpty()) {
                p = JsonParser.parseString(p.getAsString());
            }
            if (p != null && p.isJsonObject()) {
                params = p.getAsJsonObject();
            }
        }
        Req r = new Req(params, headers);
        try {
            if (!path.contains("/open/") && !name.equals("logout")) {
                r.me();
            }
            Object data = api.call(r);
            JsonObject out = obj("status", 200, "message", "操作成功");
            if (data instanceof Page) {
                List<JsonObject> rows = ((Page) data).rows;
                int size = (int) Math.max(1, r.l("size", 20));
                int page = (int) Math.max(1, r.l("page", 1));
                int from = Math.min(rows.size(), (page - 1) * size);
                out.add("data", array(rows.subList(from, Math.min(rows.size(), from + size))));
                out.add("pageable", obj("totalPages", (rows.size() + size - 1) / size, "totalElements", rows.size(),
                        "page", page, "size", size));
            } else if (data instanceof List) {
                @SuppressWarnings("unchecked") List<JsonObject> rows = (List<JsonObject>) data;
                out.add("data", array(rows));
            } else if (data != null) {
                put(out, "data", data);
            }
            return out;
        } catch (Fail f) {
            return obj("status", f.status, "message", f.getMessage());
        }
    }

    void download(HttpExchange ex, String safeId) throws IOException {
        byte[] bytes;
        JsonObject f;
        synchronized (this) {
            bytes = blobs.get(safeId);
            f = first("files", x -> safeId.equals(str(x, "safeId")));
        }
        if (bytes == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = String.valueOf(str(f, "contentType"));
        ex.getResponseHeaders().add("Accept-Ranges", "bytes");
        ex.getResponseHeaders().add("Content-Disposition", "attachment; filename=\"" + safeId + "\"");
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range != null && range.startsWith("bytes=")) {
            String[] se = range.substring(6).split("-", -1);
            int start = se[0].isEmpty() ? 0 : Integer.parseInt(se[0]);
            int end = se.length > 1 && !se[1].isEmpty() ? Math.min(bytes.length - 1, Integer.parseInt(se[1])) : bytes.length - 1;
            start = Math.min(start, bytes.length);
            byte[] part = java.util.Arrays.copyOfRange(bytes, start, Math.max(start, end + 1));
            ex.getResponseHeaders().add("Content-Range", "bytes " + start + "-" + end + "/" + bytes.length);
            send(ex, 206, type.equals("null") ? "application/octet-stream" : type, part);
        } else {
            send(ex, 200, type.equals("null") ? "application/octet-stream" : type, bytes);
        }
    }

    static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    static byte[] body(HttpExchange ex) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        InputStream in = ex.getRequestBody();
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** Request headers, lower-case names, values URL-decoded (the app encodes non-ASCII values). */
    static Map<String, String> headers(HttpExchange ex) throws IOException {
        Map<String, String> h = new HashMap<>();
        for (Map.Entry<String, List<String>> e : ex.getRequestHeaders().entrySet()) {
            if (!e.getValue().isEmpty()) {
                h.put(e.getKey().toLowerCase(), decode(e.getValue().get(0)));
            }
        }
        return h;
    }

    static JsonObject query(String raw) throws IOException {
        JsonObject q = new JsonObject();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    q.addProperty(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
                }
            }
        }
        return q;
    }

    static String decode(String s) throws IOException {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    static List<JsonObject> sorted(List<JsonObject> rows, Comparator<JsonObject> c) {
        List<JsonObject> out = new ArrayList<>(rows);
        Collections.sort(out, c);
        return out;
    }
}
