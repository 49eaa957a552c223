// Part of the backend stand-in (see BackendServer): the /app/... interface of the app's old
// screens (activity/). Replies are {"code":0,"msg":..,"data":..} (code 0 success); the OAuth token
// reply is the token object itself, and a refused login is HTTP 401. Entries ("ext") are keyed by
// id and type; tags list channels or entries; flags (ue 1901 favourite, 1902 subscribe, 1905 up)
// with stat 100 set and 101 unset; comments, tucao (ext_type 1727) and danmu are stored and listed
// (a reply leaves a message for the replied comment's author);
// /app/video gives an entry's play address and /app/tag/share a channel's page; /app/user/message
// lists the user's messages (those of Store) and /app/user/visitor who visited (seed old_visitors).
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

class OldApi {

    final List<JsonObject> tags;
    final List<JsonObject> exts;
    final List<JsonObject> comments = new ArrayList<>();
    final List<JsonObject> tucao = new ArrayList<>();
    final List<JsonObject> danmu = new ArrayList<>();
    final List<JsonObject> visitors;
    /** "uid|ext_type|ext_id|ue" of the flags that are set */
    final Set<String> flags = new LinkedHashSet<>();
    /** circle posts and their files */
    OldAApi oldA;

    private OldApi(JsonObject seed) {
        tags = list(seed, "old_tags");
        exts = list(seed, "old_exts");
        comments.addAll(list(seed, "old_comments"));
        visitors = list(seed, "old_visitors");
    }

    static void register(BackendServer server) throws IOException {
        JsonObject seed = readSeed();
        OldApi api = new OldApi(seed);
        server.route("/app/oauth/access_token", api::accessToken);
        server.route("/app/user/reg", api::userReg);
        server.route("/app/user/info", api::userInfo);
        server.route("/app/tag", api::tag);
        server.route("/app/flag", api::flag);
        server.route("/app/ext", api::ext);
        server.route("/app/comment", api::comment);
        server.route("/app/tucao", api::tucao);
        server.route("/app/danmu", api::danmu);
        server.route("/app/video", api::video);
        server.route("/app/tag/share", api::tagShare);
        server.route("/app/user/message", api::userMessage);
        server.route("/app/user/visitor", api::userVisitor);
        api.oldA = OldAApi.register(server, api);
        OldBApi.register(server, api, seed);
        OldCApi.register(server, api, seed);
    }

    private static JsonObject readSeed() throws IOException {
        InputStream in = OldApi.class.getResourceAsStream("/server/seed.json");
        if (in == null) {
            in = Files.newInputStream(Paths.get("stubs/server/seed.json"));
        }
        return new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
    }

