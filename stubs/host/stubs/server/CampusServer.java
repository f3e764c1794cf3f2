package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the campus backend and the OpenID sign-in provider, which can't be had here.
 * The app's two hosts (https://api-gateway.example/ and https://api-manager.example/) have no path
 * in common, so one server serves both from its root. HTTPS on 127.0.0.1 only, with the certificate
 * of stubs/host/server.p12 (see {@link ServerTrust}). Its world is a JSON data file (fields in
 * stubs/README.md); "{base}" in it becomes the server's https address. Replies are computed from that
 * world and the request; what the run changes (viewed messages, widget order, profile, terms, keys)
 * is kept in the users' records of that world and in the lists read by the accessors below.
 */
public final class CampusServer {
    public static final String DEFAULT_DATA = "stubs/host/campus.json";
    static final Gson GSON = new Gson();
    static final SecureRandom RANDOM = new SecureRandom();
    private static final DateTimeFormatter HTTP_DATE =
            DateTimeFormatter.ofPattern("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);

    final JsonObject data;
    final String base;
    private final int port;
    private HttpsServer http;
    private ExecutorService pool;
    private final List<Route> routes = new ArrayList<>();
    final SignIn signIn;
    final List<JsonObject> events = new ArrayList<>();
    final List<JsonObject> bannerClicks = new ArrayList<>();
    final List<JsonObject> supportRequests = new ArrayList<>();
    final List<JsonObject> gdprCancellations = new ArrayList<>();
    final List<JsonObject> qrKeys = new ArrayList<>();
    final List<JsonObject> invitations = new ArrayList<>();
    final Map<String, String> fcmTokens = new LinkedHashMap<>();
    private final List<String> requests = new ArrayList<>();
    /** Replies waiting to be sent, oldest first, while replies are held (see holdReplies). */
    private final List<CountDownLatch> held = new ArrayList<>();
    private boolean holding;

    /** Starts serving on 127.0.0.1:port (0: a free port) the world of dataFile. */
    public CampusServer(int port, Path dataFile) throws IOException {
        http = bind(port);
        this.port = http.getAddress().getPort();
        base = "https://127.0.0.1:" + this.port;
        try {
            data = JsonParser.parseString(Files.readString(dataFile).replace("{base}", base)).getAsJsonObject();
        } catch (IOException | RuntimeException e) {
            stop();
            throw e;
        }
        signIn = new SignIn(this);
        new CampusApi(this);
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8443;
        Path file = Path.of(args.length > 1 ? args[1] : DEFAULT_DATA);
        CampusServer server = new CampusServer(port, file);
        System.out.println("Campus stand-in server on " + server.baseUrl() + "/ with " + file + " (Ctrl-C stops it)");
        Thread.currentThread().join();
    }

    private HttpsServer bind(int port) throws IOException {
        HttpsServer s = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.setHttpsConfigurator(new HttpsConfigurator(ServerTrust.serverContext()));
        s.createContext("/", this::dispatch);
        AtomicInteger threads = new AtomicInteger();
        s.setExecutor(pool = Executors.newCachedThreadPool(task -> new Thread(task, "campus-server-" + threads.incrementAndGet())));
        s.start();
        return s;
    }

    // ---- what the start and the tests use

    public int port() {
        return port;
    }

    /** https://127.0.0.1:PORT (no trailing slash); the app's base URLs are this plus "/". */
    public String baseUrl() {
        return base;
    }

    /**
     * Holds every reply until {@link #releaseReplies} lets it go, oldest first (the start plays the network's
     * time with it); a request with the header X-Start-Host (the start's own browser and web page loads) passes.
     */
    public synchronized void holdReplies() {
        holding = true;
    }

    /** How many replies are held. */
    public synchronized int heldReplies() {
        return held.size();
    }

    /** Sends the n oldest held replies. */
    public synchronized void releaseReplies(int n) {
        for (int i = 0; i < n && !held.isEmpty(); i++) {
            held.remove(0).countDown();
        }
    }

    /** Stops answering (the start's "server down"); the run's state is kept. */
    public synchronized void stop() {
        releaseReplies(held.size());
        if (http != null) {
            http.stop(0);
            pool.shutdownNow();
            http = null;
        }
    }

    /** Answers again on the same port (the start's "server up"). */
    public synchronized void start() throws IOException {
        if (http == null) {
            http = bind(port);
        }
    }

    /** "METHOD /path" of every request received, in order. */
    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    /** Analytics events received: each body as sent, plus "user" when the call was signed in. */
    public synchronized List<JsonObject> analyticsEvents() {
        return new ArrayList<>(events);
    }

    /** Banner clicks received: bannerId, user, body. */
    public synchronized List<JsonObject> bannerClicks() {
        return new ArrayList<>(bannerClicks);
    }

    /** Support requests received: user, productId, requestId, title, message, language, ticket. */
    public synchronized List<JsonObject> supportRequests() {
        return new ArrayList<>(supportRequests);
    }

    /** GDPR cancellations received: user and the request's "data". */
    public synchronized List<JsonObject> gdprCancellations() {
        return new ArrayList<>(gdprCancellations);
    }

    /** QR keys handed out: user, value, startDate, expirationDate (UTC). */
    public synchronized List<JsonObject> qrKeysIssued() {
        return new ArrayList<>(qrKeys);
    }

    /** HID invitation codes handed out: user, code, request. */
    public synchronized List<JsonObject> invitations() {
        return new ArrayList<>(invitations);
    }

    /** Push tokens registered, by user name. */
    public synchronized Map<String, String> fcmTokens() {
        return new LinkedHashMap<>(fcmTokens);
    }

    /** Ids of the notifications the user has marked viewed. */
    public synchronized List<String> viewedMessages(String username) {
        return strings(list(user(username), "viewedNotifications"));
    }

    /** Widget keys in the order the user's Home shows them. */
    public synchronized List<String> widgetOrder(String username) {
        List<String> keys = new ArrayList<>();
        CampusApi.widgetList(this, user(username)).forEach(w -> keys.add(w.getAsJsonObject().get("key").getAsString()));
        return keys;
    }

    /** The user's live record in the world (profile, benefits and terms, saltoKey, ...): a copy. */
    public synchronized JsonObject userRecord(String username) {
        return user(username).deepCopy();
    }

    /** Access tokens issued (sign-in, refresh and entity tokens). */
    public synchronized int tokensIssued() {
        return signIn.issued;
    }

    /** Refresh-token grants answered. */
    public synchronized int tokensRefreshed() {
        return signIn.refreshed;
    }

    /** Whether the token (access, refresh or entity) was revoked by a logout or {@link #revokeSessions}. */
    public synchronized boolean isRevoked(String token) {
        return signIn.isRevoked(token);
    }

    /** Revokes every session of the user, as an administrator would: its tokens get 401 from then on. */
    public synchronized void revokeSessions(String username) {
        signIn.revokeAll(username);
    }

    /** Adds an entity notification for every user (what a push announces); returns its id. */
    public synchronized String addNotification(String title, String body) {
        String id = "n-" + random(6);
        String date = ZonedDateTime.now(ZoneOffset.UTC).format(DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm"));
        list(child(data, "notifications"), "entity").add(obj("id", id, "notification", obj("title", title, "body", body),
                "type", "entity", "date", date, "contentEmitter", "entity", "refreshUrl", false));
        return id;
    }

    // ---- routing

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    private record Route(String method, Pattern path, Handler handler) {
    }

    /** Adds a route; "{x}" in the path matches one segment, read with Req.arg(n). */
    void route(String method, String path, Handler handler) {
        routes.add(new Route(method, Pattern.compile(path.replaceAll("\\{\\w+}", "([^/]+)") + "/?"), handler));
    }

    private void dispatch(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Req r = new Req(ex);
            synchronized (this) {
                requests.add(r.method + " " + r.path);
                reply = route(r);
            }
        } catch (HttpError e) {
            reply = error(e.status, e.getMessage());
        } catch (Exception e) {
            reply = error(500, String.valueOf(e));
        }
        CountDownLatch gate = new CountDownLatch(1);
        synchronized (this) {
            if (holding && !ex.getRequestHeaders().containsKey("X-Start-Host")) {
                held.add(gate);
            } else {
                gate.countDown();
            }
        }
        try {
            gate.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        reply.send(ex);
    }

    private Reply route(Req r) throws Exception {
        boolean known = false;
        for (Route route : routes) {
            Matcher m = route.path.matcher(r.path);
            if (m.matches()) {
                known = true;
                if (route.method.equals(r.method)) {
                    r.m = m;
                    Object out = route.handler.handle(r);
                    return out instanceof Reply ? (Reply) out : Reply.json(200, (JsonElement) out);
                }
            }
        }
        throw known ? new HttpError(405, "Method not allowed") : new HttpError(404, "No such path: " + r.path);
    }

    /** A request: method, decoded path, query, headers, body; the route's groups; the signed-in user. */
    static final class Req {
        final String method, path, body;
        final Headers headers;
        final Map<String, String> query;
        Matcher m;
        JsonObject user;
        String sid;

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getPath();
            query = parseForm(ex.getRequestURI().getRawQuery());
            headers = ex.getRequestHeaders();
            body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        }

        String arg(int n) {
            return m.group(n);
        }

        String header(String name) {
            return headers.getFirst(name);
        }

        JsonElement json() {
            try {
                return JsonParser.parseString(body);
            } catch (JsonParseException e) {
                throw new HttpError(400, "The body is not JSON");
            }
        }

        JsonObject jsonObject() {
            JsonElement e = json();
            if (!e.isJsonObject()) {
                throw new HttpError(400, "The body is not a JSON object");
            }
            return e.getAsJsonObject();
        }

        /** Query parameters and form fields together (form fields win). */
        Map<String, String> params() {
            Map<String, String> all = new LinkedHashMap<>(query);
            all.putAll(parseForm(body));
            return all;
        }
    }

    static Map<String, String> parseForm(String s) {
        Map<String, String> map = new LinkedHashMap<>();
        if (s != null && !s.isEmpty()) {
            for (String pair : s.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                map.put(URLDecoder.decode(k, StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    /** A reply; every one carries the HTTP Date header (the QR keys read the server time from it), on the keys' clock. */
    static final class Reply {
        final int status;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.body = body;
            if (type != null) {
                headers.put("Content-Type", type);
            }
        }

        static Reply json(int status, JsonElement e) {
            return new Reply(status, "application/json; charset=utf-8", GSON.toJson(e).getBytes(StandardCharsets.UTF_8));
        }

        static Reply html(int status, String html) {
            return new Reply(status, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }

        static Reply redirect(String location) {
            Reply r = new Reply(302, null, new byte[0]);
            r.headers.put("Location", location);
            return r;
        }

        void send(HttpExchange ex) throws IOException {
            headers.forEach(ex.getResponseHeaders()::set);
            ex.getResponseHeaders().set("Date", java.time.Instant.ofEpochSecond(SignIn.now()).atZone(ZoneOffset.UTC).format(HTTP_DATE));
            ex.getResponseHeaders().set("Cache-Control", "no-store");
            ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    static final class HttpError extends RuntimeException {
        final int status;

        HttpError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /**
     * The error body every part's error mapping reads: "result" {result, message, code} for the
     * shared UI library and the sign-in part, top-level "message" and "status" for the others.
     */
    static Reply error(int status, String message) {
        return Reply.json(status, obj("result", result("ERROR", message, status), "message", message, "status", status, "code", status));
    }

    // ---- JSON and world helpers

    /** A JSON object from name/value pairs; null values are left out. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v != null) {
                o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v));
            }
        }
        return o;
    }

    static JsonObject result(String result, String message, int code) {
        return obj("result", result, "message", message, "code", code);
    }

    /** The envelope of the campus API's replies: {"result": {...}, "data": data}. */
    static JsonObject ok(Object data) {
        return obj("result", result("OK", "Success", 200), "data", data);
    }

    /** A member object of o, made empty when missing. */
    static JsonObject child(JsonObject o, String name) {
        if (!(o.get(name) instanceof JsonObject)) {
            o.add(name, new JsonObject());
        }
        return o.getAsJsonObject(name);
    }

    /** A member array of o, made empty when missing. */
    static JsonArray list(JsonObject o, String name) {
        if (!(o.get(name) instanceof JsonArray)) {
            o.add(name, new JsonArray());
        }
        return o.getAsJsonArray(name);
    }

    static String str(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static List<String> strings(JsonArray a) {
        List<String> out = new ArrayList<>();
        a.forEach(e -> out.add(e.getAsString()));
        return out;
    }

    /** A section of the world that a reply needs; 404 when the data file has none. */
    JsonObject section(String name) {
        if (!(data.get(name) instanceof JsonObject)) {
            throw new HttpError(404, "The data file has no " + name);
        }
        return data.getAsJsonObject(name);
    }

    JsonObject entity() {
        return section("entity");
    }

    JsonObject user(String username) {
        for (JsonElement u : list(data, "users")) {
            if (username.equals(str(u.getAsJsonObject(), "username"))) {
                return u.getAsJsonObject();
            }
        }
        throw new IllegalArgumentException("No user " + username);
    }

    JsonObject findUser(String username) {
        try {
            return username == null ? null : user(username);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** Checks the bearer token (401 when missing, unknown, revoked or expired) and sets r.user. */
    JsonObject auth(Req r) {
        return signIn.authenticate(r);
    }

    static void apiVersion(Req r, String version) {
        if (!version.equals(r.header("X-API-Version"))) {
            throw new HttpError(400, "X-API-Version " + version + " is required");
        }
    }

    static String fullName(JsonObject user) {
        JsonObject p = child(user, "profile");
        return (Objects.toString(str(p, "givenName"), "") + " " + Objects.toString(str(p, "surnames"), "")).trim();
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body>" + body + "</body></html>";
    }

    static String random(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }
}
