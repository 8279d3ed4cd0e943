/*
 * Part of the stand-in server (see StubServer): app version, DNF login, tokens (AUTH), account
 * information, quick lock, login history and push registration, computed from data.json's accounts.
 */
package stub.server;

import static stub.server.StubServer.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigInteger;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/**
 * All state these handlers touch is shared: the token maps from StubServer and the account
 * JsonObjects inside data, which the handlers change in place, so a change made by one request is
 * seen by every later one.
 */
final class Account {
    private Account() {
    }

    /**
     * Each API entry maps a request name to a handler that takes the parsed Request and returns
     * the JSON response; q.account is the account already found for the request, or null.
     */
    static void register() {
        API.put("app_version", q -> with(with(ok(), "actual", str(data.getAsJsonObject("appVersion"), "actual")),
                "minimal", str(data.getAsJsonObject("appVersion"), "minimal")));
        // The public key is sent as hex strings; loginDnf decrypts the password with rsaPrivate
        // against this same rsaModulus, so the two must stay a pair.
        API.put("login_dnf_rsa", q -> with(with(ok(), "modulus", rsaModulus.toString(16)),
                "public_exponent", RSA_EXPONENT.toString(16)));
        API.put("login_dnf", Account::loginDnf);
        API.put("auth", Account::auth);
        // With no account this answers "UNKNOWN" inside a success response rather than the
        // not-logged-in error the other handlers give.
        API.put("auth_verify", q -> with(ok(), "status", q.account == null ? "UNKNOWN" : status(q.account)));
        API.put("account_info", Account::info);
        API.put("account_lock_status", q -> q.account == null ? notLoggedIn()
                : with(with(ok(), "lock", str(q.account, "lock")), "mobile_lock", str(q.account, "mobile_lock")));
        API.put("account_lock", q -> lock(q, "ON"));
        API.put("account_unlock", q -> lock(q, "OFF"));
        API.put("account_login_history", Account::history);
        API.put("push_reister", q -> {
            // The parameters are checked before the session, so a missing push_id or push_platform
            // gives -2 even when nobody is logged in.
            if (q.param("push_id").isEmpty() || q.param("push_platform").isEmpty()) return error(-2, "push_id");
            if (q.account == null) return notLoggedIn();
            q.account.addProperty("push_id", q.param("push_id"));
            q.account.addProperty("push_platform", q.param("push_platform"));
            return ok();
        });
        API.put("push_subscribe", q -> {
            if (q.account == null) return notLoggedIn();
            // A subscribe value that is not a JSON object makes Gson throw here instead of
            // returning -2; an accepted object replaces any earlier subscription whole.
            JsonObject subscribe = JsonParser.parseString(q.param("subscribe")).getAsJsonObject();
            if (!subscribe.has("game") || !subscribe.has("message")) return error(-2, "subscribe");
            q.account.add("subscribe", subscribe);
            return ok();
        });
        API.put("android_id_into", q -> {
            // Each accepted id is appended, duplicates included, to data's deviceIds array, which
            // is created on first use.
            if (!q.param("device_id").contains("::")) return error(-2, "device_id");
            if (!data.has("deviceIds")) data.add("deviceIds", new JsonArray());
            data.getAsJsonArray("deviceIds").add(q.param("device_id"));
            return ok();
        });
    }

    /** The account of "Bearer MODE token", as the app sends it in Authorization. */
    static JsonObject ofBearer(String authorization) {
        if (authorization == null) return null;
        // Splitting on single spaces needs exactly three parts; the first word is never checked,
        // and a doubled space gives an empty part and so null.
        String[] part = authorization.split(" ");
        if (part.length != 3) return null;
        switch (part[1]) {
            case "DNF":
                return accessTokens.containsKey(part[2]) ? account(accessTokens.get(part[2])) : null;
            case "NEXON": // "NexonSN:npToken" of a live sign-in (SDK) session
                // The token is URL-decoded first, so "123%3Aabc" reaches nexon as "123:abc".
                return nexon(URLDecoder.decode(part[2], StandardCharsets.UTF_8));
            case "NAVER": // Naver's tokens can't be checked here: any one not logged out is the Naver account's
                return revokedNaverTokens.contains(part[2]) ? null : find(array("accounts"), "channel", "NAVER");
            default:
                return null;
        }
    }

    static JsonObject nexon(String code) {
        // Exactly one colon is allowed: "SN:token" splits into two parts, while a token containing
        // a colon gives three and so null.
        String[] part = code.split(":");
        return part.length == 2 && ToyApi.isToken(part[0], part[1]) ? find(array("accounts"), "nexonSN", part[0]) : null;
    }

    static String status(JsonObject account) {
        // An account with no status field counts as "OK"; only "DISABLED" is acted on in this
        // file.
        return account.has("status") ? str(account, "status") : "OK";
    }

