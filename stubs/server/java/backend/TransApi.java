/*
 * Stands in for the app's backend server side of the download/share engine (p2ptrans with its DLBT
 * kernel): its local HTTP interface on 127.0.0.1:<engine port>, one GET per call of
 * cn.tordarel.p2ptrans.P2PTrans and cn.tordarel.DLBT.DLBT (see their headers), and the tracker the
 * engine announces to. A stream is a torrent file of this machine (startStream's path): it is
 * there at once (loopback), FINISHED, or SEEDING once set to only upload; its size is the file's,
 * its info hash the SHA-1 of the file; there are no other peers. The kernel counts the streams and
 * their bytes. enableTracker reaches the tracker when its host is an IP or setHttpDns named its ip,
 * and the ip is this machine's; the tracker then checks the auth params (Base64 of the app's
 * AuthTracker JSON) as the api checks key, dev and account or device: code 300 when allowed, 200
 * with the refusal (code, msg) in data; not reached: code 100 with an empty data.
 */
package backend;

import static backend.BackendServer.daysLeft;
import static backend.BackendServer.num;
import static backend.BackendServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

final class TransApi {
    /** DLBT_DOWNLOAD_STATE ordinals. */
    private static final int FINISHED = 3, SEEDING = 4;
    private final BackendServer server;
    private final Map<String, JsonObject> streams = new ConcurrentHashMap<>();
    private final Map<String, String> httpDns = new ConcurrentHashMap<>();
    private final AtomicLong handles = new AtomicLong();
    private volatile String network = "", debug = "";

    TransApi(BackendServer server) {
        this.server = server;
        Map<String, BackendServer.Route> r = server.engineRoutes;
        r.put("/startStream", this::startStream);
        r.put("/getStreamInfo", c -> streamResult(c, streams.get(c.query.getOrDefault("id", ""))));
        r.put("/getStreams", this::getStreams);
        r.put("/getPeersResult", this::peers);
        r.put("/isSetOnlyUpload", this::onlyUpload);
        r.put("/getHttpStatistics", this::httpStatistics);
        r.put("/settingVersion", this::version);
        r.put("/stopAllStream", c -> {
            streams.clear();
            code(c, 0);
        });
        r.put("/setHttpDns", this::setHttpDns);
        r.put("/settingNetwork", c -> {
            network = c.query.getOrDefault("values", "");
            code(c, 0);
        });
        r.put("/settingDebug", c -> {
            debug = c.query.getOrDefault("values", "");
            code(c, 0);
        });
        r.put("/enableTracker", this::enableTracker);
        r.put("/DLBT_GetKernelInfo", this::kernelInfo);
        r.put("/DLBT_GetDownloaderInfo", this::downloaderInfo);
        r.put("/DLBT_DownloaderAddTracker", this::addTracker);
    }

    private static void json(BackendServer.Call c, JsonElement o) throws IOException {
        c.send(200, "application/json; charset=utf-8", BackendCrypto.bytes(o.toString()));
    }

    private static void code(BackendServer.Call c, int code) throws IOException {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        json(c, o);
    }

    private JsonObject byHandle(String handle) {
        for (JsonObject s : streams.values()) {
            if (str(s, "handle", "").equals(handle)) return s;
        }
        return null;
    }

    /** A stream of the torrent file at path: id and info hash from it, the next handle. */
    private void startStream(BackendServer.Call c) throws Exception {
        String path = c.query.getOrDefault("path", "");
        File file = new File(path);
        if (!file.isFile()) {
            code(c, -1);
            return;
        }
        String hash = sha1(Files.readAllBytes(file.toPath()));
        JsonObject s = streams.get(hash.substring(0, 16));
        if (s == null) {
            s = new JsonObject();
            s.addProperty("id", hash.substring(0, 16));
            s.addProperty("handle", String.valueOf(handles.incrementAndGet()));
            s.addProperty("totalBytes", file.length());
            s.addProperty("p2sp", 0);
            s.addProperty("selectedFilePath", path);
            s.addProperty("infoHash", hash);
            s.add("trackers", new JsonArray());
            streams.put(hash.substring(0, 16), s);
        }
        s.addProperty("btStatus", Boolean.parseBoolean(c.query.get("onlyUpload")) ? SEEDING : FINISHED);
        streamResult(c, s);
    }

