/*
 * Part of the stand-in server (see StubServer): the outside sign-in services that the account SDK
 * reaches by host name, served with https on port 443 of this machine. The tests' JVM maps the host
 * names to 127.0.0.1 (stubs/server/hosts, jdk.net.hosts.file) and trusts the certificate of
 * stubs/server/stand-in.p12 (javax.net.ssl.trustStore); both are set in pom.xml.
 *   m-auth.callalin.com   OneID: session, sign-in (an unknown email signs up), me, token refresh and expiry, ...
 *   api.service.example   NexonNet: the sign-in page redirecting with a ticket, tokens, user id, profile name
 *   apis.daum.net         Daum: authorize, answering to the callback with a token when a Daum login is there
 *   logins.daum.net       Daum's login page, which sets that login
 * Accounts and client keys come from data.json ("oneId", "nexonNet", "daum").
 */
package stub.server;

import static stub.server.StubServer.*;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

final class SignIn {
    private SignIn() {
    }

    /** OneID access, earlier (refreshed) access and refresh tokens; NexonNet tickets and tokens; Daum logins and tokens -> account. */
    static final Map<String, JsonObject> oneIdTokens = new HashMap<>(), oneIdOldTokens = new HashMap<>(),
            oneIdRefresh = new HashMap<>(), oneIdSessions = new HashMap<>(), netTickets = new HashMap<>(),
            netTokens = new HashMap<>(), netRefresh = new HashMap<>(), daumLogins = new HashMap<>(), daumTokens = new HashMap<>();

    static void reset() {
        for (Map<String, JsonObject> m : new Map[] {oneIdTokens, oneIdOldTokens, oneIdRefresh, oneIdSessions,
                netTickets, netTokens, netRefresh, daumLogins, daumTokens}) m.clear();
    }

    /** One request to a sign-in host: status, headers to add, body. */
    static final class Answer {
        int status = 200;
        final Map<String, String> headers = new HashMap<>();
        String body = "";
    }

    static Answer handle(HttpExchange ex, Request q) throws Exception {
        String host = ex.getRequestHeaders().getFirst("Host").replaceAll(":\\d+$", "");
        Answer a = new Answer();
        switch (host) {
            case "m-auth.callalin.com": a.body = oneId(q, a).toString(); break;
            case "api.service.example": nexonNet(q, a); break;
            case "apis.daum.net": case "logins.daum.net": daum(host, q, a); break;
            default: a.status = 404;
        }
        return a;
    }

    // ---- OneID: {error_code, error_description} and the result's fields --------------------------

    static JsonObject oneId(Request q, Answer a) {
        JsonObject conf = data().getAsJsonObject("oneId"), out = new JsonObject();
        String path = q.key.replace("/mainst/nxo/", "");
        boolean client = q.param("client_id").equals(str(conf, "clientId"));
        boolean secret = client && q.param("client_secret").equals(str(conf, "clientSecret"));
        JsonObject user = find(conf.getAsJsonArray("accounts"), "email", q.param("email"));
        String bearer = q.headers.getOrDefault("authorization", "").replace("Bearer ", "");
        switch (path) {
            case "signup/enable":
                if (!client) return oneIdError(a, 400, 20001, "invalid client");
                return user == null ? oneIdOk(out) : oneIdError(a, 400, 29004, "already registered");
            case "password/find":
                if (!client) return oneIdError(a, 400, 20001, "invalid client");
                return user == null ? oneIdError(a, 400, 29003, "not registered") : oneIdOk(out);
            case "session": {
                if (!secret) return oneIdError(a, 400, 20001, "invalid client");
                String session = token();
                oneIdSessions.put(session, conf);
                out.addProperty("access_token", session);
                return oneIdOk(out);
            }
            case "signin/mobile":
            case "signin/mobile/migrate": {
                if (!secret) return oneIdError(a, 400, 20001, "invalid client");
                if (!oneIdSessions.containsKey(q.headers.getOrDefault("authorization", "").replace("Session ", ""))) {
                    return oneIdError(a, 401, 20015, "invalid session");
                }
                if (q.param("email").isEmpty() || q.param("password").isEmpty()) return oneIdError(a, 400, 20002, "email and password");
                if (user == null) { // the SDK signs up through sign-in
                    user = new JsonObject();
                    user.addProperty("email", q.param("email"));
                    user.addProperty("password", q.param("password"));
                    user.addProperty("userId", "oid" + (conf.getAsJsonArray("accounts").size() + 1001));
                    user.addProperty("npsn", 23456 + conf.getAsJsonArray("accounts").size());
                    conf.getAsJsonArray("accounts").add(user);
                } else if (!str(user, "password").equals(q.param("password"))) {
                    return oneIdError(a, 400, 20004, "wrong email or password");
                }
                return oneIdTokens(out, user);
            }
            case "me": {
                JsonObject owner = oneIdTokens.get(bearer);
                if (owner == null) {
                    return oneIdOldTokens.containsKey(bearer) ? oneIdError(a, 401, 20016, "access token expired")
                            : oneIdError(a, 401, 20015, "invalid access token");
                }
                out.addProperty("email", str(owner, "email"));
                out.addProperty("user_id", str(owner, "userId"));
                return oneIdOk(out);
            }
            case "oauth2/token/refresh": {
                JsonObject owner = secret ? oneIdRefresh.remove(q.param("refresh_token")) : null;
                if (owner == null) return oneIdError(a, 400, 20017, "invalid refresh token");
                oneIdTokens.entrySet().removeIf(t -> {
                    if (t.getValue() == owner) oneIdOldTokens.put(t.getKey(), owner);
                    return t.getValue() == owner;
                });
                return oneIdTokens(out, owner);
            }
            case "oauth2/token/expire":
                if (!secret || oneIdTokens.remove(q.param("access_token")) == null) return oneIdError(a, 401, 20015, "invalid access token");
                return oneIdOk(out);
            default:
                return oneIdError(a, 404, 20000, "no such endpoint");
        }
    }

