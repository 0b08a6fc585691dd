/*
 * Stands in for the app's backend server: live channels (/api5/live/v5/livelist), their programme
 * guide (/pic/epg/<alias>.json under the categories' domain), replay (/api5/rev/v5/revcatelist,
 * revclilist) and the stream bodies of live (/stream/<id>) and replay (/replay/<rid>/<start>) URLs.
 * The guide is computed per day (GMT) from each channel's daily schedule in the data file.
 */
package backend;

import static backend.BackendServer.arr;
import static backend.BackendServer.format;
import static backend.BackendServer.num;
import static backend.BackendServer.objects;
import static backend.BackendServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class LiveApi {
    private static final long DAY = 86400000L;
    private final BackendServer server;

    LiveApi(BackendServer server) {
        this.server = server;
        server.routes.put("/api5/live/v5/livelist", this::liveList);
        server.routes.put("/api5/rev/v5/revcatelist", this::revCates);
        server.routes.put("/api5/rev/v5/revclilist", this::revClis);
        server.routes.put("/pic/epg/", this::epg);
        server.routes.put("/stream/", this::stream);
        server.routes.put("/replay/", this::replay);
    }

    JsonObject channel(String id) {
        for (JsonObject cat : objects(arr(server.data, "live"))) {
            for (JsonObject ch : objects(arr(cat, "channels"))) {
                if (str(ch, "id", "").equals(id) || str(ch, "alias", "").equals(id)) return ch;
            }
        }
        return null;
    }

    /** LiveCategory list; each channel's url is the JSON list of its sources ({name, path}). */
    private void liveList(BackendServer.Call c) throws IOException {
        Map<String, String> p = c.guard();
        if (p == null) return;
        JsonArray cats = new JsonArray();
        for (JsonObject cat : objects(arr(server.data, "live"))) {
            JsonObject out = new JsonObject();
            int classifyId = num(cat, "classifyId", 0);
            out.addProperty("classifyId", classifyId);
            out.addProperty("classify", str(cat, "classify", ""));
            out.addProperty("pwd", str(cat, "pwd", "0"));
            out.addProperty("icon", str(cat, "icon", ""));
            out.addProperty("domain", server.base() + "/");
            out.addProperty("horEpg", num(cat, "horEpg", 1));
            out.addProperty("mediatype", num(cat, "mediatype", -1));
            JsonArray list = new JsonArray();
            for (JsonObject ch : objects(arr(cat, "channels"))) {
                JsonObject o = new JsonObject();
                for (String f : new String[]{"id", "alias", "dname", "othername", "hd", "icon", "note", "type"}) {
                    o.addProperty(f, str(ch, f, ""));
                }
                o.addProperty("classifyId", classifyId);
                o.addProperty("timeshift", num(ch, "timeshift", 0));
                o.addProperty("isrecord", num(ch, "timeshift", 0) > 0 ? 1 : 0);
                o.addProperty("recordid", Integer.parseInt(str(ch, "id", "0")));
                o.addProperty("ismatch", false);
                o.addProperty("hasepg", arr(ch, "epg").size() > 0);
                JsonArray sources = new JsonArray();
                for (JsonObject s : objects(arr(ch, "sources"))) {
                    JsonObject item = new JsonObject();
                    item.addProperty("name", str(s, "name", ""));
                    item.addProperty("path", server.expand(str(s, "path", "")));
                    sources.add(item);
                }
                o.addProperty("url", sources.toString());
                list.add(o);
            }
            out.add("list", list);
            cats.add(out);
        }
        c.sealed(0, "success", cats);
    }

    /** The programmes of one GMT day from the channel's daily schedule: {start, end, title, desc}. */
    static List<Object[]> programmes(JsonObject ch, long dayStart) {
        List<JsonObject> slots = objects(arr(ch, "epg"));
        List<Object[]> list = new ArrayList<>();
        for (int i = 0; i < slots.size(); i++) {
            long start = dayStart + minutes(str(slots.get(i), "at", "00:00"));
            long end = i + 1 < slots.size() ? dayStart + minutes(str(slots.get(i + 1), "at", "00:00")) : dayStart + DAY;
            list.add(new Object[]{start, end, str(slots.get(i), "title", ""), str(slots.get(i), "desc", "")});
        }
        return list;
    }

    private static long minutes(String hhmm) {
        String[] t = hhmm.split(":");
        return (Integer.parseInt(t[0]) * 60L + Integer.parseInt(t[1])) * 60000L;
    }

    private static long today() {
        long now = System.currentTimeMillis();
        return now - now % DAY;
    }

    /** EpgInfo of the channel (by alias) over the days of epgDays, or the one day of ?date=yyyyMMdd. */
    private void epg(BackendServer.Call c) throws IOException {
        String name = c.path.substring("/pic/epg/".length());
        JsonObject ch = channel(name.endsWith(".json") ? name.substring(0, name.length() - 5) : name);
        if (ch == null || arr(ch, "epg").size() == 0) {
            c.text(404, "no guide for " + name);
            return;
        }
        JsonObject days = server.data.getAsJsonObject("epgDays");
        long first = today() - num(days, "back", 1) * DAY, last = today() + num(days, "ahead", 1) * DAY;
        String date = c.query.get("date");
        if (date != null) first = last = BackendServer.parse(date, "yyyyMMdd");
        JsonArray items = new JsonArray();
        for (long day = first; day <= last; day += DAY) {
            for (Object[] prog : programmes(ch, day)) {
                JsonObject item = new JsonObject();
                item.addProperty("time", format((Long) prog[0], "yyyyMMddHHmmss") + "--" + format((Long) prog[1], "yyyyMMddHHmmss"));
                item.addProperty("title", (String) prog[2]);
                item.addProperty("desc", (String) prog[3]);
                items.add(item);
            }
        }
        JsonObject info = new JsonObject();
        info.addProperty("channelName", str(ch, "dname", ""));
        info.addProperty("createtime", format(System.currentTimeMillis(), "yyyyMMddHHmmss"));
        info.addProperty("timezone", "GMT+00:00");
        info.addProperty("id", Integer.parseInt(str(ch, "id", "0")));
        info.add("epgList", items);
        c.send(200, "application/json; charset=utf-8", BackendCrypto.bytes(info.toString()));
    }

    /** RevCate list: per live category, its channels that keep a replay (timeshift days > 0). */
    private void revCates(BackendServer.Call c) throws IOException {
        Map<String, String> p = c.guard();
        if (p == null) return;
        JsonArray cates = new JsonArray();
        for (JsonObject cat : objects(arr(server.data, "live"))) {
            JsonArray tvlist = new JsonArray();
            for (JsonObject ch : objects(arr(cat, "channels"))) {
                if (num(ch, "timeshift", 0) <= 0) continue;
                JsonObject tv = new JsonObject();
                tv.addProperty("id", str(ch, "id", ""));
                tv.addProperty("rid", str(ch, "id", ""));
                tv.addProperty("alias", str(ch, "alias", ""));
                tv.addProperty("name", str(ch, "dname", ""));
                tv.addProperty("hd", str(ch, "hd", ""));
                tv.addProperty("ico", str(ch, "icon", ""));
                tv.addProperty("kbps", String.valueOf(num(ch, "kbps", 0)));
                tv.addProperty("searchname", str(ch, "dname", "").replace(" ", "").toLowerCase());
                tv.addProperty("type", str(ch, "type", ""));
                tvlist.add(tv);
            }
            if (tvlist.size() == 0) continue;
            JsonObject rc = new JsonObject();
            rc.addProperty("name", str(cat, "classify", ""));
            rc.add("tvlist", tvlist);
            cates.add(rc);
        }
        c.sealed(0, "success", cates);
    }

    /** RevCli list of the channel rid: its programmes ended within its timeshift days, GMT dates. */
    private void revClis(BackendServer.Call c) throws IOException {
        Map<String, String> p = c.guard();
        if (p == null) return;
        String rid = p.get("rid");
        JsonObject ch = rid == null ? null : channel(rid);
        JsonArray clis = new JsonArray();
        int days = ch == null ? 0 : num(ch, "timeshift", 0);
        long now = System.currentTimeMillis();
        for (int d = days - 1; d >= 0; d--) {
            for (Object[] prog : programmes(ch, today() - d * DAY)) {
                long start = (Long) prog[0], end = (Long) prog[1];
                if (end > now) continue;
                String at = format(start, "yyyyMMddHHmm");
                JsonObject cli = new JsonObject();
                cli.addProperty("id", rid + "_" + at);
                cli.addProperty("name", (String) prog[2]);
                cli.addProperty("url", server.base() + "/replay/" + rid + "/" + at);
                cli.addProperty("sdate", format(start, "yyyy-MM-dd"));
                cli.addProperty("stime", format(start, "HH:mm"));
                cli.addProperty("edate", format(end, "yyyy-MM-dd"));
                cli.addProperty("etime", format(end, "HH:mm"));
                clis.add(cli);
            }
        }
        c.sealed(0, ch == null ? "no such channel" : "success", clis);
    }

    /** The live body of a channel whose sources name this URL. */
    private void stream(BackendServer.Call c) throws IOException {
        JsonObject ch = channel(c.path.substring("/stream/".length()));
        boolean listed = false;
        for (JsonObject s : objects(arr(ch == null ? new JsonObject() : ch, "sources"))) {
            listed |= (server.base() + c.path).equals(server.expand(str(s, "path", "")));
        }
        if (!listed) c.text(404, "no stream " + c.path);
        else c.send(200, "video/mp2t", BackendServer.streamBody(c.path, 256));
    }

    /** The replay body of a programme that started within the channel's timeshift days and has ended. */
    private void replay(BackendServer.Call c) throws IOException {
        String[] parts = c.path.substring("/replay/".length()).split("/");
        JsonObject ch = parts.length == 2 ? channel(parts[0]) : null;
        long start = parts.length == 2 ? BackendServer.parse(parts[1], "yyyyMMddHHmm") : 0;
        boolean kept = false;
        if (ch != null) {
            for (int d = num(ch, "timeshift", 0) - 1; d >= 0; d--) {
                for (Object[] prog : programmes(ch, today() - d * DAY)) {
                    kept |= (Long) prog[0] == start && (Long) prog[1] <= System.currentTimeMillis();
                }
            }
        }
        if (!kept) c.text(404, "no replay " + c.path);
        else c.send(200, "video/mp2t", BackendServer.streamBody(c.path, 256));
    }
}
