// Part of the backend stand-in (see BackendServer): the user centre. Points tasks, scratch cards,
// fans ranked by the points they gave, followed users by type, favorites, one's own posts and
// girl videos (the short videos, mod 16, kept with the other items), and publishing a recorded video.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class UserCentreApi {

    static final String GIRL_VIDEO = VideoApi.SHORT;

    static void register(BackendServer server) {
        server.route("/user/tasks", UserCentreApi::tasks);
        server.route("/card/list", UserCentreApi::cards);
        server.route("/card/add", UserCentreApi::addCard);
        server.route("/card/delete", UserCentreApi::deleteCard);
        server.route("/user/fansRank", UserCentreApi::fansRank);
        server.route("/user/focus", UserCentreApi::focus);
        server.route("/user/favorites", UserCentreApi::favorites);
        server.route("/user/posts", UserCentreApi::posts);
        server.route("/user/videos", UserCentreApi::videos);
        server.route("/user/deleteVideo", UserCentreApi::deleteVideo);
        server.route("/video/publish", UserCentreApi::publishVideo);
    }

    /** Newest create_date among the records, or "0". */
    static String latest(List<JsonObject> records) {
        long latest = 0;
        for (JsonObject o : records) {
            latest = Math.max(latest, Store.num(Store.s(o, "create_date")));
        }
        return String.valueOf(latest);
    }

    /** The points tasks: one-off tasks "1" when done, daily tasks the time last done. */
    static void tasks(Call call) throws IOException {
        JsonObject user = call.authUser();
        if (user == null) {
            call.fail("please log in");
            return;
        }
        String uid = call.p("uid");
        List<JsonObject> posts = new ArrayList<>();
        for (JsonObject item : Store.all(call.store.items, "uid", uid)) {
            if (CircleApi.isPost(item)) {
                posts.add(item);
            }
        }
        boolean opened = false;
        for (String open : call.store.openedCards) {
            opened |= open.startsWith(uid + "|");
        }
        JsonObject daily = call.store.daily.get(uid);
        JsonObject info = new JsonObject();
        info.addProperty("uid", uid);
        info.addProperty("check_video", Store.s(user, "auth_video") != null ? "1" : "0");
        info.addProperty("first_add_card", Store.all(call.store.cards, "uid", uid).isEmpty() ? "0" : "1");
        info.addProperty("first_scratch_card", opened ? "1" : "0");
        info.addProperty("bind_mobile", Store.s(user, "mobile") != null ? "1" : "0");
        boolean complete = true;
        for (String field : new String[]{"avatar", "birth_date", "birth_place", "introduction"}) {
            complete &= Store.s(user, field) != null;
        }
        info.addProperty("perfect_information", complete ? "1" : "0");
        for (String field : new String[]{"day_read_news", "day_read_video", "day_share"}) {
            info.addProperty(field, daily != null && Store.s(daily, field) != null ? Store.s(daily, field) : "0");
        }
        info.addProperty("day_release_topic", latest(posts));
        info.addProperty("day_comment", latest(Store.all(call.store.comments, "uid", uid)));
        info.addProperty("point", Store.s(user, "point"));
        call.ok(info);
    }

    /** The cards of to_uid, newest first, answers included (the app hides them under the coating). */
    static void cards(Call call) throws IOException {
        String viewer = call.p("uid");
        List<JsonObject> views = new ArrayList<>();
        for (JsonObject card : Store.newestFirst(Store.all(call.store.cards, "uid", call.p("to_uid")), "create_date")) {
            JsonObject view = card.deepCopy();
            boolean opened = call.store.openedCards.contains(viewer + "|" + Store.s(card, "card_id"));
            view.addProperty("is_open", opened ? "1" : "0");
            view.addProperty("open_num", String.valueOf(call.store.count(call.store.openedCards, null, "|" + Store.s(card, "card_id"))));
            view.addProperty("isdeleted", "0");
            views.add(view);
        }
        call.ok(call.page(views));
    }

    static void addCard(Call call) throws IOException {
        if (call.authUser() == null) {
            call.fail("please log in");
        } else if (call.p("title") == null || call.p("content") == null || call.i("need_point", 0) <= 0) {
            call.fail("question, answer and points are required");
        } else {
            JsonObject card = new JsonObject();
            card.addProperty("card_id", call.store.newId());
            card.addProperty("uid", call.p("uid"));
            card.addProperty("title", call.p("title"));
            card.addProperty("content", call.p("content"));
            card.addProperty("need_point", String.valueOf(call.i("need_point", 0)));
            card.addProperty("create_date", Store.now());
            call.store.cards.add(card);
            call.ok("published", Store.s(card, "card_id"));
        }
    }

    static void deleteCard(Call call) throws IOException {
        JsonObject card = Store.first(call.store.cards, "card_id", call.p("card_id"));
        if (call.authUser() == null) {
            call.fail("please log in");
        } else if (card == null || !call.p("uid").equals(Store.s(card, "uid"))) {
            call.fail("no such card of yours");
        } else {
            call.store.cards.remove(card);
            call.store.openedCards.removeIf(open -> open.endsWith("|" + call.p("card_id")));
            call.ok("deleted", null);
        }
    }

    /** Those who gave the signed-in user points, the most given first. */
    static void fansRank(Call call) throws IOException {
        if (call.authUser() == null) {
            call.fail("please log in");
            return;
        }
        Map<String, Long> given = new HashMap<>();
        for (JsonObject gift : Store.all(call.store.gifts, "to_uid", call.p("uid"))) {
            given.merge(Store.s(gift, "uid"), Store.num(Store.s(gift, "point")), Long::sum);
        }
        List<JsonObject> fans = new ArrayList<>();
        for (Map.Entry<String, Long> e : given.entrySet()) {
            JsonObject user = call.store.user(e.getKey());
            if (user != null) {
                JsonObject fan = call.store.likeUser(user);
                fan.addProperty("point", String.valueOf(e.getValue()));
                fans.add(fan);
            }
        }
        fans.sort((a, b) -> Long.compare(Store.num(Store.s(b, "point")), Store.num(Store.s(a, "point"))));
        call.ok(call.page(fans));
    }

    /** The users the signed-in user follows; type 9 all, else those of that type. */
    static void focus(Call call) throws IOException {
        if (call.authUser() == null) {
            call.fail("please log in");
            return;
        }
        List<JsonObject> found = new ArrayList<>();
        for (String pair : call.store.follows) {
            JsonObject user = call.store.user(pair.substring(pair.indexOf('|') + 1));
            String type = String.valueOf(call.i("type", 9));
            if (pair.startsWith(call.p("uid") + "|") && user != null && ("9".equals(type) || type.equals(Store.s(user, "type")))) {
                JsonObject view = call.store.likeUser(user);
                view.addProperty("type", Store.s(user, "type"));
                found.add(view);
            }
        }
        call.ok(call.page(found));
    }

    /** The signed-in user's favorites, last first, each in the slot of its kind. */
    static void favorites(Call call) throws IOException {
        if (call.authUser() == null) {
            call.fail("please log in");
            return;
        }
        List<JsonObject> rows = new ArrayList<>();
        for (String favorite : call.store.favorites) {
            String[] key = favorite.split("\\|");
            JsonObject item = call.store.item(key[1], key[2]);
            if (key[0].equals(call.p("uid")) && item != null) {
                String slot = "10".equals(key[1]) ? "newsModEntity" : GIRL_VIDEO.equals(key[1]) ? "girlVideoModEntity"
                        : CircleApi.isPost(item) ? "entity" : "videoModEntity";
                JsonObject row = new JsonObject();
                row.add(slot, call.store.itemView(item, call.p("uid")));
                rows.add(0, row);
            }
        }
        call.ok(call.page(rows));
    }

    /** The signed-in user's posts, newest first, with like, comment and favorite counts. */
    static void posts(Call call) throws IOException {
        if (call.authUser() == null) {
            call.fail("please log in");
            return;
        }
        List<JsonObject> views = new ArrayList<>();
        for (JsonObject item : Store.newestFirst(Store.all(call.store.items, "uid", call.p("uid")), "create_date")) {
            if (CircleApi.isPost(item)) {
                JsonObject view = call.store.itemView(item, call.p("uid"));
                String key = "|" + Store.s(item, "mod_id") + "|" + Store.s(item, "topic_id");
                view.add("likes", status(Store.s(view, "likes_count"), Store.s(view, "is_likes")));
                view.add("comment", status(Store.s(view, "comment_count"), "0"));
                view.add("collection", status(String.valueOf(call.store.count(call.store.favorites, null, key)),
                        call.store.favorites.contains(call.p("uid") + key) ? "1" : "0"));
                view.add("commiserate", status("0", "0"));
                if (Store.s(view, "topic_url") == null) {
                    view.addProperty("topic_url", "");
                }
                views.add(view);
            }
        }
        call.ok(call.page(views));
    }

    static JsonObject status(String numbers, String status) {
        JsonObject o = new JsonObject();
        o.addProperty("numbers", numbers);
        o.addProperty("status", status);
        return o;
    }

    /** The signed-in user's published videos, newest first. */
    static void videos(Call call) throws IOException {
        if (call.authUser() == null) {
            call.fail("please log in");
            return;
        }
        List<JsonObject> views = new ArrayList<>();
        for (JsonObject item : Store.newestFirst(Store.all(call.store.items, "uid", call.p("uid")), "createdate")) {
            if (GIRL_VIDEO.equals(Store.s(item, "mod_id"))) {
                JsonObject view = call.store.itemView(item, call.p("uid"));
                view.add("v_id", view.get("topic_id"));
                views.add(view);
            }
        }
        call.ok(call.page(views));
    }

    static void deleteVideo(Call call) throws IOException {
        JsonObject item = call.store.item(GIRL_VIDEO, call.p("v_id"));
        if (call.authUser() == null) {
            call.fail("please log in");
        } else if (item == null || !call.p("uid").equals(Store.s(item, "uid"))) {
            call.fail("no such video of yours");
        } else {
            String suffix = "|" + GIRL_VIDEO + "|" + call.p("v_id");
            call.store.items.remove(item);
            call.store.comments.removeAll(call.store.commentsOf(item));
            call.store.likes.removeIf(like -> like.endsWith(suffix));
            call.store.favorites.removeIf(favorite -> favorite.endsWith(suffix));
            call.ok("deleted", null);
        }
    }

    /**
     * Publishes an uploaded video. Type "AUTH" is a verification video: it is kept on the user,
     * whose verification then waits for review (state "0"); others become the user's videos.
     */
    static void publishVideo(Call call) throws IOException {
        JsonObject user = call.authUser();
        if (user == null) {
            call.fail("please log in");
        } else if (call.p("videourl") == null || call.p("title") == null) {
            call.fail("video and title are required");
        } else if ("AUTH".equals(call.p("type"))) {
            user.addProperty("auth_video", call.p("videourl"));
            user.addProperty("state", "0");
            call.ok("waiting for review", null);
        } else {
            JsonObject item = new JsonObject();
            item.addProperty("topic_id", call.store.newId());
            item.addProperty("mod_id", GIRL_VIDEO);
            item.addProperty("uid", call.p("uid"));
            for (String field : new String[]{"title", "videourl", "imgurl", "vtime"}) {
                item.addProperty(field, call.p(field));
            }
            item.addProperty("createdate", Store.now());
            item.addProperty("viewcount", "0");
            call.store.items.add(item);
            call.ok("published", Store.s(item, "topic_id"));
        }
    }
}
