/*
 * Stands in for the app's backend server side of the P2P engines: their local HTTP interfaces on
 * 127.0.0.1:<engine port>, which the native stand-ins leave to this listener. ForceTV: /cmd.xml
 * (switch_chan, stop_all_chan, query_chan_info), /api (query_process_info, exit_process) and the
 * play URL /<fid>. p2plive: /geturl, /p2p_status, /p2p_stop and the play URL /live/<cid>.ts?...
 * A channel is known when a live source of the data file names it (p2p://{host}/<fid>,
 * dlbt://live/<cid>); only switched-to channels stream.
 */
package backend;

import static backend.BackendServer.arr;
import static backend.BackendServer.num;
import static backend.BackendServer.objects;
import static backend.BackendServer.str;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class EngineApi {
    private static final String OK = "<r><result ret=\"0\" reason=\"success\"/></r>";
    private final BackendServer server;
    private final Set<String> forceChannels = ConcurrentHashMap.newKeySet();
    private final Set<String> liveChannels = ConcurrentHashMap.newKeySet();

    EngineApi(BackendServer server) {
        this.server = server;
        server.engineRoutes.put("/cmd.xml", this::command);
        server.engineRoutes.put("/api", this::api);
        server.engineRoutes.put("/geturl", this::getUrl);
        server.engineRoutes.put("/p2p_status", this::status);
        server.engineRoutes.put("/p2p_stop", this::stop);
        server.engineRoutes.put("/live/", this::liveBody);
        server.engineRoutes.put("/", this::forceBody);
    }

    /** The channel with a source whose path (expanded) starts with prefix + id, or null. */
    private JsonObject channel(String prefix, String id) {
        for (JsonObject cat : objects(arr(server.data, "live"))) {
            for (JsonObject ch : objects(arr(cat, "channels"))) {
                for (JsonObject s : objects(arr(ch, "sources"))) {
                    if (server.expand(str(s, "path", "")).equals(prefix + id)) return ch;
                }
            }
        }
        return null;
    }

    private void xml(BackendServer.Call c, int status, String body) throws IOException {
        c.send(status, "text/xml; charset=utf-8", BackendCrypto.bytes(body));
    }

    private void command(BackendServer.Call c) throws IOException {
        String cmd = c.query.getOrDefault("cmd", ""), id = c.query.getOrDefault("id", "");
        JsonObject ch = channel("p2p://" + c.query.getOrDefault("server", server.host()) + "/", id);
        if (cmd.equals("stop_all_chan")) {
            forceChannels.clear();
            xml(c, 200, OK);
        } else if (cmd.equals("switch_chan") && ch != null) {
            forceChannels.add(id);
            xml(c, 200, OK);
        } else if (cmd.equals("query_chan_info") && ch != null) {
            xml(c, 200, "<r><result ret=\"0\" reason=\"success\"/><chan bit_rate=\"" + num(ch, "kbps", 0) + "kbps\"/></r>");
        } else {
            xml(c, 404, "<r><result ret=\"-1\" reason=\"no channel " + id + "\"/></r>");
        }
    }

    private void api(BackendServer.Call c) throws IOException {
        String func = c.query.getOrDefault("func", "");
        if (func.equals("query_process_info")) {
            xml(c, 200, "<r><result ret=\"0\" reason=\"success\"/><process pid=\"1\" mem_cache=\"20971520\" mem_data=\"1048576\" mem_max=\"20971520\"/></r>");
        } else if (func.equals("exit_process")) {
            forceChannels.clear();
            xml(c, 200, OK);
        } else {
            xml(c, 404, "<r><result ret=\"-1\" reason=\"no func " + func + "\"/></r>");
        }
    }

    /** One line: the play URL of the cid, which then streams. */
    private void getUrl(BackendServer.Call c) throws IOException {
        String cid = c.query.getOrDefault("cid", "");
        if (channel("dlbt://live/", cid) == null) {
            c.text(404, "");
            return;
        }
        liveChannels.add(cid);
        c.text(200, "http://127.0.0.1:" + server.enginePort() + "/live/" + cid + ".ts?token="
                + c.query.getOrDefault("token", "") + "&packname=" + c.query.getOrDefault("packname", "") + "\n");
    }

    /** peers:<swarm size while playing, else 0>;speed:<channel kbps>kbps */
    private void status(BackendServer.Call c) throws IOException {
        String cid = c.query.getOrDefault("cid", "");
        JsonObject ch = channel("dlbt://live/", cid);
        if (ch == null) {
            c.text(404, "");
            return;
        }
        boolean playing = liveChannels.contains(cid);
        c.text(200, "peers:" + (playing ? num(ch, "peers", 1) : 0) + ";speed:" + (playing ? num(ch, "kbps", 0) : 0) + "kbps");
    }

    private void stop(BackendServer.Call c) throws IOException {
        liveChannels.remove(c.query.getOrDefault("cid", ""));
        c.text(200, "ok");
    }

    private void liveBody(BackendServer.Call c) throws IOException {
        String name = c.path.substring("/live/".length());
        String cid = name.endsWith(".ts") ? name.substring(0, name.length() - 3) : name;
        if (!liveChannels.contains(cid)) c.text(404, "not playing " + cid);
        else c.send(200, "video/mp2t", BackendServer.streamBody(c.path, 256));
    }

    private void forceBody(BackendServer.Call c) throws IOException {
        String fid = c.path.substring(1);
        if (!forceChannels.contains(fid)) c.text(404, "not playing " + fid);
        else c.send(200, "video/mp2t", BackendServer.streamBody(c.path, 256));
    }
}
