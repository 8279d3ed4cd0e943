/*
 * Part of the stand-in server (see StubServer): chat between characters. A room joins two
 * characters; a message sent in it waits for the other character's account until that account
 * receives it and acknowledges it (MESSAGE_RECEIVE_COMPLETE).
 */
package stub.server;

import static stub.server.StubServer.*;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Chat {
    private Chat() {
    }

    /** Room code -> its two character numbers (the one who opened it first). */
    static final Map<String, String[]> rooms = new HashMap<>();
    /** Account id -> messages not yet acknowledged (no, charac_no of the sender, message, message_header, time in s). */
    static final Map<String, List<JsonObject>> inboxes = new HashMap<>();
    static int lastNo;

    static void reset() {
        rooms.clear();
        inboxes.clear();
        lastNo = 0;
    }

    static void register() {
        API.put("message_possible", q -> {
            if (q.account == null) return notLoggedIn();
            JsonObject guest = Game.character(q.param("server"), q.param("charac_no"));
            return guest == null ? error(-202, "알 수 없는 캐릭터") : possible(guest);
        });
        API.put("message_init", Chat::init);
        API.put("message_info", Chat::info);
        API.put("message_send", Chat::send);
        API.put("message_receive", q -> {
            if (q.account == null) return notLoggedIn();
            // MessageReceiveTask reads this reply with underscore names (message_header, charac_no)
            return with(ok(), "messages", inboxes.getOrDefault(str(q.account, "id"), List.of()));
        });
        API.put("message_receive_complete", q -> {
            if (q.account == null) return notLoggedIn();
            if (q.intParam("no") <= 0) return error(-2, "no");
            inboxes.getOrDefault(str(q.account, "id"), new ArrayList<>()).removeIf(m -> num(m, "no") <= q.intParam("no"));
            return ok();
        });
    }

    static boolean receives(JsonObject account) {
        return !account.has("subscribe") || !"OFF".equals(str(account.getAsJsonObject("subscribe"), "message"));
    }

    static JsonObject possible(JsonObject guest) {
        JsonObject owner = account(str(guest, "account"));
        if (owner == null) return error(-201, "님은 메시지를 받을 수 없습니다.");
        return receives(owner) ? ok() : error(-205, "던파톡 수신거부 상태입니다.");
    }

    /** MESSAGE_INIT: the room of my character and the guest (made on first use); MessageEnterTask reads messageHeader. */
    static Object init(Request q) {
        if (q.account == null) return notLoggedIn();
        JsonObject me = Game.character(q.param("server"), q.param("charac_no"));
        JsonObject guest = Game.character(q.param("guest_server"), q.param("guest_charac_no"));
        if (me == null || !Game.owned(q.account, me)) return error(-204, "내 캐릭터가 아님");
        if (guest == null) return error(-202, "알 수 없는 캐릭터");
        String code = null;
        for (Map.Entry<String, String[]> room : rooms.entrySet()) {
            List<String> pair = List.of(room.getValue());
            if (pair.contains(str(me, "charac_no")) && pair.contains(str(guest, "charac_no"))) code = room.getKey();
        }
        if (code == null) {
            code = "R" + token().substring(0, 12);
            rooms.put(code, new String[] {str(me, "charac_no"), str(guest, "charac_no")});
        }
        return with(ok(), "messageHeader", code);
    }

    /** The room's two characters seen from the account: [mine, the other one], or null if neither is mine. */
    static JsonObject[] sides(Request q) {
        String[] pair = rooms.get(q.param("message_header"));
        if (pair == null) return null;
        JsonObject a = Game.character(pair[0]), b = Game.character(pair[1]);
        if (Game.owned(q.account, a)) return new JsonObject[] {a, b};
        return Game.owned(q.account, b) ? new JsonObject[] {b, a} : null;
    }

    /** MESSAGE_INFO: my character and the receiver, in the underscore names RoomDataModel reads. */
    static Object info(Request q) {
        if (q.account == null) return notLoggedIn();
        JsonObject[] side = sides(q);
        if (side == null) return error(404, "대화방이 없습니다.");
        JsonObject o = ok();
        for (int i = 0; i < 2; i++) {
            String prefix = i == 0 ? "" : "receive_";
            o.addProperty(prefix + "server", str(side[i], "charac_server"));
            for (String key : new String[] {"charac_no", "charac_name", "charac_job", "charac_job_image", "charac_grow_type"}) {
                o.addProperty(prefix + key, str(side[i], key));
            }
            o.addProperty(prefix + "charac_level", num(side[i], "charac_level"));
        }
        return o;
    }

    /** MESSAGE_SEND: the message waits in the other character's account until received. */
    static Object send(Request q) {
        if (q.account == null) return notLoggedIn();
        JsonObject[] side = sides(q);
        if (side == null) return error(-204, "내 캐릭터의 대화방이 아님");
        String text = q.param("message");
        if (text.trim().isEmpty() || text.length() > 255) return error(-2, "message");
        JsonObject owner = account(str(side[1], "account"));
        if (owner == null || !receives(owner)) return error(-211, "님은 메시지를 받을 수 없습니다.");
        JsonObject m = new JsonObject();
        m.addProperty("no", ++lastNo);
        m.addProperty("charac_no", str(side[0], "charac_no"));
        m.addProperty("message", text);
        m.addProperty("message_header", q.param("message_header"));
        m.addProperty("time", q.intParam("time") > 0 ? q.intParam("time") : System.currentTimeMillis() / 1000);
        inboxes.computeIfAbsent(str(owner, "id"), k -> new ArrayList<>()).add(m);
        return ok();
    }
}
