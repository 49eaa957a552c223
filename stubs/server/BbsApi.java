// Part of the backend stand-in (see BackendServer): image and text posts (mod 8) of the BBS as
// the main version reads them, with like, favorite and comment counts and the viewer's state.
package server;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

class BbsApi {

    static void register(BackendServer server) {
        server.route("/circle/hot", BbsApi::hot);
        server.route("/circle/posts", BbsApi::posts);
        server.route("/circle/post", BbsApi::post);
    }

    /** Most liked first; equal likes newest first. */
    static void hot(Call call) throws IOException {
        List<JsonObject> found = Store.newestFirst(Store.all(call.store.items, "mod_id", "8"), "create_date");
        found.sort((a, b) -> Integer.compare(call.store.likeCount(b), call.store.likeCount(a)));
        call.ok(views(call, call.page(found)));
    }

    /** Posts of one group (tg_id), newest first. */
    static void posts(Call call) throws IOException {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject item : Store.newestFirst(Store.all(call.store.items, "mod_id", "8"), "create_date")) {
            if (String.valueOf(call.p("tg_id")).equals(Store.s(item, "tg_id"))) {
                found.add(item);
            }
        }
        call.ok(views(call, call.page(found)));
    }

    static void post(Call call) throws IOException {
        JsonObject item = call.store.item(call.p("mod_id"), call.p("topic_id"));
        if (item == null || !"8".equals(Store.s(item, "mod_id"))) {
            call.fail("no such post");
        } else {
            call.ok(view(call, item));
        }
    }

    static List<JsonObject> views(Call call, List<JsonObject> items) {
        List<JsonObject> views = new ArrayList<>();
        for (JsonObject item : items) {
            views.add(view(call, item));
        }
        return views;
    }

    /** The post with "likes", "collection" and "comment" as {numbers, status} of the viewer (uid). */
    static JsonObject view(Call call, JsonObject item) {
        JsonObject view = call.store.itemView(item, call.p("uid"));
        // a post without pictures has an empty picture list
        view.addProperty("topic_url", Store.s(item, "topic_url") == null ? "" : Store.s(item, "topic_url"));
        String key = "|" + Store.s(item, "mod_id") + "|" + Store.s(item, "topic_id");
        view.add("likes", status(call.store.likeCount(item), call.store.likes.contains(call.p("uid") + key)));
        view.add("collection", status(call.store.count(call.store.favorites, null, key),
                call.store.favorites.contains(call.p("uid") + key)));
        view.add("comment", status(call.store.commentsOf(item).size(), false));
        return view;
    }

    static JsonObject status(int numbers, boolean on) {
        JsonObject status = new JsonObject();
        status.addProperty("numbers", String.valueOf(numbers));
        status.addProperty("status", on ? "1" : "0");
        return status;
    }
}
