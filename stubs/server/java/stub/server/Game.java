/*
 * Part of the stand-in server (see StubServer): servers, characters (search, own, card, friends and
 * guild), coupons and the auction house, computed from data.json's characters, coupons and auctions.
 */
package stub.server;

import static stub.server.StubServer.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.function.Predicate;

final class Game {
    private Game() {
    }

    static final Map<String, String> RARITY_COLORS = Map.of("커먼", "#6e6e6e", "언커먼", "#3399cc",
            "레어", "#b36bff", "유니크", "#e52fd6", "레전더리", "#ff7800", "에픽", "#ffb400");

    static void register() {
        API.put("character_search_servers", q -> with(with(ok(), "servers", array("servers")),
                "myCharac", characters(q.account, c -> owned(q.account, c))));
        API.put("character_search_my_character", q -> q.account == null ? notLoggedIn()
                : with(with(ok(), "servers", array("servers")), "myCharac",
                        characters(q.account, c -> owned(q.account, c) && onServer(c, q.param("server")))));
        API.put("character_search", Game::search);
        API.put("character_card", Game::card);
        API.put("chat_friend_game_list", q -> friends(q, "game"));
        API.put("chat_friend_in_game_list", q -> friends(q, "online"));
        API.put("chat_guild_members_list", q -> friends(q, "guild"));
        API.put("coupon_check", q -> coupon(q, false));
        API.put("coupon_use", q -> coupon(q, true));
        API.put("auction_item_version", q -> with(ok(), "revision", data.get("auctionRevision")));
        API.put("auction_item_array", Game::itemNames);
        API.put("auction_by_item", Game::auctionSearch);
        API.put("my_auction_serch", Game::myAuctions);
    }

    // ---- characters ----------------------------------------------------------------------------

    static JsonObject character(String no) {
        return find(array("characters"), "charac_no", no);
    }

    static JsonObject character(String server, String no) {
        JsonObject c = character(no);
        return c != null && str(c, "charac_server").equals(server) ? c : null;
    }

    static JsonObject byName(String server, String name) {
        for (JsonElement e : array("characters")) {
            JsonObject c = e.getAsJsonObject();
            if (str(c, "charac_name").equals(name) && str(c, "charac_server").equals(server)) return c;
        }
        return null;
    }

    static boolean owned(JsonObject account, JsonObject c) {
        return account != null && str(account, "id").equals(str(c, "account"));
    }

    static boolean onServer(JsonObject c, String server) {
        return server.isEmpty() || server.equals("전체") || server.equals(str(c, "charac_server"));
    }

    /** A character as CharacterInfo reads it, seen by the given account. */
    static JsonObject info(JsonObject c, JsonObject viewer) {
        JsonObject o = new JsonObject();
        for (String key : new String[] {"charac_server", "charac_no", "charac_name", "charac_job", "charac_job_image",
                "charac_grow_type", "avatar_image"}) {
            o.addProperty(key, str(c, key));
        }
        o.addProperty("charac_level", num(c, "charac_level"));
        o.addProperty("id_hash", idHash(str(c, "account")));
        o.addProperty("my_charac", owned(viewer, c));
        return o;
    }

    static JsonArray characters(JsonObject viewer, Predicate<JsonObject> which) {
        JsonArray out = new JsonArray();
        for (JsonElement e : array("characters")) {
            if (which.test(e.getAsJsonObject())) out.add(info(e.getAsJsonObject(), viewer));
        }
        return out;
    }

    /** CHARACTER_SEARCH: names containing the text, on the server asked; appUser=true keeps the app's users. */
    static Object search(Request q) {
        String name = q.param("charac").trim().toLowerCase();
        if (name.isEmpty()) return error(-2, "캐릭터명을 입력해 주세요.");
        boolean appUsers = "true".equals(q.param("appUser"));
        return with(ok(), "characSearch", characters(q.account, c -> onServer(c, q.param("server"))
                && str(c, "charac_name").toLowerCase().contains(name) && (!appUsers || c.has("account"))));
    }

    /** CHARACTER_CARD: the card, or 405 for a character with none; chatting = its owner uses the app. */
    static Object card(Request q) {
        if (q.account == null) return notLoggedIn();
        JsonObject c = character(q.param("server"), q.param("no"));
        if (c == null || (c.has("card") && !c.get("card").getAsBoolean())) return error(405, "캐릭터 정보가 없습니다.");
        JsonObject o = info(c, q.account);
        o.remove("id_hash");
        o.remove("my_charac");
        o.addProperty("adventurer_name", str(c, "adventurer_name"));
        o.addProperty("guild_name", str(c, "guild_name"));
        JsonObject owner = account(str(c, "account"));
        o.addProperty("chatting", owner != null);
        o.addProperty("chatting_receive", owner != null && Chat.receives(owner));
        JsonObject reply = ok();
        o.entrySet().forEach(e -> reply.add(e.getKey(), e.getValue()));
        return reply;
    }

