/*
 * Stands in for the app's backend server: movies and series (/api5/vod/bm/*) — the home
 * recommendations (index), category and filter lists (vodcatelist), paged lists by category
 * (vodcontentlist) and by filters (vodfilter), details with seasons and episodes (details),
 * keyword search (vodsearch, vodspeechsearch) — and the episode bodies (/vod/<did>/<season>/<ep>).
 */
package backend;

import static backend.BackendServer.arr;
import static backend.BackendServer.num;
import static backend.BackendServer.objects;
import static backend.BackendServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class VodApi {
    private final BackendServer server;
    private final JsonObject vod;

    VodApi(BackendServer server) {
        this.server = server;
        this.vod = server.data.getAsJsonObject("vod");
        String p = "/api5/vod/bm/";
        server.routes.put(p + "index", this::index);
        server.routes.put(p + "vodcatelist", this::cateList);
        server.routes.put(p + "vodcontentlist", this::contentList);
        server.routes.put(p + "vodfilter", this::filter);
        server.routes.put(p + "details", this::details);
        server.routes.put(p + "vodsearch", this::search);
        server.routes.put(p + "vodspeechsearch", this::search);
        server.routes.put("/vod/", this::episodeBody);
    }

    private List<JsonObject> dramas(int classid) {
        return objects(arr(vod, "dramas")).stream().filter(d -> classid <= 0 || num(d, "mtype", 0) == classid)
                .collect(Collectors.toList());
    }

    private JsonObject drama(int did) {
        for (JsonObject d : objects(arr(vod, "dramas"))) if (num(d, "did", 0) == did) return d;
        return null;
    }

    private static boolean inCategory(JsonObject d, int cateid) {
        for (JsonElement e : arr(d, "categories")) if (e.getAsInt() == cateid) return true;
        return false;
    }

    private String yearName(int id) {
        for (JsonObject y : objects(arr(vod, "years"))) if (num(y, "id", 0) == id) return str(y, "name", "");
        return null;
    }

    private String name(String list, int id) {
        for (JsonObject o : objects(arr(vod, list))) if (num(o, "id", 0) == id) return str(o, "name", "");
        return "";
    }

    /** DramaInfo of a data entry. */
    private static JsonObject info(JsonObject d) {
        JsonObject o = new JsonObject();
        o.addProperty("id", num(d, "did", 0));
        o.addProperty("did", num(d, "did", 0));
        o.addProperty("dname", str(d, "dname", ""));
        o.addProperty("alias", str(d, "alias", ""));
        o.addProperty("image", "pic/vod/" + num(d, "did", 0) + ".jpg");
        o.addProperty("rtval", str(d, "grade", "0"));
        o.addProperty("mtype", num(d, "mtype", 0));
        o.addProperty("regisseur", str(d, "regisseur", ""));
        o.addProperty("protagonist", str(d, "protagonist", ""));
        return o;
    }

    private static final Comparator<JsonObject> NEWEST = Comparator.<JsonObject, String>comparing(d -> str(d, "year", ""))
            .thenComparing(d -> num(d, "did", 0)).reversed();

    /** The page (pagenum from 1, pagesize from the request) of the list, newest first. */
    private static JsonArray page(List<JsonObject> list, Map<String, String> p) {
        int size = BackendServer.Call.intOf(p, "pagesize", 20);
        int num = Math.max(1, BackendServer.Call.intOf(p, "pagenum", 1));
        JsonArray out = new JsonArray();
        list.stream().sorted(NEWEST).skip((long) (num - 1) * Math.max(size, 1)).limit(Math.max(size, 1))
                .forEach(d -> out.add(info(d)));
        return out;
    }

    /** VodRecmdDataResp: per class (Movies, Series, Animes) the hottest, newest and recommended. */
    private void index(BackendServer.Call c) throws IOException {
        Map<String, String> p = c.guard();
        if (p == null) return;
        int n = num(vod, "recommendSize", 6);
        JsonObject resp = new JsonObject();
        for (JsonObject cls : objects(arr(vod, "classes"))) {
            List<JsonObject> list = dramas(num(cls, "id", 0));
            JsonObject type = new JsonObject();
            type.addProperty("domain", server.base() + "/");
            JsonArray hottest = new JsonArray(), newest = new JsonArray(), recommend = new JsonArray();
            list.stream().sorted(Comparator.comparing((JsonObject d) -> num(d, "hot", 0)).reversed()).limit(n).forEach(d -> hottest.add(info(d)));
            list.stream().sorted(NEWEST).limit(n).forEach(d -> newest.add(info(d)));
            list.stream().filter(d -> d.has("recommend") && d.get("recommend").getAsBoolean()).limit(n).forEach(d -> recommend.add(info(d)));
            type.add("hottest", hottest);
            type.add("newest", newest);
            type.add("recommend", recommend);
            resp.add(str(cls, "key", ""), type);
        }
        c.sealed(0, "success", resp);
    }

    /**
     * VodCateData of the class: scrList groups 1 regions, 2 categories and 3 years, each label with
     * the number of the class's titles it holds; speList the class's categories.
     */
    private void cateList(BackendServer.Call c) throws IOException {
        Map<String, String> p = c.guard();
        if (p == null) return;
        int classid = BackendServer.Call.intOf(p, "classid", 0);
        List<JsonObject> list = dramas(classid);
        JsonArray scr = new JsonArray();
        scr.add(group(1, "Region", objects(arr(vod, "regions")), l -> d -> num(d, "region", 0) == num(l, "id", 0), list));
        List<JsonObject> cates = objects(arr(vod, "categories")).stream()
                .filter(k -> classid <= 0 || num(k, "classid", 0) == classid).collect(Collectors.toList());
        scr.add(group(2, "Category", cates, l -> d -> inCategory(d, num(l, "id", 0)), list));
        scr.add(group(3, "Year", objects(arr(vod, "years")), l -> d -> str(d, "year", "").equals(str(l, "name", "")), list));
        JsonArray spe = new JsonArray();
        for (JsonObject k : cates) {
            JsonObject s = new JsonObject();
            s.addProperty("id", num(k, "id", 0));
            s.addProperty("name", str(k, "name", ""));
            s.addProperty("countryids", "");
            s.addProperty("labelids", "");
            spe.add(s);
        }
        JsonObject data = new JsonObject();
        data.add("scrList", scr);
        data.add("speList", spe);
        c.sealed(0, "success", data);
    }

    private static JsonObject group(int id, String name, List<JsonObject> labels,
                                    Function<JsonObject, Predicate<JsonObject>> holds, List<JsonObject> list) {
        JsonArray out = new JsonArray();
        for (JsonObject l : labels) {
            JsonObject label = new JsonObject();
            label.addProperty("id", num(l, "id", 0));
            label.addProperty("name", str(l, "name", ""));
            label.addProperty("total", list.stream().filter(holds.apply(l)).count());
            out.add(label);
        }
        JsonObject g = new JsonObject();
        g.addProperty("id", id);
        g.addProperty("name", name);
        g.add("list", out);
        return g;
    }

    /** DramaInfo page of the class in category cateid (0: all). */
    private void contentList(BackendServer.Call c) throws IOException {
        Map<String, String> p = c.guard();
        if (p == null) return;
        int cateid = BackendServer.Call.intOf(p, "cateid", 0);
        List<JsonObject> list = dramas(BackendServer.Call.intOf(p, "classid", 0)).stream()
                .filter(d -> cateid <= 0 || inCategory(d, cateid)).collect(Collectors.toList());
        c.sealed(0, "total " + list.size(), page(list, p));
    }

    /** DramaInfo page of the class by category (typeid), region (regionid) and year (dateid); 0 or less: any. */
    private void filter(BackendServer.Call c) throws IOException {
        Map<String, String> p = c.guard();
        if (p == null) return;
        int type = BackendServer.Call.intOf(p, "typeid", 0);
        int region = BackendServer.Call.intOf(p, "regionid", 0);
        String year = yearName(BackendServer.Call.intOf(p, "dateid", 0));
        List<JsonObject> list = dramas(BackendServer.Call.intOf(p, "classid", 0)).stream()
                .filter(d -> type <= 0 || inCategory(d, type))
                .filter(d -> region <= 0 || num(d, "region", 0) == region)
                .filter(d -> year == null || str(d, "year", "").equals(year))
                .collect(Collectors.toList());
        c.sealed(0, "total " + list.size(), page(list, p));
    }

    /** VoddetailsData of the title id: its seasons' episodes with play URLs, and titles like it. */
    private void details(BackendServer.Call c) throws IOException {
        Map<String, String> p = c.guard();
        if (p == null) return;
        JsonObject d = drama(BackendServer.Call.intOf(p, "id", 0));
        if (d == null) {
            c.sealed(BackendServer.NO_DATA, "no such title " + p.get("id"), null);
            return;
        }
        int did = num(d, "did", 0);
        JsonArray eps = new JsonArray();
        JsonArray seasons = arr(d, "seasons");
        if (seasons.size() == 0) seasons.add(1);
        for (int s = 1; s <= seasons.size(); s++) {
            for (int e = 1; e <= seasons.get(s - 1).getAsInt(); e++) {
                JsonObject ep = new JsonObject();
                ep.addProperty("num", String.valueOf(e));
                ep.addProperty("season", String.valueOf(s));
                ep.addProperty("url", server.base() + "/vod/" + did + "/" + s + "/" + e);
                ep.addProperty("fsize", 188 * 256);
                eps.add(ep);
            }
        }
        List<String> genres = new ArrayList<>();
        for (JsonElement k : arr(d, "categories")) genres.add(name("categories", k.getAsInt()));
        JsonArray like = new JsonArray();
        for (JsonObject o : dramas(num(d, "mtype", 0))) {
            boolean shares = false;
            for (JsonElement k : arr(d, "categories")) shares |= inCategory(o, k.getAsInt());
            if (shares && num(o, "did", 0) != did && like.size() < 6) like.add(info(o));
        }
        JsonObject out = new JsonObject();
        out.addProperty("name", str(d, "dname", ""));
        out.addProperty("duration", str(d, "duration", ""));
        out.addProperty("drama", str(d, "drama", ""));
        out.add("drama_info", eps);
        out.add("drama_recmd_info", like);
        out.addProperty("regisseur", str(d, "regisseur", ""));
        out.addProperty("reginon", name("regions", num(d, "region", 0)));
        out.addProperty("grade", d.has("grade") ? d.get("grade").getAsDouble() : 0);
        out.addProperty("icon", "pic/vod/" + did + ".jpg");
        out.addProperty("protagonist", str(d, "protagonist", ""));
        out.addProperty("year", str(d, "year", ""));
        out.addProperty("language", str(d, "language", ""));
        out.addProperty("genres", String.join(", ", genres));
        c.sealed(0, "success", out);
    }

    /**
     * DramaInfo page of the class (classid 0: all) whose name (name=1, also the default), director
     * (director=1), stars (stars=1) or storyline (storyline=1) holds the keyword, ignoring case.
     */
    private void search(BackendServer.Call c) throws IOException {
        Map<String, String> p = c.guard();
        if (p == null) return;
        String key = p.getOrDefault("keyword", "").trim().toLowerCase();
        boolean byName = BackendServer.Call.intOf(p, "name", 0) == 1;
        boolean byDirector = BackendServer.Call.intOf(p, "director", 0) == 1;
        boolean byStars = BackendServer.Call.intOf(p, "stars", 0) == 1;
        boolean byPlot = BackendServer.Call.intOf(p, "storyline", 0) == 1;
        boolean any = byName || byDirector || byStars || byPlot;
        List<JsonObject> list = dramas(BackendServer.Call.intOf(p, "classid", 0)).stream().filter(d -> !key.isEmpty()
                && (((byName || !any) && (str(d, "dname", "").toLowerCase().contains(key) || str(d, "alias", "").toLowerCase().contains(key)))
                || (byDirector && str(d, "regisseur", "").toLowerCase().contains(key))
                || (byStars && str(d, "protagonist", "").toLowerCase().contains(key))
                || (byPlot && str(d, "drama", "").toLowerCase().contains(key)))).collect(Collectors.toList());
        c.sealed(0, "total " + list.size(), page(list, p));
    }

    /** The body of an episode that the title's seasons hold. */
    private void episodeBody(BackendServer.Call c) throws IOException {
        String[] parts = c.path.substring("/vod/".length()).split("/");
        boolean held = false;
        try {
            JsonObject d = drama(Integer.parseInt(parts[0]));
            int season = Integer.parseInt(parts[1]), ep = Integer.parseInt(parts[2]);
            JsonArray seasons = d == null ? new JsonArray() : arr(d, "seasons");
            int count = d == null ? 0 : seasons.size() == 0 ? (season == 1 ? 1 : 0)
                    : season >= 1 && season <= seasons.size() ? seasons.get(season - 1).getAsInt() : 0;
            held = parts.length == 3 && ep >= 1 && ep <= count;
        } catch (RuntimeException ignored) {
        }
        if (!held) c.text(404, "no episode " + c.path);
        else c.send(200, "video/mp2t", BackendServer.streamBody(c.path, 256));
    }
}
