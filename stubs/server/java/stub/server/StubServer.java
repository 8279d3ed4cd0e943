/*
 * Stand-in for the game's API server and for the account SDK's sign-in (Toy) service, so that the
 * app can run here; it is not part of the app. It answers the app's URL keys (strings.xml, all
 * under http://127.0.0.1:18080/api/, see /api/<key in lower case>) and the SDK's requests
 * (/toy/<path>, AES as the SDK sends them), computing each answer from the request and the data
 * file stubs/server/data.json. Start: README "Stand-in server"; tests call start(port) / stop().
 */
package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final SecureRandom RANDOM = new SecureRandom();
    /** Handlers by path below /api/ (the URL key in lower case). */
    static final Map<String, Handler> API = new HashMap<>();

    static HttpServer server;
    /** The outside sign-in hosts (SignIn), https on port 443 with the certificate of stubs/server/stand-in.p12. */
    static HttpsServer secure;
    static int port;
    /** The data file as loaded; handlers change it (coupons used, lock state, tokens, messages …). */
    static JsonObject data;
    /** DNF access token, DNF refresh token, DNF login code -> account id; Naver tokens logged out. */
    static final Map<String, String> accessTokens = new HashMap<>();
    static final Map<String, String> refreshTokens = new HashMap<>();
    static final Map<String, String> authCodes = new HashMap<>();
    static final List<String> revokedNaverTokens = new ArrayList<>();
    /** Uploaded images by file name, served back at /files/<name>. */
    static final Map<String, byte[]> files = new HashMap<>();
    /** What the app sent, oldest first ("key?{params}", "toy/path {json}"), for tests to look at. */
    public static final List<String> requests = new CopyOnWriteArrayList<>();
    /** Prints each request and its answer (standalone, or with -Ddfon.stub.log=true). */
    static boolean log = Boolean.getBoolean("dfon.stub.log");
    /** RSA key that LOGIN_DNF_RSA hands out, made at start. */
    static BigInteger rsaModulus, rsaPrivate;
    static final BigInteger RSA_EXPONENT = BigInteger.valueOf(65537);

    interface Handler {
        Object handle(Request q) throws Exception;
    }

    /** One request: path key, query and form parameters, headers, body, and its token's account. */
    static final class Request {
        String key, method;
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, String> headers = new HashMap<>();
        byte[] body;
        JsonObject account;

        String param(String name) {
            return params.getOrDefault(name, "");
        }

        int intParam(String name) {
            try {
                return Integer.parseInt(param(name).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }

    /** The port setting: system property dfon.stub.port, else environment variable DFON_STUB_PORT, else 18080. */
    public static int configuredPort() {
        String env = System.getenv("DFON_STUB_PORT");
        return Integer.parseInt(System.getProperty("dfon.stub.port", env == null ? "18080" : env));
    }

    /** Starts the server on 127.0.0.1:port with the data file as written; a second call does nothing. */
    public static synchronized void start(int port) {
        if (server != null) return;
        StubServer.port = port;
        reset();
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server: port " + port + " is taken", e);
        }
        server.createContext("/", StubServer::serve);
        server.setExecutor(Executors.newFixedThreadPool(4, task -> {
            Thread thread = new Thread(task, "stand-in server");
            thread.setDaemon(true); // the server's own dispatcher thread keeps a standalone run alive
            return thread;
        }));
        server.start();
        try {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(new FileInputStream("stubs/server/stand-in.p12"), "stand-in".toCharArray());
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagers.init(keys, "stand-in".toCharArray());
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(keyManagers.getKeyManagers(), null, null);
            secure = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
            secure.setHttpsConfigurator(new HttpsConfigurator(tls));
        } catch (Exception e) {
            throw new IllegalStateException("stand-in server: port 443 is taken", e);
        }
        secure.createContext("/", StubServer::serve);
        secure.setExecutor(server.getExecutor());
        secure.start();
    }

    /** As start(port), but leaves it to a server already running on that port in another process. */
    public static synchronized void startOnce(int port) {
        try {
            start(port);
        } catch (IllegalStateException e) {
            if (!(e.getCause() instanceof BindException)) throw e;
        }
    }

    /** The data as the handlers see it: tests may change it before the app asks. */
    public static JsonObject data() {
        return data;
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        if (secure != null) secure.stop(0);
        server = null;
        secure = null;
    }

    /** Back to the data file as written (path: system property dfon.stub.data), nothing issued; its
     *  links name port 18080 and are moved to the port in use. */
    public static synchronized void reset() {
        try {
            Path file = Path.of(System.getProperty("dfon.stub.data", "stubs/server/data.json"));
            data = JsonParser.parseString(Files.readString(file).replace("127.0.0.1:18080/", "127.0.0.1:" + port + "/"))
                    .getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        accessTokens.clear();
        refreshTokens.clear();
        authCodes.clear();
        revokedNaverTokens.clear();
        files.clear();
        requests.clear();
        if (rsaModulus == null) {
            BigInteger p = BigInteger.probablePrime(512, RANDOM), q = BigInteger.probablePrime(512, RANDOM);
            rsaModulus = p.multiply(q);
            rsaPrivate = RSA_EXPONENT.modInverse(p.subtract(BigInteger.ONE).multiply(q.subtract(BigInteger.ONE)));
        }
        Chat.reset();
        ToyApi.reset();
        SignIn.reset();
    }

    public static void main(String[] args) {
        log = true;
        start(configuredPort());
        System.out.println("Stand-in server on http://127.0.0.1:" + port + "/ (Ctrl-C stops it)");
    }

    static void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            byte[] answer;
            SignIn.Answer signIn = null;
            synchronized (StubServer.class) {
                if (ex instanceof com.sun.net.httpserver.HttpsExchange) {
                    signIn = SignIn.handle(ex, request(ex, path, body));
                    answer = signIn.body.getBytes(StandardCharsets.UTF_8);
                } else if (path.startsWith("/toy/")) {
                    answer = ToyApi.handle(path.substring(5), ex.getRequestHeaders().getFirst("npsn"), body);
                } else if (path.startsWith("/files/") && files.containsKey(path.substring(7))) {
                    answer = files.get(path.substring(7));
                } else {
                    answer = api(ex, path, body);
                }
            }
            if (log) System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + (answer == null ? "404"
                    : path.startsWith("/toy/") || path.startsWith("/files/") ? answer.length + " bytes" : new String(answer, StandardCharsets.UTF_8)));
            if (signIn != null) signIn.headers.forEach(ex.getResponseHeaders()::set);
            reply(ex, signIn != null ? signIn.status : answer == null ? 404 : 200, answer == null ? new byte[0] : answer);
        } catch (Exception e) {
            e.printStackTrace();
            reply(ex, 500, new byte[0]);
        }
    }

    /** The request's method, key (path below /api/), headers in lower case, query and form parameters; logged in requests. */
    static Request request(HttpExchange ex, String path, byte[] body) {
        Request q = new Request();
        q.method = ex.getRequestMethod();
        q.key = path.startsWith("/api/") ? path.substring(5) : path;
        q.body = body;
        ex.getRequestHeaders().forEach((k, v) -> q.headers.put(k.toLowerCase(), v.get(0)));
        parseParams(ex.getRequestURI().getRawQuery(), q.params);
        if (q.method.equals("POST") && !q.headers.getOrDefault("content-type", "").startsWith("multipart")) {
            parseParams(new String(body, StandardCharsets.UTF_8), q.params);
        }
        requests.add((ex instanceof com.sun.net.httpserver.HttpsExchange ? q.headers.get("host") : "") + q.key + "?" + q.params);
        return q;
    }

    static byte[] api(HttpExchange ex, String path, byte[] body) throws Exception {
        Request q = request(ex, path, body);
        q.account = Account.ofBearer(q.headers.get("authorization"));
        Handler handler = API.get(q.key.startsWith("action/") ? "action" : q.key);
        if (handler == null) return null;
        Object answer = handler.handle(q);
        return (answer instanceof String ? (String) answer : GSON.toJson(answer)).getBytes(StandardCharsets.UTF_8);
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
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (IllegalArgumentException | IOException e) {
                into.put(k, v); // a value the app appends without encoding
            }
        }
    }

    // ---- replies: ErrorModel {error, error_description} plus the model's fields ----------------

    static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("error", 0);
        return o;
    }

    static JsonObject error(int code, String description) {
        JsonObject o = new JsonObject();
        o.addProperty("error", code);
        o.addProperty("error_description", description + " [" + code + "]");
        return o;
    }

    static JsonObject notLoggedIn() {
        return error(-11, "로그인 정보가 만료되었습니다.\n다시 로그인해주세요.");
    }

    static JsonObject with(JsonObject o, String key, Object value) {
        o.add(key, value instanceof JsonElement ? (JsonElement) value : GSON.toJsonTree(value));
        return o;
    }

    static String token() {
        return new BigInteger(128, RANDOM).toString(16);
    }

    static String baseUrl() {
        return "http://127.0.0.1:" + port + "/";
    }

    /** A page of the app's web UI (a URL the app treats as its own; not served here). */
    static String pageUrl(String page) {
        return baseUrl() + "df.game.example/df/dnfapp/ui/" + page;
    }

    // ---- data ----------------------------------------------------------------------------------

    static JsonArray array(String name) {
        return data.getAsJsonArray(name);
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    static int num(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsInt() : 0;
    }

    static JsonObject account(String id) {
        return find(array("accounts"), "id", id);
    }

    static JsonObject find(JsonArray in, String key, String value) {
        for (JsonElement e : in) {
            if (value.equals(str(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        }
        return null;
    }

    static String idHash(String accountId) {
        return accountId.isEmpty() ? "" : Integer.toHexString(accountId.hashCode());
    }

    static {
        Account.register();
        Content.register();
        Game.register();
        Chat.register();
    }
}
