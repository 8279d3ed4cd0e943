/*
 * Part of the stand-in server (see StubServer): the account SDK's sign-in (Toy) service. Requests
 * are POST /toy/<path> with an AES-128-ECB body, under the common key or a key made from the npsn
 * header, as the SDK's request factory sends them; replies go back under the same key.
 * Login with id and password, user info and token renewal work on the NEXON accounts of data.json.
 */
package stub.server;

import static stub.server.StubServer.*;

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

    static void reset() {
        sessions.clear();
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
        JsonObject result = new JsonObject();
        if (path.startsWith("login")) {
            JsonObject account = nexonAccount(str(in, "userID"));
            String password = account == null ? null : str(account, "password");
            if (password != null && str(in, "userID").contains("@") && "1".equals(str(in, "memType"))) {
                password = hmac(password);
            }
            if (account == null || !password.equals(str(in, "passwd"))) return reply(20004, "아이디 또는 비밀번호가 올바르지 않습니다.", result);
            long sn = account.get("npsn").getAsLong();
            String token = token();
            sessions.put(sn, token);
            result.addProperty("npSN", sn);
            result.addProperty("npToken", token);
            result.addProperty("umKey", "um" + sn);
            result.addProperty("isNewUser", 0);
            result.add("termsAgree", new com.google.gson.JsonArray());
            return reply(0, "", result);
        }
        switch (path) {
            case "getUserInfo": {
                if (!str(in, "npToken").equals(sessions.get(npsn))) return reply(5001, "다시 로그인해 주세요.", result);
                JsonObject info = new JsonObject();
                info.addProperty("NexonSN", nexonSNOf(npsn));
                result.add("nkUserInfo", info);
                return reply(0, "", result);
            }
            case "createNPToken": {
                if (!sessions.containsKey(npsn)) return reply(5001, "다시 로그인해 주세요.", result);
                String token = token();
                sessions.put(npsn, token);
                result.addProperty("npToken", token);
                return reply(0, "", result);
            }
            case "logout":
                sessions.remove(npsn);
                return reply(0, "", result);
            default:
                return reply(0, "", result);
        }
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
