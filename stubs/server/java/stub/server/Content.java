/*
 * Part of the stand-in server (see StubServer): home contents, boards with their categories and
 * paging, Today DF, the write check, image upload and the web pages' actions, from data.json.
 */
package stub.server;

import static stub.server.StubServer.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

final class Content {
    private Content() {
    }

    static final int PAGE = 10;
    /** Boards the app pages by item count (BoardListFragment); the others by the last post's no. */
    static final Set<String> PAGED_BY_COUNT = Set.of("event", "magazine", "cartoon", "dev_note");

    static void register() {
        for (String board : List.of("notice", "event", "magazine", "cartoon", "dev_note", "cast", "ucc", "free_board",
                "server", "movie", "ost")) {
            API.put(board, q -> with(with(ok(), "result", true), "list", page(q, board)));
        }
        API.put("todaydf", Content::todayDf);
        API.put("cartoon_category_element", q -> {
            JsonObject ing = new JsonObject(), end = new JsonObject();
            for (JsonElement e : array("cartoonSeries")) {
                JsonObject s = e.getAsJsonObject();
                (s.has("ended") && s.get("ended").getAsBoolean() ? end : ing).addProperty(str(s, "key"), str(s, "title"));
            }
            return with(with(ok(), "ing", ing), "end", end);
        });
        API.put("ucc_category_element", q -> with(ok(), "list", array("uccCategories")));
        API.put("server_category", q -> {
            JsonArray list = new JsonArray();
            for (int i = 0; i < array("servers").size(); i++) {
                JsonObject c = new JsonObject();
                c.addProperty("categoryId", i + 1);
                c.add("title", array("servers").get(i));
                list.add(c);
            }
            return with(ok(), "list", list);
        });
        API.put("home_contents", q -> home());
        API.put("home_contents_landing", q -> with(ok(), "list", data.getAsJsonObject("home").get("landing")));
        API.put("board_write_state", q -> {
            if (q.account == null) return notLoggedIn();
            if (!Set.of("ucc", "allfree", "free").contains(q.param("board"))) return error(-2, "board");
            JsonObject main = Game.character(str(q.account, "main"));
            return with(ok(), "result", main != null && num(main, "charac_level") >= 10);
        });
        API.put("file_upload", Content::upload);
        API.put("action", q -> {
            if (q.account == null) return notLoggedIn();
            return with(with(ok(), "action", q.key.substring("action/".length())), "params", q.param("params"));
        });
    }

    /** A post as BoardModel reads it; its page URL is made here, its date ("date", "start", "end") turned into ms. */
    static JsonObject post(String board, JsonObject p) {
        JsonObject o = p.deepCopy();
        o.addProperty("uri", pageUrl(board + "/view?no=" + num(p, "no")));
        for (String[] date : new String[][] {{"date", "createAt"}, {"start", "startAt"}, {"end", "endAt"}}) {
            if (p.has(date[0])) {
                o.remove(date[0]);
                o.addProperty(date[1], LocalDate.parse(str(p, date[0])).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli());
            }
        }
        o.addProperty("imageIcon", !str(p, "image").isEmpty());
        o.addProperty("movieIcon", !str(p, "embed").isEmpty());
        return o;
    }

    /** The board's posts, newest first, in the category or series asked. */
    static List<JsonObject> posts(String board, String category) {
        List<JsonObject> posts = new ArrayList<>();
        for (JsonElement e : data.getAsJsonObject("boards").getAsJsonArray(board)) {
            JsonObject p = e.getAsJsonObject();
            if (category.isEmpty() || category.equals(str(p, "category"))) posts.add(post(board, p));
        }
        posts.sort((a, b) -> num(b, "no") - num(a, "no"));
        return posts;
    }

    /** One page: offset is the count already shown, or (paging by no) the last post's no, 0 = first page. */
    static JsonArray page(Request q, String board) {
        int offset = q.intParam("offset");
        JsonArray out = new JsonArray();
        int skip = PAGED_BY_COUNT.contains(board) ? offset : 0;
        for (JsonObject p : posts(board, q.param("category") + q.param("series"))) {
            if (out.size() == PAGE) break;
            if (skip > 0) {
                skip--;
            } else if (PAGED_BY_COUNT.contains(board) || offset <= 0 || num(p, "no") < offset) {
                out.add(p);
            }
        }
        return out;
    }

