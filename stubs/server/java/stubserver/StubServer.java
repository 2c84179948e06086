package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The replacement for the app's server (SystemConfig.BaseUrl, set by the system property
 * laoganbu.server), which can't be had here. Not part of the app: the JDK's HTTP server on
 * 127.0.0.1, data kept in memory for as long as the server runs, every answer computed from what
 * was sent before (nothing seeded). Answers are JSON in the shape the app's beans read:
 * {"success":"0","message":...,"data":...}, and "success":"1" with a message on a failure.
 *
 * Requests: query, form-encoded (OkHttpUtils post().addParams), JSON (postString().content(json),
 * sent as text/plain) and multipart (addFile) bodies are all parsed; see {@link Request}.
 * The token made by /auth/token (AccountRoutes) is looked for in the Authorization header (with or
 * without "Bearer "), a "token" header, or a "token" parameter or JSON field.
 *
 * HOW A MODULE ADDS ITS PATHS
 *  1. Write stubserver/<Area>Routes.java: {@code public class <Area>Routes implements Routes},
 *     whose {@code register(StubServer server)} calls, for each path that its jobs call,
 *       server.open("/path", handler)    a path called before login (no token needed), or
 *       server.authed("/path", handler)  a path that must carry the token (else a failure).
 *     Paths match exactly, as the app writes them (trailing slash too), less any query string,
 *     whose values req.param reads; any method (GET or POST).
 *     A handler is {@code req -> ...}: read req.param("name"), req.json(), req.file("file"),
 *     req.userId() (the logged-in user of an authed path), and return StubServer.ok(data),
 *     StubServer.ok(), or StubServer.fail("message shown by the app"); older screens read
 *     StubServer.older(type, msg, info). Keep the area's data in
 *     fields of the routes object (a {@link Records} per kind of saved record, keyed by userId).
 *     Another area's data: server.area(AccountRoutes.class), e.g. its account(req.userId()) (the
 *     user's profile: id, phone, name, avatar, sex, birthday, height, weight, idcard, address),
 *     find("phone", phone), newAccount() and profile(account) (the account less its password).
 *  2. Add one line, {@code new <Area>Routes(),}, to areas() below.
 *
 * Start: {@code String baseUrl = new StubServer().start();} then
 * {@code SystemConfig.BaseUrl = baseUrl;} (or -Dlaoganbu.server=baseUrl); {@code stop()} at the end.
 * From the command line: {@code java stubserver.StubServer [port]} (see README).
 */
public class StubServer {

    /** Each area's routes, one line each; a new set is made for every server. */
    private static Routes[] areas() {
        return new Routes[]{
                new AccountRoutes(),
                new MeasureRoutes(),
                new Measure2Routes(),
                new QtnRoutes(),
                new HnlgbRoutes(),
                new HomeRoutes(),
                new AsthmaRoutes(),
                new DoctorRoutes(),
                new FamilyDocRoutes(),
                new PrescRoutes(),
                new KnowledgeRoutes(),
                new SickRoutes(),
                new SettingsRoutes(),
        };
    }

    public interface Handler {
        Object handle(Request req) throws Exception;
    }

    static final Gson GSON = new Gson();

    private final Map<String, Handler> openPaths = new HashMap<>();
    private final Map<String, Handler> authedPaths = new HashMap<>();
    private final Map<Class<?>, Routes> areasByClass = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, Request.Part> uploads = new HashMap<>();
    private HttpServer http;
    private String baseUrl;

    public StubServer() {
        for (Routes routes : areas()) {
            areasByClass.put(routes.getClass(), routes);
            routes.register(this);
        }
    }

    /** Starts on a free port of 127.0.0.1 and returns the base URL, e.g. http://127.0.0.1:41234 */
    public String start() throws IOException {
        return start(0);
    }

    public String start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort();
        return baseUrl;
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
    }

    public String baseUrl() {
        return baseUrl;
    }

    public void open(String path, Handler handler) {
        openPaths.put(path, handler);
    }

    public void authed(String path, Handler handler) {
        authedPaths.put(path, handler);
    }

    @SuppressWarnings("unchecked")
    public <T extends Routes> T area(Class<T> type) {
        return (T) areasByClass.get(type);
    }

    /** A new token for this user; it stays valid while the server runs. */
    public synchronized String issueToken(String userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, userId);
        return token;
    }

    synchronized String userOf(String token) {
        return token == null ? null : tokens.get(token);
    }

    /** Keeps an uploaded file; it is served back at the returned path (relative to the base URL). */
    public synchronized String keepUpload(Request.Part part) {
        String name = part.filename == null || part.filename.isEmpty() ? "file" : part.filename;
        String path = "/upload/" + UUID.randomUUID().toString().replace("-", "") + "/" + name;
        uploads.put(path, part);
        return path;
    }

    public static JsonObject ok() {
        return ok(null);
    }

    public static JsonObject ok(Object data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", "0");
        reply.addProperty("message", "操作成功");
        if (data != null) {
            reply.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        }
        return reply;
    }

    public static JsonObject fail(String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", "1");
        reply.addProperty("message", message);
        return reply;
    }

    /** The older screens' answer: {"type":type,"msg":msg}, with "info" where it is given. */
    public static JsonObject older(String type, String msg, JsonElement info) {
        JsonObject reply = new JsonObject();
        reply.addProperty("type", type);
        reply.addProperty("msg", msg);
        if (info != null) {
            reply.add("info", info);
        }
        return reply;
    }

    /** A field of a kept JSON object as text; "" where it is missing or null. */
    public static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            synchronized (this) {
                Request.Part upload = uploads.get(path);
                if (upload != null) {
                    send(exchange, 200, upload.contentType, upload.bytes);
                    return;
                }
            }
            Handler open = openPaths.get(path);
            Handler authed = authedPaths.get(path);
            if (open == null && authed == null) {
                System.err.println("stubserver: no route for " + exchange.getRequestMethod() + " " + path);
                sendJson(exchange, 404, fail("no such path: " + path));
                return;
            }
            Request req = Request.parse(exchange);
            Object reply;
            synchronized (this) {
                req.userId = userOf(req.token());
                if (authed != null) {
                    reply = req.userId == null ? fail("登录已失效，请重新登录") : authed.handle(req);
                } else {
                    reply = open.handle(req);
                }
            }
            sendJson(exchange, 200, reply);
        } catch (Exception e) {
            e.printStackTrace();
            sendJson(exchange, 500, fail("server error: " + e));
        } finally {
            exchange.close();
        }
    }

    private static void sendJson(HttpExchange exchange, int status, Object reply) throws IOException {
        String body = reply instanceof JsonElement ? reply.toString() : GSON.toJson(reply);
        send(exchange, status, "application/json;charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    /** Runs the server until it is killed: {@code java stubserver.StubServer [port]}. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        String url = new StubServer().start(port);
        System.out.println("stubserver: listening at " + url);
        Thread.currentThread().join();
    }
}