    static JsonObject oneIdTokens(JsonObject out, JsonObject user) {
        String access = token(), refresh = token();
        oneIdTokens.put(access, user);
        oneIdRefresh.put(refresh, user);
        out.addProperty("access_token", access);
        out.addProperty("refresh_token", refresh);
        out.addProperty("user_id", str(user, "userId"));
        return oneIdOk(out);
    }

    static JsonObject oneIdOk(JsonObject out) {
        out.addProperty("error_code", 0);
        return out;
    }

    static JsonObject oneIdError(Answer a, int status, int code, String text) {
        a.status = status;
        JsonObject out = new JsonObject();
        out.addProperty("error_code", code);
        out.addProperty("error_description", text);
        return out;
    }

    /** The OneID account whose live access token this is (Toy's login with OneID checks it), or null. */
    static JsonObject oneIdUser(String userId, String accessToken) {
        JsonObject owner = oneIdTokens.get(accessToken);
        return owner != null && str(owner, "userId").equals(userId) ? owner : null;
    }

    // ---- NexonNet: the fields on success, {"error": {code, message}} with an HTTP error ---------

    static void nexonNet(Request q, Answer a) {
        JsonObject conf = data().getAsJsonObject("nexonNet"), out = new JsonObject();
        JsonObject product = find(conf.getAsJsonArray("products"), "productId", q.param("product_id"));
        boolean secret = product != null && str(product, "secretKey").equals(q.param("secret_key"));
        JsonObject owner = netTokens.get(q.headers.getOrDefault("authorization", "").replace("Bearer ", ""));
        switch (q.method + " " + q.key) {
            case "GET /auth/signin":
            case "POST /auth/signin": {
                if (product == null || !str(product, "redirectUri").equals(q.param("redirect_uri"))) {
                    netError(a, 400, 22, "invalid product or redirect uri");
                    return;
                }
                JsonObject user = find(conf.getAsJsonArray("accounts"), "email", q.param("email"));
                if (q.method.equals("POST") && user != null && str(user, "password").equals(q.param("password"))) {
                    String ticket = token();
                    netTickets.put(ticket + q.param("product_id"), user);
                    a.status = 302;
                    a.headers.put("Location", q.param("redirect_uri") + "?ticket=" + ticket);
                    return;
                }
                a.headers.put("Content-Type", "text/html; charset=utf-8");
                a.body = "<html><body><form method=\"post\">" + (q.method.equals("POST") ? "<p>wrong email or password</p>" : "")
                        + "<input name=\"email\"><input name=\"password\" type=\"password\"><button>Sign in</button></form></body></html>";
                return;
            }
            case "POST /auth/token": {
                if (!q.param("token").isEmpty()) { // validate
                    if (!netTokens.containsKey(q.param("token"))) netError(a, 401, 52, "invalid access token");
                    return;
                }
                if (!secret) {
                    netError(a, 401, 25, "invalid product id or secret key");
                    return;
                }
                JsonObject user = q.param("grant_type").equals("refresh_token") ? netRefresh.remove(q.param("refresh_token"))
                        : netTickets.remove(q.param("ticket") + q.param("product_id"));
                if (user == null) {
                    netError(a, 401, q.param("grant_type").isEmpty() ? 55 : 52, "invalid ticket or refresh token");
                    return;
                }
                netTokens.values().remove(user);
                String token = token(), refresh = token();
                netTokens.put(token, user);
                netRefresh.put(refresh, user);
                out.addProperty("token", token);
                out.addProperty("refresh_token", refresh);
                out.addProperty("expires_in", System.currentTimeMillis() / 1000 + 3600); // the SDK compares it to the clock in seconds
                a.body = out.toString();
                return;
            }
            case "GET /users/me/userid":
            case "GET /users/me/profilename":
                if (owner == null) {
                    netError(a, 401, 52, "invalid access token");
                    return;
                }
                out.addProperty("user_no", str(owner, "userNo"));
                out.addProperty(q.key.endsWith("userid") ? "user_id" : "profile_name", str(owner, q.key.endsWith("userid") ? "userId" : "profileName"));
                a.body = out.toString();
                return;
            case "POST /auth/logout":
                if (owner == null) netError(a, 401, 52, "invalid access token");
                netTokens.values().remove(owner);
                return;
            default:
                netError(a, 404, 2, "no such endpoint");
        }
    }

