// Stand-in for the media backend's portfolio, recording and streaming services; part of BackendServer, hands on to Gson.
package backend;

import static backend.J.DAY;
import static backend.J.HOUR;
import static backend.J.MIN;
import static backend.J.a;
import static backend.J.arr;
import static backend.J.body;
import static backend.J.iso;
import static backend.J.o;
import static backend.J.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The account's portfolio and what the app changes in it, kept in memory: channel lists and the
 * ReplayTV activation, lineups, bookmarks, purchases, content analytics, OTT DRM devices,
 * recordings and their storage, and the stream URLs the entitlements allow.
 */
final class Portfolio {
    private static final List<String> PROTOCOLS = Arrays.asList("hls", "hls_web", "dash_cas", "dash_loq_cas", "dash_offline_hiq_cas",
            "dash_offline_loq_cas", "dash_jitp_cas", "dash_jitp_loq_cas", "piff", "piff_jitp_offline", "MP4_1", "MP4_2");
    private final BackendServer server;
    private final Catalog catalog;
    private final JsonObject account, features;
    private final Set<Integer> replayChannels = ConcurrentHashMap.newKeySet();
    private final Set<String> analytics = ConcurrentHashMap.newKeySet();
    private final List<JsonObject> lineups = new CopyOnWriteArrayList<>(), bookmarks = new CopyOnWriteArrayList<>(),
            drmDevices = new CopyOnWriteArrayList<>(), purchases = new CopyOnWriteArrayList<>();
    private final List<Recording> recordings = new CopyOnWriteArrayList<>();
    private final AtomicInteger ids = new AtomicInteger(1);

