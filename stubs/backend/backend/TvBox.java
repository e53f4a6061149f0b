// Stand-in for the account's TV box (a device) and the notification long-poll it reports on; part of BackendServer.
package backend;

import static backend.J.HOUR;
import static backend.J.body;
import static backend.J.o;
import static backend.J.s;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The account's TV box, a device reached through the companion API: it takes companion, key and
 * navigation commands, keeps its power, volume, channel and player state, and reports each change
 * as a notification frame on the long-poll streams of the account's sessions.
 */
final class TvBox {
    private static final List<String> KEYS = Arrays.asList("Power", "VolumeUp", "VolumeDown", "VolumeMute", "ProgramUp", "ProgramDown",
            "Play", "Pause", "Stop", "Rewind", "Forward", "Replay", "Skip", "Record", "Back", "Home", "Select", "CursorUp", "CursorDown",
            "CursorLeft", "CursorRight", "Options");
    private static final Pattern NAVIGATION = Pattern.compile(
            "/(tv|vod|radio)/start/(channel|replay|recording|feature|trailer)/([^/]+)(?:/(\\d+))?|/player/position/(\\d+)|/[a-z]+(/[^/]+)*");
    private static final String END = "";
    private final BackendServer server;
    final String id;
    private final List<BlockingQueue<String>> streams = new CopyOnWriteArrayList<>();
    private final AtomicInteger frames = new AtomicInteger();
    private String power = "Active", item, player = "Playing";
    private int volume, channel, position;
    private boolean muted;
    private long sessionExpiry;

    TvBox(BackendServer server) {
        this.server = server;
        JsonObject device = J.arr(J.obj(server.account, "Subscription"), "Devices").get(0).getAsJsonObject();
        this.id = s(device, "Identifier");
        this.volume = J.i(J.obj(server.account, "Box"), "Volume", 20);
        this.channel = J.i(J.obj(server.account, "Box"), "Channel", 1);
        this.item = "LiveTv/" + channel;
    }

    /** companion/{box}, remote/{box} and navigation/{box}. */
    synchronized Object command(BackendServer.Req r) {
        server.session(r, true);
        String[] p = r.rest.split("/");
        if (p.length != 2 || !Arrays.asList("companion", "remote", "navigation").contains(p[0])) throw new J.Fail(404, "no such remote path");
        if (!p[1].equals(id)) throw new J.Fail(404, "unknown device " + p[1]);
        JsonObject b = r.body();
        if (p[0].equals("companion")) companion(body(b, "Action"));
        else if (p[0].equals("remote")) key(body(b, "KeyName"));
        else navigate(body(b, "ShapeAgnosticNavigationPath"));
        // The box takes the command once the hub has answered, and reports its new state a moment later.
        CompletableFuture.delayedExecutor(300, TimeUnit.MILLISECONDS).execute(() -> {
            synchronized (this) {
                report();
            }
        });
        return null;
    }

    private void companion(String action) {
        if ("Open".equals(action)) sessionExpiry = System.currentTimeMillis() + HOUR;
        else if ("Close".equals(action)) sessionExpiry = System.currentTimeMillis();
        else throw new J.Fail(400, "Action must be Open or Close");
    }

    private void tune(int to) {
        channel = to;
        item = "LiveTv/" + to;
        player = "Playing";
        position = 0;
    }

    private void key(String key) {
        if (!KEYS.contains(key)) throw new J.Fail(400, "unknown key " + key);
        if (power.equals("Standby") && !key.equals("Power")) return;
        List<Integer> ids = new ArrayList<>(server.catalog.channels.keySet());
        switch (key) {
            case "Power":
                power = power.equals("Standby") ? "Active" : "Standby";
                player = power.equals("Active") ? "Playing" : "Stopped";
                break;
            case "VolumeUp":
            case "VolumeDown":
                volume = Math.max(0, Math.min(100, volume + (key.equals("VolumeUp") ? 5 : -5)));
                muted = false;
                break;
            case "VolumeMute":
                muted = !muted;
                break;
            case "ProgramUp":
            case "ProgramDown":
                int at = Math.max(0, ids.indexOf(channel)) + (key.equals("ProgramUp") ? 1 : -1);
                tune(ids.get((at + ids.size()) % ids.size()));
                break;
            case "Play":
            case "Pause":
                player = player.equals("Playing") ? "Paused" : "Playing";
                break;
            case "Stop":
                player = "Stopped";
                break;
            case "Rewind":
            case "Replay":
                position = Math.max(0, position - 30);
                break;
            case "Forward":
            case "Skip":
                position += 30;
                break;
            case "Record":
                Catalog.Program now = item.startsWith("LiveTv/") ? server.catalog.now(channel) : null;
                if (now == null) throw new J.Fail(409, "nothing to record");
                server.portfolio.scheduleSingle(now.id());
                break;
            default:
                break;
        }
    }

