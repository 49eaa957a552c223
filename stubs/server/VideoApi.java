// Part of the backend stand-in (see BackendServer): videos by category (mod 7), short videos
// (mod 16), the play-address lookup and bullet comments (danmaku).
package server;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

class VideoApi {

    static final String VIDEO = "7";
    static final String SHORT = "16";

    static void register(BackendServer server) {
        server.route("/video/list", VideoApi::list);
        server.route("/video/recommend", VideoApi::recommend);
        server.route("/video/hot", VideoApi::hot);
        server.route("/video/short", VideoApi::shortVideo);
        server.route("/video/detail", VideoApi::detail);
        server.route("/video/parseUrl", VideoApi::parseUrl);
        server.route("/video/analysis", VideoApi::analysis);
        server.route("/video/realUrl", VideoApi::realUrl);
        server.route("/danmaku/list", VideoApi::danmakuList);
        server.route("/danmaku/send", VideoApi::sendDanmaku);
    }

    /** Videos of category cid, newest first, paged by page/size. */
    static void list(Call call) throws IOException {
        List<JsonObject> views = new ArrayList<>();
        for (JsonObject item : Store.newestFirst(Store.all(call.store.items, "mod_id", VIDEO), "createdate")) {
            if (String.valueOf(call.i("cid", 0)).equals(Store.s(item, "cid"))) {
                views.add(call.store.itemView(item, call.p("uid")));
            }
        }
        call.ok(call.page(views));
    }

    static void recommend(Call call) throws IOException {
        call.ok(NewsApi.rows(call, SHORT, false));
    }

    static void hot(Call call) throws IOException {
        call.ok(NewsApi.rows(call, SHORT, true));
    }

    static void shortVideo(Call call) throws IOException {
        JsonObject item = call.store.item(SHORT, call.p("topic_id"));
        if (item == null) {
            call.fail("no such video");
        } else {
            call.ok(call.store.itemView(item, call.p("uid")));
        }
    }

    static void detail(Call call) throws IOException {
        JsonObject item = call.store.item(VIDEO, call.p("topic_id"));
        if (item == null) {
            call.fail("no such video");
        } else {
            call.ok(GirlVideoApi.withStatus(call, item, call.store.itemWithLists(item, call.p("uid"))));
        }
    }

    /** Where to look up the play address of a page address: append it to analysisUrl. */
    static void parseUrl(Call call) throws IOException {
        JsonObject urls = new JsonObject();
        urls.addProperty("analysisUrl", Call.BASE + "/video/analysis?url=");
        call.ok(urls);
    }

    /** Plain text: the play address of the video whose page or play address is url, else "". */
    static void analysis(Call call) throws IOException {
        String url = call.p("url");
        String play = "";
        for (JsonObject item : call.store.items) {
            if (url != null && (url.equals(Store.s(item, "sourceurl")) || url.equals(Store.s(item, "videourl")))) {
                play = Store.s(item, "videourl");
            }
        }
        call.send(200, "text/plain; charset=utf-8", call.address(play).getBytes(StandardCharsets.UTF_8));
    }

    /** The play address: the looked-up body when there is one, else the video's own address. */
    static void realUrl(Call call) throws IOException {
        JsonObject item = call.store.item(null, call.p("tag_id"));
        String source = call.p("body") != null ? call.p("body") : Store.s(item, "videourl");
        if (source == null) {
            call.fail("no play address for this video");
        } else {
            JsonObject urls = new JsonObject();
            urls.addProperty("sourceUrl", source);
            call.ok(urls);
        }
    }

    static void danmakuList(Call call) throws IOException {
        List<JsonObject> found = new ArrayList<>(Store.all(call.store.danmaku, "tag_id", call.p("tag_id")));
        found.sort((a, b) -> Long.compare(Store.num(Store.s(a, "video_time")), Store.num(Store.s(b, "video_time"))));
        call.ok(found);
    }

    static void sendDanmaku(Call call) throws IOException {
        if (call.authUser() == null) {
            call.fail("please log in");
        } else if (call.p("content") == null || call.store.item(null, call.p("tag_id")) == null) {
            call.fail("no content or no such video");
        } else {
            JsonObject entry = new JsonObject();
            for (String field : new String[]{"uid", "tag_id", "content", "video_time"}) {
                entry.addProperty(field, call.p(field));
            }
            call.store.danmaku.add(entry);
            call.ok("sent", call.p("content"));
        }
    }
}
