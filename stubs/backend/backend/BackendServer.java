// Stand-in for the media backend (bootstrap, account and sessions, catalogue, portfolio, recordings, streaming, search, layout, TV box, notifications, DRM licences); hands on to the JDK's HttpServer and Gson.
package backend;

import static backend.J.a;
import static backend.J.arr;
import static backend.J.body;
import static backend.J.o;
import static backend.J.s;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * The media backend on 127.0.0.1, answering from the data files in backend/data and keeping what
 * the app changes in memory. {@link #start()} also sets the system property {@value #PROPERTY}
 * to its origin; Application.backendUrl reads it and points the app's fixed backend hosts here.
 */
public final class BackendServer {
    /** The setting the app reads (Application.backendUrl): the origin that replaces its backend hosts. */
    public static final String PROPERTY = "dorvovex.backend";
    static final Object STREAMED = new Object();
    private static BackendServer current;

    final String base;
    final JsonObject account, tv, vod, layout, settings;
    final Catalog catalog;
    final TvBox box;
    final Portfolio portfolio;
    final Discovery discovery;
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final Map<String, String> signatures = new ConcurrentHashMap<>();
    private final List<String[]> services = new ArrayList<>();
    private final HttpServer http;
    private final ExecutorService executor;
    private volatile boolean running = true, down;

    /** Starts the server on a free port; returns its base URL, "http://127.0.0.1:<port>/". */
    public static String start() {
        return start(0);
    }

    public static synchronized String start(int port) {
        if (current == null) {
            try {
                current = new BackendServer(port);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            System.setProperty(PROPERTY, current.base.substring(0, current.base.length() - 1));
        }
        return current.base;
    }

    /** The shop portal's part (not served), for a test's own call only: the account buys this VOD asset at its price. */
    public static synchronized void buy(String assetId) {
        current.portfolio.buy(assetId);
    }

    /** The catalogue editors' part (not served), for a test's own call only: every slot of the channel now shows the programme, under a new catalogue version that names the channel changed. */
    public static synchronized void replan(int channel, String program) {
        current.catalog.replan(channel, program);
    }

    /** Another device of the account's (not run here), for a test's own call only: it registers for DRM now. */
    public static synchronized void registerDrmDevice(String identifier, String name) {
        current.portfolio.registerDrmDevice(identifier, name);
    }

    public static synchronized void stop() {
        if (current != null) {
            current.running = false;
            current.box.closeStreams();
            current.http.stop(0);
            current.executor.shutdownNow();
            System.clearProperty(PROPERTY);
            current = null;
        }
    }

    /**
     * Takes the backend down, or brings it up again: while down, each service of its list (account/bootstrap among them)
     * answers 503, as a failing server does; the fallback bootstrap, the settings and messages files and media stay served.
     */
    public static synchronized void setDown(boolean down) {
        current.down = down;
    }

    private BackendServer(int port) throws IOException {
        account = load("account");
        tv = load("tv");
        vod = load("vod");
        layout = load("layout");
        settings = load("settings");
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        catalog = new Catalog(tv, vod);
        box = new TvBox(this);
        portfolio = new Portfolio(this);
        discovery = new Discovery(this);
        for (Map.Entry<String, JsonElement> e : J.obj(settings, "Services").entrySet()) {
            services.add(new String[]{e.getValue().getAsString().replaceAll("/$", ""), e.getKey()});
        }
        services.sort((x, y) -> y[0].length() - x[0].length());
        executor = Executors.newCachedThreadPool(task -> {
            Thread t = new Thread(task, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        http.start();
    }

    /** The data files: from the test class path when they are there, else from the source folder. */
    private static JsonObject load(String name) throws IOException {
        InputStream in = BackendServer.class.getResourceAsStream("data/" + name + ".json");
        Path file = Paths.get("stubs/backend/backend/data/" + name + ".json");
        try (InputStream data = in != null ? in : Files.newInputStream(file)) {
            return JsonParser.parseString(new String(data.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    boolean running() {
        return running;
    }

    String address(String key) {
        for (String[] service : services) if (service[1].equals(key)) return base + service[0] + "/";
        throw new IllegalArgumentException(key);
    }

    /** One request: its path (slashes collapsed), the service it falls under and the path below it. */
    static final class Req {
        final String method, path, remote;
        final Map<String, String> query = new HashMap<>();
        final com.sun.net.httpserver.Headers headers;
        final byte[] raw;
        String key = "", rest;

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getPath().replaceAll("/+", "/").replaceAll("^/|/$", "");
            rest = path;
            remote = ex.getRemoteAddress().getAddress().getHostAddress();
            headers = ex.getRequestHeaders();
            raw = ex.getRequestBody().readAllBytes();
            String q = ex.getRequestURI().getRawQuery();
            for (String pair : q == null ? new String[0] : q.split("&")) {
                int eq = pair.indexOf('=');
                String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                query.putIfAbsent(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }

        boolean is(String m) {
            return method.equalsIgnoreCase(m);
        }

        String q(String name) {
            return query.get(name);
        }

        JsonObject body() {
            try {
                return JsonParser.parseString(new String(raw, StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new J.Fail(400, "a JSON object body is needed");
            }
        }
    }

    /** A session opened by a login; anonymous ones carry no account. */
    static final class Session {
        final String id = UUID.randomUUID().toString(), device, deviceName, deviceType, signature;
        final boolean anonymous;
        final long created = System.currentTimeMillis();

        Session(String device, String deviceName, String deviceType, String signature, boolean anonymous) {
            this.device = device;
            this.deviceName = deviceName;
            this.deviceType = deviceType;
            this.signature = signature;
            this.anonymous = anonymous;
        }
    }

    /** The session of the request's "Bearer <id>" (or bare id); 403, which the app retries with its token, without one. */
    Session session(Req r, boolean accountNeeded) {
        String auth = r.headers.getFirst("Authorization");
        Session s = auth == null ? null : sessions.get(auth.startsWith("Bearer ") ? auth.substring(7) : auth);
        long lifetime = J.parseDuration(s(account, "SessionLifetime"));
        if (s == null || s.created + lifetime < System.currentTimeMillis()) throw new J.Fail(403, "no valid session");
        if (accountNeeded && s.anonymous) throw new J.Fail(403, "an anonymous session has no account");
        return s;
    }

    private void handle(HttpExchange ex) {
        int status = 200;
        Object result;
        try {
            Req r = new Req(ex);
            result = route(r, ex);
            if (result == STREAMED) return;
        } catch (J.Fail f) {
            status = f.status;
            result = o("Code", f.status, "Message", f.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            result = o("Code", 500, "Message", String.valueOf(e));
        }
        try {
            if (result == null) {
                ex.sendResponseHeaders(204, -1);
            } else {
                byte[] out = result instanceof byte[] ? (byte[]) result : result.toString().getBytes(StandardCharsets.UTF_8);
                ex.getResponseHeaders().set("Content-Type", result instanceof byte[] ? "image/png" : result instanceof JsonElement
                        ? "application/json; charset=utf-8" : result.toString().startsWith("<") ? "application/xml" : "text/plain; charset=utf-8");
                ex.sendResponseHeaders(status, out.length);
                try (OutputStream body = ex.getResponseBody()) {
                    body.write(out);
                }
            }
        } catch (IOException ignored) {
            // the client went away
        } finally {
            ex.close();
        }
    }

    private Object route(Req r, HttpExchange ex) throws IOException {
        String p = r.path;
        if (p.equals("bootstrap") || p.equals("account/bootstrap") && !down) return bootstrap();
        if (p.equals("uma/tv3/android/common/notifications.json")) return o("messages", arr(settings, "Messages"));
        if (p.equals("uma/tv3/android/common/clientsettings.json")) return o("Settings", arr(settings, "ClientSettings"));
        if (p.startsWith("media/")) return portfolio.media(r);
        if (p.startsWith("cgi-bin/ivw/")) {
            // The audience-measurement host counts the page and gives a new visitor its id cookie.
            if (r.headers.getFirst("Cookie") == null) ex.getResponseHeaders().add("Set-Cookie", "i00=" + UUID.randomUUID() + "; Max-Age=31536000; Path=/");
            return null;
        }
        if (p.startsWith("advideo/")) return "<VAST version=\"3.0\"/>";
        for (String[] service : services) {
            if (p.equals(service[0]) || p.startsWith(service[0] + "/")) {
                r.key = service[1];
                r.rest = p.substring(Math.min(p.length(), service[0].length() + 1));
                break;
            }
        }
        if (down && !r.key.isEmpty()) throw new J.Fail(503, "service unavailable");
        switch (r.key) {
            case "Account.Login":
                return login(r);
            case "Account.Session":
                return sessionJson(session(r, false));
            case "Account":
                if (!r.rest.equals("geotargeting")) break;
                boolean inside = false;
                for (JsonElement net : arr(account, "ContentAreaNetworks")) inside |= r.remote.startsWith(net.getAsString());
                return o("InContentArea", inside);
            case "Time":
                return o("Timestamp", J.isoMillis(System.currentTimeMillis()));
            case "Catalog":
                return catalog.handle(r);
            case "Discovery":
                return discovery.search(r);
            case "Galaxy.Worlds":
            case "Recommendation":
                return discovery.layout(r);
            case "Galaxy.Favourites":
                session(r, true);
                // "default" gives the favourite-channel time windows; {lang}/{subscription} the channels of this hour's window as sections.
                return r.rest.equals("default") ? arr(account, "FavouriteChannels") : discovery.panelItems("favourites", null);
            case "Streaming":
                return portfolio.stream(r);
            case "Ruwido":
                return box.command(r);
            case "Messaging.Notifications":
                return box.stream(r, ex);
            case "Reporting":
                session(r, true);
                if (!r.rest.equals("profile/tracking") || r.is("GET")) break;
                if (!r.body().has("Properties") || !r.body().has("Timestamp")) throw new J.Fail(400, "Properties and Timestamp needed");
                return null;
            case "AnalyticsSink":
                if (!r.rest.equals("tvwebmobile") || r.is("GET")) break;
                if (!s(settings, "AnalyticsSinkAuthorization").equals(r.headers.getFirst("Authorization"))) throw new J.Fail(403, "wrong sink authorization");
                if (!r.body().has("TechnicalCounters")) throw new J.Fail(400, "TechnicalCounters needed");
                return null;
            case "Content.Image":
            case "Content.Thumbnail":
                return png(p);
            default:
                if (r.key.startsWith("Portfolio") || r.key.equals("Recording")) return portfolio.handle(r);
                // The DRM licence server stand-in grants no licence (project rule); streams it hands out are clear unless the data marks them.
                if (r.key.startsWith("DRM")) throw new J.Fail(403, "licence refused");
        }
        throw new J.Fail(404, "no such path /" + p);
    }

    /** The platform document: every service of the app at this server. */
    private JsonObject bootstrap() {
        JsonObject list = new JsonObject();
        for (Map.Entry<String, JsonElement> e : J.obj(settings, "Services").entrySet()) {
            list.add(e.getKey(), o("Address", base + e.getValue().getAsString(),
                    "Authorization", e.getKey().equals("AnalyticsSink") ? s(settings, "AnalyticsSinkAuthorization") : null));
        }
        return o("Platform", o("Services", list));
    }

    /**
     * Opens a session for: the account's credentials (OAuth2 "Facebook": Token is the user name,
     * ClientId the password), the access token the login portal hands out for it (Token, no ClientId), its activation code (OAuth2 "TestPlatform" Code), a signature an
     * earlier login handed out, or an anonymous request. Anything else gets 403.
     */
    private JsonObject login(Req r) {
        if (!r.is("POST")) throw new J.Fail(405, "POST a login request");
        JsonObject b = r.body(), device = J.obj(b, "Device"), oauth = J.obj(b, "OAuth2");
        String deviceId = body(device, "Identifier") != null ? body(device, "Identifier") : body(device, "RecognitionId");
        String signature = body(b, "Signature"), provider = body(oauth, "Provider");
        boolean anonymous = "true".equals(body(b, "Anonymous"));
        boolean ok;
        if (anonymous) {
            ok = true;
        } else if ("TestPlatform".equals(provider)) {
            ok = s(account, "ActivationCode").equals(body(oauth, "Code"));
        } else if (provider != null && body(oauth, "ClientId") == null) {
            ok = s(account, "PortalToken").equals(body(oauth, "Token"));
        } else if (provider != null) {
            ok = s(account, "Username").equals(body(oauth, "Token")) && s(account, "Password").equals(body(oauth, "ClientId"));
        } else if (signature != null) {
            ok = signatures.containsKey(signature);
        } else {
            throw new J.Fail(400, "credentials, a code, a signature or Anonymous needed");
        }
        if (!ok) throw new J.Fail(403, "login refused");
        if (deviceId == null) deviceId = signature != null ? signatures.get(signature) : "device-" + UUID.randomUUID();
        String sig = anonymous ? null : signature != null ? signature : "SIG-" + UUID.randomUUID();
        if (sig != null) signatures.put(sig, deviceId);
        Session session = new Session(deviceId, body(device, "Name"), body(device, "Type"), sig, anonymous);
        sessions.put(session.id, session);
        return sessionJson(session);
    }

    private JsonObject sessionJson(Session s) {
        return o("Identifier", s.id, "Timestamp", J.isoMillis(s.created), "Lifetime", s(account, "SessionLifetime"), "Signature", s.signature,
                "IsAnonymous", s.anonymous, "Profile", s.anonymous ? null : o("Identifier", s(account, "ProfileIdentifier")),
                "Device", o("Identifier", s.device, "Type", s.deviceType, "Name", s.deviceName, "AllowOttDrm", !s.anonymous && portfolio.drmRegistered(s),
                        "VUID", "VUID-" + Integer.toHexString(s.device.hashCode())),
                "Services", s.anonymous ? a() : arr(account, "SessionServices"));
    }

    /** A small solid image, its colour taken from the path, so that different images look different. */
    static byte[] png(String path) throws IOException {
        int w = 32, h = 18, rgb = 0x303030 + (path.hashCode() & 0x9f9f9f);
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
            for (int y = 0; y < h; y++) {
                z.write(0);
                for (int x = 0; x < w; x++) {
                    z.write(rgb >> 16);
                    z.write(rgb >> 8);
                    z.write(rgb);
                }
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(png, "IHDR", new byte[]{0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, 2, 0, 0, 0});
        chunk(png, "IDAT", pixels.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.US_ASCII));
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(type.getBytes(StandardCharsets.US_ASCII));
        out.write(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
