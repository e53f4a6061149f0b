// Stand-in for the media backend's search and layout services; part of BackendServer, hands on to Gson.
package backend;

import static backend.J.DAY;
import static backend.J.HOUR;
import static backend.J.a;
import static backend.J.arr;
import static backend.J.o;
import static backend.J.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Search (suggest, grouped search, recording search) and the layout service (home and world
 * screens, the world list), each answer built from the catalogue and the account's state.
 */
final class Discovery {
    private final BackendServer server;
    private final Catalog catalog;

    Discovery(BackendServer server) {
        this.server = server;
        this.catalog = server.catalog;
    }

    private static boolean matches(String text, String query) {
        return text != null && text.toLowerCase(Locale.ROOT).contains(query);
    }

    private static int limit(BackendServer.Req r) {
        int max = Catalog.parseInt(r.q("maxResults") == null ? "10" : r.q("maxResults"));
        return max <= 0 ? 10 : max;
    }

    private static String query(BackendServer.Req r) {
        String q = r.q("query");
        if (q == null || q.trim().isEmpty()) throw new J.Fail(400, "query needed");
        return q.trim().toLowerCase(Locale.ROOT);
    }

    Object search(BackendServer.Req r) {
        switch (r.rest) {
            case "suggest":
                return suggest(query(r), limit(r));
            case "search/group":
                return group(query(r), limit(r), "true".equals(r.q("singleField")));
            case "search/recording":
                return recordings(r, query(r), limit(r));
            default:
                throw new J.Fail(404, "no such search path");
        }
    }

    /** Broadcasts from now on first, then the past week; one per title and channel. */
    private List<Catalog.Program> broadcasts(String q, boolean titleOnly) {
        long now = System.currentTimeMillis();
        List<Catalog.Program> found = new ArrayList<>();
        Set<String> seen = new LinkedHashSet<>();
        List<Catalog.Program> all = catalog.allPrograms(now, now + 8 * DAY);
        all.addAll(catalog.allPrograms(now - 7 * DAY, now));
        for (Catalog.Program p : all) {
            boolean hit = matches(p.title(), q) || !titleOnly && (matches(s(p.tpl, "Summary"), q) || matches(p.episodeTitle(), q));
            if (hit && seen.add(p.title() + p.channel)) found.add(p);
        }
        return found;
    }

    private JsonObject suggest(String q, int max) {
        Set<String> titles = new LinkedHashSet<>();
        for (JsonObject ch : catalog.channels.values()) if (matches(s(ch, "Title"), q)) titles.add(s(ch, "Title"));
        for (Catalog.Program p : broadcasts(q, true)) titles.add(p.title());
        for (JsonObject asset : catalog.assets.values()) if (matches(s(asset, "Title"), q)) titles.add(s(asset, "Title"));
        JsonArray results = new JsonArray();
        for (String t : titles) if (results.size() < max) results.add(o("Item", o("Title", t)));
        return o("Results", results);
    }

    private static void put(JsonObject groups, String name, List<JsonObject> sections, int max) {
        JsonArray list = new JsonArray();
        for (JsonObject section : sections) if (list.size() < max) list.add(o("Asset", section));
        if (list.size() > 0) groups.add(name, list);
    }

