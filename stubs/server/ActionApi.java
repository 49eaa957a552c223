// Part of the backend stand-in (see BackendServer): favorites, points tasks and play records of
// the signed-in user.
package server;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.LinkedHashSet;

class ActionApi {

    static void register(BackendServer server) {
        server.route("/favorite/add", call -> favorite(call, true));
        server.route("/favorite/cancel", call -> favorite(call, false));
        server.route("/task/report", ActionApi::task);
        server.route("/play/record", ActionApi::play);
    }

    /** Adds or removes the item from the user's favorites; the reply is its favorite count. */
    static void favorite(Call call, boolean add) throws IOException {
        JsonObject user = call.authUser();
        JsonObject item = call.store.item(call.p("mod_id"), call.p("topic_id"));
        if (user == null) {
            call.fail("please log in");
        } else if (item == null) {
            call.fail("no such item");
        } else {
            String suffix = "|" + Store.s(item, "mod_id") + "|" + Store.s(item, "topic_id");
            if (add) {
                call.store.favorites.add(call.p("uid") + suffix);
            } else {
                call.store.favorites.remove(call.p("uid") + suffix);
            }
            call.ok(String.valueOf(call.store.count(call.store.favorites, null, suffix)));
        }
    }

    /** A daily points task done by the user (5 read news, 6 watched a video): it counts as done today. */
    static void task(Call call) throws IOException {
        String field = "5".equals(call.p("type")) ? "day_read_news" : "6".equals(call.p("type")) ? "day_read_video" : null;
        if (call.authUser() == null) {
            call.fail("please log in");
        } else if (field == null) {
            call.fail("no such task");
        } else {
            call.store.daily.computeIfAbsent(call.p("uid"), uid -> new JsonObject()).addProperty(field, Store.now());
            call.ok(Store.now());
        }
    }

    /** The user played the item: it goes into the user's play record and its view count grows. */
    static void play(Call call) throws IOException {
        JsonObject item = call.store.item(call.p("mod_id"), call.p("topic_id"));
        if (call.authUser() == null) {
            call.fail("please log in");
        } else if (item == null) {
            call.fail("no such item");
        } else {
            call.store.plays.computeIfAbsent(call.p("uid"), uid -> new LinkedHashSet<>())
                    .add(Store.s(item, "mod_id") + "|" + Store.s(item, "topic_id"));
            item.addProperty("viewcount", String.valueOf(Store.num(Store.s(item, "viewcount")) + 1));
            call.ok(Store.s(item, "viewcount"));
        }
    }
}