    /** LOGIN_DNF: the password comes as RSA chunks of up to 12 characters, each 0x01 + the chunk reversed. */
    static Object loginDnf(Request q) {
        // An empty chunk is skipped, so a short password can come in login_info2 alone.
        StringBuilder password = new StringBuilder();
        for (String name : new String[] {"login_info2", "login_info3"}) {
            if (q.param(name).isEmpty()) continue;
            // Example: a chunk "abc" arrives encrypted as the bytes 01 'c' 'b' 'a'; decryption
            // gives those bytes back, the leading 1 is checked, and reversing "cba" restores
            // "abc".
            byte[] plain = new BigInteger(q.param(name)).modPow(rsaPrivate, rsaModulus).toByteArray();
            if (plain[0] != 1) return loginError("LOGIN_FAIL", "아이디 또는 비밀번호를 다시 확인해주세요.");
            password.append(new StringBuilder(new String(plain, 1, plain.length - 1, StandardCharsets.UTF_8)).reverse());
        }
        // An unknown id or an account of another channel gets the same LOGIN_FAIL text as a wrong
        // password.
        JsonObject account = account(q.param("id"));
        if (account == null || !"DNF".equals(str(account, "channel"))) {
            return loginError("LOGIN_FAIL", "아이디 또는 비밀번호를 다시 확인해주세요.");
        }
        // The lockout is checked before the password, so after five failures even the right
        // password is refused.
        if (num(account, "failedLogins") >= 5) {
            return loginError("TOO_MANY_INCORRECTLY_LOGIN_FOR_EXTENSION", "5회 이상 잘못 입력하였습니다.");
        }
        // login_info1 must be the decimal length of the decrypted password, "7" for seven
        // characters; a mismatch counts as a failed login just as a wrong password does.
        if (!str(account, "password").equals(password.toString()) || !q.param("login_info1").equals(password.length() + "")) {
            account.addProperty("failedLogins", num(account, "failedLogins") + 1);
            return loginError("LOGIN_FAIL", "아이디 또는 비밀번호를 다시 확인해주세요.");
        }
        // The counter is reset before the status check, so a disabled account with the right
        // password still has its failures cleared.
        account.addProperty("failedLogins", 0);
        if ("DISABLED".equals(status(account))) return loginError("LOGIN_FAIL_PUNISHED", "로그인할 수 없는 계정입니다.");
        // The code can be used only once: ofCode removes it from authCodes when it is exchanged.
        String code = token();
        authCodes.put(code, str(account, "id"));
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        return o;
    }

    static JsonObject loginError(String code, String description) {
        JsonObject o = new JsonObject();
        o.addProperty("error", code);
        o.addProperty("error_description", description);
        return o;
    }

    /** AUTH: issues tokens for a login code of each channel, refreshes and deletes them. */
    static Object auth(Request q) {
        switch (q.param("grant_type")) {
            case "AUTHORIZATION_CODE": {
                JsonObject account = ofCode(q.param("channeling_type"), q.param("auth_code"));
                if (account == null) return error(-31, "로그인 정보가 만료되었습니다.");
                if ("DISABLED".equals(status(account))) return error(-21, "로그인할 수 없는 계정입니다.");
                // Terms are enforced only when tosAgreed is present and false; one call with
                // tos_agree "true" records the agreement for good.
                if (account.has("tosAgreed") && !account.get("tosAgreed").getAsBoolean()) {
                    if (!"true".equals(q.param("tos_agree"))) return error(-24, "약관 동의가 필요합니다.");
                    account.addProperty("tosAgreed", true);
                }
                logLogin(account, q);
                return issue(str(account, "id"));
            }
            case "REFRESH_TOKEN": {
                // The refresh token is used up, but the access token issued with it is not removed
                // from accessTokens.
                String id = refreshTokens.remove(q.param("refresh_token"));
                return id == null ? error(-12, "로그인 정보가 만료되었습니다.") : issue(id);
            }
            case "REFRESH_CODE": {
                String id = refreshTokens.get(q.param("refresh_token"));
                // The refresh token is removed only after the access_token is matched to the same
                // account id, so a failed attempt leaves it usable.
                if (id == null || !id.equals(accessTokens.get(q.param("access_token")))) return error(-16, "로그인 정보가 만료되었습니다.");
                refreshTokens.remove(q.param("refresh_token"));
                return issue(id);
            }
            case "DELETE": { // access_token carries the Authorization value, "Bearer MODE token"
                JsonObject account = ofBearer(q.param("access_token"));
                if (account == null) return notLoggedIn();
                // The token is the text after the last space, so "Bearer DNF abc" gives "abc".
                String token = q.param("access_token").substring(q.param("access_token").lastIndexOf(' ') + 1);
                accessTokens.remove(token);
                // This drops every refresh token of the account, not only this session's, while
                // its other access tokens stay valid.
                refreshTokens.values().removeIf(str(account, "id")::equals);
                if ("NAVER".equals(str(account, "channel"))) revokedNaverTokens.add(token);
                // A NEXON account needs a numeric npsn here, since its session is removed by that
                // number.
                if ("NEXON".equals(str(account, "channel"))) ToyApi.sessions.remove(account.get("npsn").getAsLong());
                return ok();
            }
            default:
                return error(-2, "grant_type");
        }
    }