    private JsonObject group(String q, int max, boolean titleOnly) {
        List<JsonObject> tv = new ArrayList<>(), channels = new ArrayList<>(), vod = new ArrayList<>(), shows = new ArrayList<>(),
                sport = new ArrayList<>(), people = new ArrayList<>();
        Set<String> seriesIds = new LinkedHashSet<>(), persons = new LinkedHashSet<>();
        for (Map.Entry<Integer, JsonObject> ch : catalog.channels.entrySet()) {
            if (matches(s(ch.getValue(), "Title"), q)) channels.add(catalog.channelSection(ch.getKey()));
        }
        for (Catalog.Program p : broadcasts(q, titleOnly)) {
            (p.sport() ? sport : tv).add(catalog.section(p));
            if (p.series() != null && seriesIds.add(p.series())) shows.add(catalog.seriesSection(p.series(), p.tpl, true));
        }
        for (JsonObject asset : catalog.assets.values()) {
            boolean episode = asset.has("Series");
            if (!episode && (matches(s(asset, "Title"), q) || !titleOnly && matches(s(asset, "Summary"), q))) vod.add(catalog.assetSection(asset));
        }
        for (Map.Entry<String, JsonObject> show : catalog.series.entrySet()) {
            if (matches(s(show.getValue(), "Title"), q) && seriesIds.add(show.getKey())) shows.add(catalog.seriesSection(show.getKey(), show.getValue(), false));
        }
        if (!titleOnly) {
            List<JsonObject> items = new ArrayList<>(catalog.programs.values());
            items.addAll(catalog.assets.values());
            for (JsonObject item : items) {
                for (JsonElement rel : Catalog.relations(item, "Universal")) {
                    JsonObject who = J.obj(J.obj(J.obj(rel.getAsJsonObject(), "TargetNode"), "Content"), "Description");
                    String name = who.has("LastName") ? (s(who, "FirstName") + " " + s(who, "LastName")).trim() : null;
                    if (name != null && matches(name, q) && persons.add(name)) {
                        int sp = name.lastIndexOf(' ');
                        people.add(Catalog.section(null, a(Catalog.ref("Poster", "/universal/participant/" + Catalog.personId(name))),
                                "Identifier", Catalog.personId(name), "Title", name, "Kind", "Participant", "Domain", "Universal",
                                "Firstname", sp < 0 ? "" : name.substring(0, sp), "Lastname", name.substring(sp + 1)));
                    }
                }
            }
        }
        JsonObject groups = new JsonObject();
        put(groups, "Universalsearch_Tv", tv, max);
        put(groups, "Universalsearch_Channel", channels, max);
        put(groups, "Universalsearch_Vod", vod, max);
        put(groups, "Universalsearch_Series", shows, max);
        put(groups, "Universalsearch_Sport", sport, max);
        put(groups, "Universalsearch_Participant", people, max);
        return o("Result", groups);
    }

    private JsonObject recordings(BackendServer.Req r, String q, int max) {
        server.session(r, true);
        JsonArray list = new JsonArray();
        long now = System.currentTimeMillis();
        for (Portfolio.Recording rec : server.portfolio.recordings()) {
            List<Catalog.Program> done = new ArrayList<>();
            for (Catalog.Program p : rec.events()) if (p.end <= now && matches(p.title(), q)) done.add(0, p);
            for (Catalog.Program p : done) {
                JsonObject section = catalog.section(p);
                section.addProperty("Domain", "Recording");
                if (list.size() < max) list.add(o("IsNotLatest", p != done.get(0), "Asset", section));
            }
        }
        return o("Universalsearch_Recording", list);
    }

    // ---- layout ----

    /** {lang}/{screen} gives a screen; {lang}/{subscription} gives the list of worlds. */
    Object layout(BackendServer.Req r) {
        String[] p = r.rest.split("/");
        if (p.length != 2) throw new J.Fail(404, "no such layout path");
        BackendServer.Session session = server.session(r, false);
        JsonObject screens = J.obj(server.layout, "Screens");
        if (screens.has(p[1])) return screen(r, session, p[0], p[1], screens.getAsJsonObject(p[1]));
        if (session.anonymous || !p[1].equals(s(J.obj(server.account, "Subscription"), "Identifier"))) {
            throw new J.Fail(404, "unknown screen or client " + p[1]);
        }
        return worlds(p[0]);
    }

    private JsonArray worlds(String lang) {
        JsonArray worlds = new JsonArray();
        for (Map.Entry<String, JsonElement> e : J.obj(server.layout, "Screens").entrySet()) {
            JsonObject w = e.getValue().getAsJsonObject();
            if (!"World".equals(s(w, "Type"))) continue;
            worlds.add(Catalog.section(null, a(Catalog.ref("Background", "/galaxy/world/" + e.getKey())),
                    "Identifier", e.getKey(), "Title", J.text(w.get("Title"), lang), "Kind", "World", "Domain", "Galaxy", "Target", e.getKey()));
        }
        return worlds;
    }

