/*
 * Stand-in for the game's API server and for the account SDK's sign-in (Toy) service, so that the
 * app can run here. It is not part of the app: it answers the app's URL keys (strings.xml, all under
 * http://127.0.0.1:<port>/api/) and the SDK's requests (/toy/<path>, AES as the SDK sends them),
 * computing each answer from the request and the data file stubs/server/data.json.
 * Start: see README ("Stand-in server"); tests call StubServer.startOnce(port).
 */
package stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public final class StubServer {
    static final Gson GSON = new Gson();
    static final SecureRandom RANDOM = new SecureRandom();
    /** Handlers by path below /api/ (the URL key in lower case). */
    static final Map<String, Handler> API = new HashMap<>();

    static HttpServer server;
    static int port;
    /** The data file as loaded; handlers change it (coupons used, lock state, messages …). */
    static JsonObject data;
    /** access token -> account id, refresh token -> account id, DNF login code -> account id. */
    static final Map<String, String> accessTokens = new ConcurrentHashMap<>();
    static final Map<String, String> refreshTokens = new ConcurrentHashMap<>();
    static final Map<String, String> authCodes = new ConcurrentHashMap<>();
    /** Everything the app sent, newest last, for tests to look at: "KEY?query" or "KEY body". */
    public static final List<String> requests = new ArrayList<>();
    /** RSA key of LOGIN_DNF_RSA, made at start. */
    static BigInteger rsaModulus, rsaPrivate;
    static final BigInteger RSA_EXPONENT = BigInteger.valueOf(65537);

    interface Handler {
        Object handle(Request q) throws Exception;
    }

    /** One request: path key, query and form parameters, headers, body, and the account its token belongs to. */
    static final class Request {
        String key, method;
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, String> headers = new HashMap<>();
        byte[] body;
        JsonObject account;

        String param(String name) {
            return params.getOrDefault(name, "");
        }
    }

    public static synchronized void startOnce(int port) {
        if (server != null) return;
        try {
            start(port);
        } catch (BindException e) {
            // already running in another process (the README's start command): use that one
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static synchronized void start(int port) throws IOException {
        reset();
        HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.createContext("/", StubServer::serve);
        s.setExecutor(Executors.newFixedThreadPool(4));
        s.start();
        server = s;
        StubServer.port = port;
    }

    /** The data as the server holds it now; tests may change it (an app version, a lock state …). */
    public static JsonObject data() {
        return data;
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    /** Back to the data file as written, with no tokens issued. */
    public static synchronized void reset() {
        try {
            Path file = Path.of(System.getProperty("dfon.stub.data", "stubs/server/data.json"));
            data = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        accessTokens.clear();
        refreshTokens.clear();
        authCodes.clear();
        synchronized (requests) {
            requests.clear();
        }
        if (rsaModulus == null) {
            BigInteger p = BigInteger.probablePrime(512, RANDOM), q = BigInteger.probablePrime(512, RANDOM);
            rsaModulus = p.multiply(q);
            rsaPrivate = RSA_EXPONENT.modInverse(p.subtract(BigInteger.ONE).multiply(q.subtract(BigInteger.ONE)));
        }
        ToyApi.reset();
    }

    public static void main(String[] args) throws Exception {
        String setting = System.getenv().getOrDefault("DFON_STUB_PORT", System.getProperty("dfon.stub.port", "18080"));
        start(Integer.parseInt(setting));
        System.out.println("Stand-in server on http://127.0.0.1:" + port + "/");
    }

    static void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            if (path.startsWith("/toy/")) {
                reply(ex, 200, ToyApi.handle(path.substring(5), ex.getRequestHeaders().getFirst("npsn"), body));
                return;
            }
            Request q = new Request();
            q.method = ex.getRequestMethod();
            q.key = path.startsWith("/api/") ? path.substring(5) : path;
            q.body = body;
            ex.getRequestHeaders().forEach((k, v) -> q.headers.put(k.toLowerCase(), v.get(0)));
            parseParams(ex.getRequestURI().getRawQuery(), q.params);
            String type = q.headers.getOrDefault("content-type", "");
            if (type.startsWith("application/x-www-form-urlencoded") || (!type.startsWith("multipart") && q.method.equals("POST"))) {
                parseParams(new String(body, StandardCharsets.UTF_8), q.params);
            }
            q.account = accountOfHeader(q.headers.get("authorization"));
            synchronized (requests) {
                requests.add(q.key + "?" + q.params);
            }
            Handler handler = API.get(q.key.startsWith("action/") ? "action" : q.key);
            Object answer = handler == null ? error(404, "no such API: " + q.key) : handler.handle(q);
            reply(ex, 200, (answer instanceof String ? (String) answer : GSON.toJson(answer)).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            reply(ex, 500, new byte[0]);
        }
    }

    static void reply(HttpExchange ex, int status, byte[] body) throws IOException {
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    static void parseParams(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (Exception e) {
                into.put(k, v); // values the app appends without encoding
            }
        }
    }

    // ---- replies -------------------------------------------------------------------------

    static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("error", 0);
        return o;
    }

    static JsonObject error(int code, String description) {
        JsonObject o = new JsonObject();
        o.addProperty("error", code);
        o.addProperty("error_description", description);
        return o;
    }

    static JsonObject with(JsonObject o, String key, Object value) {
        o.add(key, GSON.toJsonTree(value));
        return o;
    }

    static String token() {
        return new BigInteger(128, RANDOM).toString(16);
    }

    // ---- data ----------------------------------------------------------------------------

    static JsonArray array(String name) {
        return data.getAsJsonArray(name);
    }

    static JsonObject account(String id) {
        for (JsonElement a : array("accounts")) {
            if (a.getAsJsonObject().get("id").getAsString().equals(id)) return a.getAsJsonObject();
        }
        return null;
    }

    /** "Bearer MODE token" -> the account the token was issued to. */
    static JsonObject accountOfHeader(String authorization) {
        if (authorization == null) return null;
        String[] part = authorization.split(" ");
        String id = accessTokens.get(part[part.length - 1]);
        return id == null ? null : account(id);
    }

    static JsonArray characters(JsonObject account) {
        return account.getAsJsonArray("characters");
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    static {
        Account.register();
    }
}