    /** Friends lists of one of my characters: its game friends, those online now, its guild's members. */
    static Object friends(Request q, String list) {
        if (q.account == null) return notLoggedIn();
        JsonObject me = character(q.param("server"), q.param("characNo"));
        if (me == null || !owned(q.account, me)) return error(-204, "내 캐릭터가 아님");
        JsonArray friendNos = me.has("friends") ? me.getAsJsonArray("friends") : new JsonArray();
        boolean appUsers = "true".equals(q.param("appUser"));
        JsonArray found = characters(q.account, c -> c != me && (!appUsers || c.has("account"))
                && (list.equals("guild")
                        ? !str(me, "guild_name").isEmpty() && str(me, "guild_name").equals(str(c, "guild_name"))
                                && str(me, "charac_server").equals(str(c, "charac_server"))
                        : friendNos.contains(c.get("charac_no")) && (list.equals("game") || c.has("online") && c.get("online").getAsBoolean())));
        return found.size() == 0 ? error(404, "결과가 없습니다.") : with(ok(), "characSearch", found);
    }

    // ---- coupons -------------------------------------------------------------------------------

    /** COUPON_CHECK / COUPON_USE: a known code of 20 or 30 characters, usable once, on one of my characters. */
    static Object coupon(Request q, boolean use) {
        if (q.account == null) return notLoggedIn();
        String code = q.param("coupon").trim();
        JsonObject coupon = find(array("coupons"), "code", code);
        if (coupon == null || (code.length() != 20 && code.length() != 30)) return error(-301, "잘못된 쿠폰");
        if (coupon.has("usedBy")) return error(-302, "이미 사용된 쿠폰");
        if (coupon.has("expired") && coupon.get("expired").getAsBoolean()) return error(-303, "기간이 지난 쿠폰");
        if (use) {
            JsonObject c = byName(q.param("serverName"), q.param("characName"));
            if (c == null || !owned(q.account, c)) {
                return error(-321, "없거나 삭제된 캐릭터");
            }
            coupon.addProperty("usedBy", str(c, "charac_no"));
        }
        return with(with(ok(), "response", 0), "itemsName", str(coupon, "itemsName"));
    }

    // ---- auction house -------------------------------------------------------------------------

    static Object itemNames(Request q) {
        JsonArray names = data.getAsJsonArray("auctionItemNames").deepCopy();
        for (JsonElement e : array("auctions")) {
            if (!names.contains(e.getAsJsonObject().get("itemName"))) names.add(e.getAsJsonObject().get("itemName"));
        }
        return with(with(ok(), "revision", data.get("auctionRevision")), "list", names);
    }

    /** An auction as the app's Auction model reads it: times in ms, colour from the rarity. */
    static JsonObject auction(JsonObject a) {
        JsonObject o = a.deepCopy();
        long now = System.currentTimeMillis();
        o.remove("seller");
        o.remove("hoursLeft");
        o.addProperty("serverTime", now);
        o.addProperty("expireTime", now + num(a, "hoursLeft") * 3_600_000L - 60_000L);
        o.addProperty("itemRarityColor", RARITY_COLORS.getOrDefault(str(a, "itemRarity"), "#000000"));
        return o;
    }

    static boolean within(Request q, String name, int value, int top) {
        int min = q.intParam("min" + name), max = q.intParam("max" + name);
        return value >= min && value <= (max > 0 ? max : top);
    }

    /** AUCTION_BY_ITEM: name contains the text, rarity, and the level, upgrade and ability ranges asked. */
    static Object auctionSearch(Request q) {
        if (q.account == null) return notLoggedIn();
        String name = q.param("itemName").trim();
        if (name.isEmpty()) return error(-2, "물품 명을 입력하세요.");
        JsonArray found = new JsonArray();
        for (JsonElement e : array("auctions")) {
            JsonObject a = e.getAsJsonObject();
            if (str(a, "itemName").contains(name)
                    && (q.param("rarity").isEmpty() || q.param("rarity").equals(str(a, "itemRarity")))
                    && within(q, "Level", num(a, "itemLevel"), Integer.MAX_VALUE)
                    && within(q, "Upgrade", num(a, "upgrade"), Integer.MAX_VALUE)
                    && within(q, "AbilityValue", num(a, "abilityValue"), Integer.MAX_VALUE)) {
                found.add(auction(a));
            }
        }
        return with(with(ok(), "counts", found.size()), "auctions", found);
    }

    /** MY_AUCTION_SERCH: what one of my characters (server + name) has on sale. */
    static Object myAuctions(Request q) {
        if (q.account == null) return notLoggedIn();
        JsonObject me = byName(q.param("server"), q.param("charac"));
        if (me == null || !owned(q.account, me)) return error(-204, "내 캐릭터가 아님");
        JsonArray found = new JsonArray();
        for (JsonElement e : array("auctions")) {
            if (str(e.getAsJsonObject(), "seller").equals(str(me, "charac_no"))) found.add(auction(e.getAsJsonObject()));
        }
        return found.size() == 0 ? error(404, "등록된 경매 물품이 없습니다.") : with(ok(), "auctions", found);
    }
}
