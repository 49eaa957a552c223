// Part of the backend stand-in (see BackendServer): follows and fans, a user's posts, likes and
// messages, and deleting one's own post.
package server;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

class UserApi {

    static void register(BackendServer server) {
        server.route("/user/follow", UserApi::follow);
        server.route("/user/followInfo", UserApi::followInfo);
        server.route("/user/follows", UserApi::follows);
        server.route("/user/fans", UserApi::fans);
        server.route("/user/topics", UserApi::topics);
        server.route("/user/likes", UserApi::likes);
        server.route("/user/messages", UserApi::messages);
        server.route("/user/deleteTopic", UserApi::deleteTopic);
    }

    /** action 1 follows to_uid, 0 stops following. */
    static void follow(Call call) throws IOException {
        JsonObject user = call.authUser();
        JsonObject target = call.store.user(call.p("to_uid"));
        if (user == null) {
            call.fail("please log in");
        } else if (target == null || target == user) {
            call.fail("cannot follow this user");
        } else {
            String key = call.p("uid") + "|" + call.p("to_uid");
            if (call.i("action", 0) == 1) {
                call.store.follows.add(key);
            } else {
                call.store.follows.remove(key);
            }
            call.ok(call.i("action", 0) == 1 ? "followed" : "unfollowed", call.store.userView(target).get("fans_num"));
        }
    }

    /** "1" when uid follows to_uid, else "0". */
    static void followInfo(Call call) throws IOException {
        call.ok(call.store.follows.contains(call.p("uid") + "|" + call.p("to_uid")) ? "1" : "0");
    }

    /** The users on one side of the follows of the signed-in user. */
    static void people(Call call, boolean fans) throws IOException {
        if (call.authUser() == null) {
            call.fail("please log in");
            return;
        }
        List<JsonObject> found = new ArrayList<>();
        for (String pair : call.store.follows) {
            String[] uids = pair.split("\\|");
            JsonObject other = call.store.user(fans ? uids[0] : uids[1]);
            if (call.p("uid").equals(fans ? uids[1] : uids[0]) && other != null) {
                JsonObject view = call.store.userView(other);
                view.addProperty("is_fans", call.store.follows.contains(call.p("uid") + "|" + Store.s(other, "uid")) ? "1" : "0");
                found.add(view);
            }
        }
        call.ok(call.page(found));
    }

    static void follows(Call call) throws IOException {
        people(call, false);
    }

    static void fans(Call call) throws IOException {
        people(call, true);
    }

    /** The circle posts of uid, newest first, liked or not by the reader (token's user); anyone may read them. */
    static void topics(Call call) throws IOException {
        String viewer = call.store.uidOf(call.p("token"));
        List<JsonObject> views = new ArrayList<>();
        for (JsonObject item : Store.newestFirst(Store.all(call.store.items, "uid", call.p("uid")), "create_date")) {
            if (CircleApi.isPost(item)) {
                views.add(call.store.itemWithLists(item, viewer));
            }
        }
        call.ok(call.page(views));
    }

    /** What the signed-in user liked, last like first, each with the liked item as info. */
    static void likes(Call call) throws IOException {
        if (call.authUser() == null) {
            call.fail("please log in");
            return;
        }
        List<JsonObject> found = new ArrayList<>();
        for (String like : call.store.likes) {
            String[] key = like.split("\\|");
            JsonObject item = call.store.item(key[1], key[2]);
            if (key[0].equals(call.p("uid")) && item != null) {
                JsonObject row = new JsonObject();
                row.addProperty("topic_id", key[2]);
                row.addProperty("mod_id", key[1]);
                row.add("info", call.store.itemView(item, call.p("uid")));
                found.add(0, row);
            }
        }
        call.ok(call.page(found));
    }

    /** Messages to the signed-in user, newest first; type picks one message_type. */
    static void messages(Call call) throws IOException {
        if (call.authUser() == null) {
            call.fail("please log in");
            return;
        }
        List<JsonObject> views = new ArrayList<>();
        for (JsonObject message : Store.newestFirst(Store.all(call.store.messages, "uid", call.p("uid")), "create_date")) {
            if (call.p("type") == null || call.p("type").equals(Store.s(message, "message_type"))) {
                views.add(call.store.messageView(message));
            }
        }
        call.ok(call.page(views));
    }

    /** Deletes one's own post with its comments and likes. */
    static void deleteTopic(Call call) throws IOException {
        JsonObject item = call.store.item(call.p("mod_id"), call.p("topic_id"));
        if (call.authUser() == null) {
            call.fail("please log in");
        } else if (item == null || !CircleApi.isPost(item) || !call.p("uid").equals(Store.s(item, "uid"))) {
            call.fail("no such post of yours");
        } else {
            String suffix = "|" + Store.s(item, "mod_id") + "|" + Store.s(item, "topic_id");
            call.store.items.remove(item);
            call.store.comments.removeAll(call.store.commentsOf(item));
            call.store.likes.removeIf(like -> like.endsWith(suffix));
            call.ok("deleted", null);
        }
    }
}
