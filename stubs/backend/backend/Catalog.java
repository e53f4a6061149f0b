// Stand-in for the media backend's content catalogue (channels' programmes, VOD, series, sport events); part of BackendServer, hands on to Gson.
package backend;

import static backend.J.DAY;
import static backend.J.MIN;
import static backend.J.a;
import static backend.J.arr;
import static backend.J.iso;
import static backend.J.o;
import static backend.J.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The content catalogue: channels with a day schedule each (a week around today is generated on
 * request from it), VOD assets, VOD series with their episodes and the sport events that the sport
 * programmes make; the catalogue endpoints and the JSON nodes the app's catalogue adapters read.
 */
final class Catalog {
    final JsonObject tv, vod;
    final Map<Integer, JsonObject> channels = new LinkedHashMap<>();
    final Map<String, JsonObject> programs = new HashMap<>(), assets = new LinkedHashMap<>(), series = new LinkedHashMap<>();
    private final Map<Integer, int[]> slotStarts = new HashMap<>();
    private final Map<Integer, String[]> slotPrograms = new HashMap<>();

    Catalog(JsonObject tv, JsonObject vod) {
        this.tv = tv;
        this.vod = vod;
        for (JsonElement e : arr(tv, "Channels")) {
            JsonObject ch = e.getAsJsonObject();
            int id = J.i(ch, "Id", 0);
            channels.put(id, ch);
            JsonArray slots = arr(ch, "Schedule");
            int[] starts = new int[slots.size()];
            String[] progs = new String[slots.size()];
            for (int k = 0; k < starts.length; k++) {
                String[] slot = slots.get(k).getAsString().split(" ");
                starts[k] = Integer.parseInt(slot[0].substring(0, 2)) * 60 + Integer.parseInt(slot[0].substring(3));
                progs[k] = slot[1];
            }
            slotStarts.put(id, starts);
            slotPrograms.put(id, progs);
        }
        for (Map.Entry<String, JsonElement> e : J.obj(tv, "Programs").entrySet()) {
            programs.put(e.getKey(), e.getValue().getAsJsonObject());
        }
        for (JsonElement e : arr(vod, "Assets")) {
            assets.put(s(e.getAsJsonObject(), "Identifier"), e.getAsJsonObject());
        }
        for (JsonElement e : arr(vod, "Series")) {
            JsonObject show = e.getAsJsonObject();
            String id = s(show, "Identifier");
            series.put(id, show);
            JsonArray seasons = arr(show, "Seasons");
            for (int sn = 1; sn <= seasons.size(); sn++) {
                JsonArray titles = seasons.get(sn - 1).getAsJsonArray();
                for (int ep = 1; ep <= titles.size(); ep++) {
                    // Each episode is an asset of its own, carrying the series' offers and people.
                    JsonObject asset = show.deepCopy();
                    asset.remove("Seasons");
                    asset.addProperty("Identifier", id + "-" + sn + "-" + ep);
                    asset.addProperty("Subtitle", titles.get(ep - 1).getAsString());
                    asset.add("Series", o("Identifier", id, "SeasonIdentifier", id + "-s" + sn,
                            "GlobalSeriesIdentifier", id, "Season", sn, "Episode", ep));
                    assets.put(id + "-" + sn + "-" + ep, asset);
                }
            }
        }
    }

    /** One broadcast: a slot of a channel's day schedule on one UTC day. */
    final class Program {
        final int channel, slot, occurrence;
        final long start, end;
        final String template;
        final JsonObject tpl;

        Program(int channel, long day, int slot) {
            int[] starts = slotStarts.get(channel);
            this.channel = channel;
            this.slot = slot;
            this.start = day * DAY + starts[slot] * MIN;
            this.end = slot + 1 < starts.length ? day * DAY + starts[slot + 1] * MIN : (day + 1) * DAY + starts[0] * MIN;
            this.template = slotPrograms.get(channel)[slot];
            this.tpl = programs.get(template);
            int before = 0, perDay = 0;
            for (int k = 0; k < starts.length; k++) {
                if (template.equals(slotPrograms.get(channel)[k])) {
                    perDay++;
                    if (k < slot) before++;
                }
            }
            this.occurrence = (int) (day * perDay + before);
        }