    static void netError(Answer a, int status, int code, String message) {
        a.status = status;
        JsonObject error = new JsonObject(), out = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        out.add("error", error);
        a.body = out.toString();
    }

    // ---- Daum: authorize (implicit grant) and the login page -----------------------------------

    static void daum(String host, Request q, Answer a) throws Exception {
        JsonObject conf = data().getAsJsonObject("daum");
        String back = "https://apis.daum.net/oauth2/authorize?response_type=token&client_id=" + q.param("client_id")
                + "&redirect_uri=" + URLEncoder.encode(q.param("redirect_uri"), StandardCharsets.UTF_8);
        a.headers.put("Content-Type", "text/html; charset=utf-8");
        if (host.equals("logins.daum.net")) { // /accounts/loginform.do: GET shows it, POST signs in and goes back
            JsonObject user = find(conf.getAsJsonArray("accounts"), "id", q.param("id"));
            if (q.method.equals("POST") && user != null && str(user, "password").equals(q.param("pw"))) {
                String login = token();
                daumLogins.put(login, user);
                a.headers.put("Set-Cookie", "DLOGIN=" + login + "; Domain=.daum.net; Path=/");
                a.status = 302;
                a.headers.put("Location", back);
                return;
            }
            a.body = "<html><body><form method=\"post\"><input name=\"id\"><input name=\"pw\" type=\"password\"><button>로그인</button></form></body></html>";
            return;
        }
        if (q.key.equals("/oauth2/authorized")) {
            a.body = "<html><script>location.replace(new URLSearchParams(location.search).get('redirect_uri') + location.hash)</script></html>";
            return;
        }
        if (!q.key.equals("/oauth2/authorize") || !q.param("response_type").equals("token")
                || !q.param("client_id").equals(str(conf, "clientId"))) {
            a.status = 400;
            a.body = "invalid_request";
            return;
        }
        JsonObject user = null;
        for (String cookie : q.headers.getOrDefault("cookie", "").split(";\\s*")) {
            if (cookie.startsWith("DLOGIN=")) user = daumLogins.get(cookie.substring(7));
        }
        a.status = 302;
        if (user == null) {
            a.headers.put("Location", "https://logins.daum.net/accounts/loginform.do?client_id=" + q.param("client_id")
                    + "&redirect_uri=" + URLEncoder.encode(q.param("redirect_uri"), StandardCharsets.UTF_8));
            return;
        }
        String token = token();
        daumTokens.put(token, user);
        // the page that hands the token on to the app's callback, which NPDaum.getProfile reads from its address
        a.headers.put("Location", "https://apis.daum.net/oauth2/authorized?redirect_uri=" + q.param("redirect_uri")
                + "#access_token=" + token + "&token_type=bearer&expires_in=43200");
    }
}
