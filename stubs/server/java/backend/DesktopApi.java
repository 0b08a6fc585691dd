/*
 * Stands in for the app's backend server: /api5/desktop/v5/* — server time (getutc), account login,
 * device activation (stbauth), unbind, and the service's model and decoder configuration.
 */
package backend;

import static backend.BackendServer.arr;
import static backend.BackendServer.daysLeft;
import static backend.BackendServer.num;
import static backend.BackendServer.objects;
import static backend.BackendServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.Map;

final class DesktopApi {
    private final BackendServer server;

    DesktopApi(BackendServer server) {
        this.server = server;
        String p = "/api5/desktop/v5/";
        server.routes.put(p + "getutc", this::utc);
        server.routes.put(p + "accountLogin", this::login);
        server.routes.put(p + "stbauth", this::stbAuth);
        server.routes.put(p + "unbind", this::unbind);
        server.routes.put(p + "getModelConfig", this::modelConfig);
        server.routes.put(p + "getBrandDecodec", this::brandDecodec);
    }

    /** Token: the server time in ms, and the newest version (its url only when it is forced). Plain. */
    private void utc(BackendServer.Call c) throws IOException {
        JsonObject up = server.data.getAsJsonObject("upgrade");
        JsonObject token = new JsonObject();
        token.addProperty("utc", System.currentTimeMillis());
        token.addProperty("ver", num(up, "version", 0));
        token.addProperty("update", num(up, "update", 0));
        token.addProperty("type", 0);
        token.addProperty("url", num(up, "update", 0) > 0 ? server.base() + "/upgrade/" + str(up, "file", "") : "");
        token.addProperty("comment", str(up, "comment", ""));
        c.plain(0, "success", token);
    }

    /**
     * AccountInfo of the account in the account header. Unknown name or wrong password: code 302;
     * bound to another device: 305. Otherwise code 0 with status 1 (allowed) or the account's
     * status, and vdays the days left (0 once expired); an allowed, valid login binds the device.
     */
    private void login(BackendServer.Call c) throws IOException {
        if (c.keyText() == null) {
            c.sealed(BackendServer.BAD_KEY, "key error", null);
            return;
        }
        JsonObject a = server.account(c.userPass());
        if (a == null) {
            c.sealed(BackendServer.BAD_LOGIN, "account or password error", null);
            return;
        }
        String name = str(a, "username", "");
        String bound = server.bindings.get(name);
        if (bound != null && !bound.equalsIgnoreCase(c.mac())) {
            c.sealed(BackendServer.BOUND_ELSEWHERE, "account bound to another device", null);
            return;
        }
        int status = num(a, "status", 0);
        int vdays = daysLeft(str(a, "expiredTime", ""));
        String msg = status != 1 ? "account forbidden" : vdays <= 0 ? "account expired" : "login successful";
        if (status == 1 && vdays > 0) server.bindings.put(name, c.mac());
        JsonObject info = new JsonObject();
        info.addProperty("username", name);
        info.addProperty("pwd", str(a, "pwd", ""));
        info.addProperty("status", status);
        info.addProperty("expiredTime", str(a, "expiredTime", ""));
        info.addProperty("userpkg", str(a, "userpkg", ""));
        info.addProperty("vdays", vdays);
        info.addProperty("usertype", num(a, "usertype", 0));
        info.addProperty("svctype", num(a, "svctype", 0));
        info.addProperty("msg", msg);
        c.sealed(0, msg, info);
    }

    /** The device's state as StbAuth codes: 0 not activated, 1 normal, 2 forbidden, 3 expired, or its own 4/5. */
    private void stbAuth(BackendServer.Call c) throws IOException {
        if (c.keyText() == null) {
            c.sealed(BackendServer.BAD_KEY, "key error", null);
            return;
        }
        JsonObject d = server.device(c.mac());
        int state;
        if (d == null) state = 0;
        else if (num(d, "status", 0) == 1 && daysLeft(str(d, "expiredTime", "")) <= 0) state = 3;
        else state = num(d, "status", 0);
        c.sealed(0, "state " + state, String.valueOf(state));
    }

    /** Releases the account's device binding. */
    private void unbind(BackendServer.Call c) throws IOException {
        if (c.keyText() == null) {
            c.sealed(BackendServer.BAD_KEY, "key error", null);
            return;
        }
        JsonObject a = server.account(c.userPass());
        if (a == null) {
            c.sealed(BackendServer.BAD_LOGIN, "account or password error", null);
            return;
        }
        String name = str(a, "username", "");
        String was = server.bindings.remove(name);
        c.sealed(0, was == null ? "not bound" : "unbind successful", name);
    }

    /** Config of the data file with the upload domain and the domain ips pointing here. */
    private void modelConfig(BackendServer.Call c) throws IOException {
        Map<String, String> p = c.guard();
        if (p == null) return;
        JsonObject config = server.data.getAsJsonObject("config").deepCopy();
        JsonObject buff = config.getAsJsonObject("buff");
        buff.addProperty("up", server.host());
        JsonArray ips = new JsonArray();
        JsonObject ip = new JsonObject();
        ip.addProperty("domain", server.host());
        ip.addProperty("ip", "127.0.0.1");
        ips.add(ip);
        JsonObject domains = new JsonObject();
        domains.add("ips", ips);
        config.add("domains", domains);
        c.sealed(0, "cpuid " + p.get("cpuid"), config);
    }

    /** GlobalConfig: the decoder entry for the brand of the device (mac), else the "default" one. */
    private void brandDecodec(BackendServer.Call c) throws IOException {
        Map<String, String> p = c.guard();
        if (p == null) return;
        JsonObject d = server.device(c.mac());
        String brand = d == null ? "default" : str(d, "brand", "default");
        JsonObject found = null;
        for (JsonObject e : objects(arr(server.data, "decoders"))) {
            if (str(e, "brand", "").equalsIgnoreCase(brand) || (found == null && "default".equals(str(e, "brand", "")))) {
                found = e;
            }
        }
        JsonObject global = new JsonObject();
        if (found != null) global.add("decodec", found.deepCopy());
        c.sealed(0, "brand " + brand, global);
    }
}