    Portfolio(BackendServer server) {
        this.server = server;
        this.catalog = server.catalog;
        this.account = server.account;
        this.features = J.obj(J.obj(account, "Subscription"), "Features");
        long now = System.currentTimeMillis();
        for (JsonElement e : arr(account, "ReplayChannels")) replayChannels.add(e.getAsInt());
        for (JsonElement e : arr(account, "Analytics")) analytics.add(e.getAsString());
        for (JsonElement e : arr(server.tv, "Lineups")) lineups.add(e.getAsJsonObject());
        for (JsonElement e : arr(account, "DrmDevices")) {
            JsonObject d = e.getAsJsonObject();
            drmDevices.add(o("Identifier", s(d, "Identifier"), "Name", s(d, "Name"), "Type", s(d, "Type"),
                    "LastLogin", iso(now - J.i(d, "LastLoginDaysAgo", 0) * DAY), "CreateTimestamp", iso(now - J.i(d, "CreatedDaysAgo", 0) * DAY)));
        }
        for (JsonElement e : arr(account, "Purchases")) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            p.addProperty("Expires", now + J.i(p, "ExpiresInHours", 0) * HOUR);
            purchases.add(p);
        }
        for (JsonElement e : arr(account, "Recordings")) {
            JsonObject r = e.getAsJsonObject();
            if ("Single".equals(s(r, "Type"))) {
                Catalog.Program p = latest(J.i(r, "Channel", 0), s(r, "Program"), now - J.i(r, "HoursAgo", 0) * HOUR);
                recordings.add(new Recording("Single", p.id(), 0, now));
            } else {
                recordings.add(new Recording(s(r, "Type"), s(r, "Series"), J.i(r, "Season", 0), now - J.i(r, "DaysAgo", 0) * DAY));
            }
        }
        for (JsonElement e : arr(account, "Bookmarks")) {
            JsonObject b = e.getAsJsonObject();
            String item = b.has("Item") ? s(b, "Item") : programAt(J.i(b, "Channel", 0), now - J.i(b, "HoursAgo", 0) * HOUR).id();
            bookmark(s(b, "Domain"), item, s(b, "Position"), null);
        }
    }

    private Catalog.Program programAt(int channel, long time) {
        return catalog.programs(channel, time, time).get(0);
    }

    /** The last broadcast of this programme on the channel that started before the given time. */
    private Catalog.Program latest(int channel, String template, long before) {
        List<Catalog.Program> list = catalog.programs(channel, before - DAY, before);
        for (int k = list.size() - 1; k > 0; k--) if (list.get(k).template.equals(template)) return list.get(k);
        return list.get(0);
    }

    Object handle(BackendServer.Req r) {
        BackendServer.Session session = server.session(r, true);
        String p = r.rest, key = r.key;
        if (p.equals("service")) return key.equals("Portfolio.Settings") ? settings() : J.obj(account, "Subscription");
        if (p.equals("channels")) return key.equals("Portfolio.Radio") ? radio() : channels();
        if (p.equals("channels/ReplayTV")) return replay(r);
        if (p.equals("lineups")) return r.is("GET") ? lineupList() : addLineup(r.body());
        if (p.equals("purchases")) return purchaseList(key.equals("Recording") || key.equals("Portfolio.Sport") ? "Sport" : "VoD");
        if (p.equals("subscriptions")) return analyticsList();
        if (p.equals("subscriptions/ContentAnalytics")) return contentAnalytics(r);
        if (p.equals("protection/ottdrm")) return r.is("GET") ? drmStatus(session) : drmChange(session, r.body());
        if (p.equals("bookmarks") || p.startsWith("bookmarks/")) return bookmarks(r, key.equals("Recording") ? "VOD" : "TV");
        if (p.equals("storage")) return storage();
        if (p.equals("recordingsfiltered")) return recordingList(!"ALL".equals(body(r.body(), "mode")));
        if (p.equals("recordings")) return recordingRequest(r.body());
        throw new J.Fail(404, "no such portfolio path " + p);
    }

    private JsonArray settings() {
        JsonArray list = new JsonArray();
        for (String k : J.obj(account, "ServiceSettings").keySet()) list.add(o("Key", k, "Value", s(J.obj(account, "ServiceSettings"), k)));
        return list;
    }

    // ---- channels, replay activation, lineups ----

    private boolean subscribed(JsonObject channel) {
        for (JsonElement b : arr(channel, "Bouquets")) if (arr(account, "Bouquets").contains(b)) return true;
        return false;
    }

    private static JsonObject service(boolean on, String duration) {
        return o("State", on ? "Subscribed" : "Subscribable", "Duration", duration,
                "Start", iso(Catalog.today() - 365 * DAY), "End", iso(Catalog.today() + 3650 * DAY));
    }

    private JsonObject position(int position) {
        return o("Position", position, "Start", iso(Catalog.today() - 365 * DAY), "End", iso(Catalog.today() + 3650 * DAY));
    }

    private JsonArray channels() {
        JsonArray list = new JsonArray();
        for (Integer id : catalog.channels.keySet()) {
            JsonObject ch = catalog.channels.get(id);
            boolean live = subscribed(ch), enc = J.b(ch, "Encrypted");
            JsonObject services = o("OTT.LiveTV", service(live, "00:00:00"), "IPTV.LiveTV", service(live, "00:00:00"),
                    "OTT.Timeshift", service(live, s(features, "TimeshiftDuration")));
            if (J.b(ch, "Replay")) {
                boolean on = live && J.b(features, "HasReplayTV") && replayChannels.contains(id);
                services.add("OTT.ReplayTV", service(on, s(features, "ReplayTVDuration")));
                services.add("IPTV.ReplayTV", service(on, s(features, "ReplayTVDuration")));
            }
            if (J.b(ch, "Npvr")) {
                services.add("OTT.NPVR", service(live && J.b(features, "HasDVR"), s(features, "DVRDuration")));
                services.add("IPTV.NPVR", service(live && J.b(features, "HasDVR"), s(features, "DVRDuration")));
            }
            list.add(o("Identifier", String.valueOf(id), "Title", s(ch, "Title"), "Position", id, "Positions", a(position(id)),
                    "Bouquets", arr(ch, "Bouquets"), "Visibility", "Visible", "State", "Active", "Languages", a("de"),
                    "ChargeType", live ? "Included" : "Option",
                    "ChannelShapes", a(o("Identifier", id + "-HD", "Shape", "HD", "IsEncrypted", enc, "IsOTTEncrypted", enc)),
                    "Services", services));
        }
        return list;
    }

    private JsonArray radio() {
        JsonArray list = new JsonArray();
        for (JsonElement e : arr(server.tv, "Radio")) {
            JsonObject ch = e.getAsJsonObject();
            int pos = J.i(ch, "Position", 0);
            list.add(o("Identifier", s(ch, "Id"), "Title", s(ch, "Title"), "Position", pos, "Positions", a(position(pos)),
                    "Bouquets", a("radio"), "Visibility", "Visible", "State", "Active", "ChannelShapes", a(),
                    "Services", o("IPTV.Radio", service(true, "00:00:00"))));
        }
        return list;
    }

    private Object replay(BackendServer.Req r) {
        JsonObject b = r.body();
        String type = body(b, "Type");
        if (!J.b(features, "HasReplayTV")) throw new J.Fail(403, "no ReplayTV in this subscription");
        if (!"Subscribe".equals(type) && !"Unsubscribe".equals(type)) throw new J.Fail(400, "Type must be Subscribe or Unsubscribe");
        List<Integer> ids = new ArrayList<>();
        for (JsonElement e : arr(b, "Items")) {
            int id = e.getAsInt();
            if (!catalog.channels.containsKey(id) || !J.b(catalog.channels.get(id), "Replay")) throw new J.Fail(404, "no replay on channel " + id);
            ids.add(id);
        }
        if (type.equals("Subscribe")) replayChannels.addAll(ids);
        else replayChannels.removeAll(ids);
        return null;
    }

    private JsonArray lineupList() {
        JsonArray list = new JsonArray();
        for (JsonObject l : lineups) {
            List<String> items = new ArrayList<>();
            for (JsonElement e : arr(l, "Items")) items.add(e.getAsString());
            list.add(o("Identifier", s(l, "Identifier"), "Name", s(l, "Name"), "Items", items));
        }
        return list;
    }

    private JsonObject addLineup(JsonObject b) {
        String id = body(b, "Identifier"), name = body(b, "Name");
        if (name == null || name.trim().isEmpty()) throw new J.Fail(400, "a lineup needs a name");
        JsonArray items = new JsonArray();
        for (JsonElement e : arr(b, "Items")) {
            if (!catalog.channels.containsKey(e.getAsInt())) throw new J.Fail(404, "unknown channel " + e);
            items.add(e.getAsInt());
        }
        lineups.removeIf(l -> s(l, "Identifier").equals(id));
        JsonObject lineup = o("Identifier", id != null ? id : "L-user-" + ids.getAndIncrement(), "Name", name, "Items", items);
        lineups.add(lineup);
        return lineupList().get(lineups.indexOf(lineup)).getAsJsonObject();
    }

    // ---- bookmarks, purchases, analytics, DRM devices ----

    private long durationOf(String item) {
        Catalog.Program p = catalog.program(item);
        if (p != null) return p.end - p.start;
        if (catalog.assets.containsKey(item)) return J.parseDuration(s(catalog.assets.get(item), "Duration"));
        throw new J.Fail(404, "unknown item " + item);
    }

    private JsonObject bookmark(String domain, String item, String position, String percentage) {
        long length = durationOf(item), pos = J.parseDuration(position);
        double percent = percentage != null ? Double.parseDouble(percentage) : Math.round(pos * 10000.0 / length) / 100.0;
        bookmarks.removeIf(b -> s(b, "Domain").equals(domain) && s(b, "Item").equals(item));
        JsonObject entry = o("Identifier", "bm-" + ids.getAndIncrement(), "Domain", domain, "Item", item, "Position", J.duration(pos),
                "PositionPercentage", percent, "Timestamp", System.currentTimeMillis());
        bookmarks.add(entry);
        return entry;
    }

    List<JsonObject> bookmarkList() {
        return bookmarks;
    }

    private static JsonObject bookmarkJson(JsonObject b) {
        return o("Identifier", s(b, "Identifier"), "Timestamp", b.get("Timestamp"), "Position", s(b, "Position"),
                "PositionPercentage", b.get("PositionPercentage"), "Domain", s(b, "Domain"), "Type", "Bookmark", "Items", a(s(b, "Item")));
    }

    private Object bookmarks(BackendServer.Req r, String domain) {
        if (r.rest.startsWith("bookmarks/")) {
            String id = r.rest.substring(10);
            if (!r.is("DELETE") || !bookmarks.removeIf(b -> s(b, "Domain").equals(domain) && (id.equals(s(b, "Identifier")) || id.equals(s(b, "Item"))))) {
                throw new J.Fail(404, "no bookmark " + id);
            }
            return null;
        }
        if (r.is("GET")) {
            JsonArray list = new JsonArray();
            for (JsonObject b : bookmarks) if (s(b, "Domain").equals(domain)) list.add(bookmarkJson(b));
            return list;
        }
        JsonObject b = r.body();
        JsonArray items = arr(b, "Items");
        if (items.size() != 1 || body(b, "Position") == null) throw new J.Fail(400, "one item and a position needed");
        String item = items.get(0).getAsString();
        if (domain.equals("VOD") != catalog.assets.containsKey(item)) throw new J.Fail(404, "no " + domain + " item " + item);
        return bookmarkJson(bookmark(domain, item, body(b, "Position"), body(b, "PositionPercentage")));
    }

    void buy(String assetId) {
        JsonObject asset = catalog.assets.get(assetId);
        purchases.add(o("Identifier", "pur-" + ids.getAndIncrement(), "Item", assetId, "Title", s(asset, "Title"), "Domain", "VoD",
                "PurchaseType", "Buy", "Type", "Asset", "Price", arr(asset, "Offers").get(0).getAsJsonObject().get("Price"),
                "Currency", "CHF", "Expires", System.currentTimeMillis() + 3650 * DAY));
    }

    void registerDrmDevice(String identifier, String name) {
        String now = iso(System.currentTimeMillis());
        drmDevices.add(o("Identifier", identifier, "Name", name, "Type", "Phone", "LastLogin", now, "CreateTimestamp", now));
    }

    private JsonArray purchaseList(String domain) {
        JsonArray list = new JsonArray();
        for (JsonObject p : purchases) {
            if (!s(p, "Domain").equals(domain) || p.get("Expires").getAsLong() < System.currentTimeMillis()) continue;
            list.add(o("Identifier", s(p, "Identifier"), "Title", s(p, "Title"), "Subject", s(p, "Item"), "Price", p.get("Price"),
                    "Currency", s(p, "Currency"), "Domain", domain, "PurchaseType", s(p, "PurchaseType"), "Type", s(p, "Type"),
                    "Expiration", iso(p.get("Expires").getAsLong()),
                    "Fulfillment", a(o("Device", "OTT", "ContainerIdentifier", s(p, "Item"), "Items", a(s(p, "Item"))), o("Device", "STB"))));
        }
        return list;
    }

    private JsonArray analyticsList() {
        JsonArray list = new JsonArray();
        for (String name : analytics) list.add(o("Name", name));
        return list;
    }

    private Object contentAnalytics(BackendServer.Req r) {
        if (r.is("DELETE")) analytics.remove("ContentAnalytics");
        else if (r.is("POST") || r.is("PUT")) analytics.add("ContentAnalytics");
        else throw new J.Fail(405, "POST, PUT or DELETE");
        return null;
    }

    /** Whether the session's device is one of the account's DRM devices (the session's AllowOttDrm). */
    boolean drmRegistered(BackendServer.Session session) {
        for (JsonObject d : drmDevices) if (s(d, "Identifier").equals(session.device)) return true;
        return false;
    }

    private JsonObject drmStatus(BackendServer.Session session) {
        return o("Active", drmRegistered(session), "Method", drmDevices.size() < J.i(account, "DrmDeviceLimit", 1) ? "Addable" : "Changeable",
                "Devices", drmDevices);
    }

    private Object drmChange(BackendServer.Session session, JsonObject b) {
        String method = body(b, "Method"), replaced = body(b, "Identifier");
        if (drmRegistered(session)) return null;
        if ("Change".equalsIgnoreCase(method)) {
            if (!drmDevices.removeIf(d -> s(d, "Identifier").equals(replaced))) throw new J.Fail(404, "no DRM device " + replaced);
        } else if (!"Add".equalsIgnoreCase(method)) {
            throw new J.Fail(400, "Method must be Add or Change");
        } else if (drmDevices.size() >= J.i(account, "DrmDeviceLimit", 1)) {
            throw new J.Fail(409, "DRM device limit reached");
        }
        String now = iso(System.currentTimeMillis());
        drmDevices.add(o("Identifier", session.device, "Name", session.deviceName, "Type", session.deviceType, "LastLogin", now, "CreateTimestamp", now));
        return null;
    }

    // ---- recordings ----

    /** A recording schedule; its events are the broadcasts it covers, worked out at request time. */
    final class Recording {
        final String id = "rec-" + ids.getAndIncrement(), type, ref;
        final int season;
        final long created;
        final Set<String> deleted = ConcurrentHashMap.newKeySet(), kept = ConcurrentHashMap.newKeySet();
        String paddingStart, paddingEnd;

        Recording(String type, String ref, int season, long created) {
            this.type = type;
            this.ref = ref;
            this.season = season;
            this.created = created;
            this.paddingStart = J.duration(J.i(J.obj(account, "ServiceSettings"), "RecordingPaddingStart", 120) * 1000L);
            this.paddingEnd = J.duration(J.i(J.obj(account, "ServiceSettings"), "RecordingPaddingEnd", 600) * 1000L);
        }

        List<Catalog.Program> events() {
            List<Catalog.Program> events = new ArrayList<>();
            if (type.equals("Single")) {
                events.add(catalog.program(ref));
            } else {
                for (Catalog.Program p : catalog.allPrograms(created, Catalog.today() + 8 * DAY)) {
                    if (ref.equals(p.series()) && (season == 0 || season == p.season()) && p.end > created) events.add(p);
                }
                events.sort((x, y) -> Long.compare(x.start, y.start));
            }
            events.removeIf(p -> deleted.contains(p.id()));
            return events;
        }

        JsonObject json(boolean latest) {
            return json(latest, 0);
        }

        /** The schedule of its events on this channel (0: all); a channel after the first is a schedule of its own. */
        JsonObject json(boolean latest, int channel) {
            long now = System.currentTimeMillis();
            List<Catalog.Program> events = events();
            String identifier = channel == 0 || events.get(0).channel == channel ? id : id + "-" + channel;
            if (channel != 0) events.removeIf(p -> p.channel != channel);
            Catalog.Program last = null;
            for (Catalog.Program p : events) if (p.end <= now) last = p;
            JsonArray list = new JsonArray();
            for (Catalog.Program p : events) {
                if (latest && p.end <= now && p != last) continue;
                list.add(o("Action", p.end <= now ? "Completed" : "Scheduled", "Title", p.title(), "Start", iso(p.start), "End", iso(p.end),
                        "SeasonNumber", p.season(), "EpisodeNumber", p.episode(), "EpisodeTitle", p.episodeTitle(), "Broadcast", p.id(),
                        "Program", p.id(), "Channel", String.valueOf(p.channel), "Series", p.series(),
                        "PaddingStart", paddingStart, "PaddingEnd", paddingEnd, "ImageName", p.template + "-img", "GenreId", s(p.tpl, "Genre"),
                        "KeepUntil", kept.contains(p.id()) || kept.contains(id) ? "Forever" : "SpaceNeeded", "MarkedForCleanup", false,
                        "StreamState", "Ok", "ContentPath", "/tv/broadcast/" + p.template, "IsShapeSpecific", false));
            }
            return o("Identifier", identifier, "Action", events.isEmpty() || last == events.get(events.size() - 1) ? "Completed" : "Scheduled",
                    "Type", type, "Reference", ref, "GlobalSeriesId", type.equals("Single") ? null : Long.valueOf(ref),
                    "Properties", o("SeasonNumber", season == 0 ? null : season), "Events", list);
        }
    }

    List<Recording> recordings() {
        return recordings;
    }

    private void dvr() {
        if (!J.b(features, "HasDVR")) throw new J.Fail(403, "no recordings in this subscription");
    }

    private JsonArray recordingList(boolean latest) {
        dvr();
        JsonArray list = new JsonArray();
        for (Recording rec : recordings) {
            // As the backend does, a series or season recorded on several channels answers one schedule per channel.
            Set<Integer> channels = new java.util.LinkedHashSet<>();
            for (Catalog.Program p : rec.events()) channels.add(p.channel);
            if (channels.size() < 2) list.add(rec.json(latest));
            else for (int channel : channels) list.add(rec.json(latest, channel));
        }
        return list;
    }

    private JsonObject storage() {
        dvr();
        long now = System.currentTimeMillis(), used = 0, archived = 0;
        for (Recording rec : recordings) {
            for (Catalog.Program p : rec.events()) {
                if (p.end > now) continue;
                if (rec.kept.contains(p.id()) || rec.kept.contains(rec.id)) archived += p.end - p.start;
                else used += p.end - p.start;
            }
        }
        double assigned = J.i(account, "StorageHours", 0), vol = used / (double) HOUR, arch = archived / (double) HOUR;
        double available = Math.max(0, assigned - vol - arch);
        return o("Assigned", assigned, "Available", available, "Volatile", vol, "Archived", arch,
                "AvailablePercentage", available * 100 / assigned, "VolatilePercentage", vol * 100 / assigned, "ArchivedPercentage", arch * 100 / assigned);
    }

    /** Schedules the broadcast as a single recording; asking twice gives the same recording. */
    Recording scheduleSingle(String broadcast) {
        dvr();
        Catalog.Program p = broadcast == null ? null : catalog.program(broadcast);
        if (p == null) throw new J.Fail(404, "unknown broadcast " + broadcast);
        if (!J.b(catalog.channels.get(p.channel), "Npvr")) throw new J.Fail(403, "channel " + p.channel + " cannot be recorded");
        if (p.end < System.currentTimeMillis() - J.parseDuration(s(features, "ReplayTVDuration"))) throw new J.Fail(403, "broadcast too old");
        for (Recording rec : recordings) if (rec.type.equals("Single") && rec.ref.equals(broadcast)) return rec;
        Recording rec = new Recording("Single", broadcast, 0, System.currentTimeMillis());
        recordings.add(rec);
        return rec;
    }

    private Object recordingRequest(JsonObject b) {
        dvr();
        String type = body(b, "Type"), action = body(b, "Action");
        String broadcast = body(b, "Broadcast"), seriesId = body(b, "Series"), seasonId = body(b, "Season");
        JsonObject options = J.obj(b, "Options");
        List<String> batch = new ArrayList<>();
        for (JsonElement e : arr(b, "BatchIds")) batch.add(e.getAsString());
        List<Recording> touched = new ArrayList<>();
        // A season is sent as its number, or as "<series>-s<number>" (the catalogue's season id).
        int season = "Season".equals(type) && seasonId != null ? Catalog.parseInt(seasonId.replaceAll(".*-s", "")) : 0;
        if ("Schedule".equals(action) && "Single".equals(type)) {
            touched.add(scheduleSingle(broadcast));
        } else if ("Schedule".equals(action) && ("Series".equals(type) || "Season".equals(type))) {
            boolean known = false;
            for (JsonObject tpl : catalog.programs.values()) known |= seriesId != null && seriesId.equals(s(tpl, "Series"));
            if (!known || season < 0) throw new J.Fail(404, "unknown series " + seriesId);
            Recording rec = null;
            for (Recording r : recordings) if (r.type.equals(type) && r.ref.equals(seriesId) && r.season == season) rec = r;
            if (rec == null) recordings.add(rec = new Recording(type, seriesId, season, System.currentTimeMillis()));
            touched.add(rec);
        } else if ("Cancel".equals(action)) {
            for (Recording rec : recordings) {
                boolean whole = "Single".equals(type) ? rec.type.equals("Single") && rec.ref.equals(broadcast)
                        : rec.type.equals(type) && rec.ref.equals(seriesId) && rec.season == season;
                if (whole) {
                    recordings.remove(rec);
                    touched.add(rec);
                } else if ("Single".equals(type) && rec.events().stream().anyMatch(e -> e.id().equals(broadcast))) {
                    rec.deleted.add(broadcast);
                    touched.add(rec);
                }
            }
        } else if ("Delete".equals(action) || "Options".equals(action)) {
            for (Recording rec : recordings) {
                for (String id : batch) {
                    boolean all = id.equals(rec.id) || id.equals(rec.ref), one = !all && rec.events().stream().anyMatch(p -> p.id().equals(id));
                    if (!all && !one) continue;
                    touched.add(rec);
                    if ("Delete".equals(action) && all) recordings.remove(rec);
                    else if ("Delete".equals(action)) rec.deleted.add(id);
                    else if ("Forever".equals(s(options, "KeepUntil"))) rec.kept.add(all ? rec.id : id);
                    else {
                        rec.kept.remove(all ? rec.id : id);
                        if (s(options, "PaddingStart") != null) rec.paddingStart = s(options, "PaddingStart");
                        if (s(options, "PaddingEnd") != null) rec.paddingEnd = s(options, "PaddingEnd");
                    }
                }
            }
        } else {
            throw new J.Fail(400, "unknown recording request " + type + "/" + action);
        }
        if (touched.isEmpty()) throw new J.Fail(404, "no such recording");
        for (Recording rec : touched) {
            if (s(options, "PaddingStart") != null && "Schedule".equals(action)) rec.paddingStart = s(options, "PaddingStart");
            if (s(options, "PaddingEnd") != null && "Schedule".equals(action)) rec.paddingEnd = s(options, "PaddingEnd");
            server.box.notify("Eleanor.Notification.Recording.Update", o("Type", action, "Subject", rec.id));
        }
        return touched.get(0).json(false);
    }

    // ---- streaming ----

    private boolean entitled(String assetId) {
        JsonObject asset = catalog.assets.get(assetId);
        for (JsonElement e : arr(asset, "Offers")) {
            JsonObject of = e.getAsJsonObject();
            if ("Free".equals(s(of, "Type"))) return true;
            if ("Subscription".equals(s(of, "Type"))
                    && arr(J.obj(account, "Subscription"), "SVodPackages").contains(o("Identifier", s(of, "Subscription")))) return true;
        }
        String parent = J.s(J.obj(asset, "Series"), "GlobalSeriesIdentifier");
        for (JsonObject p : purchases) {
            boolean mine = s(p, "Item").equals(assetId) || s(p, "Item").equals(parent);
            if (mine && p.get("Expires").getAsLong() > System.currentTimeMillis()) return true;
        }
        return false;
    }

    /** LiveTV, ReplayTV, NPVR and Timeshift streams of a channel, and VOD features and trailers. */
    Object stream(BackendServer.Req r) {
        server.session(r, true);
        String[] p = r.rest.split("/");
        boolean vodPath = p[0].equals("vod") && p.length == 5, live = p[0].equals("LiveTV") && p.length == 5;
        boolean ranged = Arrays.asList("ReplayTV", "NPVR", "Timeshift").contains(p[0]) && p.length == 7;
        if (!vodPath && !live && !ranged) throw new J.Fail(404, "no such stream path");
        String protocol = vodPath ? p[3] : p[2];
        if (!PROTOCOLS.contains(protocol)) throw new J.Fail(400, "unknown protocol " + protocol);
        String ext = protocol.startsWith("hls") ? ".m3u8" : protocol.startsWith("dash") ? ".mpd" : protocol.startsWith("piff") ? ".ism" : ".mp4";
        if (vodPath) {
            // The app asks for a trailer in one shape by the asset id and the shape: vod-1HD.
            if (p[2].equals("trailer")) p[1] = p[1].replaceFirst("(HD|SD)$", "");
            // A feature by the identifier of its track (see Catalog.track): vod-1-Feature.
            if (p[2].equals("feature")) p[1] = p[1].replaceFirst("-Feature$", "");
            if (!catalog.assets.containsKey(p[1])) throw new J.Fail(404, "unknown asset " + p[1]);
            if (!p[2].equals("trailer") && !p[2].equals("feature")) throw new J.Fail(400, "role must be feature or trailer");
            if (p[2].equals("feature") && !entitled(p[1])) throw new J.Fail(403, "asset " + p[1] + " is not rented, bought or subscribed");
            boolean enc = p[2].equals("feature") && J.b(catalog.assets.get(p[1]), "Encrypted");
            return o("Address", server.base + "media/vod/" + p[1] + "/" + p[2] + ext, "IsEncrypted", enc);
        }
        int id = Catalog.parseInt(p[1]);
        JsonObject ch = catalog.channels.get(id);
        if (ch == null) throw new J.Fail(404, "unknown channel " + p[1]);
        if (!subscribed(ch)) throw new J.Fail(403, "channel " + id + " is not subscribed");
        String address = server.base + "media/" + p[0].toLowerCase(Locale.ROOT) + "/" + id;
        if (ranged) {
            long start = J.parseCompact(p[3]), end = J.parseCompact(p[4]), now = System.currentTimeMillis();
            if (end <= start) throw new J.Fail(400, "end before start");
            if (p[0].equals("ReplayTV") && (!J.b(ch, "Replay") || !replayChannels.contains(id) || !J.b(features, "HasReplayTV")
                    || start < now - J.parseDuration(s(features, "ReplayTVDuration")) || start > now)) {
                throw new J.Fail(403, "no replay of channel " + id + " at " + p[3]);
            }
            if (p[0].equals("Timeshift") && (start < now - J.parseDuration(s(features, "TimeshiftDuration")) || start > now)) {
                throw new J.Fail(403, "outside the timeshift window");
            }
            if (p[0].equals("NPVR") && !recorded(id, start)) throw new J.Fail(404, "no recording of channel " + id + " at " + p[3]);
            address += "/" + p[3] + "-" + p[4];
        }
        return o("Address", address + ext, "IsEncrypted", J.b(ch, "Encrypted"));
    }

    private boolean recorded(int channel, long start) {
        for (Recording rec : recordings) {
            for (Catalog.Program p : rec.events()) {
                long pad = J.parseDuration(rec.paddingStart) + MIN;
                if (p.channel == channel && p.start - pad <= start && start < p.end && p.start <= System.currentTimeMillis()) return true;
            }
        }
        return false;
    }

    /**
     * What a stream URL handed out above answers: a DASH manifest with no segments. Live is dynamic; a range lasts its
     * window, a VOD feature its asset's duration, a trailer two minutes. Video in three qualities, audio in two
     * languages and one subtitle track; encrypted channels and features name the Widevine scheme.
     */
    Object media(BackendServer.Req r) {
        if (r.rest.endsWith(".m3u8")) return "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:6\n#EXT-X-ENDLIST\n";
        String[] p = r.rest.replaceFirst("\\.[a-z0-9]+$", "").split("/");
        long ms = 120_000;
        boolean enc = false;
        if (p[1].equals("vod")) {
            JsonObject asset = catalog.assets.get(p[2]);
            if (asset == null) throw new J.Fail(404, "unknown asset " + p[2]);
            if (p[3].equals("feature")) {
                ms = J.parseDuration(s(asset, "Duration"));
                enc = J.b(asset, "Encrypted");
            }
        } else {
            JsonObject ch = catalog.channels.get(Catalog.parseInt(p[2]));
            if (ch == null) throw new J.Fail(404, "unknown channel " + p[2]);
            enc = J.b(ch, "Encrypted");
            if (p.length > 3) {
                String[] range = p[3].split("-");
                ms = J.parseCompact(range[1]) - J.parseCompact(range[0]);
            }
        }
        String protection = enc ? "<ContentProtection schemeIdUri=\"urn:uuid:edef8ba9-79d6-4ace-a3c8-27dcd51d21ed\"/>" : "";
        StringBuilder mpd = new StringBuilder("<?xml version=\"1.0\"?><MPD xmlns=\"urn:mpeg:dash:schema:mpd:2011\" ")
                .append(p[1].equals("livetv") ? "type=\"dynamic\">" : "type=\"static\" mediaPresentationDuration=\"PT" + ms / 1000 + "S\">")
                .append("<Period><AdaptationSet mimeType=\"video/mp4\" codecs=\"avc1.4d401f\" frameRate=\"25\">").append(protection);
        int[][] video = {{1024, 576, 1500000}, {1280, 720, 3000000}, {1920, 1080, 6000000}};
        for (int[] v : video) mpd.append("<Representation width=\"").append(v[0]).append("\" height=\"").append(v[1]).append("\" bandwidth=\"").append(v[2]).append("\"/>");
        mpd.append("</AdaptationSet>");
        for (String lang : new String[] {"de", "en"}) {
            mpd.append("<AdaptationSet mimeType=\"audio/mp4\" codecs=\"mp4a.40.2\" lang=\"").append(lang).append("\">").append(protection)
                    .append("<Representation bandwidth=\"128000\" audioSamplingRate=\"48000\"><AudioChannelConfiguration value=\"2\"/></Representation></AdaptationSet>");
        }
        return mpd.append("<AdaptationSet mimeType=\"text/vtt\" lang=\"de\"><Representation bandwidth=\"1000\"/></AdaptationSet></Period></MPD>").toString();
    }
}
