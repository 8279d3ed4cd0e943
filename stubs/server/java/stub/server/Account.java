/*
 * Part of the stand-in server (see StubServer): app version, DNF login, tokens (AUTH), account
 * information, quick lock and push registration, computed from the accounts of data.json.
 */
package stub.server;

import static stub.server.StubServer.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;

final class Account {
    private Account() {
    }

    static void register() {
        API.put("app_version", q -> with(with(ok(), "actual", str(data.getAsJsonObject("appVersion"), "actual")),
                "minimal", str(data.getAsJsonObject("appVersion"), "minimal")));
        API.put("login_dnf_rsa", q -> with(with(ok(), "modulus", rsaModulus.toString(16)), "public_exponent", RSA_EXPONENT.toString(16)));
        API.put("login_dnf", Account::loginDnf);
        API.put("auth", Account::auth);
        API.put("auth_verify", q -> with(ok(), "status", q.account == null ? "UNKNOWN" : "OK"));
        API.put("account_info", Account::info);
        API.put("account_lock_status", q -> q.account == null ? error(-11, "invalid token") : lockStatus(ok(), q.account));
        API.put("account_lock", q -> lock(q, "ON"));
        API.put("account_unlock", q -> lock(q, "OFF"));
        API.put("account_login_history", Account::history);
        API.put("push_reister", q -> {
            if (q.param("push_id").isEmpty()) return error(-2, "push_id");
            if (q.account != null) q.account.addProperty("push_id", q.param("push_id"));
            return ok();
        });
        API.put("push_subscribe", q -> {
            if (q.account == null) return error(-11, "invalid token");
            q.account.add("subscribe", com.google.gson.JsonParser.parseString(q.param("subscribe")));
            return ok();
        });
        API.put("android_id_into", q -> q.param("device_id").isEmpty() ? error(-2, "device_id") : ok());
    }

    /** LOGIN_DNF: the password comes RSA-encrypted in 12-character chunks, each 0x01 + the chunk reversed. */
    static Object loginDnf(Request q) {
        JsonObject account = account(q.param("id"));
        StringBuilder password = new StringBuilder();
        for (String name : new String[] {"login_info2", "login_info3"}) {
            if (q.param(name).isEmpty()) continue;
            byte[] plain = new BigInteger(q.param(name)).modPow(rsaPrivate, rsaModulus).toByteArray();
            password.append(new StringBuilder(new String(plain, 1, plain.length - 1, StandardCharsets.UTF_8)).reverse());
        }
        if (account == null || !"DNF".equals(str(account, "channel")) || !str(account, "password").equals(password.toString())) {
            JsonObject o = new JsonObject();
            o.addProperty("error", "LOGIN_FAIL");
            o.addProperty("error_description", "아이디 또는 비밀번호를 다시 확인해주세요.");
            return o;
        }
        String code = token();
        authCodes.put(code, str(account, "id"));
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        return o;
    }

    /** AUTH: issues (per channel), refreshes and deletes tokens. */
    static Object auth(Request q) {
        switch (q.param("grant_type")) {
            case "AUTHORIZATION_CODE": {
                String id = accountOfCode(q.param("channeling_type"), q.param("auth_code"));
                if (id == null) return error(-31, "unauthorized code");
                JsonObject account = account(id);
                if (account.has("tosAgreed") && !account.get("tosAgreed").getAsBoolean()) {
                    if (!"true".equals(q.param("tos_agree"))) return error(-24, "약관 동의가 필요합니다");
                    account.addProperty("tosAgreed", true);
                }
                return issue(id);
            }
            case "REFRESH_TOKEN": {
                String id = refreshTokens.get(q.param("refresh_token"));
                return id == null ? error(-12, "invalid refresh token") : issue(id);
            }
            case "REFRESH_CODE": {
                String id = accessTokens.get(q.param("access_token"));
                return id == null ? error(-16, "invalid refresh code") : issue(id);
            }
            case "DELETE": {
                String[] part = q.param("access_token").split(" ");
                String id = accessTokens.remove(part[part.length - 1]);
                if (id == null) return error(-11, "invalid token");
                refreshTokens.values().removeIf(id::equals);
                return ok();
            }
            default:
                return error(-2, "grant_type");
        }
    }

    static String accountOfCode(String channel, String code) {
        switch (channel) {
            case "DNF":
                return authCodes.remove(code);
            case "NEXON": { // "NexonSN:npToken", as the SDK's user info gave it
                String[] part = code.split(":");
                return part.length == 2 && ToyApi.isToken(part[0], part[1]) ? idWhere("nexonSN", part[0]) : null;
            }
            case "NAVER": // any token the Naver sign-in issued belongs to the Naver account here
                return code.isEmpty() ? null : idWhere("channel", "NAVER");
            default:
                return null;
        }
    }

    static String idWhere(String key, String value) {
        for (JsonElement a : array("accounts")) {
            if (value.equals(str(a.getAsJsonObject(), key))) return str(a.getAsJsonObject(), "id");
        }
        return null;
    }

    static JsonObject issue(String id) {
        String access = token(), refresh = token();
        accessTokens.put(access, id);
        refreshTokens.put(refresh, id);
        return with(with(ok(), "access_token", access), "refresh_token", refresh);
    }

    static Object info(Request q) {
        if (q.account == null) return error(-11, "invalid token");
        JsonObject o = ok();
        o.addProperty("id", str(q.account, "id"));
        o.addProperty("id_hash", Integer.toHexString(str(q.account, "id").hashCode()));
        o.addProperty("channeling", str(q.account, "channel"));
        o.addProperty("status", "OK");
        JsonArray characters = characters(q.account);
        if (characters != null && characters.size() > 0) {
            for (String key : characters.get(0).getAsJsonObject().keySet()) {
                if (key.startsWith("charac_")) o.add(key, characters.get(0).getAsJsonObject().get(key));
            }
        }
        return o;
    }

    static JsonObject lockStatus(JsonObject o, JsonObject account) {
        o.addProperty("lock", str(account, "lock"));
        o.addProperty("mobile_lock", str(account, "mobile_lock"));
        return o;
    }

    /** ACCOUNT_LOCK / ACCOUNT_UNLOCK with the 6-digit passcode; a wrong one costs a try. */
    static Object lock(Request q, String to) {
        JsonObject a = q.account;
        if (a == null) return error(-11, "invalid token");
        if (!"USE".equals(str(a, "mobile_lock"))) return error(-107, "not used");
        if (str(a, "lock").startsWith("ON/DISABLE")) return error(-102, "disabled");
        if (to.equals(str(a, "lock"))) return error(to.equals("ON") ? -101 : -105, "already");
        int remaining = a.get("remaining_count").getAsInt();
        if (remaining <= 0) return error(-43, "no tries left");
        if (!str(a, "passcode").equals(q.param("passcode"))) {
            a.addProperty("remaining_count", --remaining);
            JsonObject o = error(remaining <= 0 ? -43 : -41, "wrong passcode");
            JsonObject info = new JsonObject();
            info.addProperty("remaining_count", remaining);
            o.add("additional_info", info);
            return o;
        }
        a.addProperty("lock", to);
        return ok();
    }

    static Object history(Request q) {
        if (q.account == null) return error(-11, "invalid token");
        JsonObject o = ok();
        JsonArray list = new JsonArray(), log = new JsonArray();
        if (q.account.has("loginLog")) {
            for (JsonElement e : q.account.getAsJsonArray("loginLog")) {
                log.add(e);
                list.add(str(e.getAsJsonObject(), "occ_time"));
            }
        }
        o.add("list", list);
        o.add("loginLog", log);
        return o;
    }
}
