/*
 * Stands in for the app's backend server, which cannot be had. A loopback HTTP server (JDK
 * com.sun.net.httpserver) that answers every endpoint the app calls, as its callers build URL,
 * headers and form, computing each answer from the request and the one data file backend.json
 * (read with Gson from the class path). A second listener on the engine port answers the local
 * HTTP interfaces of the P2P engines (ForceTV, p2plive, p2ptrans with DLBT). Start: main (port
 * from its args or the property backend.port), or start()/stop() in tests.
 *
 * Requests: form param key = Base64(enc(params, KDF(key, account, utctime))) in account mode (the
 * account header present), Base64(enc(params, KDF(key, utctime))) otherwise; dev = Base64(enc(
 * utctime, KDF("aijni-dev"))); account header = Base64(enc(user_pass, KDF("aijni-account"))); the
 * common mac header names the device. Answers read by the app's decrypting converter are sealed
 * with KDF(key, account) or KDF(key); the others are plain JSON. The envelope is LzyResponse
 * {code, msg, data}, code 0 meaning success.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackendServer {
    /** Envelope codes besides 0: request not readable, and the refusals of accounts and devices. */
    static final int BAD_KEY = 301, BAD_LOGIN = 302, EXPIRED = 303, FORBIDDEN = 304, BOUND_ELSEWHERE = 305,
            NOT_ACTIVATED = 306, BAD_UPLOAD = 307, NO_DATA = 308;
    static final TimeZone GMT = TimeZone.getTimeZone("GMT");
    static final Gson GSON = new Gson();

    /** One upload the app sent (buffering, uploadapktraffic, addramaview, feedback), as decrypted. */
    public static final class Upload {
        public final String kind;
        public final String sender;
        public final String json;

        Upload(String kind, String sender, String json) {
            this.kind = kind;
            this.sender = sender;
            this.json = json;
        }

        @Override
        public String toString() {
            return kind + " " + sender + " " + json;
        }
    }

    interface Route {
        void handle(Call call) throws Exception;
    }

    final JsonObject data;
    final Map<String, Route> routes = new HashMap<>();
    final Map<String, Route> engineRoutes = new HashMap<>();
    /** Account name -> mac of the device it is bound to; unbind removes the entry. */
    final Map<String, String> bindings = new ConcurrentHashMap<>();
    final List<Upload> uploads = Collections.synchronizedList(new ArrayList<>());
    private final int wantedPort;
    private final int wantedEnginePort;
    private HttpServer api;
    private HttpServer engine;
    private ExecutorService pool;

    /** On a free port, with the engines on the port of the property hutv.engine.port (9906). */
    public BackendServer() {
        this(0, Integer.parseInt(System.getProperty("hutv.engine.port", "9906")));
    }

    /** port 0 picks a free port; enginePort 0 a free one, -1 none. */
    public BackendServer(int port, int enginePort) {
        wantedPort = port;
        wantedEnginePort = enginePort;
        try (InputStream in = BackendServer.class.getResourceAsStream("/backend.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("backend.json", e);
        }
        new DesktopApi(this);
        new LiveApi(this);
        new VodApi(this);
        new AppApi(this);
        new EngineApi(this);
        new TransApi(this);
    }

    public synchronized BackendServer start() throws IOException {
        pool = Executors.newCachedThreadPool();
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        api = HttpServer.create(new InetSocketAddress(loopback, wantedPort), 0);
        api.createContext("/", ex -> dispatch(ex, routes));
        api.setExecutor(pool);
        api.start();
        if (wantedEnginePort >= 0) {
            engine = HttpServer.create(new InetSocketAddress(loopback, wantedEnginePort), 0);
            engine.createContext("/", ex -> dispatch(ex, engineRoutes));
            engine.setExecutor(pool);
            engine.start();
        }
        return this;
    }

    public synchronized void stop() {
        if (api != null) api.stop(0);
        if (engine != null) engine.stop(0);
        if (pool != null) pool.shutdownNow();
        api = engine = null;
    }

    public int port() {
        return api.getAddress().getPort();
    }

    public int enginePort() {
        return engine == null ? -1 : engine.getAddress().getPort();
    }

    /** The name the app's domain list carries: 127.0.0.1:port. */
    public String host() {
        return "127.0.0.1:" + port();
    }

    public String base() {
        return "http://" + host();
    }

    public List<Upload> uploads() {
        synchronized (uploads) {
            return new ArrayList<>(uploads);
        }
    }

    /** Whether the account is bound to a device (login binds, unbind releases). */
    public boolean isBound(String username) {
        return bindings.containsKey(username);
    }

    /** The domain list (JDomain JSON, Base64) pointing every api/ptj/msai name at this server. */
    public String domainSetting() {
        JsonObject d = new JsonObject();
        for (String list : new String[]{"api", "ptj", "msai"}) {
            JsonArray names = new JsonArray();
            JsonObject name = new JsonObject();
            name.addProperty("name", host());
            names.add(name);
            d.add(list, names);
        }
        d.addProperty("complaint_live", base() + "/complaint/live");
        d.addProperty("complaint_vod", base() + "/complaint/vod");
        for (String field : new String[]{"tvauth", "tvtm", "tvmk", "tv_apk_auth", "tv_apk_tm"}) {
            d.addProperty(field, host());
        }
        return Base64.getEncoder().encodeToString(BackendCrypto.bytes(d.toString()));
    }

    /** Args [port [enginePort]], else the properties backend.port (0: a free port) and hutv.engine.port. */
    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("backend.port", "0"));
        int enginePort = args.length > 1 ? Integer.parseInt(args[1])
                : Integer.parseInt(System.getProperty("hutv.engine.port", "9906"));
        BackendServer server = new BackendServer(port, enginePort).start();
        System.out.println("backend " + server.base() + "/ engines 127.0.0.1:" + server.enginePort()
                + " jdomain " + server.domainSetting());
    }

    private void dispatch(HttpExchange ex, Map<String, Route> table) {
        try {
            String path = ex.getRequestURI().getPath();
            Route route = table.get(path);
            String longest = "";
            if (route == null) {
                for (Map.Entry<String, Route> e : table.entrySet()) {
                    if (e.getKey().endsWith("/") && path.startsWith(e.getKey()) && e.getKey().length() > longest.length()) {
                        longest = e.getKey();
                        route = e.getValue();
                    }
                }
            }
            Call call = new Call(this, ex);
            if (route == null) call.send(404, "text/plain", BackendCrypto.bytes("no such path " + path));
            else route.handle(call);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                ex.sendResponseHeaders(500, -1);
            } catch (IOException ignored) {
            }
        } finally {
            ex.close();
        }
    }

    // ---- data helpers ----

    static JsonArray arr(JsonObject o, String name) {
        return o.has(name) && o.get(name).isJsonArray() ? o.getAsJsonArray(name) : new JsonArray();
    }

    static String str(JsonObject o, String name, String def) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : def;
    }

    static int num(JsonObject o, String name, int def) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsInt() : def;
    }

    static List<JsonObject> objects(JsonArray a) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : a) list.add(e.getAsJsonObject());
        return list;
    }

    /** Puts {base} and {host} of this server into a text of the data file. */
    String expand(String s) {
        return s == null ? null : s.replace("{base}", base()).replace("{host}", host());
    }

    static String format(long time, String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern);
        f.setTimeZone(GMT);
        return f.format(new Date(time));
    }

    static long parse(String text, String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern);
        f.setTimeZone(GMT);
        try {
            return f.parse(text).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    /** Whole days left until the expiry time (GMT "yyyy-MM-dd HH:mm:ss"), 0 when it has passed. */
    static int daysLeft(String expiredTime) {
        long left = parse(expiredTime, "yyyy-MM-dd HH:mm:ss") - System.currentTimeMillis();
        return left <= 0 ? 0 : (int) ((left + 86399999L) / 86400000L);
    }

    /** The account whose name_password the account header carries, or null. */
    JsonObject account(String userPass) {
        if (userPass == null) return null;
        for (JsonObject a : objects(arr(data, "accounts"))) {
            if (userPass.equals(str(a, "username", "") + "_" + str(a, "pwd", ""))) return a;
        }
        return null;
    }

    JsonObject device(String mac) {
        for (JsonObject d : objects(arr(data, "devices"))) {
            if (str(d, "mac", "").equalsIgnoreCase(mac == null ? "" : mac.trim())) return d;
        }
        return null;
    }

    /** A body in MPEG-TS packets (188 bytes, sync byte 0x47) derived from the stream's name. */
    static byte[] streamBody(String name, int packets) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int seed = name.hashCode();
        for (int i = 0; i < packets; i++) {
            out.write(0x47);
            out.write(0x01);
            out.write(0x00);
            out.write(0x10 | (i & 0x0f));
            for (int j = 4; j < 188; j++) out.write((seed >>> (j % 24)) + i + j);
        }
        return out.toByteArray();
    }

    /** One request with its answers. */
    static final class Call {
        final BackendServer server;
        final HttpExchange ex;
        final String path;
        final Map<String, String> query;
        final Map<String, String> form;
        final byte[] body;

        Call(BackendServer server, HttpExchange ex) throws IOException {
            this.server = server;
            this.ex = ex;
            this.path = ex.getRequestURI().getPath();
            this.query = decodeForm(ex.getRequestURI().getRawQuery());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            this.body = ex.getRequestBody().readAllBytes();
            this.form = type != null && type.startsWith("application/x-www-form-urlencoded")
                    ? decodeForm(new String(body, StandardCharsets.UTF_8)) : new HashMap<>();
        }

        static Map<String, String> decodeForm(String raw) {
            Map<String, String> map = new LinkedHashMap<>();
            if (raw == null || raw.isEmpty()) return map;
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
            return map;
        }

        String header(String name) {
            String v = ex.getRequestHeaders().getFirst(name);
            return v == null || v.isEmpty() ? null : v;
        }

        String token() {
            String t = header("utctime");
            return t == null ? "" : t;
        }

        String mac() {
            String m = header("mac");
            return m == null ? "" : m;
        }

        /** name_password from the account header, or null. */
        String userPass() {
            return BackendCrypto.open(header("account"), BackendCrypto.ACCOUNT_KDF);
        }

        /** The form's key decrypted with the request's token (and account), when dev names the same token. */
        String keyText() {
            String account = header("account");
            byte[] key = account != null
                    ? BackendCrypto.kdf(BackendCrypto.ACCOUNT_KEY, BackendCrypto.bytes(account), BackendCrypto.bytes(token()))
                    : BackendCrypto.kdf(BackendCrypto.DEVICE_KEY, BackendCrypto.bytes(token()));
            String dev = BackendCrypto.open(form.get("dev"), BackendCrypto.DEV_KDF);
            if (dev == null || !dev.equals(token())) return null;
            return BackendCrypto.open(form.get("key"), key);
        }

        /** The key's "name=value,name=value" params. */
        static Map<String, String> params(String text) {
            Map<String, String> map = new LinkedHashMap<>();
            for (String pair : text.split(",")) {
                int eq = pair.indexOf('=');
                if (eq > 0) map.put(pair.substring(0, eq).trim(), pair.substring(eq + 1));
            }
            return map;
        }

        /**
         * The params of a data request, or null after answering (sealed) that the key is not
         * readable or the caller may not read: in account mode the account must exist with that
         * password, be allowed, not expired and not bound to another device; otherwise the device
         * (mac header) must be activated, allowed and not expired.
         */
        Map<String, String> guard() throws IOException {
            String text = keyText();
            if (text == null) {
                sealed(BAD_KEY, "key error", null);
                return null;
            }
            if (header("account") != null) {
                JsonObject a = server.account(userPass());
                if (a == null) {
                    sealed(BAD_LOGIN, "account or password error", null);
                    return null;
                }
                String bound = server.bindings.get(str(a, "username", ""));
                if (num(a, "status", 0) != 1) sealed(FORBIDDEN, "account forbidden", null);
                else if (daysLeft(str(a, "expiredTime", "")) <= 0) sealed(EXPIRED, "account expired", null);
                else if (bound != null && !bound.equalsIgnoreCase(mac())) sealed(BOUND_ELSEWHERE, "account bound to another device", null);
                else return params(text);
            } else {
                JsonObject d = server.device(mac());
                if (d == null) sealed(NOT_ACTIVATED, "device not activated", null);
                else if (num(d, "status", 0) != 1) sealed(FORBIDDEN, "device forbidden", null);
                else if (daysLeft(str(d, "expiredTime", "")) <= 0) sealed(EXPIRED, "device expired", null);
                else return params(text);
            }
            return null;
        }

        static int intOf(Map<String, String> p, String name, int def) {
            try {
                return Integer.parseInt(p.get(name).trim());
            } catch (Exception e) {
                return def;
            }
        }

        static String envelope(int code, String msg, Object data) {
            JsonObject o = new JsonObject();
            o.addProperty("code", code);
            o.addProperty("msg", msg);
            if (data != null) o.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
            return o.toString();
        }

        /** The envelope as plain JSON. */
        void plain(int code, String msg, Object data) throws IOException {
            send(200, "application/json; charset=utf-8", BackendCrypto.bytes(envelope(code, msg, data)));
        }

        /** The envelope sealed for the app's decrypting converter: KDF(key, account) or KDF(key). */
        void sealed(int code, String msg, Object data) throws IOException {
            String account = header("account");
            byte[] key = account != null
                    ? BackendCrypto.kdf(BackendCrypto.ACCOUNT_KEY, BackendCrypto.bytes(account))
                    : BackendCrypto.kdf(BackendCrypto.DEVICE_KEY);
            send(200, "text/plain; charset=utf-8", BackendCrypto.bytes(BackendCrypto.seal(envelope(code, msg, data), key)));
        }

        void text(int status, String text) throws IOException {
            send(status, "text/plain; charset=utf-8", BackendCrypto.bytes(text));
        }

        void send(int status, String type, byte[] body) throws IOException {
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            if (body.length > 0) {
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(body);
                }
            }
        }
    }
}