    private void streamResult(BackendServer.Call c, JsonObject s) throws IOException {
        JsonObject o = new JsonObject();
        o.addProperty("code", s == null ? -1 : 0);
        if (s != null) o.add("stream", s);
        json(c, o);
    }

    private void getStreams(BackendServer.Call c) throws IOException {
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        JsonArray list = new JsonArray();
        streams.values().forEach(list::add);
        o.add("streams", list);
        json(c, o);
    }

    /** No other peers on the loopback: an empty list for a known stream. */
    private void peers(BackendServer.Call c) throws IOException {
        boolean known = streams.containsKey(c.query.getOrDefault("id", ""));
        JsonObject o = new JsonObject();
        o.addProperty("code", known ? 0 : -1);
        if (known) o.add("peers", new JsonArray());
        json(c, o);
    }

    private void onlyUpload(BackendServer.Call c) throws IOException {
        JsonObject s = streams.get(c.query.getOrDefault("id", ""));
        boolean only = Boolean.parseBoolean(c.query.get("onlyUpload"));
        if (s != null) s.addProperty("btStatus", only ? SEEDING : FINISHED);
        JsonObject o = new JsonObject();
        o.addProperty("code", s == null ? -1 : 0);
        o.addProperty("onlyUpload", s != null && only);
        json(c, o);
    }

    /** Bytes fetched over HTTP: those of the streams whose path is an http(s) address. */
    private void httpStatistics(BackendServer.Call c) throws IOException {
        long total = 0;
        for (JsonObject s : streams.values()) {
            if (str(s, "selectedFilePath", "").startsWith("http")) total += s.get("totalBytes").getAsLong();
        }
        JsonObject http = new JsonObject();
        http.addProperty("total_size", total);
        JsonObject o = new JsonObject();
        o.add("dlHttp", http);
        json(c, o);
    }

    private void version(BackendServer.Call c) throws IOException {
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.addProperty("version", "p2ptrans stand-in; network " + network + "; debug " + debug);
        json(c, o);
    }

    /** dns = host:ip (the host may carry a port: the ip is after the last colon). */
    private void setHttpDns(BackendServer.Call c) throws IOException {
        String dns = c.query.getOrDefault("dns", "");
        int colon = dns.lastIndexOf(':');
        if (colon <= 0 || colon == dns.length() - 1) {
            code(c, -1);
            return;
        }
        httpDns.put(dns.substring(0, colon), dns.substring(colon + 1));
        code(c, 0);
    }

    private void enableTracker(BackendServer.Call c) throws IOException {
        String host = URI.create(c.query.getOrDefault("path", "")).getRawAuthority();
        String name = host == null ? "" : host.replaceAll(":\\d+$", "");
        String ip = name.matches("[0-9.]+") ? name : httpDns.get(host == null ? "" : host);
        JsonObject o = new JsonObject();
        if (ip == null || !ip.equals("127.0.0.1")) {
            o.addProperty("code", 100);
            o.addProperty("msg", "tracker not reached");
            o.addProperty("err_info", ip == null ? "no address for " + host : host + " at " + ip);
            o.add("data", new JsonObject());
            json(c, o);
            return;
        }
        JsonObject cms = new JsonObject();
        String refusal = refusal(c.query.getOrDefault("params", ""), cms);
        o.addProperty("code", refusal == null ? 300 : 200);
        o.addProperty("msg", refusal == null ? "authorized" : "refused");
        o.addProperty("httpStatusCode", "200");
        cms.addProperty("msg", refusal == null ? "ok" : refusal);
        o.add("data", cms);
        json(c, o);
    }

