/*
 * Part of the stand-in server (see StubServer): the account SDK's sign-in (Toy) service. Requests
 * are POST /toy/<path> with an AES-128-ECB body, under the common key or a key made from the npsn
 * header, as the SDK's request factory sends them; replies go back under the same key.
 * Each answer is computed from the request, the sessions and data.json: login and npsn queries on
 * the NEXON accounts and the email accounts ("sdk"), email sign-up, user info (an earlier token of a
 * live session is expired: 5002) and token renewal, the enter settings, banners, plates, game and
 * customer-service info, terms; OneID logins with a live OneID token (SignIn); any other path is
 * refused (4004).
 */
package stub.server;

import static stub.server.StubServer.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class ToyApi {
    private ToyApi() {
    }

    static final byte[] COMMON_KEY = hex("bfefeffadfefdfefdfeffaceeffddf00");
    static final Set<String> SESSION_KEYED = Set.of("agreeTerms", "logout", "unregisterSVC", "getUserInfo",
            "createNPToken", "encryptForNXKRealNameAuthentication", "putCouponPin", "getNPSNs", "createMGToken",
            "linkPaidGoogleAccount", "checkPaidGoogleAccount", "onPush", "offPush", "getPolicy", "validatePolicy");
    static final Set<String> PLAIN_REPLY = Set.of("getTerms", "getInitData", "incrBannerClickCount", "enterToy");
    /** npsn -> npToken of the signed-in sessions. */
    static final Map<Long, String> sessions = new ConcurrentHashMap<>();
    /** Every token issued -> its npsn. */
    static final Map<String, Long> issued = new ConcurrentHashMap<>();

    static void reset() {
        sessions.clear();
        issued.clear();
    }

    static byte[] handle(String path, String npsnHeader, byte[] body) throws Exception {
        long npsn = npsnHeader == null || npsnHeader.isEmpty() ? 0 : Long.parseLong(npsnHeader);
        boolean plain = path.equals("getEmailUserInfo");
        byte[] key = SESSION_KEYED.contains(path) || path.startsWith("snsConnect") || path.startsWith("snsDisconnect")
                ? sessionKey(npsn) : COMMON_KEY;
        JsonObject in = JsonParser.parseString(new String(plain ? body : aes(Cipher.DECRYPT_MODE, key, body),
                StandardCharsets.UTF_8)).getAsJsonObject();
        requests.add("toy/" + path + " " + in);
        JsonObject out = answer(path, npsn, in);
        byte[] json = out.toString().getBytes(StandardCharsets.UTF_8);
        return plain || PLAIN_REPLY.contains(path) ? json : aes(Cipher.ENCRYPT_MODE, key, json);
    }

    static JsonObject answer(String path, long npsn, JsonObject in) throws Exception {
        JsonObject result = new JsonObject(), sdk = data.getAsJsonObject("sdk");
        JsonArray emails = sdk.getAsJsonArray("emailAccounts");
        int session = sessionCode(npsn, in);
        switch (path) {
            case "login": case "loginWithNX": case "loginWithEmail": case "getNpsnWithNX": case "getNpsnWithEmail": case "getNexonSN":
            case "loginWithNXOneId": case "getNpsnWithNXOneId": {
                // OneID: userID and a live OneID access token of that user (SignIn)
                JsonObject account = path.endsWith("NXOneId") ? SignIn.oneIdUser(str(in, "userID"), str(in, "passwd")) : checked(path, in, emails);
                if (account == null) return reply(20004, "아이디 또는 비밀번호가 올바르지 않습니다.", result);
                long sn = account.get("npsn").getAsLong();
                if (path.startsWith("login")) return signIn(sn, 0);
                if (path.equals("getNexonSN")) result.addProperty("nexonSN", nexonSNOf(sn));
                else result.addProperty("npsn", sn);
                return reply(0, "", result);
            }
            case "checkEmailAccountRegistered":
                result.addProperty("isRegistered", find(emails, "id", str(in, "userID")) == null ? 0 : 1);
                return reply(0, "", result);
            case "emailAccountSignUp": {
                if (find(emails, "id", str(in, "userID")) != null) return reply(20005, "이미 가입된 이메일입니다.", result);
                long sn = 0;
                for (JsonElement e : emails) sn = Math.max(sn, e.getAsJsonObject().get("npsn").getAsLong());
                JsonObject account = new JsonObject();
                account.addProperty("id", str(in, "userID"));
                account.addProperty("password", str(in, "passwd"));
                account.addProperty("npsn", sn + 1);
                emails.add(account);
                return signIn(sn + 1, 1);
            }
            case "getEmailUserInfo": {
                if (session != 0) return sessionError(session, result);
                JsonObject account = find(emails, "npsn", String.valueOf(npsn));
                if (account == null) return reply(20001, "이메일 계정이 아닙니다.", result);
                JsonObject out = reply(0, "", result), extend = new JsonObject();
                out.addProperty("email", str(account, "id"));
                extend.addProperty("id", String.valueOf(npsn));
                out.add("extend", extend);
                return out;
            }
            case "getUserInfo": {
                if (session != 0) return sessionError(session, result);
                JsonObject info = new JsonObject();
                info.addProperty("NexonSN", nexonSNOf(npsn));
                result.add("nkUserInfo", info);
                return reply(0, "", result);
            }
            case "checkPaidGoogleAccount":
                if (session != 0) return sessionError(session, result);
                result.addProperty("isPaid", 0); // linkPaidGoogleAccount is not served: never paid
                return reply(0, "", result);
            case "createNPToken":
                if (session == 5001) return sessionError(session, result);
                result.addProperty("npToken", newToken(npsn));
                return reply(0, "", result);
            case "logout":
                sessions.remove(npsn);
                return reply(0, "", result);
            case "getBannerList": {
                JsonArray banners = sdk.getAsJsonObject("banners").getAsJsonArray(str(in, "groupCode"));
                result.add("bannerList", banners == null ? new JsonArray() : banners);
                return reply(0, "", result);
            }
            case "incrBannerClickCount":
                for (Map.Entry<String, JsonElement> group : sdk.getAsJsonObject("banners").entrySet()) {
                    JsonObject banner = find(group.getValue().getAsJsonArray(), "sn", str(in, "sn"));
                    if (banner == null) continue;
                    banner.addProperty("clicks", num(banner, "clicks") + 1);
                    result.addProperty("landInfo", str(banner, "landInfo"));
                    return reply(0, "", result);
                }
                return reply(20002, "배너가 없습니다.", result);
            case "getPlateInfo": {
                JsonObject plate = sdk.getAsJsonObject("plates").getAsJsonObject(str(in, "group"));
                return plate == null ? reply(20003, "메뉴가 없습니다.", result) : reply(0, "", plate);
            }
            case "enterToy": { // the service settings, with the ending group's first banner
                JsonObject enter = sdk.getAsJsonObject("enter").deepCopy();
                JsonArray ending = sdk.getAsJsonObject("banners").getAsJsonArray("0");
                if (ending.size() > 0) enter.add("endBanner", ending.get(0));
                return reply(0, "", enter);
            }
            case "getGameInfo":
                return reply(0, "", sdk.getAsJsonObject("gameInfo"));
            case "getSvcInfoForCS":
                return reply(0, "", sdk.getAsJsonObject("customerService"));
            case "getTermsList":
                result.add("terms", sdk.getAsJsonArray("terms"));
                return reply(0, "", result);
            default:
                return reply(4004, "지원하지 않는 요청입니다.", result);
        }
    }

    /** The account of the request's userID and passwd (the email accounts on the Email paths), or null. */
    static JsonObject checked(String path, JsonObject in, JsonArray emails) throws Exception {
        String id = str(in, "userID");
        JsonObject account = path.endsWith("Email") ? find(emails, "id", id) : nexonAccount(id);
        if (account == null) return null;
        String password = str(account, "password");
        // for an id with "@" the SDK sends the password's HMAC, except on the email paths (memType 4)
        if (id.contains("@") && !"4".equals(str(in, "memType"))) password = hmac(password);
        return password.equals(str(in, "passwd")) ? account : null;
    }

    /** 0 for the session's token, 5002 (expired) for an earlier token of that live session, else 5001. */
    static int sessionCode(long npsn, JsonObject in) {
        String token = str(in, "npToken");
        if (token.equals(sessions.get(npsn))) return 0;
        return sessions.containsKey(npsn) && Long.valueOf(npsn).equals(issued.get(token)) ? 5002 : 5001;
    }

    static JsonObject sessionError(int code, JsonObject result) {
        return reply(code, code == 5002 ? "로그인이 만료되었습니다." : "다시 로그인해 주세요.", result);
    }

    /** A new token for the account's session; earlier ones are then expired. */
    static String newToken(long sn) {
        String token = token();
        sessions.put(sn, token);
        issued.put(token, sn);
        return token;
    }

    static JsonObject signIn(long sn, int isNewUser) {
        JsonObject result = new JsonObject();
        result.addProperty("npSN", sn);
        result.addProperty("npToken", newToken(sn));
        result.addProperty("umKey", "um" + sn);
        result.addProperty("isNewUser", isNewUser);
        result.add("termsAgree", new JsonArray());
        return reply(0, "", result);
    }

    /** The app's AUTH code "NexonSN:npToken" is good while that token is the account's session. */
    static boolean isToken(String nexonSN, String npToken) {
        for (Map.Entry<Long, String> s : sessions.entrySet()) {
            if (s.getValue().equals(npToken) && nexonSN.equals(String.valueOf(nexonSNOf(s.getKey())))) return true;
        }
        return false;
    }

    static long nexonSNOf(long npsn) {
        for (JsonElement a : array("accounts")) {
            JsonObject o = a.getAsJsonObject();
            if (o.has("npsn") && o.get("npsn").getAsLong() == npsn) return o.get("nexonSN").getAsLong();
        }
        return 0;
    }

    static JsonObject nexonAccount(String id) {
        JsonObject a = account(id);
        return a != null && "NEXON".equals(str(a, "channel")) ? a : null;
    }

    static JsonObject reply(int code, String text, JsonObject result) {
        JsonObject o = new JsonObject();
        o.addProperty("errorCode", code);
        o.addProperty("errorText", text);
        o.add("result", result);
        return o;
    }

    static byte[] sessionKey(long npsn) throws Exception {
        String z = String.format("%019d", npsn);
        return aes(Cipher.ENCRYPT_MODE, z.substring(3).getBytes(StandardCharsets.US_ASCII),
                z.substring(4).getBytes(StandardCharsets.US_ASCII));
    }

    static byte[] aes(int mode, byte[] key, byte[] input) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key, 0, 16, "AES"));
        return cipher.doFinal(input);
    }

    static String hmac(String password) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec("NexonUser".getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        StringBuilder out = new StringBuilder();
        for (byte b : mac.doFinal(password.getBytes(StandardCharsets.UTF_8))) out.append(String.format("%02x", b));
        return out.toString();
    }

    static byte[] hex(String s) {
        byte[] out = new byte[s.length() / 2];
        for (int i = 0; i < out.length; i++) out[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        return out;
    }
}