    static JsonObject ofCode(String channel, String code) {
        switch (channel) {
            case "DNF":
                // A DNF code is removed as it is looked up, which makes it single-use.
                return authCodes.containsKey(code) ? account(authCodes.remove(code)) : null;
            case "NEXON":
                return nexon(code);
            case "NAVER":
                // A Naver login code is checked as a Naver bearer token, so any non-empty code
                // that has not been logged out resolves to the Naver account.
                return code.isEmpty() ? null : ofBearer("Bearer NAVER " + code);
            default:
                return null;
        }
    }

    static JsonObject issue(String id) {
        // Every call makes a new pair; tokens issued earlier for the same id are not revoked.
        String access = token(), refresh = token();
        accessTokens.put(access, id);
        refreshTokens.put(refresh, id);
        return with(with(ok(), "access_token", access), "refresh_token", refresh);
    }

    static void logLogin(JsonObject account, Request q) {
        if (!account.has("loginLog")) account.add("loginLog", new JsonArray());
        JsonObject entry = new JsonObject();
        entry.addProperty("ip", "127.0.0.1");
        // The time is the server's local time without a zone, and it is the text that history
        // returns in its list.
        entry.addProperty("occ_time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        entry.addProperty("trueFalse", true);
        account.getAsJsonArray("loginLog").add(entry);
    }

    /** ACCOUNT_INFO: the account and its main character. */
    static Object info(Request q) {
        if (q.account == null) return notLoggedIn();
        JsonObject o = ok();
        String id = str(q.account, "id");
        o.addProperty("id", id);
        o.addProperty("id_hash", idHash(id));
        o.addProperty("channeling", str(q.account, "channel"));
        o.addProperty("status", status(q.account));
        // Only keys of the main character starting with "charac_", plus avatar_image, are copied;
        // an account with no main character gets the account fields alone.
        JsonObject main = Game.character(str(q.account, "main"));
        if (main != null) {
            for (String key : main.keySet()) {
                if (key.startsWith("charac_") || key.equals("avatar_image")) o.add(key, main.get(key));
            }
        }
        return o;
    }

    /** ACCOUNT_LOCK / ACCOUNT_UNLOCK with the 6-digit passcode; a wrong one costs one of the tries. */
    static Object lock(Request q, String to) {
        JsonObject a = q.account;
        if (a == null) return notLoggedIn();
        if (!q.param("passcode").matches("\\d{6}")) return error(-2, "passcode");
        if (!"USE".equals(str(a, "mobile_lock"))) return error(-107, "간편잠금 사용중이 아닙니다.");
        // An "ON/DISABLE" lock cannot be undone, and because it starts with "ON", a lock request
        // on it reports -101, already on.
        if (to.equals("OFF") && str(a, "lock").startsWith("ON/DISABLE")) return error(-102, "해지가 불가능합니다.");
        if (str(a, "lock").startsWith(to)) return error(to.equals("ON") ? -101 : -105, "이미 " + to + " 상태입니다.");
        int remaining = num(a, "remaining_count");
        // With no tries left, the request is refused before the passcode is even compared.
        if (remaining <= 0) return error(-43, "비밀번호 10회 오류.");
        if (!str(a, "passcode").equals(q.param("passcode"))) {
            a.addProperty("remaining_count", --remaining);
            // Example: with 1 try left, a wrong passcode stores 0 and returns -43 with
            // remaining_count 0; with 5 left it stores 4 and returns -41.
            JsonObject o = error(remaining <= 0 ? -43 : -41, "본인확인 정보가 다릅니다.");
            JsonObject info = new JsonObject();
            info.addProperty("remaining_count", remaining);
            return with(o, "additional_info", info);
        }
        a.addProperty("lock", to);
        // A correct passcode restores all 10 tries.
        a.addProperty("remaining_count", 10);
        return ok();
    }

    static Object history(Request q) {
        if (q.account == null) return notLoggedIn();
        // Both arrays follow the order of the login log: list holds only the times, loginLog the
        // full entries.
        JsonArray list = new JsonArray(), log = new JsonArray();
        if (q.account.has("loginLog")) {
            for (JsonElement e : q.account.getAsJsonArray("loginLog")) {
                log.add(e);
                list.add(str(e.getAsJsonObject(), "occ_time"));
            }
        }
        return with(with(ok(), "list", list), "loginLog", log);
    }
}