    static List<JsonObject> list(JsonObject root, String name) {
        List<JsonObject> list = new ArrayList<>();
        if (root.has(name)) {
            for (JsonElement e : root.getAsJsonArray(name)) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    static void reply(Call call, int code, String msg, Object data) throws IOException {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("msg", msg);
        reply.add("data", data instanceof JsonElement ? (JsonElement) data : call.server.gson.toJsonTree(data));
        call.json(reply);
    }

    /** The signed-in user of the request (uid + access_token), or null. */
    static JsonObject user(Call call) {
        return call.store.auth(call.p("uid"), call.p("access_token"));
    }

    /** The account the login names: a mobile for grant_type password, else the platform's user id. */
    private JsonObject account(Call call, String type, String name) {
        for (JsonObject user : call.store.users) {
            if (name != null && name.equals(Store.s(user, "password".equals(type) || "mobile".equals(type) ? "mobile" : "account_" + type))) {
                return user;
            }
        }
        return null;
    }

    void accessToken(Call call) throws IOException {
        JsonObject user = account(call, call.p("grant_type"), call.p("username"));
        if (user == null || call.p("password") == null || !call.p("password").equals(Store.s(user, "pass_word"))) {
            JsonObject error = new JsonObject();
            error.addProperty("error", "invalid_grant");
            call.send(401, "application/json", error.toString().getBytes(StandardCharsets.UTF_8));
            return;
        }
        JsonObject token = new JsonObject();
        token.addProperty("uid", Store.s(user, "uid"));
        token.addProperty("access_token", call.store.issueToken(Store.s(user, "uid")));
        token.addProperty("token_type", "bearer");
        token.addProperty("expires_in", 7200);
        call.json(token);
    }

    /** A new account for a mobile or a share platform's user id: code 0, or 1500 when it exists. */
    void userReg(Call call) throws IOException {
        String type = null;
        for (String t : new String[]{"mobile", "qq", "weixin", "weibo"}) {
            type = call.p(t) != null && type == null ? t : type;
        }
        if (type == null || call.p("pwd") == null) {
            reply(call, 1, "account and password are required", null);
        } else if (account(call, type, call.p(type)) != null) {
            reply(call, 1500, "the account exists", null);
        } else {
            JsonObject user = AccountApi.newUser(call.store, call.p("name") != null ? call.p("name") : "user");
            user.addProperty("mobile".equals(type) ? "mobile" : "account_" + type, call.p(type));
            user.addProperty("pass_word", call.p("pwd"));
            user.addProperty("old_gender", call.p("gender") != null ? call.p("gender") : "700");
            if (call.p("avater") != null) {
                user.addProperty("avatar", call.p("avater"));
            }
            reply(call, 0, "registered", null);
        }
    }

    static JsonObject profile(JsonObject user) {
        JsonObject data = new JsonObject();
        data.addProperty("uid", Store.s(user, "uid"));
        data.addProperty("name", Store.s(user, "nick_name"));
        data.addProperty("gender", Store.s(user, "old_gender") != null ? Store.s(user, "old_gender") : "700");
        data.addProperty("age", Store.s(user, "age"));
        data.addProperty("mobile", Store.s(user, "mobile"));
        data.addProperty("desc", Store.s(user, "desc"));
        data.addProperty("avatar", Store.s(user, "avatar"));
        return data;
    }

    /** GET reads the profile; POST changes the fields it sends. */
    void userInfo(Call call) throws IOException {
        JsonObject user = user(call);
        if (user == null) {
            reply(call, 1, "please log in", null);
            return;
        }
        if ("POST".equals(call.exchange.getRequestMethod())) {
            String[][] fields = {{"name", "nick_name"}, {"gender", "old_gender"}, {"age", "age"}, {"mobile", "mobile"}, {"desc", "desc"}, {"avatar", "avatar"}};
            for (String[] f : fields) {
                if (call.p(f[0]) != null) {
                    user.addProperty(f[1], call.p(f[0]));
                }
            }
        }
        reply(call, 0, "ok", profile(user));
    }

    JsonObject tagByName(String name) {
        JsonObject tag = Store.first(tags, "name", name);
        return tag != null ? tag : Store.first(tags, "id", name);
    }

    private int count(String extType, String extId, String ue) {
        return countFlags(flags, "|" + extType + "|" + extId + "|" + ue);
    }

    private static int countFlags(Set<String> set, String suffix) {
        int n = 0;
        for (String f : set) {
            n += f.endsWith(suffix) ? 1 : 0;
        }
        return n;
    }

    private boolean flagged(String uid, String extType, String extId, String ue) {
        return flags.contains(uid + "|" + extType + "|" + extId + "|" + ue);
    }

    List<JsonObject> commentsOf(String extType, String extId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject c : comments) {
            if (extType.equals(Store.s(c, "ext_type")) && extId.equals(Store.s(c, "ext_id"))) {
                found.add(c);
            }
        }
        return Store.newestFirst(found, "created_at");
    }

    JsonObject stat(String extType, String extId) {
        JsonObject stat = new JsonObject();
        stat.addProperty("up", String.valueOf(count(extType, extId, "1905")));
        stat.addProperty("fav", String.valueOf(count(extType, extId, "1901")));
        stat.addProperty("subscr", String.valueOf(count(extType, extId, "1902")));
        stat.addProperty("comment", String.valueOf(commentsOf(extType, extId).size()));
        stat.addProperty("pv", "0");
        return stat;
    }

    JsonObject userFlag(String uid, String extType, String extId) {
        JsonObject flag = new JsonObject();
        flag.addProperty("user_fav", flagged(uid, extType, extId, "1901") ? 100 : 101);
        flag.addProperty("user_up", flagged(uid, extType, extId, "1905") ? 100 : 101);
        flag.addProperty("user_subscr", flagged(uid, extType, extId, "1902") ? 100 : 101);
        return flag;
    }

    JsonObject userOf(Call call, String uid) {
        JsonObject user = call.store.user(uid);
        JsonObject view = new JsonObject();
        view.addProperty("uid", uid);
        view.addProperty("name", Store.s(user, "nick_name"));
        view.addProperty("avatar", Store.s(user, "avatar"));
        return view;
    }

    /** A stored time (seconds) as the old screens print it. */
    static String date(String seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(Store.num(seconds) * 1000));
    }

