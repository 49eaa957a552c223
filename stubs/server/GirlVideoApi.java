// Part of the backend stand-in (see BackendServer): the girl videos (short videos, mod 16) by
// page, one user's videos, a girl video's detail, giving points to its author, and one user's
// videos of mod 7.
package server;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

class GirlVideoApi {

    static void register(BackendServer server) {
        server.route("/girl/list", GirlVideoApi::list);
        server.route("/girl/userList", call -> userList(call, VideoApi.SHORT));
        server.route("/girl/detail", GirlVideoApi::detail);
        server.route("/girl/givePoint", GirlVideoApi::givePoint);
        server.route("/video/userList", call -> userList(call, VideoApi.VIDEO));
    }

    /** type 1: most viewed first; otherwise newest first. */
    static void list(Call call) throws IOException {
        List<JsonObject> videos = Store.newestFirst(Store.all(call.store.items, "mod_id", VideoApi.SHORT), "createdate");
        if (call.i("type", 0) == 1) {
            videos.sort((a, b) -> Long.compare(Store.num(Store.s(b, "viewcount")), Store.num(Store.s(a, "viewcount"))));
        }
        call.ok(views(call, call.page(videos)));
    }

    static void userList(Call call, String modId) throws IOException {
        List<JsonObject> videos = new ArrayList<>();
        for (JsonObject item : Store.newestFirst(Store.all(call.store.items, "mod_id", modId), "createdate")) {
            if (Store.s(item, "uid").equals(call.p("to_uid"))) {
                videos.add(item);
            }
        }
        call.ok(views(call, call.page(videos)));
    }

    /** The video with its counts, the viewer's like and favorite, and whether the viewer follows its author. */
    static void detail(Call call) throws IOException {
        JsonObject item = call.store.item(VideoApi.SHORT, call.p("v_id"));
        if (item == null) {
            call.fail("no such video");
            return;
        }
        JsonObject view = withStatus(call, item, view(call, item));
        view.addProperty("state", call.store.follows.contains(call.p("uid") + "|" + Store.s(item, "uid")) ? "1" : "0");
        call.ok(view);
    }

    /** The view with the item's like, favorite and comment counts and the viewer's like and favorite. */
    static JsonObject withStatus(Call call, JsonObject item, JsonObject view) {
        String viewer = call.p("uid");
        String key = "|" + Store.s(item, "mod_id") + "|" + Store.s(item, "topic_id");
        view.add("likes", status(call.store.likeCount(item), call.store.likes.contains(viewer + key)));
        view.add("collection", status(call.store.count(call.store.favorites, null, key), call.store.favorites.contains(viewer + key)));
        view.add("comment", status(call.store.commentsOf(item).size(), false));
        return view;
    }

    /** Moves points from the signed-in user to the video's author and records the gift; the reply is the points left. */
    static void givePoint(Call call) throws IOException {
        JsonObject user = call.authUser();
        JsonObject item = call.store.item(VideoApi.SHORT, call.p("v_id"));
        JsonObject author = call.store.user(Store.s(item, "uid"));
        long point = Store.num(call.p("point"));
        long has = Store.num(Store.s(user, "point"));
        if (user == null) {
            call.fail("please log in");
        } else if (author == null || author == user || point <= 0) {
            call.fail("cannot give points to this video");
        } else if (has < point) {
            call.fail("not enough points");
        } else {
            user.addProperty("point", String.valueOf(has - point));
            author.addProperty("point", String.valueOf(Store.num(Store.s(author, "point")) + point));
            JsonObject gift = new JsonObject();
            gift.addProperty("uid", Store.s(user, "uid"));
            gift.addProperty("to_uid", Store.s(author, "uid"));
            gift.addProperty("point", String.valueOf(point));
            call.store.gifts.add(gift);
            call.ok(Store.s(user, "point"));
        }
    }

    static JsonObject status(int numbers, boolean on) {
        JsonObject status = new JsonObject();
        status.addProperty("numbers", String.valueOf(numbers));
        status.addProperty("status", on ? "1" : "0");
        return status;
    }

    private static List<JsonObject> views(Call call, List<JsonObject> items) {
        List<JsonObject> views = new ArrayList<>();
        for (JsonObject item : items) {
            views.add(view(call, item));
        }
        return views;
    }

    /** itemView, with the id under the name girl video entities read. */
    private static JsonObject view(Call call, JsonObject item) {
        JsonObject view = call.store.itemView(item, call.p("uid"));
        view.addProperty("v_id", Store.s(item, "topic_id"));
        return view;
    }
}