        String id() {
            return "p" + channel + "-" + start / MIN;
        }

        String title() {
            return s(tpl, "Title");
        }

        String series() {
            return s(tpl, "Series");
        }

        int season() {
            return J.i(tpl, "Season", 0);
        }

        int episode() {
            return series() == null ? 0 : occurrence % 40 + 1;
        }

        String episodeTitle() {
            JsonArray titles = arr(tpl, "Episodes");
            return titles.size() == 0 ? null : titles.get((episode() - 1) % titles.size()).getAsString();
        }

        boolean sport() {
            return "Sport".equals(s(tpl, "Domain"));
        }

        String eventId() {
            return "ev-" + id();
        }
    }

    static long today() {
        return System.currentTimeMillis() / DAY * DAY;
    }

    /**
     * The broadcasts of a channel that overlap [from, to] (a single instant when from equals to),
     * cut to the week before and after today.
     */
    List<Program> programs(int channel, long from, long to) {
        List<Program> result = new ArrayList<>();
        int[] starts = slotStarts.get(channel);
        if (starts == null) return result;
        long lo = Math.max(from, today() - 7 * DAY), hi = Math.min(to, today() + 8 * DAY);
        for (long day = lo / DAY - 1; day <= hi / DAY; day++) {
            for (int k = 0; k < starts.length; k++) {
                Program p = new Program(channel, day, k);
                if (p.end > lo && (p.start < hi || p.start == lo && lo == hi)) result.add(p);
            }
        }
        return result;
    }

    List<Program> allPrograms(long from, long to) {
        List<Program> result = new ArrayList<>();
        for (int ch : channels.keySet()) result.addAll(programs(ch, from, to));
        return result;
    }

    /** The broadcast with this id ("p<channel>-<start minute>"), or null. */
    Program program(String id) {
        try {
            int dash = id.indexOf('-');
            int channel = Integer.parseInt(id.substring(1, dash));
            long start = Long.parseLong(id.substring(dash + 1)) * MIN;
            int[] starts = slotStarts.get(channel);
            int slot = starts == null || !id.startsWith("p") ? -1 : Arrays.binarySearch(starts, (int) (start % DAY / MIN));
            return slot < 0 ? null : new Program(channel, start / DAY, slot);
        } catch (RuntimeException e) {
            return null;
        }
    }

    Program now(int channel) {
        long now = System.currentTimeMillis();
        List<Program> list = programs(channel, now, now);
        return list.isEmpty() ? null : list.get(0);
    }

    // ---- catalogue endpoints (CatalogApi) ----

    Object handle(BackendServer.Req r) {
        String p = r.rest;
        if (p.equals("tv/genres/list/(ids=all;level=normal)")) return genres(J.obj(tv, "Genres"));
        if (p.equals("vod/genres/list/(ids=all;level=normal)")) return genres(J.obj(vod, "Genres"));
        if (p.equals("vod/stores/list")) return stores();
        if (p.startsWith("version")) return version(p);
        if (p.startsWith("universal/series/")) return universalSeries(p.substring(17).split(","));
        int open = p.indexOf("/(");
        if (open < 0 || !p.endsWith(")")) throw new J.Fail(404, "no such catalogue path");
        Map<String, String> d = descriptor(p.substring(open + 2, p.length() - 1));
        String kind = p.substring(0, open), level = d.getOrDefault("level", "normal");
        String[] ids = d.getOrDefault("ids", "").split(",");
        JsonArray items = new JsonArray();
        if (kind.equals("tv/channels/detail")) {
            if (!d.containsKey("start") || !d.containsKey("end")) throw new J.Fail(400, "start and end needed");
            long from = J.parseCompact(d.get("start")), to = J.parseCompact(d.get("end"));
            for (String id : ids) {
                if (!channels.containsKey(parseInt(id))) continue;
                JsonArray list = new JsonArray();
                List<Program> page = programs(parseInt(id), from, to);
                // A slot's page runs on to the broadcast after its last one, so that each broadcast on it has its next with it; an
                // instant's page holds only what runs then.
                if (from < to && !page.isEmpty()) page.addAll(programs(parseInt(id), page.get(page.size() - 1).end, page.get(page.size() - 1).end));
                for (Program prog : page) list.add(programNode(prog, level));
                items.add(o("Identifier", parseInt(id), "Content", nodes(list)));
            }
        } else {
            for (String id : ids) {
                JsonObject node = node(kind, id, level);
                if (node != null) items.add(node);
            }
        }
        if (items.size() == 0) throw new J.Fail(404, "unknown ids " + d.get("ids"));
        return nodes(items);
    }