    /** A comment with its author, its time as a date and its replies (the comments whose parent it is). */
    JsonObject commentView(Call call, JsonObject comment) {
        JsonObject view = comment.deepCopy();
        view.addProperty("created_at", date(Store.s(comment, "created_at")));
        view.add("user", userOf(call, Store.s(comment, "uid")));
        view.add("stat", stat("1726", Store.s(comment, "id")));
        JsonArray replies = new JsonArray();
        for (JsonObject c : comments) {
            if (Store.s(comment, "id").equals(Store.s(c, "parent_id"))) {
                JsonObject reply = c.deepCopy();
                reply.addProperty("created_at", date(Store.s(c, "created_at")));
                reply.add("user", userOf(call, Store.s(c, "uid")));
                replies.add(reply);
            }
        }
        view.add("comment", replies);
        return view;
    }

    /** A tag, or with "with" the rows listed under it: child tags (1713) or entries of that type. */
    void tag(Call call) throws IOException {
        JsonObject tag = tagByName(call.p("name"));
        if (tag == null) {
            reply(call, 1, "no such tag", null);
        } else if (call.p("with") == null) {
            JsonObject view = tag.deepCopy();
            view.addProperty("tag_id", Store.s(tag, "id"));
            view.addProperty("tag_name", Store.s(tag, "name"));
            view.add("stat", stat("1713", Store.s(tag, "id")));
            view.add("user_flag", userFlag(call.p("uid"), "1713", Store.s(tag, "id")));
            reply(call, 0, "ok", view);
        } else {
            List<JsonObject> rows = new ArrayList<>();
            String with = call.p("with");
            if ("1713".equals(with)) {
                for (JsonObject child : tags) {
                    if (Store.s(tag, "id").equals(Store.s(child, "parent_tag"))) {
                        rows.add(row(call, child, "1713"));
                    }
                }
            } else {
                for (JsonObject ext : Store.newestFirst(exts, "published")) {
                    if (with.equals(Store.s(ext, "type")) && Store.s(tag, "name").equals(Store.s(ext, "tag"))) {
                        rows.add(row(call, ext, with));
                    }
                }
            }
            reply(call, 0, "ok", call.page(rows));
        }
    }

    JsonObject row(Call call, JsonObject ext, String type) {
        JsonObject row = new JsonObject();
        row.addProperty("ext_id", Store.s(ext, "id"));
        row.addProperty("ext_type", type);
        JsonObject detail = ext.deepCopy();
        if (Store.s(ext, "uid") != null) {
            detail.add("user", userOf(call, Store.s(ext, "uid")));
        }
        row.add("ext", detail);
        row.add("ext_detail", detail);
        row.add("stat", stat(type, Store.s(ext, "id")));
        row.add("user_flag", userFlag(call.p("uid"), type, Store.s(ext, "id")));
        return row;
    }

    /** Sets (stat 100) or clears (stat 101) the user's flag ue on an entry. */
    void flag(Call call) throws IOException {
        if (user(call) == null) {
            reply(call, 1, "please log in", null);
            return;
        }
        String key = call.p("uid") + "|" + call.p("ext_type") + "|" + call.p("ext_id") + "|" + call.p("ue");
        if ("101".equals(call.p("stat"))) {
            flags.remove(key);
        } else {
            flags.add(key);
        }
        reply(call, 0, "ok", stat(call.p("ext_type"), call.p("ext_id")));
    }

