/*
 * Stands in for the app's backend server: ads and newest version (/ptjapi5/v5/adlist, appnewest),
 * the upgrade file (/upgrade/<file>), the statistics and feedback uploads
 * (/movieTraffic/uploadtraffic/<kind>) and complaints (/complaint/live, /complaint/vod: the
 * domain list's complaint addresses), kept in memory; HTTP DNS answers in the GDNS JSON form
 * (/resolve?name=) and the domain list file (/apkconf.json).
 */
package backend;

import static backend.BackendServer.arr;
import static backend.BackendServer.num;
import static backend.BackendServer.objects;
import static backend.BackendServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class AppApi {
    private static final List<String> UPLOADS = Arrays.asList("buffering", "uploadapktraffic", "addramaview", "feedback");
    private final BackendServer server;

    AppApi(BackendServer server) {
        this.server = server;
        server.routes.put("/ptjapi5/v5/adlist", this::ads);
        server.routes.put("/ptjapi5/v5/appnewest", this::newest);
        server.routes.put("/upgrade/", this::upgradeFile);
        server.routes.put("/movieTraffic/uploadtraffic/", this::upload);
        server.routes.put("/complaint/", this::complaint);
        server.routes.put("/resolve", this::resolve);
        server.routes.put("/apkconf.json", c -> c.text(200, server.domainSetting()));
    }

    /** AdBean list of the ads for the request's package (ads without packname are for all). */
    private void ads(BackendServer.Call c) throws IOException {
        Map<String, String> p = c.guard();
        if (p == null) return;
        JsonArray list = new JsonArray();
        for (JsonObject ad : objects(arr(server.data, "ads"))) {
            if (!str(ad, "packname", p.get("packname")).equals(p.get("packname"))) continue;
            JsonObject o = new JsonObject();
            for (String f : new String[]{"apptype", "type", "position", "showtime"}) o.addProperty(f, num(ad, f, 0));
            o.addProperty("text", str(ad, "text", ""));
            o.addProperty("url", server.expand(str(ad, "url", "")));
            o.addProperty("imageurl", server.expand(str(ad, "imageurl", "")));
            list.add(o);
        }
        c.sealed(0, "success", list);
    }

    /** 1 when dotted version a is newer than b (non-numbers count as 0). */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(part(x, i), part(y, i));
            if (d != 0) return d;
        }
        return 0;
    }

    private static int part(String[] v, int i) {
        try {
            return i < v.length ? Integer.parseInt(v[i].replaceAll("\\D.*", "")) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Upgrade: isupdate when the package matches and the data's version name is newer than the request's. */
    private void newest(BackendServer.Call c) throws IOException {
        Map<String, String> p = c.guard();
        if (p == null) return;
        JsonObject up = server.data.getAsJsonObject("upgrade");
        boolean newer = str(up, "packname", "").equals(p.get("packname"))
                && compareVersions(str(up, "versionName", "0"), p.getOrDefault("version", "0")) > 0;
        JsonObject o = new JsonObject();
        o.addProperty("isupdate", newer);
        o.addProperty("update", num(up, "update", 0));
        o.addProperty("version", num(up, "version", 0));
        o.addProperty("code", num(up, "version", 0));
        o.addProperty("type", num(up, "type", 0));
        o.addProperty("url", server.base() + "/upgrade/" + str(up, "file", ""));
        o.addProperty("comment", str(up, "comment", ""));
        c.sealed(0, newer ? "new version " + str(up, "versionName", "") : "up to date", o);
    }

    /** The upgrade package (a small zip naming package and version) for its own pkgname. */
    private void upgradeFile(BackendServer.Call c) throws IOException {
        JsonObject up = server.data.getAsJsonObject("upgrade");
        String pkg = c.query.getOrDefault("pkgname", str(up, "packname", ""));
        if (!c.path.equals("/upgrade/" + str(up, "file", "")) || !pkg.equals(str(up, "packname", ""))) {
            c.text(404, "no file " + c.path);
            return;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("version.txt"));
            zip.write(BackendCrypto.bytes(pkg + " " + str(up, "versionName", "") + " " + num(up, "version", 0) + "\n"));
            zip.putNextEntry(new ZipEntry("payload.bin"));
            zip.write(BackendServer.streamBody(c.path, num(up, "packets", 64)));
        }
        c.send(200, "application/vnd.android.package-archive", bytes.toByteArray());
    }

    /** Keeps a decrypted JSON upload; code 0 with the count of that kind, 307 when it is not JSON. */
    private void upload(BackendServer.Call c) throws IOException {
        String kind = c.path.substring("/movieTraffic/uploadtraffic/".length());
        String text = c.keyText();
        if (!UPLOADS.contains(kind)) {
            c.text(404, "no upload " + kind);
            return;
        }
        if (text == null) {
            c.plain(BackendServer.BAD_KEY, "key error", null);
            return;
        }
        try {
            JsonParser.parseString(text);
        } catch (RuntimeException e) {
            c.plain(BackendServer.BAD_UPLOAD, "not json", null);
            return;
        }
        JsonObject a = server.account(c.userPass());
        server.uploads.add(new BackendServer.Upload(kind, a != null ? str(a, "username", "") : c.mac(), text));
        long count = server.uploads().stream().filter(u -> u.kind.equals(kind)).count();
        c.plain(0, "success", String.valueOf(count));
    }

    /** Keeps a JSON complaint (live or vod); ComplaintRetInfo code "200", or "400" when it is not JSON. */
    private void complaint(BackendServer.Call c) throws IOException {
        String kind = c.path.substring("/complaint/".length());
        JsonObject ret = new JsonObject();
        try {
            JsonObject body = JsonParser.parseString(new String(c.body, StandardCharsets.UTF_8)).getAsJsonObject();
            if (!kind.equals("live") && !kind.equals("vod")) throw new IllegalStateException("no complaint kind " + kind);
            server.uploads.add(new BackendServer.Upload("complaint_" + kind, str(body, "mac", c.mac()), body.toString()));
            ret.addProperty("code", "200");
            ret.addProperty("msg", "complaint " + str(body, "exceptionId", "") + " received");
        } catch (RuntimeException e) {
            ret.addProperty("code", "400");
            ret.addProperty("msg", e.getMessage());
        }
        c.send(200, "application/json; charset=utf-8", BackendCrypto.bytes(ret.toString()));
    }

    /** GDNS_Root for ?name=: this server's names and the data's dns entries resolve, others give Status 3. */
    private void resolve(BackendServer.Call c) throws IOException {
        String name = c.query.getOrDefault("name", "").trim();
        String ip = name.equals(server.host()) || name.equals("127.0.0.1") || name.equals("localhost") ? "127.0.0.1" : null;
        JsonObject dns = server.data.getAsJsonObject("dns");
        if (ip == null && dns != null && dns.has(name)) ip = dns.get(name).getAsString();
        JsonObject root = new JsonObject();
        root.addProperty("Status", ip != null ? 0 : 3);
        for (String flag : new String[]{"TC", "RD", "RA", "AD", "CD"}) root.addProperty(flag, flag.equals("RD") || flag.equals("RA"));
        JsonArray question = new JsonArray();
        JsonObject q = new JsonObject();
        q.addProperty("name", name);
        q.addProperty("type", 1);
        question.add(q);
        root.add("Question", question);
        if (ip != null) {
            JsonArray answer = new JsonArray();
            JsonObject a = new JsonObject();
            a.addProperty("name", name);
            a.addProperty("type", 1);
            a.addProperty("TTL", 300);
            a.addProperty("data", ip);
            answer.add(a);
            root.add("Answer", answer);
        }
        c.send(200, "application/json; charset=utf-8", BackendCrypto.bytes(root.toString()));
    }
}