    private JsonObject screen(BackendServer.Req r, BackendServer.Session session, String lang, String id, JsonObject def) {
        boolean personal = "true".equals(r.q("isPersonalized")) && !session.anonymous;
        JsonArray banners = new JsonArray();
        for (JsonElement e : arr(def, "Panels")) {
            JsonObject panel = e.getAsJsonObject();
            if (J.b(panel, "Personal") && !personal) continue;
            String source = s(panel, "Source");
            String url = source.equals("favourites") ? server.address("Galaxy.Favourites") + "default" : server.base + "galaxy/worlds/" + lang + "/" + id;
            banners.add(o("Identifier", s(panel, "Identifier"), "Layout", s(panel, "Layout") == null ? "Landscape" : s(panel, "Layout"),
                    "Type", "Content", "ShowLimit", 10,
                    "ClientLoadingPolicy", o("ContentUrl", url, "Dependencies", a(o("ContentUrl", url, "Identifier", s(panel, "Identifier"),
                            "Type", source, "ResponseClass", "Section", "ClientExpirationSeconds", "300", "AuthorizationNeeded", J.b(panel, "Personal")))),
                    "Texts", o("Title", J.text(panel.get("Title"), lang)), "Images", new JsonArray(),
                    "Assets", source.equals("worlds") ? worlds(lang) : panelItems(source, r.q("includePastHours")), "Visibility", panel.has("Visibility") ? panel.get("Visibility") : new JsonArray()));
        }
        return o("Identifier", id, "Type", s(def, "Type"), "Theme", s(def, "Theme"), "BackgroundColor", s(def, "Background"),
                "Images", a(Catalog.ref("Background", "/galaxy/world/" + id)),
                "Texts", o("Title", J.text(def.get("Title"), lang), "Quote", J.text(def.get("Quote"), lang)),
                "Banners", banners, "ClientExpirationSeconds", s(def, "Expiration"));
    }

    /** The items of a panel, computed from its source at request time. */
    JsonArray panelItems(String source, String pastHours) {
        JsonArray items = new JsonArray();
        long now = System.currentTimeMillis();
        String[] src = source.split(":");
        switch (src[0]) {
            case "nowontv":
                for (int ch : catalog.channels.keySet()) {
                    Catalog.Program p = catalog.now(ch);
                    if (p != null) items.add(catalog.section(p));
                }
                break;
            case "tv":
            case "sport":
                long past = pastHours == null ? 0 : Catalog.parseInt(pastHours) * HOUR;
                Set<String> titles = new LinkedHashSet<>();
                List<Catalog.Program> programs = catalog.allPrograms(now, now + DAY); // from now on first, then the past hours
                programs.addAll(catalog.allPrograms(now - Math.max(past, 0), now));
                for (Catalog.Program p : programs) {
                    boolean hit = src[0].equals("sport") ? p.sport() : src[1].equals(s(p.tpl, "Genre"));
                    if (hit && titles.add(p.title() + p.channel) && items.size() < 12) items.add(catalog.section(p));
                }
                break;
            case "vod":
                for (JsonObject asset : catalog.assets.values()) {
                    if (!asset.has("Series") && (src.length == 1 || src[1].equals(s(asset, "Genre")))) items.add(catalog.assetSection(asset));
                }
                break;
            case "series":
                for (Map.Entry<String, JsonObject> show : catalog.series.entrySet()) items.add(catalog.seriesSection(show.getKey(), show.getValue(), false));
                Map<String, JsonObject> tvSeries = new LinkedHashMap<>();
                for (JsonObject tpl : catalog.programs.values()) if (s(tpl, "Series") != null) tvSeries.put(s(tpl, "Series"), tpl);
                for (Map.Entry<String, JsonObject> show : tvSeries.entrySet()) items.add(catalog.seriesSection(show.getKey(), show.getValue(), true));
                break;
            case "continuewatching":
                for (JsonObject bookmark : server.portfolio.bookmarkList()) {
                    String item = s(bookmark, "Item");
                    Catalog.Program p = catalog.program(item);
                    if (p != null) items.add(catalog.section(p));
                    else if (catalog.assets.containsKey(item)) items.add(catalog.assetSection(catalog.assets.get(item)));
                }
                break;
            case "recordings":
                for (Portfolio.Recording rec : server.portfolio.recordings()) {
                    for (Catalog.Program p : rec.events()) {
                        if (p.end < now) {
                            JsonObject section = catalog.section(p);
                            section.addProperty("Domain", "Recording");
                            items.add(section);
                        }
                    }
                }
                break;
            case "favourites":
                int hour = (int) (now % DAY / HOUR);
                for (JsonElement w : arr(server.account, "FavouriteChannels")) {
                    JsonObject window = w.getAsJsonObject();
                    if (J.i(window, "FromHourUTC", 0) <= hour && hour < J.i(window, "ToHourUTC", 0)) {
                        for (JsonElement id : arr(window, "ChannelIds")) items.add(catalog.channelSection(id.getAsInt()));
                    }
                }
                break;
            default:
                throw new IllegalStateException("unknown panel source " + source);
        }
        return items;
    }
}