    private JsonObject node(String kind, String id, String level) {
        Program prog = program(id.startsWith("ev-") ? id.substring(3) : id);
        if (kind.equals("tv/broadcasts/detail")) return prog == null ? null : programNode(prog, level);
        if (kind.equals("vod/assets/list")) return assets.containsKey(id) ? assetNode(assets.get(id), level) : null;
        if (kind.equals("vod/series/list")) return series.containsKey(id) ? showNode(series.get(id)) : null;
        if (kind.equals("vod/season/list")) return seasonNode(id);
        if (kind.equals("tv/nextepisodes/list")) return nextEpisode(id, level);
        if (kind.matches("sport(/[^/]+)?/(events|broadcasts)/list")) return prog != null && prog.sport() ? eventNode(prog) : null;
        throw new J.Fail(404, "no such catalogue path");
    }

    static Map<String, String> descriptor(String text) {
        Map<String, String> d = new HashMap<>();
        for (String pair : text.split(";")) {
            int eq = pair.indexOf('=');
            if (eq > 0) d.put(pair.substring(0, eq), pair.substring(eq + 1));
        }
        return d;
    }

    static int parseInt(String v) {
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private JsonObject genres(JsonObject genres) {
        JsonArray items = new JsonArray();
        for (Map.Entry<String, JsonElement> g : genres.entrySet()) {
            for (Map.Entry<String, JsonElement> t : g.getValue().getAsJsonObject().entrySet()) {
                items.add(o("Content", o("Description", o("Title", t.getValue(), "Language", t.getKey())),
                        "Relations", a(o("Role", "GenreId", "TargetIdentifier", g.getKey()))));
            }
        }
        return nodes(items);
    }

    private JsonObject stores() {
        JsonArray items = new JsonArray();
        for (JsonElement e : arr(vod, "Stores")) {
            JsonObject st = e.getAsJsonObject();
            items.add(o("Identifier", s(st, "Identifier"), "Kind", s(st, "Kind"),
                    "Content", o("Description", o("Language", s(st, "Language"))),
                    "Availabilities", a(o("SubscriptionIdentifier", s(st, "Subscription")))));
        }
        return nodes(items);
    }

    void replan(int channel, String program) {
        Arrays.fill(slotPrograms.get(channel), program);
        tv.addProperty("Version", s(tv, "Version") + ".1");
        tv.add("ChangedChannels", a(channel));
    }

    private JsonObject version(String path) {
        String[] p = path.split("/");
        if (!path.matches("version(/(tv|vod|sport))?/active(/\\(\\d+\\))?")) throw new J.Fail(404, "no such version path");
        List<Integer> changed = new ArrayList<>();
        String only = p.length > 0 && p[p.length - 1].startsWith("(") ? p[p.length - 1].replaceAll("[()]", "") : null;
        if (path.startsWith("version/tv") || path.startsWith("version/active")) {
            for (JsonElement c : arr(tv, "ChangedChannels")) {
                if (only == null || only.equals(c.getAsString())) changed.add(c.getAsInt());
            }
        }
        return o("Version", s(tv, "Version"), "ChangedChannels", changed);
    }

    // ---- nodes ----

    static JsonObject nodes(JsonArray items) {
        return o("Nodes", o("Items", items));
    }

    static JsonObject image(String id, String role, String path) {
        return o("Identifier", id, "Kind", "Image", "Role", role, "ContentPath", path);
    }

    static String personId(String name) {
        return name.toLowerCase().replaceAll("[^a-z0-9]+", "-");
    }

    /** Genre, people and sport participants as the catalogue's Relations array. */
    static JsonArray relations(JsonObject item, String domain) {
        JsonArray rel = new JsonArray();
        if (s(item, "Genre") != null) rel.add(o("Role", "Genre", "TargetIdentifier", s(item, "Genre")));
        if (s(item, "Imdb") != null) rel.add(o("Role", "ImdbIdentifier", "TargetIdentifier", s(item, "Imdb")));
        for (String role : new String[]{"Actors", "Director", "Teams"}) {
            JsonArray names = item.has(role) && item.get(role).isJsonPrimitive() ? a(s(item, role)) : arr(item, role);
            for (JsonElement n : names) {
                String name = n.getAsString(), id = personId(name);
                int sp = name.lastIndexOf(' ');
                JsonObject target = o("Identifier", id, "Content", o("Description",
                        o("FirstName", sp < 0 ? "" : name.substring(0, sp), "LastName", name.substring(sp + 1)),
                        "Nodes", o("Items", a(o("Kind", "Image", "ContentPath", "/universal/participant/" + id)))));
                rel.add(o("Role", role.equals("Actors") ? "Actor" : role.equals("Director") ? "Director" : "Team",
                        "Domain", domain, "TargetIdentifier", id, "TargetNode", target));
            }
        }
        return rel;
    }

    private JsonObject description(JsonObject item, String title, String subtitle, boolean full) {
        String rating = s(item, "Rating");
        return o("Title", title, "Subtitle", subtitle, "Summary", full ? s(item, "Summary") : null,
                "Country", s(item, "Country"), "ReleaseDate", s(item, "Year"), "Language", "de", "OriginalLanguage", "de",
                "AgeRestrictionRating", rating == null ? null : rating + "+", "AgeRestrictionSystem", rating == null ? null : "FSK",
                "Rating", item.has("Score") ? item.get("Score") : null);
    }

    /** A broadcast as ProgramAdapter reads it; "reduced" and "minimal" leave out the details. */
    JsonObject programNode(Program p, String level) {
        boolean full = "normal".equals(level);
        JsonArray rel = full ? relations(p.tpl, p.sport() ? "Sport" : "TV") : new JsonArray();
        String vodId = null;
        for (JsonObject asset : assets.values()) {
            if (asset.get("Title").getAsString().equals(p.title())) vodId = s(asset, "Identifier");
        }
        if (full && vodId != null) rel.add(o("Role", "Related", "Kind", "Asset", "Domain", "VOD", "TargetIdentifier", vodId));
        JsonObject content = o("Description", description(p.tpl, p.title(), p.episodeTitle(), full),
                "Nodes", o("Items", a(image(p.template + "-img", "Landscape", "/tv/broadcast/" + p.template))),
                "Series", p.series() == null ? null : o("Identifier", p.series(), "GlobalSeriesIdentifier", p.series(),
                        "Season", p.season(), "Episode", p.episode()),
                "TechnicalAttributes", full ? o("Stereo", true, "Subtitles", p.series() != null, "DolbySurround", p.sport()) : null);
        return o("Identifier", p.id(), "Channel", p.channel, "HasRelatedVod", vodId != null,
                "Availabilities", a(o("AvailabilityStart", iso(p.start), "AvailabilityEnd", iso(p.end))),
                "Relations", rel, "Content", content);
    }

    /** The offers of an asset; one offer per shape, as the catalogue lists them. */
    private JsonArray offers(JsonObject item) {
        JsonArray list = new JsonArray();
        long now = System.currentTimeMillis();
        for (JsonElement e : arr(item, "Offers")) {
            JsonObject of = e.getAsJsonObject();
            list.add(o("Identifier", s(item, "Identifier") + "-" + s(of, "Type"), "Type", s(of, "Type"),
                    "AvailabilityStart", iso(today() - 30 * DAY), "AvailabilityEnd", iso(today() + 365 * DAY),
                    "LicensingStart", iso(today() - 30 * DAY), "LicensingEnd", iso(today() + 365 * DAY),
                    "Price", of.has("Price") ? of.get("Price") : 0, "Currency", "CHF", "Shape", "HD",
                    "Fulfillments", a(o("Shape", "HD"), o("Shape", "SD"), o("Shape", "WEB")), "TimeLimit", s(of, "TimeLimit"),
                    "SubscriptionIdentifier", s(of, "Subscription")));
        }
        return list;
    }

    static JsonObject summary(JsonObject item) {
        List<String> svod = new ArrayList<>(), tvod = new ArrayList<>();
        for (JsonElement e : arr(item, "Offers")) {
            String type = s(e.getAsJsonObject(), "Type");
            if (type.equals("Subscription")) svod.add(s(e.getAsJsonObject(), "Subscription"));
            if (type.equals("Rent") || type.equals("Buy")) tvod.add(type);
        }
        return o("SVOD", svod, "TVOD", tvod, "NOW", new ArrayList<>());
    }

    private JsonObject track(JsonObject asset, String role) {
        return o("Identifier", s(asset, "Identifier") + "-" + role, "Kind", "Video", "Role", role, "Shape", "HD",
                "Content", o("Description", o("AudioFormat", "Stereo", "Language", "de",
                        "Duration", role.equals("Trailer") ? "00:02:00" : s(asset, "Duration"),
                        "AgeRestrictionSystem", "FSK", "AgeRestrictionRating", s(asset, "Rating") + "+")),
                "Relations", a(o("TargetIdentifier", "true", "Role", "JITP-Available", "Kind", "StreamingProtocol", "Domain", "VOD")));
    }

    /** A VOD asset as ContentTypeAdapter reads it: images, then the HD shape with offers and tracks. */
    JsonObject assetNode(JsonObject asset, String level) {
        String id = s(asset, "Identifier");
        boolean full = !"minimal".equals(level);
        JsonObject shape = o("Identifier", id + "-HD", "Kind", "Asset", "Shape", "HD", "Availabilities", offers(asset),
                "Content", o("Nodes", o("Items", a(track(asset, "Feature"), track(asset, "Trailer")))));
        return o("Identifier", id, "AvailabilitiesSummary", summary(asset), "Relations", full ? relations(asset, "VOD") : null,
                // An episode is titled by itself, its series' title is its subtitle (as in a season's list).
                "Content", o("Description", asset.has("Series") ? description(asset, s(asset, "Subtitle"), s(asset, "Title"), full)
                        : description(asset, s(asset, "Title"), s(asset, "Subtitle"), full),
                        "Series", asset.get("Series"),
                        "TechnicalAttributes", full ? o("Stereo", true, "Subtitles", true) : null,
                        "Nodes", o("Items", a(image(id + "-p", "Poster", "/vod/poster/" + id), image(id + "-l", "Landscape", "/vod/landscape/" + id), shape))));
    }

    private JsonObject episodeItem(JsonObject ep) {
        String id = s(ep, "Identifier");
        return o("Identifier", id, "Kind", "Episode", "Content", o("Description", description(ep, s(ep, "Subtitle"), s(ep, "Title"), true),
                "Series", ep.get("Series"), "Nodes", o("Items", a(image(id + "-l", "Landscape", "/vod/landscape/" + id)))));
    }

    /** A season as SeasonReader reads it, with its episodes in its Nodes. */
    private JsonObject seasonContent(JsonObject show, int season) {
        String id = s(show, "Identifier");
        JsonArray items = a(image(id + "-p", "Poster", "/vod/poster/" + id));
        for (JsonObject asset : assets.values()) {
            JsonObject se = J.obj(asset, "Series");
            if (id.equals(s(se, "GlobalSeriesIdentifier")) && J.i(se, "Season", 0) == season) items.add(episodeItem(asset));
        }
        return o("Description", o("Title", s(show, "Title") + " - Staffel " + season, "Summary", s(show, "Summary"),
                        "Country", s(show, "Country"), "ReleaseDate", s(show, "Year")),
                "Series", o("Identifier", id + "-s" + season, "GlobalSeriesIdentifier", id, "Season", season),
                "Nodes", o("Items", items));
    }

    private JsonObject seasonNode(String seasonId) {
        int cut = seasonId.lastIndexOf("-s");
        JsonObject show = cut < 0 ? null : series.get(seasonId.substring(0, cut));
        int season = cut < 0 ? -1 : parseInt(seasonId.substring(cut + 2));
        if (show == null || season < 1 || season > arr(show, "Seasons").size()) return null;
        return o("Identifier", seasonId, "Availabilities", offers(show), "Content", seasonContent(show, season),
                "Relations", relations(show, "VOD"));
    }

    /** A series as ShowAdapter reads it: its poster and one node per season. */
    JsonObject showNode(JsonObject show) {
        String id = s(show, "Identifier");
        JsonArray items = a(image(id + "-p", "Poster", "/vod/poster/" + id), image(id + "-l", "Landscape", "/vod/landscape/" + id));
        for (int sn = 1; sn <= arr(show, "Seasons").size(); sn++) {
            items.add(o("Identifier", id + "-s" + sn, "Kind", "Season", "Availabilities", offers(show), "Content", seasonContent(show, sn),
                    "Relations", relations(show, "VOD")));
        }
        return o("Identifier", id, "Content", o("Description", description(show, s(show, "Title"), null, true),
                "Series", o("Identifier", id, "GlobalSeriesIdentifier", id), "Nodes", o("Items", items)),
                "Relations", relations(show, "VOD"));
    }

    /** A sport event as BroadcastContentAdapter reads it, with its broadcast. */
    JsonObject eventNode(Program p) {
        JsonObject broadcast = o("Kind", "Broadcast", "Identifier", p.id(), "Channel", String.valueOf(p.channel),
                "Availabilities", a(o("AvailabilityStart", iso(p.start), "AvailabilityEnd", iso(p.end), "LicensingEnd", iso(p.end + 7 * DAY),
                        "Price", p.tpl.get("Price"), "Currency", p.tpl.get("Currency"))),
                "Content", o("Description", o("Duration", J.duration(p.end - p.start), "Language", "de")));
        return o("Identifier", p.eventId(), "Content", o("Description", description(p.tpl, p.title(), null, true),
                        "Nodes", o("Items", a(image(p.template + "-img", "Landscape", "/tv/broadcast/" + p.template), broadcast))),
                "Relations", relations(p.tpl, "Sport"),
                "Availabilities", a(o("AvailabilityStart", iso(p.start), "AvailabilityEnd", iso(p.end))));
    }

    /** The next broadcast of the series of a broadcast (or of a series id), as schedule/json/ProgramAdapter reads it. */
    private JsonObject nextEpisode(String id, String level) {
        Program base = program(id);
        String seriesId = base != null ? base.series() : id;
        long after = base != null ? base.start : System.currentTimeMillis();
        Program next = null;
        for (Program p : allPrograms(after, after + 8 * DAY)) {
            if (p.series() != null && p.series().equals(seriesId) && p.start > after && (next == null || p.start < next.start)) next = p;
        }
        return next == null ? null : programNode(next, level);
    }

    private JsonObject seriesResult(String id, JsonArray children) {
        JsonObject tpl = null;
        for (JsonObject t : programs.values()) if (id.equals(s(t, "Series"))) tpl = t;
        JsonObject show = tpl != null ? tpl : series.get(id);
        return o("Identifier", id, "Title", s(show, "Title"), "Country", s(show, "Country"), "Summary", s(show, "Summary"),
                "Domain", tpl != null ? "TV" : "VOD", "Kind", "Series", "Languages", a("de"), "Genres", a(s(show, "Genre")),
                "Images", a(o("Domain", tpl != null ? "TV" : "VOD", "Kind", "Image", "Identifier", id + "-p", "Role", "Poster",
                        "ContentPath", tpl != null ? "/tv/series/" + id : "/vod/poster/" + id)),
                "Children", children);
    }

    /** TV and VOD series with their seasons, each season listing its broadcasts or episodes. */
    private JsonObject universalSeries(String[] ids) {
        JsonArray results = new JsonArray();
        long now = System.currentTimeMillis();
        for (String id : ids) {
            Map<Integer, JsonArray> seasons = new LinkedHashMap<>();
            for (Program p : allPrograms(now - 7 * DAY, now + 8 * DAY)) {
                if (id.equals(p.series())) seasons.computeIfAbsent(p.season(), k -> new JsonArray()).add(section(p));
            }
            for (JsonObject asset : assets.values()) {
                JsonObject se = J.obj(asset, "Series");
                if (id.equals(s(se, "GlobalSeriesIdentifier"))) seasons.computeIfAbsent(J.i(se, "Season", 0), k -> new JsonArray()).add(assetSection(asset));
            }
            if (seasons.isEmpty()) continue;
            JsonArray children = new JsonArray();
            for (Map.Entry<Integer, JsonArray> e : seasons.entrySet()) {
                children.add(o("Identifier", id + "-s" + e.getKey(), "Domain", series.containsKey(id) ? "VOD" : "TV", "Kind", "Season",
                        "Series", o("Season", e.getKey()), "Children", e.getValue()));
            }
            results.add(seriesResult(id, children));
        }
        if (results.size() == 0) throw new J.Fail(404, "unknown series " + String.join(",", ids));
        return o("Results", results);
    }

    // ---- sections (layout, search and recommendations read these through ContentItemAdapter) ----

    static JsonObject ref(String role, String path) {
        return o("Kind", "Image", "Role", role, "ContentPath", path);
    }

    /** A section with its genre, images and the lists the app's stores expect, plus the given fields. */
    static JsonObject section(String genre, JsonArray images, Object... kv) {
        JsonObject section = o(kv);
        section.add("Genres", genre == null ? new JsonArray() : a(genre));
        section.add("Languages", a("de"));
        section.add("Visibility", new JsonArray());
        section.add("Images", images);
        return section;
    }

    JsonObject section(Program p) {
        return section(s(p.tpl, "Genre"), a(ref("Landscape", "/tv/broadcast/" + p.template)),
                "Identifier", p.sport() ? p.eventId() : p.id(), "Title", p.title(), "Kind", "Broadcast",
                "Domain", p.sport() ? "Sport" : "TV", "Channel", p.channel, "ProgramIdentifier", p.id(), "Target", p.template,
                "Start", iso(p.start), "End", iso(p.end), "Country", s(p.tpl, "Country"), "ReleaseDate", s(p.tpl, "Year"),
                "Series", p.series() == null ? null : o("Identifier", p.series(), "SeasonIdentifier", p.series() + "-s" + p.season(), "Episode", p.episode()));
    }

    JsonObject assetSection(JsonObject asset) {
        String id = s(asset, "Identifier");
        JsonObject se = asset.has("Series") ? J.obj(asset, "Series") : null;
        return section(s(asset, "Genre"), a(ref("Poster", "/vod/poster/" + id), ref("Landscape", "/vod/landscape/" + id)),
                "Identifier", id, "Title", s(asset, "Title"), "Kind", se == null ? "Asset" : "Episode", "Domain", "VOD",
                "ReleaseDate", s(asset, "Year"), "Country", s(asset, "Country"), "Rating", J.i(asset, "Rating", 0), "AvailabilitiesSummary", summary(asset),
                "Series", se == null ? null : o("Identifier", s(se, "GlobalSeriesIdentifier"), "SeasonIdentifier", s(se, "SeasonIdentifier"), "Episode", J.i(se, "Episode", 0)));
    }

    JsonObject seriesSection(String id, JsonObject show, boolean tvSeries) {
        return section(s(show, "Genre"), a(ref("Poster", tvSeries ? "/tv/series/" + id : "/vod/poster/" + id)),
                "Identifier", id, "Title", s(show, "Title"), "Kind", "Series", "Domain", tvSeries ? "Universal" : "VOD", "AvailabilitiesSummary", tvSeries ? null : summary(show));
    }

    JsonObject channelSection(int id) {
        return section(null, a(ref("Poster", "/tv/channel/" + id)), "Identifier", String.valueOf(id), "Title", s(channels.get(id), "Title"),
                "Kind", "Channel", "Domain", "TV", "Channel", id);
    }
}