    /** One entry with the parts its flags ask for. */
    void ext(Call call) throws IOException {
        String id = call.p("id");
        String type = call.p("type");
        JsonObject ext = null;
        for (JsonObject e : exts) {
            ext = ext == null && Store.s(e, "id").equals(id) && (type == null || type.equals(Store.s(e, "type"))) ? e : ext;
        }
        JsonObject data = new JsonObject();
        data.addProperty("ext_id", id);
        data.addProperty("ext_type", type);
        if (ext != null) {
            data.addProperty("title", Store.s(ext, "title"));
            data.addProperty("published", Store.s(ext, "published"));
            data.addProperty("url", Store.s(ext, "url"));
            data.add("ext_detail", row(call, ext, type).get("ext"));
        }
        if ("100".equals(call.p("stat"))) {
            data.add("stat", stat(type, id));
        }
        if ("100".equals(call.p("user_fav")) || "100".equals(call.p("user_up"))) {
            data.add("user_flag", userFlag(call.p("uid"), type, id));
        }
        if ("100".equals(call.p("file"))) {
            data.add("file", oldA.files(call, type, id));
        }
        if (ext != null && "100".equals(call.p("related")) && Store.s(ext, "tag") != null) {
            JsonObject related = new JsonObject();
            related.addProperty("tag_name", Store.s(ext, "tag"));
            JsonArray list = new JsonArray();
            list.add(related);
            data.add("related", list);
            data.add("owner", related);
        }
        if ("100".equals(call.p("tucao"))) {
            JsonArray list = new JsonArray();
            for (JsonObject t : tucao) {
                if (id.equals(Store.s(t, "parent_id")) && Store.s(t, "parent_type").equals(type)) {
                    JsonObject view = t.deepCopy();
                    view.add("stat", stat("1727", Store.s(t, "id")));
                    view.add("user_flag", userFlag(call.p("uid"), "1727", Store.s(t, "id")));
                    list.add(view);
                }
            }
            data.add("tucao", list);
        }
        if ("100".equals(call.p("danmu"))) {
            JsonArray list = new JsonArray();
            for (JsonObject d : call.page(danmu)) {
                list.add(id.equals(Store.s(d, "ext_id")) ? d : null);
            }
            list.remove(JsonNull.INSTANCE);
            data.add("danmu", list);
        }
        if (ext != null && call.p("with") != null) {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject e : Store.newestFirst(exts, "published")) {
                if (e != ext && call.p("with").equals(Store.s(e, "type")) && Store.s(ext, "tag") != null
                        && Store.s(ext, "tag").equals(Store.s(e, "tag"))) {
                    rows.add(row(call, e, call.p("with")));
                }
            }
            reply(call, 0, "ok", call.page(rows));
            return;
        }
        if ("100".equals(call.p("comment"))) {
            JsonArray list = new JsonArray();
            for (JsonObject c : call.page(topLevel(commentsOf(type, id)))) {
                list.add(commentView(call, c));
            }
            data.add("comment", list);
        }
        reply(call, 0, "ok", data);
    }

    private static List<JsonObject> topLevel(List<JsonObject> list) {
        List<JsonObject> top = new ArrayList<>();
        for (JsonObject c : list) {
            if (Store.s(c, "parent_id") == null) {
                top.add(c);
            }
        }
        return top;
    }

    /** A comment on an entry, or with parent_id a reply to a comment, whose author then hears of it. */
    void comment(Call call) throws IOException {
        if (user(call) == null) {
            reply(call, 1, "please log in", null);
        } else if (call.p("content") == null || call.p("ext_id") == null) {
            reply(call, 1, "comment is empty", null);
        } else {
            JsonObject c = new JsonObject();
            c.addProperty("id", call.store.newId());
            for (String f : new String[]{"uid", "content", "ext_type", "ext_id", "parent_id"}) {
                c.addProperty(f, call.p(f));
            }
            c.addProperty("created_at", Store.now());
            c.addProperty("updated_at", Store.now());
            comments.add(c);
            call.store.message(Store.s(Store.first(comments, "id", call.p("parent_id")), "uid"), call.p("uid"), "2", c, call.p("content"), null);
            reply(call, 0, "commented", commentView(call, c));
        }
    }

    /** uc 2106 adds a tucao to an entry; uc 2108 deletes the tucao named by ext_id. */
    void tucao(Call call) throws IOException {
        if (user(call) == null) {
            reply(call, 1, "please log in", null);
        } else if ("2108".equals(call.p("uc"))) {
            JsonObject found = Store.first(tucao, "id", call.p("ext_id"));
            tucao.remove(found);
            reply(call, found != null ? 0 : 1, found != null ? "deleted" : "no such tucao", null);
        } else if (call.p("content") == null || call.p("ext_id") == null) {
            reply(call, 1, "tucao is empty", null);
        } else {
            JsonObject t = new JsonObject();
            t.addProperty("id", call.store.newId());
            t.addProperty("uid", call.p("uid"));
            t.addProperty("content", call.p("content"));
            t.addProperty("ext_type", "1727");
            t.addProperty("ext_id", Store.s(t, "id"));
            t.addProperty("parent_type", call.p("ext_type"));
            t.addProperty("parent_id", call.p("ext_id"));
            tucao.add(t);
            reply(call, 0, "ok", t);
        }
    }

    /** A danmaku on a video; title is its time in the video (ms). */
    void danmu(Call call) throws IOException {
        if (user(call) == null || call.p("content") == null) {
            reply(call, 1, user(call) == null ? "please log in" : "danmu is empty", null);
            return;
        }
        JsonObject d = new JsonObject();
        for (String f : new String[]{"uid", "content", "title", "ext_type", "ext_id"}) {
            d.addProperty(f, call.p(f));
        }
        danmu.add(d);
        reply(call, 0, "ok", d);
    }

    /** The play address of a video entry. */
    void video(Call call) throws IOException {
        JsonObject ext = Store.first(exts, "id", call.p("id"));
        String url = ext == null ? null : Store.s(ext, "videoUrl");
        reply(call, url != null ? 0 : 1, url != null ? "ok" : "no such video", url);
    }

    /** A channel's page: its name and description as HTML. */
    void tagShare(Call call) throws IOException {
        JsonObject tag = tagByName(call.p("name"));
        String html = "<html><body><h3>" + (tag == null ? "" : Store.s(tag, "name")) + "</h3><p>"
                + (tag == null || Store.s(tag, "desc") == null ? "" : Store.s(tag, "desc")) + "</p></body></html>";
        call.send(tag == null ? 404 : 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** The user's messages, newest first: each one's text (a like says so) and its sender. */
    void userMessage(Call call) throws IOException {
        if (user(call) == null) {
            reply(call, 1, "please log in", null);
            return;
        }
        JsonArray list = new JsonArray();
        for (JsonObject m : call.page(Store.newestFirst(Store.all(call.store.messages, "uid", call.p("uid")), "create_date"))) {
            JsonObject row = new JsonObject();
            row.addProperty("id", Store.s(m, "id"));
            row.addProperty("content", "3".equals(Store.s(m, "message_type")) ? "liked your post" : Store.s(m, "content"));
            row.addProperty("created_at", Store.s(m, "create_date"));
            row.add("user", userOf(call, Store.s(m, "from_uid")));
            list.add(row);
        }
        reply(call, 0, "ok", list);
    }

    /** The users who visited the user's page, the latest first. */
    void userVisitor(Call call) throws IOException {
        if (user(call) == null) {
            reply(call, 1, "please log in", null);
            return;
        }
        JsonArray list = new JsonArray();
        for (JsonObject v : call.page(Store.newestFirst(Store.all(visitors, "uid", call.p("uid")), "time"))) {
            list.add(userOf(call, Store.s(v, "visitor")));
        }
        reply(call, 0, "ok", list);
    }
}
