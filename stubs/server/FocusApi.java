// Part of the backend stand-in (see BackendServer): girls (user type 1) and stars (type 2), their
// home pages, posts, videos and scratch cards, and the feed of the users one follows.
package server;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

class FocusApi {

    static void register(BackendServer server) {
        server.route("/role/users", FocusApi::roleUsers);
        server.route("/user/homeInfo", FocusApi::homeInfo);
        server.route("/user/homePosts", FocusApi::posts);
        server.route("/user/focusPosts", FocusApi::focusPosts);
        server.route("/card/open", FocusApi::openCard);
    }

    static JsonObject status(int numbers, boolean on) {
        JsonObject status = new JsonObject();
        status.addProperty("numbers", String.valueOf(numbers));
        status.addProperty("status", on ? "1" : "0");
        return status;
    }

    /** A post with the like, favorite and comment counts and the viewer's like and favorite. */
    static JsonObject postView(Store store, JsonObject item, String viewer) {
        JsonObject view = store.itemView(item, viewer);
        String key = "|" + Store.s(item, "mod_id") + "|" + Store.s(item, "topic_id");
        view.add("likes", status(store.likeCount(item), store.likes.contains(viewer + key)));
        view.add("collection", status(store.count(store.favorites, null, key), store.favorites.contains(viewer + key)));
        view.add("comment", status(store.commentsOf(item).size(), false));
        if (Store.s(view, "topic_url") == null) {
            view.addProperty("topic_url", "");
        }
        return view;
    }

    static List<JsonObject> postViews(Call call, List<JsonObject> items) {
        List<JsonObject> views = new ArrayList<>();
        for (JsonObject item : call.page(Store.newestFirst(items, "create_date"))) {
            views.add(postView(call.store, item, call.p("uid")));
        }
        return views;
    }

    static boolean follows(Store store, String uid, String toUid) {
        return store.follows.contains(uid + "|" + toUid);
    }

    /** The users of type role, each with attention 1 when uid follows them. */
    static void roleUsers(Call call) throws IOException {
        List<JsonObject> views = new ArrayList<>();
        for (JsonObject user : call.page(Store.all(call.store.users, "type", call.p("role")))) {
            JsonObject view = new JsonObject();
            view.addProperty("uid", Store.s(user, "uid"));
            view.addProperty("nick_name", Store.s(user, "nick_name"));
            view.addProperty("avatar", Store.s(user, "avatar"));
            view.addProperty("attention", follows(call.store, call.p("uid"), Store.s(user, "uid")) ? 1 : 0);
            views.add(view);
        }
        call.ok(views);
    }

    /** to_uid's profile with fans_num; state is "1" when uid follows to_uid. */
    static void homeInfo(Call call) throws IOException {
        JsonObject user = call.store.user(call.p("to_uid"));
        if (user == null) {
            call.fail("no such user");
        } else {
            JsonObject view = call.store.userView(user);
            view.remove("mobile");
            view.remove("point");
            view.addProperty("state", follows(call.store, call.p("uid"), call.p("to_uid")) ? "1" : "0");
            call.ok(view);
        }
    }

    /** to_uid's circle posts, newest first, as uid sees them. */
    static void posts(Call call) throws IOException {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject item : Store.all(call.store.items, "uid", call.p("to_uid"))) {
            if (CircleApi.isPost(item)) {
                found.add(item);
            }
        }
        call.ok(postViews(call, found));
    }

    /** Posts of the users the signed-in user follows: type 0 all, 1 only girls, 2 only stars. */
    static void focusPosts(Call call) throws IOException {
        if (call.authUser() == null) {
            call.fail("please log in");
            return;
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject item : call.store.items) {
            JsonObject author = call.store.user(Store.s(item, "uid"));
            if (CircleApi.isPost(item) && author != null && follows(call.store, call.p("uid"), Store.s(author, "uid"))
                    && (call.i("type", 0) == 0 || call.p("type").equals(Store.s(author, "type")))) {
                found.add(item);
            }
        }
        call.ok(postViews(call, found));
    }

    /**
     * The signed-in user opens one of to_uid's cards for its need_point points; the reply is the
     * points left. A card is paid for once; too few points refuse it.
     */
    static void openCard(Call call) throws IOException {
        JsonObject user = call.authUser();
        JsonObject card = Store.first(call.store.cards, "card_id", call.p("card_id"));
        if (user == null) {
            call.fail("please log in");
        } else if (card == null || !Store.s(card, "uid").equals(call.p("to_uid")) || Store.s(card, "uid").equals(call.p("uid"))) {
            call.fail("no such card to open");
        } else {
            String key = call.p("uid") + "|" + call.p("card_id");
            long points = Store.num(Store.s(user, "point"));
            long need = Store.num(Store.s(card, "need_point"));
            if (call.store.openedCards.contains(key)) {
                call.ok(String.valueOf(points));
            } else if (points < need) {
                call.fail("not enough points");
            } else {
                user.addProperty("point", String.valueOf(points - need));
                call.store.openedCards.add(key);
                call.ok("opened", String.valueOf(points - need));
            }
        }
    }
}
