// Part of the backend stand-in (see BackendServer): news lists and news detail (mod 10).
package server;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

class NewsApi {

    static final String NEWS = "10";

    static void register(BackendServer server) {
        server.route("/news/latest", NewsApi::latest);
        server.route("/news/hot", NewsApi::hot);
        server.route("/news/detail", NewsApi::detail);
        server.route("/news.html", NewsApi::page);
    }

    /** One page (offset/psize) of the items of a mod, newest first, as list rows. */
    static List<JsonObject> rows(Call call, String mod, boolean hottest) {
        List<JsonObject> found = Store.newestFirst(Store.all(call.store.items, "mod_id", mod), NEWS.equals(mod) ? "create_date" : "createdate");
        List<JsonObject> views = new ArrayList<>();
        for (JsonObject item : found) {
            views.add(call.store.itemView(item, call.p("uid")));
        }
        if (hottest) {
            views.sort((a, b) -> Long.compare(heat(b), heat(a)));
        }
        return call.page(views);
    }

    /** Likes, comments and views together rank the hot lists. */
    static long heat(JsonObject view) {
        return Store.num(Store.s(view, "likes_count")) * 10 + Store.num(Store.s(view, "comment_count")) * 5
                + Store.num(Store.s(view, "viewcount"));
    }

    static void latest(Call call) throws IOException {
        call.ok(rows(call, NEWS, false));
    }

    static void hot(Call call) throws IOException {
        call.ok(rows(call, NEWS, true));
    }

    static void detail(Call call) throws IOException {
        JsonObject item = call.store.item(NEWS, call.p("topic_id"));
        if (item == null) {
            call.fail("no such news");
        } else {
            call.ok(HomeApi.withStatus(call, call.store.itemWithLists(item, call.p("uid"))));
        }
    }

    /** The article page the news screens show: the item's title and body as HTML. */
    static void page(Call call) throws IOException {
        JsonObject item = call.store.item(NEWS, call.p("news_id"));
        String body = item == null ? "" : "<h3>" + Store.s(item, "title") + "</h3>" + Store.s(item, "content");
        call.send(item == null ? 404 : 200, "text/html; charset=utf-8",
                call.address("<html><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }
}