    /** TODAYDF: a row a day, newest first; offset is the last date shown. */
    static Object todayDf(Request q) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : array("todaydf")) rows.add(e.getAsJsonObject());
        rows.sort((a, b) -> str(b, "openDate").compareTo(str(a, "openDate")));
        JsonArray out = new JsonArray();
        for (JsonObject row : rows) {
            if (out.size() < PAGE && (q.param("offset").isEmpty() || str(row, "openDate").compareTo(q.param("offset")) < 0)) out.add(row);
        }
        return with(ok(), "list", out);
    }

    static JsonObject linkOf(JsonObject post, String... keys) {
        JsonObject o = new JsonObject();
        for (String key : keys) {
            String[] names = key.split("=");
            o.add(names[0], post.get(names[names.length - 1]));
        }
        o.add("link", post.get("uri"));
        return o;
    }

    static JsonArray links(String board, int count, String... keys) {
        JsonArray out = new JsonArray();
        for (JsonObject p : posts(board, "")) {
            if (out.size() < count) out.add(linkOf(p, keys));
        }
        return out;
    }

    /** HOME_CONTENTS: banners from the data file, the rest the newest posts of each board. */
    static Object home() {
        JsonObject home = data.getAsJsonObject("home"), o = ok();
        o.add("banner", home.get("banner"));
        o.add("act_banner", home.get("act_banner"));
        o.add("notice", links("notice", 3, "title"));
        o.add("magazine", links("magazine", 1, "title"));
        o.add("cartoon", links("cartoon", 1, "title"));
        o.add("dev_note", links("dev_note", 1, "title"));
        o.add("cast", links("cast", 4, "title", "author=characName", "thumbnail=image"));
        o.add("ucc", links("ucc", 4, "title", "author=characName", "thumbnail=image"));
        JsonArray contents = new JsonArray();
        JsonArray days = ((JsonObject) todayDf(new Request())).getAsJsonArray("list");
        if (days.size() > 0) {
            JsonObject day = days.get(0).getAsJsonObject();
            for (String n : new String[] {"first", "second", "third"}) {
                JsonObject c = new JsonObject();
                c.add("title", day.get(n + "Title"));
                c.add("thumbnail", day.get(n + "Thumb"));
                c.add("referer", day.get(n + "Referer"));
                c.add("url", day.get(n + "Url"));
                c.addProperty("summary", str(day, n + "Referer") + " " + str(day, "openDate"));
                contents.add(c);
            }
        }
        JsonObject today = new JsonObject();
        today.add("contents", contents);
        return with(o, "today_df", today);
    }

    /** FILE_UPLOAD: the multipart part "image" (a PNG, JPEG or GIF) is kept and served at /files/<name>. */
    static Object upload(Request q) {
        JsonObject o = new JsonObject();
        byte[] image = part(q, "image");
        if (image == null || !isImage(image)) {
            o.addProperty("status", "false");
            o.addProperty("error_description", "이미지 파일이 아닙니다.");
            return o;
        }
        String name = "upload_" + (files.size() + 1) + (image[0] == (byte) 0x89 ? ".png" : image[0] == 'G' ? ".gif" : ".jpg");
        files.put(name, image);
        o.addProperty("status", "true");
        o.addProperty("url", baseUrl() + "files/" + name);
        return o;
    }

    static boolean isImage(byte[] b) {
        return b.length > 4 && (b[0] == (byte) 0x89 && b[1] == 'P' || b[0] == (byte) 0xFF && b[1] == (byte) 0xD8 || b[0] == 'G' && b[1] == 'I');
    }

    /** The bytes of one part of a multipart/form-data body, or null. */
    static byte[] part(Request q, String name) {
        String type = q.headers.getOrDefault("content-type", "");
        int at = type.indexOf("boundary=");
        if (at < 0) return null;
        byte[] boundary = ("--" + type.substring(at + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        String body = new String(q.body, StandardCharsets.ISO_8859_1); // one char a byte
        String mark = new String(boundary, StandardCharsets.ISO_8859_1);
        if (!body.contains("\r\n" + mark + "--")) return null; // no closing delimiter: the body is cut short
        for (int start = body.indexOf(mark); start >= 0; start = body.indexOf(mark, start + mark.length())) {
            int headersEnd = body.indexOf("\r\n\r\n", start);
            int next = body.indexOf("\r\n" + mark, start + mark.length());
            if (headersEnd < 0 || next < 0) continue;
            if (headersEnd > next) return null; // a part whose headers run into the next boundary: malformed
            if (body.substring(start, headersEnd).contains("name=\"" + name + "\"")) {
                return Arrays.copyOfRange(q.body, headersEnd + 4, next);
            }
        }
        return null;
    }
}