    private void navigate(String path) {
        Matcher m = path == null ? null : NAVIGATION.matcher(path);
        if (m == null || !m.matches()) throw new J.Fail(400, "bad navigation path " + path);
        power = "Active";
        if (m.group(5) != null) {
            position = Integer.parseInt(m.group(5));
            return;
        }
        if (m.group(1) == null) return;
        String target = m.group(3), kind = m.group(1) + "/" + m.group(2);
        boolean known = kind.equals("tv/channel") ? server.catalog.channels.containsKey(Catalog.parseInt(target))
                : kind.startsWith("tv/") ? server.catalog.program(target) != null
                : kind.startsWith("vod/") ? server.catalog.assets.containsKey(target)
                : J.arr(server.tv, "Radio").toString().contains("\"" + target + "\"");
        if (!known) throw new J.Fail(404, "unknown " + kind + " " + target);
        if (kind.equals("tv/channel")) {
            tune(Catalog.parseInt(target));
            return;
        }
        item = (kind.equals("tv/replay") ? "ReplayTv/" : kind.equals("tv/recording") ? "Recording/" : kind.equals("vod/feature") ? "VodFeature/"
                : kind.equals("vod/trailer") ? "VodTrailer/" : "Radio/") + target;
        player = "Playing";
        position = m.group(4) == null ? 0 : Integer.parseInt(m.group(4));
    }

    /** The box's state as the companion notification's Data (Notification2). */
    private void report() {
        String expiry = sessionExpiry == 0 ? null : J.fmt(sessionExpiry, "yyyy-MM-dd'T'HH:mm:ss.SSS'z'", TimeZone.getDefault());
        notify("Eleanor.Notification.Device.Companion", o("Sender", id, "Properties", o("Companion.Session.Expiry", expiry,
                "Device.ActiveTvLineup", "L-all", "Device.IsMuted", String.valueOf(muted), "Device.Name", s(J.obj(server.account, "Box"), "Name"),
                "Device.Player.CurrentItem", power.equals("Active") ? item : null, "Device.Player.State", player, "Device.PowerState", power,
                "Device.Volume", String.valueOf(volume), "Device.Player.CurrentPosition", String.valueOf(position), "Device.Player.CurrentShape", "HD")));
    }

    /** Queues one frame, "event:<n>:<message>" and a blank line, on every open stream. */
    void notify(String type, JsonObject data) {
        String frame = "event:" + frames.incrementAndGet() + ":" + o("Type", type, "Data", data.toString()) + "\n\n";
        for (BlockingQueue<String> q : streams) q.offer(frame);
    }

    /** The notification long-poll: holds the response open and writes frames as they come. */
    Object stream(BackendServer.Req r, HttpExchange ex) throws IOException {
        server.session(r, false);
        BlockingQueue<String> queue = new LinkedBlockingQueue<>();
        streams.add(queue);
        try {
            ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
            ex.sendResponseHeaders(200, 0);
            try (OutputStream out = ex.getResponseBody()) {
                while (server.running()) {
                    String frame = queue.poll(1, TimeUnit.SECONDS);
                    if (frame == END) break;
                    if (frame == null) continue;
                    out.write(frame.getBytes(StandardCharsets.UTF_8));
                    out.flush();
                }
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            streams.remove(queue);
        }
        return BackendServer.STREAMED;
    }

    void closeStreams() {
        for (BlockingQueue<String> q : streams) q.offer(END);
    }
}