    /** null when params=<Base64 AuthTracker> passes, else the reason (its code put into cms). */
    private String refusal(String params, JsonObject cms) {
        JsonObject t, h;
        try {
            t = JsonParser.parseString(new String(Base64.getDecoder().decode(params.substring(params.indexOf('=') + 1)), StandardCharsets.UTF_8)).getAsJsonObject();
            h = t.getAsJsonObject("headers");
        } catch (RuntimeException e) {
            cms.addProperty("code", BackendServer.BAD_KEY);
            return "params not readable";
        }
        String token = str(h, "utctime", ""), account = str(h, "account", null);
        byte[] key = account != null
                ? BackendCrypto.kdf(BackendCrypto.ACCOUNT_KEY, BackendCrypto.bytes(account), BackendCrypto.bytes(token))
                : BackendCrypto.kdf(BackendCrypto.DEVICE_KEY, BackendCrypto.bytes(token));
        String reason;
        int code;
        JsonObject a = account != null ? server.account(BackendCrypto.open(account, BackendCrypto.ACCOUNT_KDF)) : null;
        JsonObject d = account != null ? a : server.device(str(h, "mac", ""));
        String bound = a == null ? null : server.bindings.get(str(a, "username", ""));
        if (!token.equals(BackendCrypto.open(str(t, "dev", null), BackendCrypto.DEV_KDF))
                || BackendCrypto.open(str(t, "key", null), key) == null) {
            code = BackendServer.BAD_KEY;
            reason = "key error";
        } else if (d == null) {
            code = account != null ? BackendServer.BAD_LOGIN : BackendServer.NOT_ACTIVATED;
            reason = account != null ? "account or password error" : "device not activated";
        } else if (num(d, "status", 0) != 1) {
            code = BackendServer.FORBIDDEN;
            reason = "forbidden";
        } else if (daysLeft(str(d, "expiredTime", "")) <= 0) {
            code = BackendServer.EXPIRED;
            reason = "expired";
        } else if (bound != null && !bound.equalsIgnoreCase(str(h, "mac", ""))) {
            code = BackendServer.BOUND_ELSEWHERE;
            reason = "account bound to another device";
        } else {
            code = 0;
            reason = null;
        }
        cms.addProperty("code", code);
        return reason;
    }

    private void kernelInfo(BackendServer.Call c) throws IOException {
        long bytes = 0;
        for (JsonObject s : streams.values()) bytes += s.get("totalBytes").getAsLong();
        JsonObject o = new JsonObject();
        o.addProperty("dhtStarted", false);
        o.addProperty("downloadCount", streams.size());
        o.addProperty("totalDownloadedByteCount", bytes);
        o.addProperty("totalUploadedByteCount", 0);
        o.addProperty("peersNum", 0);
        json(c, o);
    }

    private void downloaderInfo(BackendServer.Call c) throws IOException {
        JsonObject s = byHandle(c.query.getOrDefault("handle", ""));
        if (s == null) {
            c.text(404, "no downloader");
            return;
        }
        JsonObject o = new JsonObject();
        o.addProperty("infoHash", str(s, "infoHash", ""));
        o.addProperty("totalPayloadBytesDown", s.get("totalBytes").getAsLong());
        o.addProperty("totalUploadedBytes", 0);
        o.addProperty("totalServerPayloadBytes", 0);
        json(c, o);
    }

    private void addTracker(BackendServer.Call c) throws IOException {
        JsonObject s = byHandle(c.query.getOrDefault("handle", ""));
        if (s != null) s.getAsJsonArray("trackers").add(c.query.getOrDefault("tier", "") + " " + c.query.getOrDefault("url", ""));
        code(c, s == null ? -1 : 0);
    }

    private static String sha1(byte[] data) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-1").digest(data)) hex.append(String.format("%02x", b));
        return hex.toString();
    }
}
